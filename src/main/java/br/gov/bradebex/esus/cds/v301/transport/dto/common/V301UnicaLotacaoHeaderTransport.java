package br.gov.bradebex.esus.cds.v301.transport.dto.common;

import br.gov.bradebex.esus.cds.transport.dto.common.UnicaLotacaoHeaderTransport;

/**
 * Header of a ficha with one lotação (layout 3.0.1): the same fields as the current layout.
 */
public class V301UnicaLotacaoHeaderTransport extends UnicaLotacaoHeaderTransport {
}
