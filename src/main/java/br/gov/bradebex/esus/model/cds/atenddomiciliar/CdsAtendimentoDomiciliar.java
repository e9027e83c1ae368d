/*
 * Maps one home-care attendance line to a JPA entity. It belongs to a CdsMapaAtendDomiciliar and
 * refers to shift, sex, place, modality, attendance type, CID-10, CIAP and outcome through lazy
 * many-to-one links. Assessed conditions and procedures are many-to-many sets kept in their own
 * join tables.
 */
package br.gov.bradebex.esus.model.cds.atenddomiciliar;

import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.res.SexoEntity;
import br.gov.bradebex.esus.model.res.TipoAtendimento;
import br.ufsc.bridge.pec.model.ad.AtencaoDomiciliarModalidade;
import br.ufsc.bridge.pec.model.ciap.Ciap;
import br.ufsc.bridge.pec.model.cid10.Cid10;
import br.ufsc.bridge.pec.model.common.CdsLocalAtendimento;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

/**
 * One atendimento (citizen line) of a ficha de atendimento domiciliar. The CNS is stored encrypted.
 */
@Entity
@Getter
@Setter
public class CdsAtendimentoDomiciliar {

	/**
	 * With IDENTITY generation the database assigns the id on insert, so it is null before the
	 * entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Lazy: the related row is loaded on first access, which needs an open persistence context.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private CdsMapaAtendDomiciliar cdsMapaAtendDomiciliar;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsTurno cdsTurno;

	private String numCartaoSus;

	private Date dtNascimento;

	@ManyToOne(fetch = FetchType.LAZY)
	private SexoEntity sexo;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsLocalAtendimento localAtendimento;

	@ManyToOne(fetch = FetchType.LAZY)
	private AtencaoDomiciliarModalidade atencaoDomiciliarModalidade;

	@ManyToOne(fetch = FetchType.LAZY)
	private TipoAtendimento cdsTipoAtendimentoV20;

	/**
	 * Owning side of the many-to-many, named in the JoinTable. It starts as an empty HashSet so
	 * elements can be added to a new entity, and elements equal under equals are kept once.
	 */
	@ManyToMany
	@JoinTable(name = "cds_atendimento_domiciliar_situacao_presente",
			joinColumns = @JoinColumn(name = "cds_atendimento_domiciliar_id"),
			inverseJoinColumns = @JoinColumn(name = "cds_situacao_presente_id"))
	private Set<CdsSituacaoPresente> cdsCondicoesAvaliadas = new HashSet<>();

	@ManyToOne(fetch = FetchType.LAZY)
	private Cid10 cid10;

	@ManyToOne(fetch = FetchType.LAZY)
	private Ciap ciap;

	@ManyToMany
	@JoinTable(name = "cds_atendimento_domiciliar_procedimento",
			joinColumns = @JoinColumn(name = "cds_atendimento_domiciliar_id"),
			inverseJoinColumns = @JoinColumn(name = "procedimento_id"))
	private Set<Procedimento> procedimentos = new HashSet<>();

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsCondutaDesfechoAtendDomiciliar condutaDesfechoV20;

	private Boolean stInicioAcompanhamentoPosObito;
}
