package br.gov.bradebex.esus.cds.v2000.transport.dto.common;

import br.gov.bradebex.esus.cds.transport.dto.common.UnicaLotacaoHeaderTransport;

/**
 * Header of a ficha with one lotação (layout 2.0.0): the same fields as the current layout.
 */
public class V2000UnicaLotacaoHeaderTransport extends UnicaLotacaoHeaderTransport {
}
