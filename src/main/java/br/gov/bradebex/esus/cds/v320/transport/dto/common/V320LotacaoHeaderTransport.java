package br.gov.bradebex.esus.cds.v320.transport.dto.common;

import br.gov.bradebex.esus.cds.transport.dto.common.LotacaoHeaderTransport;

/**
 * Lotação of a professional in a ficha header (layout 3.2.0): the same fields as the current layout.
 */
public class V320LotacaoHeaderTransport extends LotacaoHeaderTransport {
}
