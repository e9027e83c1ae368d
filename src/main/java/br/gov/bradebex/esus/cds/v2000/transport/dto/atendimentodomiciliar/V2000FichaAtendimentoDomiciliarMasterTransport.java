/*
 * Groups one home-attendance ficha of the 2.0.0 layout: its uuid, origin type, single-lotação
 * header and the attendances.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentodomiciliar;

import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000UnicaLotacaoHeaderTransport;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de atendimento domiciliar, layout 2.0.0.
 */
@Getter
@Setter
public class V2000FichaAtendimentoDomiciliarMasterTransport {

	private String uuidFicha;

	private Integer tpCdsOrigem;

	private V2000UnicaLotacaoHeaderTransport headerTransport;

	/**
	 * Starts empty rather than null, so children can be added through the getter without setting a
	 * list first.
	 */
	private List<V2000FichaAtendimentoDomiciliarChildTransport> atendimentosDomiciliares = new ArrayList<>();
}
