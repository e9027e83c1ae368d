package br.gov.bradebex.esus.cds.v321.transport.dto.common;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Header of a ficha with one lotação (layout 3.2.1): the professional's lotação, the date of the
 * attendance and the IBGE code of the municipality.
 */
@Getter
@Setter
public class V321UnicaLotacaoHeaderTransport extends V321LotacaoHeaderTransport {

	private Date dataAtendimento;

	private String codigoIbgeMunicipio;
}
