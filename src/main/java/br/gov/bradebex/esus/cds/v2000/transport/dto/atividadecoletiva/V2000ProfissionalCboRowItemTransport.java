package br.gov.bradebex.esus.cds.v2000.transport.dto.atividadecoletiva;

import lombok.Getter;
import lombok.Setter;

/**
 * One professional of the ficha de atividade coletiva in the transport layout 1.2.0 to 2.0.0.
 */
@Getter
@Setter
public class V2000ProfissionalCboRowItemTransport {

	private String cns;

	private String codigoCbo2002;
}
