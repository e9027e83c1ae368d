// This program has no sign-in: its stand-in user may use every action, so the permitted actions
// are all the actions the handler declares.
package br.gov.bradebex.row.action;

import java.util.ArrayList;
import java.util.List;

/**
 * Which row actions the current user may use.
 */
public final class PermissionsRowActionHelper {

	private PermissionsRowActionHelper() {
	}

	/**
	 * @return the actions the handler declares that the current user may use, in the handler's
	 *         order (a new list the caller may change).
	 */
	public static <A extends Enum<A>> List<A> getPermissions(RowActionHandler<A> handler) {
		return new ArrayList<>(handler.getActions());
	}
}
