package br.gov.bradebex.esus.cds.v321.transport.dto.common;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Header of a ficha with several lotações (layout 3.2.1): the main lotação and, when there is
 * one, that of the professional sharing the attendance; the date of the attendance and the IBGE
 * code of the municipality.
 */
@Getter
@Setter
public class V321VariasLotacoesHeaderTransport {

	private V321LotacaoHeaderTransport lotacaoFormPrincipal;

	private V321LotacaoHeaderTransport lotacaoFormAtendimentoCompartilhado;

	private Date dataAtendimento;

	private String codigoIbgeMunicipio;
}
