// Stands in for outside code: the number helpers of the com.performer.util library, with only the members this program calls.
package com.performer.util;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

/**
 * Null-safe conversions between numeric types (and numeric text). A value that is null or cannot be
 * read as a number gives null, or the given fallback.
 */
public final class NumberUtils {

	private NumberUtils() {
	}

	public static Integer castToInteger(Object value) {
		return castToInteger(value, null);
	}

	public static Integer castToInteger(Object value, Integer defaultValue) {
		BigDecimal number = toBigDecimal(value);
		return number != null ? Integer.valueOf(number.intValue()) : defaultValue;
	}

	public static Long castToLong(Object value) {
		BigDecimal number = toBigDecimal(value);
		return number != null ? Long.valueOf(number.longValue()) : null;
	}

	private static BigDecimal toBigDecimal(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		if (value instanceof Number) {
			return new BigDecimal(value.toString());
		}
		String text = StringUtils.trimToNull(value.toString());
		if (text == null || !org.apache.commons.lang3.math.NumberUtils.isParsable(text)) {
			return null;
		}
		return new BigDecimal(text);
	}
}
