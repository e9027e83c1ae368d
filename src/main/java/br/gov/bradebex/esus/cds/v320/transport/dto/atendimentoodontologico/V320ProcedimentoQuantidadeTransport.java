package br.gov.bradebex.esus.cds.v320.transport.dto.atendimentoodontologico;

import lombok.Getter;
import lombok.Setter;

/**
 * A procedure done in a dental attendance and how many times (layout 3.2.0).
 */
@Getter
@Setter
public class V320ProcedimentoQuantidadeTransport {

	private String coMsProcedimento;

	private Integer quantidade;
}
