package br.gov.bradebex.esus.model.cds;

/**
 * Sending status of a CDS ficha. Declared in the order the listings sort them, which is also the
 * order of their names.
 */
public enum StatusFichaEnum {

	/**
	 * Stored and not yet processed for sending: it may still be changed or deleted.
	 */
	A_ENVIAR,

	/**
	 * Already processed to be sent to the central server: it can no longer be deleted.
	 */
	ENVIADA;
}
