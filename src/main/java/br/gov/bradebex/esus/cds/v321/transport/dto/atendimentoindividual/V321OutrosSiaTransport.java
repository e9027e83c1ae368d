package br.gov.bradebex.esus.cds.v321.transport.dto.atendimentoindividual;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * An exam outside the ficha's own exam list: its SIA code and whether it was requested and/or
 * evaluated (StatusExameDbEnum descriptions) (layout 3.2.1).
 */
@Getter
@Setter
public class V321OutrosSiaTransport {

	private String codigoExame;

	/** Null until a known status is added. */
	private List<String> solicitadoAvaliado;
}
