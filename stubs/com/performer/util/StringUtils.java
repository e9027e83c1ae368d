// Stands in for outside code: the text helpers of the com.performer.util library, with only the members this program calls.
package com.performer.util;

/**
 * Null-safe text helpers, handed on to commons-lang3.
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isBlank(String value) {
		return org.apache.commons.lang3.StringUtils.isBlank(value);
	}

	public static boolean isNotBlank(String value) {
		return org.apache.commons.lang3.StringUtils.isNotBlank(value);
	}

	public static String safeTrim(String value) {
		return org.apache.commons.lang3.StringUtils.trim(value);
	}

	public static String safeUpper(String value) {
		return org.apache.commons.lang3.StringUtils.upperCase(value);
	}
}
