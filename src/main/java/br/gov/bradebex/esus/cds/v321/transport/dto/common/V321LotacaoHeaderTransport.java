package br.gov.bradebex.esus.cds.v321.transport.dto.common;

import br.gov.bradebex.esus.cds.transport.dto.common.LotacaoHeaderTransport;

/**
 * Lotação of a professional in a ficha header (layout 3.2.1): the same fields as the current layout.
 */
public class V321LotacaoHeaderTransport extends LotacaoHeaderTransport {
}
