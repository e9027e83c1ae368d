/*
 * Persists one individual attendance, linked to its ficha through cdsMapaAtendIndividual. Most
 * references are lazy many-to-one links to lookup rows. Answers that can hold several values sit
 * in many-to-many collections, which only write join rows. The exams are child rows that are saved
 * and deleted together with this attendance.
 */
package br.gov.bradebex.esus.model.cds.atendindividual;

import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.res.CdsConduta;
import br.gov.bradebex.esus.model.res.RacionalidadeSaude;
import br.gov.bradebex.esus.model.res.SexoEntity;
import br.gov.bradebex.esus.model.res.TipoAtendimento;
import br.ufsc.bridge.pec.model.ad.AtencaoDomiciliarModalidade;
import br.ufsc.bridge.pec.model.ciap.Ciap;
import br.ufsc.bridge.pec.model.cid10.Cid10;
import br.ufsc.bridge.pec.model.common.CdsLocalAtendimento;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import lombok.Getter;
import lombok.Setter;

/**
 * One individual attendance (a line) of a ficha de atendimento individual.
 */
@Entity
@Getter
@Setter
public class CdsAtendimento {

	/**
	 * Null until the insert, when the database assigns it (IDENTITY).
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Owning side of CdsMapaAtendIndividual.cdsAtendimentosIndividuais. This field, not the
	 * parent's list, writes the foreign key, so it must be set on every attendance added to a
	 * ficha.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private CdsMapaAtendIndividual cdsMapaAtendIndividual;

	private String numProntuario;

	/** CNS of the citizen, stored encrypted by SymmetricEncryptionUtils. */
	private String numCartaoSus;

	private String cpfCidadao;

	private Date dtNascimento;

	@ManyToOne(fetch = FetchType.LAZY)
	private SexoEntity sexo;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsLocalAtendimento localAtendimento;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsTurno cdsTurno;

	@ManyToOne(fetch = FetchType.LAZY)
	private TipoAtendimento cdsTipoAtendimento;

	@ManyToOne(fetch = FetchType.LAZY)
	private AtencaoDomiciliarModalidade atencaoDomiciliar;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsAleitamentoMaterno aleitamentoMaterno;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsPic pic;

	@ManyToOne(fetch = FetchType.LAZY)
	private RacionalidadeSaude racionalidadeSaude;

	private Double peso;

	private Double altura;

	private Double perimetroCefalico;

	private Date dtDum;

	private Boolean gravidezPlanejada;

	private Integer idadeGestacional;

	private Integer gestasPrevias;

	private Integer partos;

	private Boolean stVacinaEmDia;

	private Boolean stFicouObservacao;

	/**
	 * A Set, so adding the same Ciap instance twice keeps one entry. The List fields below keep
	 * duplicates.
	 */
	@ManyToMany
	private Set<Ciap> ciaps = new HashSet<>();

	@ManyToOne(fetch = FetchType.LAZY)
	private Cid10 cid10;

	@ManyToOne(fetch = FetchType.LAZY)
	private Cid10 cid10_2;

	@ManyToMany
	private List<CdsNasf> nasf = new ArrayList<>();

	/**
	 * Exams are owned through their cdsAtendimento field. With cascade ALL and orphanRemoval, they
	 * are saved with this attendance and deleted when removed from the set. Each exam must point
	 * back here, or it is stored without an attendance.
	 */
	@OneToMany(mappedBy = "cdsAtendimento", cascade = CascadeType.ALL, orphanRemoval = true)
	private Set<CdsAtendimentoIndividualExames> cdsAtendimentoIndividualExames = new HashSet<>();

	@ManyToMany
	private List<CdsConduta> conduta = new ArrayList<>();
}
