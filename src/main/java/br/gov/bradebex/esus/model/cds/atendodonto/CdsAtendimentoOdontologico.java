/*
 * Persists one dental attendance inside a CdsMapaAtendOdonto, with the citizen's identification,
 * place, shift and type. The procedures done are owned child rows, and four many-to-many lists
 * hold coded dental choices. Only the procedure rows are cascaded; the coded lists just link to
 * lookup rows that already exist.
 */
package br.gov.bradebex.esus.model.cds.atendodonto;

import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.res.SexoEntity;
import br.gov.bradebex.esus.model.res.TipoAtendimento;
import br.gov.bradebex.esus.model.res.odonto.TipoConsultaOdonto;
import br.gov.bradebex.esus.model.res.odonto.TipoEncamOdonto;
import br.gov.bradebex.esus.model.res.odonto.TipoFornecimentoOdonto;
import br.gov.bradebex.esus.model.res.odonto.TipoVigSaudeBucal;
import br.ufsc.bridge.pec.model.common.CdsLocalAtendimento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
 * One dental attendance (a line) of a ficha de atendimento odontológico.
 */
@Entity
@Getter
@Setter
public class CdsAtendimentoOdontologico {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Owning side of CdsMapaAtendOdonto.cdsAtendimentosOdontologicos. Set it on each attendance
	 * added to that list, or the foreign key stays empty.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private CdsMapaAtendOdonto cdsMapaAtendOdonto;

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

	private Boolean stNecessidadesEspeciais;

	private Boolean stGestante;

	@ManyToOne(fetch = FetchType.LAZY)
	private TipoAtendimento cdsTipoAtendimento;

	/**
	 * Each procedure row is saved and deleted with this attendance. Removing one from the list
	 * deletes it on flush, so clearing the list drops every procedure.
	 */
	@OneToMany(mappedBy = "cdsAtendimentoOdontologico", cascade = CascadeType.ALL, orphanRemoval = true)
	private List<CdsAtendimentoOdontologicoProcedimento> cdsAtendOdontoProced = new ArrayList<>();

	/**
	 * No cascade here or in the three lists below. The lookup rows must already exist; only join
	 * rows are written.
	 */
	@ManyToMany
	private List<TipoConsultaOdonto> cdsTipoConsultaOdonto = new ArrayList<>();

	@ManyToMany
	private List<TipoVigSaudeBucal> cdsTipoVigSaudeBucal = new ArrayList<>();

	@ManyToMany
	private List<TipoFornecimentoOdonto> cdsTipoFornecimOdonto = new ArrayList<>();

	@ManyToMany
	private List<TipoEncamOdonto> cdsTipoEncamOdonto = new ArrayList<>();
}
