package br.gov.bradebex.esus.cds.v320.transport.dto.common;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Header of a ficha with one lotação (layout 3.2.0): the professional's lotação, the date of the
 * attendance and the IBGE code of the municipality.
 */
@Getter
@Setter
public class V320UnicaLotacaoHeaderTransport extends V320LotacaoHeaderTransport {

	private Date dataAtendimento;

	private String codigoIbgeMunicipio;
}
