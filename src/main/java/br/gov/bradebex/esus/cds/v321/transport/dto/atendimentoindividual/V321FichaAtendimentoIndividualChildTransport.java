/*
 * Describes one individual attendance of a 3.2.1 form; it holds every 3.2.0 attendance field and
 * adds the start and end date-times of the attendance.
 */
package br.gov.bradebex.esus.cds.v321.transport.dto.atendimentoindividual;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One individual attendance of the ficha in layout 3.2.1.
 */
@Getter
@Setter
public class V321FichaAtendimentoIndividualChildTransport {

	private String numeroProntuario;

	/** CNS of the citizen, decrypted. */
	private String cns;

	private Date dataNascimento;

	private Long localDeAtendimento;

	private Long sexo;

	private Long turno;

	private Long tipoAtendimento;

	private Double pesoAcompanhamentoNutricional;

	private Double alturaAcompanhamentoNutricional;

	private Long aleitamentoMaterno;

	private Date dumDaGestante;

	private Integer idadeGestacional;

	private Long atencaoDomiciliarModalidade;

	/**
	 * Uses the 3.2.1 problem class, whose fields match the 3.2.0 one.
	 */
	private V321ProblemaCondicaoAvaliacaoAITransport problemaCondicaoAvaliada;

	/**
	 * Neither exam list has an initialiser, so each starts null.
	 */
	private List<String> examesSolicitados;

	private List<String> examesAvaliados;

	private List<V321OutrosSiaTransport> outrosSia;

	private Boolean vacinaEmDia;

	private Boolean ficouEmObservacao;

	/** Null when there is none. */
	private List<Long> nasfs;

	/** Null when there is none. */
	private List<Long> condutas;

	private Boolean stGravidezPlanejada;

	private Integer nuGestasPrevias;

	private Integer nuPartos;

	private Long racionalidadeSaude;

	private Double perimetroCefalico;

	/**
	 * Start and end of the attendance, present only in this layout; nothing here checks that the
	 * start comes before the end, and both Dates are returned by reference.
	 */
	private Date dataHoraInicialAtendimento;

	private Date dataHoraFinalAtendimento;
}
