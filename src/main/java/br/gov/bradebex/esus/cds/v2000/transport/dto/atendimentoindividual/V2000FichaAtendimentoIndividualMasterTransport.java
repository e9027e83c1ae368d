/*
 * Groups one individual-attendance ficha of the 2.0.0 layout. Its header has several lotações, so
 * it can carry a second professional who shares the attendance.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentoindividual;

import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000VariasLotacoesHeaderTransport;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de atendimento individual in layout 2.0.0: header and one child per attendance.
 */
@Getter
@Setter
public class V2000FichaAtendimentoIndividualMasterTransport {

	private String uuidFicha;

	private Integer tpCdsOrigem;

	private V2000VariasLotacoesHeaderTransport headerTransport;

	/**
	 * Starts empty, so loaders add one child per attendance through the getter.
	 */
	private List<V2000FichaAtendimentoIndividualChildTransport> atendimentosIndividuais = new ArrayList<>();
}
