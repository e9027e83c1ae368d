/*
 * JPA entity for one visit on a home visit map. It records the citizen's identification, shift,
 * the ordered list of reasons, the outcome, the property type, and optional nutritional
 * measurements. Reasons and outcome are lookup rows whose ids map to MotivoVisitaDbEnum and
 * DesfechoVisitaDbEnum.
 */
package br.gov.bradebex.esus.model.cds.visitadomiciliar;

import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.res.SexoEntity;
import br.ufsc.bridge.pec.model.territorio.CdsTipoImovel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OrderColumn;

import lombok.Getter;
import lombok.Setter;

/**
 * One visita of a ficha de visita domiciliar. The CNS is stored encrypted. The motivos keep their
 * order, and a motivo may repeat.
 */
@Entity
@Getter
@Setter
public class CdsVisitaDomiciliar {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsMapaVisitaDomiciliar cdsMapaVisitaDomiciliar;

	private String numCartaoSus;

	private Date dtNascimento;

	private String numProntuario;

	@ManyToOne(fetch = FetchType.LAZY)
	private SexoEntity sexo;

	private Boolean stAcompanhadaOutroProf;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsTurno cdsTurno;

	/**
	 * The order column keeps positions, so a repeated reason is stored as its own join row, and
	 * the reasons reload in the order they were saved. Reasons are not cascaded and must already
	 * exist.
	 */
	@ManyToMany
	@JoinTable(name = "cds_visita_domiciliar_motivo",
			joinColumns = @JoinColumn(name = "cds_visita_domiciliar_id"),
			inverseJoinColumns = @JoinColumn(name = "cds_visita_domic_motivo_id"))
	@OrderColumn(name = "ordem")
	private List<CdsVisitaDomicMotivo> cdsVisitaDomicMotivos = new ArrayList<>();

	/**
	 * getIdentificador() maps the row's id to DesfechoVisitaDbEnum, so id 2 gives VISITA_RECUSADA
	 * and any id other than 1 to 3 gives null.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private CdsVisitaDomicDesfecho cdsVisitaDomicDesfecho;

	private String microarea;

	private Boolean stForaDeArea;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsTipoImovel tipoImovel;

	/**
	 * Weight and height are nullable Doubles, so a visit without nutritional follow-up leaves both
	 * null.
	 */
	private Double pesoAcompanhamentoNutricional;

	private Double alturaAcompanhamentoNutricional;
}
