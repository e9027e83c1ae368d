/*
 * Holds one collective activity record for the 3.2.1 transport: a single-lotação header, the
 * activity's place, shift and type, and lists of professionals, participants and coded themes,
 * audiences and practices. Every list starts empty, so a fresh instance returns no null list until
 * a setter replaces one.
 */
package br.gov.bradebex.esus.cds.v321.transport.dto.atividadecoletiva;

import br.gov.bradebex.esus.cds.v321.transport.dto.common.V321UnicaLotacaoHeaderTransport;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de atividade coletiva in the transport layout 2.1.0 to 3.2.1.
 */
@Getter
@Setter
public class V321FichaAtividadeColetivaTransport {

	private V321UnicaLotacaoHeaderTransport headerTransport;

	private String uuidFicha;

	private Integer tbCdsOrigem;

	private List<V321ProfissionalCboRowItemTransport> profissionais = new ArrayList<>();

	private Long atividadeTipo;

	private String inep;

	private String cnesLocalAtividade;

	private String outraLocalidade;

	private Boolean pseEducacao;

	private Boolean pseSaude;

	private Long turno;

	private String procedimento;

	/**
	 * Held apart from participantes, so this count does not follow the list's size.
	 */
	private Integer numParticipantes;

	private Integer numAvaliacoesAlteradas;

	private List<V321ParticipanteRowItemTransport> participantes = new ArrayList<>();

	private List<Long> praticasEmSaude = new ArrayList<>();

	private List<Long> temasParaSaude = new ArrayList<>();

	private List<Long> publicoAlvo = new ArrayList<>();

	private List<Long> temasParaReuniao = new ArrayList<>();
}
