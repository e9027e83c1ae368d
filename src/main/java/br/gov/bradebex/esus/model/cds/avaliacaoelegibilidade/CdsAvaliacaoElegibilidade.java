/*
 * Persists a ficha de avaliação de elegibilidade for home care. It holds the citizen's
 * identification, registration and address data, up to three CID10 codes, modality and
 * procedência, the eligibility result with its ineligibility reasons, the present conditions and
 * the caregiver. Hibernate Envers saves each revision in cds_avaliacao_elegibilidade_aud, and
 * changes to the two many-to-many links in their own audit join tables. Related lookup entities
 * are referenced without being audited themselves. The single transient getter exposes the
 * procedência under a second name without adding a column.
 */
package br.gov.bradebex.esus.model.cds.avaliacaoelegibilidade;

import br.gov.bradebex.esus.model.atencaodomiciliar.TipoElegivel;
import br.gov.bradebex.esus.model.atencaodomiciliar.TipoMotivoInegibilidade;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.cds.StatusFichaEnum;
import br.gov.bradebex.esus.model.cds.atenddomiciliar.CdsSituacaoPresente;
import br.gov.bradebex.esus.model.res.SexoEntity;
import br.ufsc.bridge.pec.model.ad.AtencaoDomiciliarModalidade;
import br.ufsc.bridge.pec.model.ad.AtencaoDomiciliarOrigem;
import br.ufsc.bridge.pec.model.ad.CdsTipoCuidador;
import br.ufsc.bridge.pec.model.auditoria.AuditoriaEventosJoinTableOneToMany;
import br.ufsc.bridge.pec.model.auditoria.AuditoriaEventosTable;
import br.ufsc.bridge.pec.model.auditoria.AuditoriaEventosTipoRegistroAfetadoEnum;
import br.ufsc.bridge.pec.model.cid10.Cid10;
import br.ufsc.bridge.pec.model.cidadao.JustificativaNaoPossuiCpf;
import br.ufsc.bridge.pec.model.common.Etnia;
import br.ufsc.bridge.pec.model.common.Nacionalidade;
import br.ufsc.bridge.pec.model.common.RacaCor;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.endereco.Pais;
import br.ufsc.bridge.pec.model.endereco.TipoLogradouro;
import br.ufsc.bridge.pec.model.endereco.UF;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

import org.hibernate.envers.AuditJoinTable;
import org.hibernate.envers.AuditTable;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de avaliação de elegibilidade (atenção domiciliar). Column and join column names are
 * written out because the audit metadata reads them from these annotations.
 */
@Entity
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
@AuditTable("cds_avaliacao_elegibilidade_aud")
@AuditoriaEventosTable(name = "Ficha de avaliação de elegibilidade", tipoRegistroAfetado = AuditoriaEventosTipoRegistroAfetadoEnum.CIDADAO)
@Getter
@Setter
public class CdsAvaliacaoElegibilidade {

