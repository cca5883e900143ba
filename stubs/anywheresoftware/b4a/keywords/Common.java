// Replacement of the B4A runtime class Common (the keywords), written for this app (the original library is not served by any registry).
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import android.content.res.Resources;

/** The keywords of the generated code. All members are static: the field __c that reaches them is never set. */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final Colors Colors = null;
	public static final DialogResponse DialogResponse = null;
	public static final anywheresoftware.b4a.objects.streams.File File = null;
	public static final Regex Regex = null;

	public static class Colors {
		public static final int Black = 0xFF000000;
		public static final int White = 0xFFFFFFFF;
		public static final int Gray = 0xFF888888;
		public static final int Transparent = 0;

		public static int RGB(int r, int g, int b) {
			return 0xFF000000 | (r << 16) | (g << 8) | b;
		}
	}

	public static class DialogResponse {
		public static final int POSITIVE = -1;
		public static final int CANCEL = -3;
		public static final int NEGATIVE = -2;
	}

	/** The value a sub that returns ResumableSub hands to its caller, who waits on it with WaitFor("complete"). */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static double Abs(double d) {
		return Math.abs(d);
	}

	public static double Sqrt(double d) {
		return Math.sqrt(d);
	}

	public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
		anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100f * Resources.getSystem().getDisplayMetrics().widthPixels);
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static void LogImpl(String line, String message, int color) {
		android.util.Log.i("B4A", message);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	/**
	 * This stub ignores the format, unlike B4A's smart strings, where a format such as 1.2 sets
	 * the digits of a number.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return BA.ObjectToString(value);
	}

	/** Goes on with rs from the message loop after ms milliseconds. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.post(new Runnable() {
			public void run() {
				BA.resumeSub(rs, ba, null);
			}
		}, Math.max(ms, 0));
	}

	/** Lets rs wait for the event; a filter that wraps a resumable sub stands for that sub. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object filter) {
		if (filter instanceof ResumableSubWrapper)
			filter = ((ResumableSubWrapper) filter).getObject();
		BA.addWaiter(event.toLowerCase(), filter, ba, rs);
	}

	/** Ends rs with value: the sub that waits for its "complete" goes on, from the message loop. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		BA.post(new Runnable() {
			public void run() {
				BA.completeSub(rs, value);
			}
		}, 0);
	}
}
