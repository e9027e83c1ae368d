package br.ufsc.bridge.pec.model.common;

/**
 * An enum whose constants mirror rows of a lookup entity with the same id.
 */
public interface EnumId {

	Long getId();
}
