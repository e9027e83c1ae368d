// Stands in for outside code: the "value already in use" business error of the com.obdelix.seriet10 framework.
package com.obdelix.seriet10.common.business.exceptions;

import lombok.Getter;

/**
 * A value that must be unique is already held by another record. Carries the full message and a
 * short one.
 */
@Getter
public class T10ValueNotUniqueException extends T10ErrorException {

	private static final long serialVersionUID = 1L;

	private final String shortMessage;

	public T10ValueNotUniqueException(String message, String shortMessage) {
		super(message);
		this.shortMessage = shortMessage;
	}
}
