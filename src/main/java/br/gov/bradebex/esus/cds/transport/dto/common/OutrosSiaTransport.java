package br.gov.bradebex.esus.cds.transport.dto.common;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * An exam of an individual attendance (layout 6.1 on): its SIA code and whether it was requested
 * and/or evaluated (StatusExameDbEnum descriptions).
 */
@Getter
@Setter
public class OutrosSiaTransport {

	private String codigoExame;

	/** Null until a known status is added. */
	private List<String> solicitadoAvaliado;
}
