// Stands in for outside code: the business error (with a message for the user) of the com.obdelix.seriet10 framework.
package com.obdelix.seriet10.common.business.exceptions;

public class T10ErrorException extends T10Exception {

	private static final long serialVersionUID = 1L;

	public T10ErrorException(String message) {
		super(message);
	}

	public T10ErrorException(String message, Throwable cause) {
		super(message, cause);
	}
}
