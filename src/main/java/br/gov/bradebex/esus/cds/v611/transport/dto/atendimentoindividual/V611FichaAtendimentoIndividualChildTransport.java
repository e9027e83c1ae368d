/*
 * Carries one individual attendance for the 6.1.1 layout, reusing the current layout's
 * problem/condition, exam and measurement transports. A
 * V611FichaAtendimentoIndividualMasterTransport holds a list of these under one shared
 * several-lotações header.
 */
package br.gov.bradebex.esus.cds.v611.transport.dto.atendimentoindividual;

import br.gov.bradebex.esus.cds.transport.dto.atendimentoindividual.ProblemaCondicaoAvaliacaoAITransport;
import br.gov.bradebex.esus.cds.transport.dto.common.MedicoesTransport;
import br.gov.bradebex.esus.cds.transport.dto.common.OutrosSiaTransport;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One individual attendance of the ficha in layout 6.1.1.
 */
@Getter
@Setter
public class V611FichaAtendimentoIndividualChildTransport {

	private String numeroProntuario;

	/** CNS of the citizen, decrypted. */
	private String cns;

	private String cpfCidadao;

	private Date dataNascimento;

	private Long localDeAtendimento;

	private Long sexo;

	private Long turno;

	private Long tipoAtendimento;

	private Long aleitamentoMaterno;

	/**
	 * This date, idadeGestacional, stGravidezPlanejada, nuGestasPrevias and nuPartos are separate
	 * nullable fields; nothing here derives one from another.
	 */
	private Date dumDaGestante;

	private Integer idadeGestacional;

	private Long atencaoDomiciliarModalidade;

	private ProblemaCondicaoAvaliacaoAITransport problemaCondicaoAvaliada;

	/**
	 * No initializer, so null until set, unlike the list in the master.
	 */
	private List<OutrosSiaTransport> exame;

	private Boolean vacinaEmDia;

	private Boolean ficouEmObservacao;

	/** NASF (eMulti) activities; null when there is none. */
	private List<Long> emultis;

	/** Null when there is none. */
	private List<Long> condutas;

	private Boolean stGravidezPlanejada;

	private Integer nuGestasPrevias;

	private Integer nuPartos;

	private Long racionalidadeSaude;

	private MedicoesTransport medicoes;

	private Date dataHoraInicialAtendimento;

	private Date dataHoraFinalAtendimento;
}