	/**
	 * Null until the insert, when the database assigns it. Envers keys each audit row by this id
	 * together with the revision number.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "uuid")
	private String uuid;

	/**
	 * Saved as the StatusFichaEnum constant name. Renaming a constant would leave older rows, and
	 * their audit copies, unreadable.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "st_ficha")
	private StatusFichaEnum stFicha;

	@Column(name = "tipo_cds_origem")
	private Long tipoCdsOrigem;

	@Column(name = "versao_ficha")
	private String versaoFicha;

	@Column(name = "data_cadastro")
	private Date dataCadastro;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "profissional_principal_id")
	private CdsProfissional profissionalPrincipal;

	/**
	 * Holds one shared-attendance professional. The individual and dental fichas keep a list of
	 * them instead.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "profissional_atendimento_compartilhado_id")
	private CdsProfissional profissionalAtendimentoCompartilhado;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "localidade_origem_ficha_id")
	private Localidade localidadeOrigemFicha;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "cds_turno_id")
	private CdsTurno cdsTurno;

	@Column(name = "cns_cidadao")
	private String cnsCidadao;

	@Column(name = "cpf_cidadao")
	private String cpfCidadao;

	@Column(name = "st_nao_possui_cpf")
	private Boolean stNaoPossuiCpf;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "justificativa_nao_possui_cpf_id")
	private JustificativaNaoPossuiCpf justificativaNaoPossuiCpf;

	@Column(name = "data_nascimento")
	private Date dataNascimento;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "sexo_id")
	private SexoEntity sexo;

	/**
	 * First of up to three CID10 codes. Each has its own foreign-key column, and an empty slot is
	 * simply a null reference.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "cid10_principal_id")
	private Cid10 cid10Principal;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "cid10_segundo_id")
	private Cid10 cid10Segundo;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "cid10_terceiro_id")
	private Cid10 cid10Terceiro;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "atencao_domiciliar_modalidade_id")
	private AtencaoDomiciliarModalidade atencaoDomiciliarModalidade;

	/**
	 * The same reference is returned by getAtencaoDomiciliarOrigem, so setting this field changes
	 * both views.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "atencao_domiciliar_procedencia_id")
	private AtencaoDomiciliarOrigem atencaoDomiciliarProcedencia;

	/**
	 * A Set, so the same CdsSituacaoPresente instance is linked only once. Link changes are
	 * versioned in the audit join table named above, in the same revision as the entity.
	 */
	@ManyToMany
	@AuditJoinTable(name = "cds_avaliacao_elegibilidade_situacao_presente_aud")
	@AuditoriaEventosJoinTableOneToMany("situacoesPresentes")
	@JoinTable(name = "cds_avaliacao_elegibilidade_situacao_presente",
			joinColumns = @JoinColumn(name = "avaliacao_elegibilidade_id"),
			inverseJoinColumns = @JoinColumn(name = "situacao_presente_id"))
	private Set<CdsSituacaoPresente> situacoesPresentes = new HashSet<>();

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "tipo_elegivel_id")
	private TipoElegivel tipoElegivel;

	/**
	 * A List with no order column, so the same reason can be linked twice. Hibernate treats it as
	 * a bag: any change deletes and reinserts all its join rows, and that shows up in the audit
	 * join table. The audit link name differs from the field name.
	 */
	@ManyToMany
	@AuditJoinTable(name = "cds_avaliacao_elegibilidade_motivo_inelegibilidade_aud")
	@AuditoriaEventosJoinTableOneToMany("motivosInelegibilidade")
	@JoinTable(name = "cds_avaliacao_elegibilidade_motivo_inelegibilidade",
			joinColumns = @JoinColumn(name = "avaliacao_elegibilidade_id"),
			inverseJoinColumns = @JoinColumn(name = "motivo_inelegibilidade_id"))
	private List<TipoMotivoInegibilidade> tipoMotivoInegibilidades = new ArrayList<>();

	/**
	 * Holds the caregiver type. The caregiver's CNS and CPF are kept as separate plain strings
	 * below.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "cds_cuidador_id")
	private CdsTipoCuidador cdsCuidador;

	@Column(name = "cns_cuidador")
	private String cnsCuidador;

	@Column(name = "cpf_cuidador")
	private String cpfCuidador;

	@Column(name = "nome_cidadao")
	private String nomeCidadao;

	@Column(name = "nome_social")
	private String nomeSocial;

	@Column(name = "nome_mae_cidadao")
	private String nomeMaeCidadao;

	/**
	 * These flags sit next to the names. Nothing here clears a name when its flag is set, or the
	 * other way round.
	 */
	@Column(name = "desconhece_mae")
	private Boolean desconheceMae;

	@Column(name = "nome_pai")
	private String nomePai;

	@Column(name = "desconhece_nome_pai")
	private Boolean desconheceNomePai;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "racacor_id")
	private RacaCor racacor;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "etnia_id")
	private Etnia etnia;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "nacionalidade_id")
	private Nacionalidade nacionalidade;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "pais_id")
	private Pais pais;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "localidade_nascimento_cidadao_id")
	private Localidade localidadeNascimentoCidadao;

	/**
	 * The naturalization and entry data are plain columns. The entity does not check them against
	 * nacionalidade.
	 */
	@Column(name = "portaria_naturalizacao")
	private String portariaNaturalizacao;

	@Column(name = "data_naturalizacao")
	private Date dataNaturalizacao;

	@Column(name = "data_entrada_brasil")
	private Date dataEntradaBrasil;

	@Column(name = "email")
	private String email;

	@Column(name = "nis_pis_pasep")
	private String nisPisPasep;

	@Column(name = "telefone_referencia")
	private String telefoneReferencia;

	@Column(name = "telefone_residencia")
	private String telefoneResidencia;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "uf_id")
	private UF uf;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "localidade_cidadao_id")
	private Localidade localidadeCidadao;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "tipo_logradouro_id")
	private TipoLogradouro tipoLogradouro;

	@Column(name = "nome_logradouro")
	private String nomeLogradouro;

	@Column(name = "numero_residencia")
	private String numeroResidencia;

	/**
	 * Stored apart from numeroResidencia. The entity does not check that the two agree.
	 */
	@Column(name = "st_sem_numero")
	private Boolean stSemNumero;

	@Column(name = "complemento")
	private String complemento;

	@Column(name = "ponto_referencia")
	private String pontoReferencia;

	@Column(name = "bairro")
	private String bairro;

	@Column(name = "cep")
	private String cep;

	/**
	 * The origin (procedência) of the home-care patient under the name the 2.0.0 layout gives it.
	 */
	@Transient
	public AtencaoDomiciliarOrigem getAtencaoDomiciliarOrigem() {
		// Returns the mapped field itself, so the getter adds no column. Because it is @Transient,
		// JPA and Envers skip it. There is no matching setter, so the value changes only through
		// setAtencaoDomiciliarProcedencia.
		return atencaoDomiciliarProcedencia;
	}
}
