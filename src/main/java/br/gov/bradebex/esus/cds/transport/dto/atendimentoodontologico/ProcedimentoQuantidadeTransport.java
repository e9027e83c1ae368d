package br.gov.bradebex.esus.cds.transport.dto.atendimentoodontologico;

import lombok.Getter;
import lombok.Setter;

/**
 * A procedure done in a dental attendance and how many times (layout 6.1 on).
 */
@Getter
@Setter
public class ProcedimentoQuantidadeTransport {

	private String coMsProcedimento;

	private Integer quantidade;
}
