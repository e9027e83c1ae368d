package br.gov.bradebex.esus.cds.v321.transport.dto.common;

import lombok.Getter;
import lombok.Setter;

/**
 * Lotação of a professional in a ficha header (layout 3.2.1): CNS, CBO 2002, CNES of the unit
 * and INE of the team.
 */
@Getter
@Setter
public class V321LotacaoHeaderTransport {

	private String profissionalCns;

	private String cboCodigo2002;

	private String cnes;

	private String ine;
}
