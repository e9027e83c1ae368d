package br.gov.bradebex.row.action;

import java.util.List;

/**
 * Declares the actions that the rows of a listing offer.
 */
public interface RowActionHandler<A extends Enum<A>> {

	List<A> getActions();
}
