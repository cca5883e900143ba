// Replacement of the B4A runtime class DateTime, written for this app (the original library is not served by any registry).
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Dates and times, all static. The formats start as B4A's ("MM/dd/yyyy", "HH:mm:ss"). */
public class DateTime {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	public static void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
	}

	public static void setTimeFormat(String pattern) {
		timeFormat = new SimpleDateFormat(pattern);
	}

	/** The device's short date pattern. */
	public static String getDeviceDefaultDateFormat() {
		java.text.DateFormat f = android.text.format.DateFormat.getDateFormat(BA.applicationContext);
		return f instanceof SimpleDateFormat ? ((SimpleDateFormat) f).toPattern() : "MM/dd/yyyy";
	}

	/** The device's time pattern. */
	public static String getDeviceDefaultTimeFormat() {
		java.text.DateFormat f = android.text.format.DateFormat.getTimeFormat(BA.applicationContext);
		return f instanceof SimpleDateFormat ? ((SimpleDateFormat) f).toPattern() : "HH:mm:ss";
	}

	public static String Date(long ticks) {
		return dateFormat.format(new Date(ticks));
	}

	public static String Time(long ticks) {
		return timeFormat.format(new Date(ticks));
	}

	public static long getNow() {
		return System.currentTimeMillis();
	}
}
