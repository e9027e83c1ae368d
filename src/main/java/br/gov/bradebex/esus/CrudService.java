package br.gov.bradebex.esus;

import com.obdelix.seriet10.common.business.exceptions.T10Exception;

/**
 * Saves a ficha form: the stored ficha of the form's codigo, or a new one when the codigo is null,
 * filled from the form and persisted.
 */
public interface CrudService {

	void save(Object form) throws T10Exception;
}
