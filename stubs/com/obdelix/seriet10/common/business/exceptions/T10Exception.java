// Stands in for outside code: the checked business exception of the com.obdelix.seriet10 framework.
package com.obdelix.seriet10.common.business.exceptions;

public class T10Exception extends Exception {

	private static final long serialVersionUID = 1L;

	public T10Exception(String message) {
		super(message);
	}

	public T10Exception(String message, Throwable cause) {
		super(message, cause);
	}
}
