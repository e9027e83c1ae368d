/*
 * Represents one 2.0.0 procedures form: a single-lotação header, seven per-form procedure totals
 * and the list of child attendances that hold the per-citizen data.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.procedimento;

import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000UnicaLotacaoHeaderTransport;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de procedimentos, layout 2.0.0.
 */
@Getter
@Setter
public class V2000FichaProcedimentoMasterTransport {

	private String uuidFicha;

	private Integer tpCdsOrigem;

	private V2000UnicaLotacaoHeaderTransport headerTransport;

	/**
	 * The totals are Integer wrappers, so an unset count is null rather than zero and needs a
	 * check before arithmetic.
	 */
	private Integer numTotalAfericaoPa;

	private Integer numTotalAfericaoTemperatura;

	private Integer numTotalColetaMaterialParaExameLaboratorial;

	private Integer numTotalCurativoSimples;

	private Integer numTotalGlicemiaCapilar;

	private Integer numTotalMedicaoAltura;

	private Integer numTotalMedicaoPeso;

	/**
	 * Starts as an empty list, so child attendances can be added straight after construction.
	 */
	private List<V2000FichaProcedimentoChildTransport> atendProcedimentos = new ArrayList<>();
}
