package br.gov.bradebex.esus.cds.transport.dto.common;

import lombok.Getter;
import lombok.Setter;

/**
 * Lotação of a professional in a ficha header: CNS, CBO 2002, CNES of the unit and INE of the team.
 */
@Getter
@Setter
public class LotacaoHeaderTransport {

	private String profissionalCns;

	private String cboCodigo2002;

	private String cnes;

	private String ine;
}
