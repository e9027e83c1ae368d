package br.gov.bradebex.esus.cds.v321.transport.dto.atividadecoletiva;

import lombok.Getter;
import lombok.Setter;

/**
 * One professional of the ficha de atividade coletiva in the transport layout 2.1.0 to 3.2.1.
 */
@Getter
@Setter
public class V321ProfissionalCboRowItemTransport {

	private String cnsProfissional;

	private String codigoCbo2002;
}
