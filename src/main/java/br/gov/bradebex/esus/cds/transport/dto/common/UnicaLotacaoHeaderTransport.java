package br.gov.bradebex.esus.cds.transport.dto.common;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Header of a ficha with one lotação: the professional's lotação, the date of the attendance and
 * the IBGE code of the municipality.
 */
@Getter
@Setter
public class UnicaLotacaoHeaderTransport extends LotacaoHeaderTransport {

	private Date dataAtendimento;

	private String codigoIbgeMunicipio;
}
