/*
 * Persists a ficha de atividade coletiva: header data, schedule and place, activity type,
 * procedure and counters. Participants are child rows owned and cascaded with the ficha.
 * Professionals, práticas, públicos alvo and temas are many-to-many links to existing rows,
 * through the join tables named here. Only profissionais keeps its insertion order, in a column;
 * the other lists are sorted by id on load.
 */
package br.gov.bradebex.esus.model.cds.atividadecoletiva;

import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.cds.StatusFichaEnum;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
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
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.OrderColumn;

import lombok.Getter;
import lombok.Setter;

/**
 * A stored ficha de atividade coletiva. The responsável is the professional of the header; the other
 * professionals of the activity are kept in profissionais, in the order given.
 */
@Entity
@Getter
@Setter
public class CdsMapaAtividadeColetiva {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String uuid;

	/**
	 * Saved as the constant name, not the ordinal, so reordering StatusFichaEnum does not change
	 * stored values.
	 */
	@Enumerated(EnumType.STRING)
	private StatusFichaEnum stFicha;

	private Long tpCdsOrigem;

	private String versaoFicha;

	@ManyToOne(fetch = FetchType.LAZY)
	private Localidade localidadeOrigem;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsProfissional responsavel;

	/**
	 * The ordem column stores each professional's list index. Removing or reordering entries
	 * rewrites those values for the rows after the change.
	 */
	@ManyToMany
	@JoinTable(name = "cds_mapa_ativ_colet_profissional",
			joinColumns = @JoinColumn(name = "cds_mapa_atividade_coletiva_id"),
			inverseJoinColumns = @JoinColumn(name = "cds_profissional_id"))
	@OrderColumn(name = "ordem")
	private List<CdsProfissional> profissionais = new ArrayList<>();

	private Date dtAtividadeColetiva;

	private Date dtHoraInicio;

	private Date dtHoraFim;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsTurno turno;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsAtividadeColetivaTipo cdsAtividadeColetivaTipo;

	private String inepEscola;

	private String cnesLocalAtividade;

	private String outraLocalidade;

	private Boolean pseEducacao;

	private Boolean pseSaude;

	@ManyToOne(fetch = FetchType.LAZY)
	private Procedimento procedimento;

	/**
	 * Plain counters set from outside. Nothing in this entity keeps them in step with the size of
	 * participantes.
	 */
	private Integer numParticipantes;

	private Integer numParticipantesProgramados;

	private Integer numAlteracoes;

	/**
	 * Each participant needs mapaAtividadeColetiva set to this ficha. Cascade ALL saves and
	 * deletes participants with the ficha, and orphanRemoval deletes any taken out of the list.
	 */
	@OneToMany(mappedBy = "mapaAtividadeColetiva", cascade = CascadeType.ALL, orphanRemoval = true)
	@OrderBy("id")
	private List<CdsMapaAtivColetPartic> participantes = new ArrayList<>();

	/**
	 * Sorted by id on load, so the order in which práticas were added is lost after a reload. The
	 * same holds for the two lists below.
	 */
	@ManyToMany
	@JoinTable(name = "cds_mapa_ativ_colet_pratica",
			joinColumns = @JoinColumn(name = "cds_mapa_atividade_coletiva_id"),
			inverseJoinColumns = @JoinColumn(name = "cds_ativ_colet_pratica_id"))
	@OrderBy("id")
	private List<CdsAtivColetPratica> cdsAtivColetPraticas = new ArrayList<>();

	@ManyToMany
	@JoinTable(name = "cds_mapa_ativ_colet_publico_alvo",
			joinColumns = @JoinColumn(name = "cds_mapa_atividade_coletiva_id"),
			inverseJoinColumns = @JoinColumn(name = "cds_ativ_colet_publico_alvo_id"))
	@OrderBy("id")
	private List<CdsAtivColetPublicoAlvo> cdsAtivColetPublicosAlvos = new ArrayList<>();

	@ManyToMany
	@JoinTable(name = "cds_mapa_ativ_colet_tema",
			joinColumns = @JoinColumn(name = "cds_mapa_atividade_coletiva_id"),
			inverseJoinColumns = @JoinColumn(name = "cds_atividade_coletiva_tema_id"))
	@OrderBy("id")
	private List<CdsAtividadeColetivaTema> cdsAtividadeColetivaTemas = new ArrayList<>();
}
