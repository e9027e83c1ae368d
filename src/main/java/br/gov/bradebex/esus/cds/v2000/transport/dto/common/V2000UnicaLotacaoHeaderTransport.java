package br.gov.bradebex.esus.cds.v2000.transport.dto.common;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Header of a ficha with one lotação (layout 2.0.0): the professional (CNS, CBO 2002, CNES of the
 * unit, INE of the team), the date of the attendance and the IBGE code of the municipality.
 */
@Getter
@Setter
public class V2000UnicaLotacaoHeaderTransport {

	private String profissionalCns;

	private String cboCodigo2002;

	private String cnes;

	private String ine;

	private Date dataAtendimento;

	private String codigoIbgeMunicipio;
}
