/*
 * Represents one 2.0.0 home-visit form: a single-lotação header and the list of visits it records,
 * reached through Lombok accessors.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.visitadomiciliar;

import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000UnicaLotacaoHeaderTransport;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de visita domiciliar, layout 2.0.0.
 */
@Getter
@Setter
public class V2000FichaVisitaDomiciliarMasterTransport {

	private String uuidFicha;

	private Integer tpCdsOrigem;

	private V2000UnicaLotacaoHeaderTransport headerTransport;

	/**
	 * Starts as an empty list, so visits can be added without a null check.
	 */
	private List<V2000FichaVisitaDomiciliarChildTransport> visitasDomiciliares = new ArrayList<>();
}
