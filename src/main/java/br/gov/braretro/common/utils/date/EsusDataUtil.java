package br.gov.braretro.common.utils.date;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers.
 */
public final class EsusDataUtil {

	private EsusDataUtil() {
	}

	/**
	 * The same day at its first instant (00:00:00.000) when inicioDoDia, else at its last
	 * (23:59:59.999), in the default time zone. Null stays null.
	 */
	public static Date normalizeTime(Date data, boolean inicioDoDia) {
		if (data == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		if (inicioDoDia) {
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
		} else {
			calendar.set(Calendar.HOUR_OF_DAY, 23);
			calendar.set(Calendar.MINUTE, 59);
			calendar.set(Calendar.SECOND, 59);
			calendar.set(Calendar.MILLISECOND, 999);
		}
		return calendar.getTime();
	}
}
