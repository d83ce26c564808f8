package sale.clear.behavior.android.helpers;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * Date helper class that houses all tasks that would require timestamp or date transformations.
 */
public final class DateHelper {

	/**
	 * Get amount of seconds since Jan 1st 1970.
	 * @return Amount of seconds since UNIX Timestamp start.
	 */
	public static long getUnixTimeSeconds() {
		// Integer division drops the milliseconds, so 1999 ms gives 1.
		return new Date().getTime() / 1000;
	}

	/**
	 * Add minutes to a date.
	 * @param date Date to be incremented or decremented.
	 * @param minutes Amount of minutes to be added or removed.
	 * @return A new Date instance containing the incremented or decremented minutes.
	 */
	public static Date addMinutes(Date date, long minutes) {
		// Negative minutes move the date back; since minutes is a long, the product is computed in
		// long arithmetic.
		return new Date(date.getTime() + (minutes * 60 * 1000));
	}

	/**
	 * Receives a unix timestamp in milliseconds and returns in LocalDatetime format (ISO 8601):
	 * yyyy-MM-dd'T'HH:mm:ss
	 * @param unixTimeStamp the epoch time in milliseconds, as returned by the methods {@link System#currentTimeMillis()} and {@link Date#getTime()}
	 * @return LocalDateTime format
	 */
	public static String toIsoLocalDateTime(Long unixTimeStamp) {
		// Uses the device's zone, and a null argument throws on unboxing. A non-zero millisecond
		// part adds a fraction, e.g. 1500 in UTC gives 1970-01-01T00:00:01.5.
		LocalDateTime localDateTime = LocalDateTime.ofInstant(new Date(unixTimeStamp).toInstant(),
				ZoneId.systemDefault());
		return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
	}
}
