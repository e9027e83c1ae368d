package br.gov.bradebex.esus;

import br.ufsc.bridge.pec.model.cid10.Cid10;

/**
 * CID-10 codes.
 */
public interface Cid10Service {

	/**
	 * @return the stored CID-10 with this code, or null when there is none.
	 */
	Cid10 getCidByCodigo(String codigo);
}
