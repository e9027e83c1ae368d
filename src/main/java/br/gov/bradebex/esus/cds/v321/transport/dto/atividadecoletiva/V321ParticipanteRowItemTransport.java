package br.gov.bradebex.esus.cds.v321.transport.dto.atividadecoletiva;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * One participant of the ficha de atividade coletiva in the transport layout 2.1.0 to 3.2.1.
 */
@Getter
@Setter
public class V321ParticipanteRowItemTransport {

	private String cnsParticipante;

	private Date dataNascimento;

	private Long sexo;

	private Boolean avaliacaoAlterada;

	private Double peso;

	private Double altura;

	private Boolean cessouHabitoFumar;

	private Boolean abandonouGrupo;
}
