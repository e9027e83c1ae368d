package br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentoodontologico;

import lombok.Getter;
import lombok.Setter;

/**
 * A procedure done in a dental attendance and how many times (layout 2.0.0).
 */
@Getter
@Setter
public class V2000ProcedimentoQuantidadeTransport {

	private String coMsProcedimento;

	private Integer quantidade;
}
