package br.gov.bradebex.esus.cds.v2000.transport.dto.common;

import lombok.Getter;
import lombok.Setter;

/**
 * Header of a cadastro (layout 2.0.0): the registering professional's lotação, date and IBGE code,
 * and the microárea of the registration.
 */
@Getter
@Setter
public class V2000HeaderCdsCadastroTransport extends V2000UnicaLotacaoHeaderTransport {

	private Long microarea;
}
