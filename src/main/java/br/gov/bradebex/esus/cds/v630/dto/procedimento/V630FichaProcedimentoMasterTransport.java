/*
 * Groups the 6.3.0 procedure attendances under one single-lotação header and also carries
 * ficha-wide totals for common procedures, kept apart from the per-attendance list.
 */
package br.gov.bradebex.esus.cds.v630.dto.procedimento;

import br.gov.bradebex.esus.cds.transport.dto.common.UnicaLotacaoHeaderTransport;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de procedimentos, layout 6.3.0 (sent for 6.1.0 through 6.3.0).
 */
@Getter
@Setter
public class V630FichaProcedimentoMasterTransport {

	private String uuidFicha;

	private Integer tpCdsOrigem;

	private UnicaLotacaoHeaderTransport headerTransport;

	/**
	 * These totals are Integer wrappers and are not derived from atendProcedimentos; a null total
	 * means unset rather than zero.
	 */
	private Integer numTotalAfericaoPa;

	private Integer numTotalAfericaoTemperatura;

	private Integer numTotalColetaMaterialParaExameLaboratorial;

	private Integer numTotalCurativoSimples;

	private Integer numTotalGlicemiaCapilar;

	private Integer numTotalMedicaoAltura;

	private Integer numTotalMedicaoPeso;

	private List<V630FichaProcedimentoChildTransport> atendProcedimentos = new ArrayList<>();
}
