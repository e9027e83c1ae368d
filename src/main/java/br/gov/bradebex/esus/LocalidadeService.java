package br.gov.bradebex.esus;

import br.gov.bradebex.esus.endereco.localidade.LocalidadeSelectDto;
import br.ufsc.bridge.pec.model.endereco.Localidade;

/**
 * Municipalities by IBGE code.
 */
public interface LocalidadeService {

	/**
	 * @return the stored municipality with this IBGE code, or null when there is none.
	 */
	Localidade localidadeByIbge(String ibge);

	/**
	 * @return the municipality with this IBGE code as a select DTO (with its UF), or null when there
	 *         is none.
	 */
	LocalidadeSelectDto getLocalidadeSelectDtoByIbge(String ibge);
}
