/*
 * Groups the 3.2.1 visits recorded under one single-lotação header: the uuid, origin and header
 * are set once and each visit is a child in visitasDomiciliares, which starts empty.
 */
package br.gov.bradebex.esus.cds.v321.transport.dto.visitadomiciliar;

import br.gov.bradebex.esus.cds.v321.transport.dto.common.V321UnicaLotacaoHeaderTransport;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de visita domiciliar e territorial, layout 3.2.1.
 */
@Getter
@Setter
public class V321FichaVisitaDomiciliarMasterTransport {

	private String uuidFicha;

	private Integer tpCdsOrigem;

	private V321UnicaLotacaoHeaderTransport headerTransport;

	private List<V321FichaVisitaDomiciliarChildTransport> visitasDomiciliares = new ArrayList<>();
}
