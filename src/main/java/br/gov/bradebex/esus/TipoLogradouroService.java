package br.gov.bradebex.esus;

import br.ufsc.bridge.pec.model.endereco.TipoLogradouro;

/**
 * Street types by DNE number.
 */
public interface TipoLogradouroService {

	/**
	 * @return the stored street type with this DNE number, or null when there is none.
	 */
	TipoLogradouro tipoLogradouroByDne(String dne);
}
