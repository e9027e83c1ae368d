package br.gov.bradebex.esus.cds.services.api;

import br.gov.bradebex.esus.cds.common.api.datatype.modules.common.UnicaLotacaoHeaderForm;

/**
 * The professionals recorded on the CDS fichas, as ficha headers.
 */
public interface CdsProfissionalService {

	/**
	 * @return the stored professional as a header form (CNS, CBO 2002, CNES, INE), or null when there
	 *         is no professional with that id.
	 */
	UnicaLotacaoHeaderForm loadUnicaLotacaoHeaderForm(Long id);

	/**
	 * @return the id of the professional with the header's CNS, CBO, CNES and INE, stored first when
	 *         there is none yet; null when the header names no professional (no CNS).
	 */
	Long saveProfissional(UnicaLotacaoHeaderForm headerForm);
}
