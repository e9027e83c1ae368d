/*
 * Carries one ficha de atividade coletiva for layouts 1.2.0 to 2.0.0. The responsible professional
 * appears as flat CNS, CNES and INE fields instead of a header transport. Every list starts empty,
 * so loaders add professionals, participants and coded ids through the getters.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.atividadecoletiva;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de atividade coletiva in the transport layout 1.2.0 to 2.0.0.
 */
@Getter
@Setter
public class V2000FichaAtividadeColetivaTransport {

	private String uuidFicha;

	private Integer tbCdsOrigem;

	private String codigoIbgeMunicipio;

	private String responsavelCns;

	private String responsavelCnesUnidade;

	private String responsavelNumIne;

	/**
	 * Each entry is a CNS with its CBO 2002 code.
	 */
	private List<V2000ProfissionalCboRowItemTransport> profissionais = new ArrayList<>();

	private Date dtAtividadeColetiva;

	private Date horaInicio;

	private Date horaFim;

	private Long atividadeTipo;

	private String inep;

	private String localAtividade;

	private Integer numParticipantes;

	private Integer numParticipantesProgramados;

	private Integer numAvaliacoesAlteradas;

	/**
	 * Each entry is one participant, with the evaluation, weight and height, smoking and
	 * group-abandonment answers.
	 */
	private List<V2000ParticipanteRowItemTransport> participantes = new ArrayList<>();

	private List<Long> praticasTemasParaSaude = new ArrayList<>();

	private List<Long> publicoAlvo = new ArrayList<>();

	private List<Long> temasParaReuniao = new ArrayList<>();
}
