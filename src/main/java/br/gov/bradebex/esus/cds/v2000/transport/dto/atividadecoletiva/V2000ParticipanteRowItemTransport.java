package br.gov.bradebex.esus.cds.v2000.transport.dto.atividadecoletiva;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * One participant of the ficha de atividade coletiva in the transport layout 1.2.0 to 2.0.0.
 */
@Getter
@Setter
public class V2000ParticipanteRowItemTransport {

	private String cns;

	private Date dataNascimento;

	private Boolean avaliacaoAlterada;

	private Double peso;

	private Double altura;

	private Boolean cessouHabitoFumar;

	private Boolean abandonouGrupo;
}
