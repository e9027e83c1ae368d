/*
 * Represents one 3.2.0 procedures form: a single-lotação header that also carries the attendance
 * date and municipality, seven per-form totals and the list of attendances.
 */
package br.gov.bradebex.esus.cds.v320.transport.dto.procedimento;

import br.gov.bradebex.esus.cds.v320.transport.dto.common.V320UnicaLotacaoHeaderTransport;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de procedimentos, layout 3.2.0.
 */
@Getter
@Setter
public class V320FichaProcedimentoMasterTransport {

	private String uuidFicha;

	private Integer tpCdsOrigem;

	private V320UnicaLotacaoHeaderTransport headerTransport;

	/**
	 * The totals are Integer wrappers, so an unset count is null rather than zero.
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
	private List<V320FichaProcedimentoChildTransport> atendProcedimentos = new ArrayList<>();
}
