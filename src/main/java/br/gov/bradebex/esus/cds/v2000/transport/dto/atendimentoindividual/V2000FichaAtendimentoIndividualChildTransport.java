/*
 * Carries one individual attendance of the 2.0.0 layout. Codes are Long ids, and the evaluated
 * problems and the exams outside the ficha's list are nested transports. The three exam lists
 * start null, while nasfs and condutas start empty.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentoindividual;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One individual attendance of the ficha in layout 2.0.0.
 */
@Getter
@Setter
public class V2000FichaAtendimentoIndividualChildTransport {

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
	 * Null when no problem or condition was given; its CIAP list is itself null when empty.
	 */
	private V2000ProblemaCondicaoAvaliacaoAITransport problemaCondicaoAvaliada;

	private List<String> examesSolicitados;

	private List<String> examesAvaliados;

	/**
	 * Each entry pairs a SIA exam code with its requested and/or evaluated statuses.
	 */
	private List<V2000OutrosSiaTransport> outrosSia;

	private Boolean vacinaEmDia;

	private Long pic;

	private Boolean ficouEmObservacao;

	/**
	 * Start empty, so loaders can add ids directly through the getters.
	 */
	private List<Long> nasfs = new ArrayList<>();

	private List<Long> condutas = new ArrayList<>();

	private Boolean stGravidezPlanejada;

	private Integer nuGestasPrevias;

	private Integer nuPartos;
}
