/*
 * Checks the device's current local time: isDaytime tests only the hour, and isTueThuSat tests the
 * day of the week against three days.
 */
package com.jallerix.parentingradio.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

	public static boolean isDaytime() {
		SimpleDateFormat df = new SimpleDateFormat("HH");
		String dateString = df.format(new Date());
		int hour = Integer.parseInt(dateString);
		// Hours 7 through 19 count, so 19:59 is daytime and 20:00 is not.
		if (hour >= 7 && hour <= 19) {
			return true;
		}

		return false;
	}
	
	public static boolean isTueThuSat() {
		Calendar calendar = Calendar.getInstance();
		Date date = new Date();
		calendar.setTime(date);
		// The day comes from the default calendar, so it follows the device's time zone.
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		if (dayOfWeek == Calendar.TUESDAY || dayOfWeek == Calendar.THURSDAY || dayOfWeek == Calendar.SATURDAY) {
			return true;
		}
		
		return false;
	}

}
