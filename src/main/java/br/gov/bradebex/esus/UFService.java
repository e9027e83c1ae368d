package br.gov.bradebex.esus;

import br.ufsc.bridge.pec.model.endereco.UF;

/**
 * UFs by DNE number.
 */
public interface UFService {

	/**
	 * @return the stored UF with this DNE number, or null when there is none.
	 */
	UF ufByDne(String numeroDne);
}
