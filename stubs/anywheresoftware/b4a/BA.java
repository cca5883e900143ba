// Replacement of the B4A runtime class BA, written for this app (the original library is not served by any registry).
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/** The event and sub table of one class instance, and the value converters of the generated code. */
public class BA {
	public static Context applicationContext;
	public static Activity activity;
	public static IOnActivityResult pendingActivityResult;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	public final Object eventsTarget;
	public HashMap<String, Method> htSubs;

	/** A resumable sub waiting (WaitFor) for an event. */
	static class Waiter {
		String event;
		Object filter;
		BA ba;
		ResumableSub rs;
	}

	static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();

	/**
	 * The parent BA and the class name are ignored in this stub; only the events target and the
	 * sub table are kept, unlike B4A's BA, which records them.
	 */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().toLowerCase(), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase());
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		event = event.toLowerCase();
		Waiter w = null;
		synchronized (waiters) {
			for (Waiter x : waiters) {
				if (x.event.equals(event) && (x.filter == null ? x.ba.eventsTarget == eventsTarget : x.filter == sender)) {
					w = x;
					break;
				}
			}
			if (w != null)
				waiters.remove(w);
		}
		if (w != null) {
			resumeSub(w.rs, w.ba, params);
			return null;
		}
		Method m = htSubs == null ? null : htSubs.get("_" + event);
		if (m == null)
			return null;
		senderHolder.set(sender);
		try {
			return m.invoke(eventsTarget, params);
		} catch (InvocationTargetException e) {
			throw rethrow(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * This stub ignores allowDuringPause and throwErrorIfMissingSub, so a missing sub always gives
	 * null; in B4A a true throwErrorIfMissingSub makes a missing sub raise an error.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		return raiseEvent(sender, event, params);
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		}, 0);
	}

	public static void addWaiter(String event, Object filter, BA ba, ResumableSub rs) {
		Waiter w = new Waiter();
		w.event = event;
		w.filter = filter;
		w.ba = ba;
		w.rs = rs;
		synchronized (waiters) {
			waiters.add(w);
		}
	}

	/** Resumes the sub that waits for the "complete" of rs. */
	public static void completeSub(ResumableSub rs, Object value) {
		Waiter w = null;
		synchronized (waiters) {
			for (Waiter x : waiters) {
				if (x.event.equals("complete") && x.filter == rs) {
					w = x;
					break;
				}
			}
			if (w != null)
				waiters.remove(w);
		}
		if (w != null)
			resumeSub(w.rs, w.ba, new Object[] { value });
	}

	public static void post(Runnable r, long delay) {
		new Handler(Looper.getMainLooper()).postDelayed(r, delay);
	}

	public static void resumeSub(ResumableSub rs, BA ba, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			throw rethrow(e);
		}
	}

	static RuntimeException rethrow(Throwable t) {
		if (t instanceof RuntimeException)
			return (RuntimeException) t;
		if (t instanceof Error)
			throw (Error) t;
		return new RuntimeException(t);
	}

	/** Logs the exception that a resumable sub caught. */
	public void setLastException(Exception e) {
		android.util.Log.w("B4A", "caught in resumable sub", e);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static String NumberToString(double value) {
		if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		if (Double.isNaN(value) || Double.isInfinite(value))
			return Double.toString(value);
		return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}

	public static String NumberToString(float value) {
		return NumberToString((double) value);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		return (long) Double.parseDouble(String.valueOf(o).trim());
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		return String.valueOf(o).charAt(0);
	}

	public static String TypeToString(Object o, boolean b) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getFields()) {
			if (sb.length() > 1)
				sb.append(", ");
			try {
				sb.append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test == null ? values[i] == null : test.equals(values[i]))
				return i;
			if (test instanceof Number && values[i] instanceof Number
					&& ((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
				return i;
		}
		return -1;
	}

	/** A sub that can pause (Sleep, WaitFor) and go on later from its state. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public void resume(BA ba, Object[] result) throws Exception {
		}
	}

	/** A class that dispatches subs called by name. */
	public interface SubDelegator {
		public static final Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	/** A list that can be walked by index. */
	public interface IterableList {
		int getSize();

		Object Get(int index);
	}
}
