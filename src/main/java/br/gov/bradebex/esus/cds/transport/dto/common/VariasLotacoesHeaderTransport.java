package br.gov.bradebex.esus.cds.transport.dto.common;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Header of a ficha with the main lotação and, when there is one, the lotação of the
 * professional sharing the attendance; the date of the attendance and the IBGE code of the
 * municipality.
 */
@Getter
@Setter
public class VariasLotacoesHeaderTransport {

	private LotacaoHeaderTransport lotacaoFormPrincipal;

	private LotacaoHeaderTransport lotacaoFormAtendimentoCompartilhado;

	private Date dataAtendimento;

	private String codigoIbgeMunicipio;
}
