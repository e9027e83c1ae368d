package br.gov.bradebex.esus.transport.transmissible;

/**
 * Turns one stored ficha, by its id, into the transport of a layout version.
 */
public interface TransmissibleLoader<T> {

	T load(Long id) throws Exception;
}
