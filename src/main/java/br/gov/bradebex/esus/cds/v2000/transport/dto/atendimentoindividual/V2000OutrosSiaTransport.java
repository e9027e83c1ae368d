package br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentoindividual;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * An exam outside the ficha's own exam list: its SIA code and whether it was requested and/or
 * evaluated (StatusExameDbEnum descriptions) (layout 2.0.0).
 */
@Getter
@Setter
public class V2000OutrosSiaTransport {

	private String codigoExame;

	/** Null until a known status is added. */
	private List<String> solicitadoAvaliado;
}
