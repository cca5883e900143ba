// Replacement of the B4A runtime class JavaObject, written for this app (the original library is not served by any registry).
package anywheresoftware.b4j.object;

import android.app.Activity;
import android.content.Intent;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** Calls methods of the wrapped object by name (reflection). */
public class JavaObject extends AbsObjectWrapper<Object> {
	private static final int REQUEST_CODE = 4711;

	/** Wraps the current activity. */
	public JavaObject InitializeContext(BA ba) {
		setObject(BA.activity);
		return this;
	}

	/**
	 * Runs the public method with that name whose parameters take the arguments. startActivityForResult on an
	 * Activity with an IOnActivityResult (from CreateEvent) and an Intent keeps the first in
	 * BA.pendingActivityResult, where main.onActivityResult hands the result to it.
	 */
	public Object RunMethod(String methodName, Object[] args) throws Exception {
		if (args == null)
			args = new Object[0];
		Object target = getObject();
		if (methodName.equals("startActivityForResult") && target instanceof Activity && args.length == 2
				&& args[0] instanceof IOnActivityResult) {
			BA.pendingActivityResult = (IOnActivityResult) args[0];
			((Activity) target).startActivityForResult((Intent) args[1], REQUEST_CODE);
			return null;
		}
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(methodName) && fits(m.getParameterTypes(), args)) {
				try {
					return m.invoke(target, args);
				} catch (InvocationTargetException e) {
					Throwable t = e.getCause();
					if (t instanceof Exception)
						throw (Exception) t;
					throw (Error) t;
				}
			}
		}
		throw new NoSuchMethodException(target.getClass().getName() + "." + methodName);
	}

	/** RunMethod, with the result wrapped in a JavaObject. */
	public JavaObject RunMethodJO(String methodName, Object[] args) throws Exception {
		return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), RunMethod(methodName, args));
	}

	private static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = box(types[i]);
			if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	private static Class<?> box(Class<?> c) {
		if (!c.isPrimitive())
			return c;
		if (c == int.class) return Integer.class;
		if (c == long.class) return Long.class;
		if (c == boolean.class) return Boolean.class;
		if (c == double.class) return Double.class;
		if (c == float.class) return Float.class;
		if (c == short.class) return Short.class;
		if (c == byte.class) return Byte.class;
		return Character.class;
	}

	/**
	 * An object implementing the interface; each call of one of its methods raises
	 * eventPrefix_event(methodName, args) on the ba's class from the main looper and returns defaultReturn.
	 */
	public Object CreateEvent(final BA ba, String interfaceName, String eventPrefix, final Object defaultReturn) throws ClassNotFoundException {
		final String event = eventPrefix.toLowerCase() + "_event";
		Class<?> iface = Class.forName(interfaceName);
		// This stub always raises the event later through the message queue and returns
		// defaultReturn, like JavaObject's CreateEventFromUI, not its CreateEvent, which raises at
		// once.
		return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getDeclaringClass() == Object.class) {
					if (method.getName().equals("equals"))
						return proxy == args[0];
					if (method.getName().equals("hashCode"))
						return System.identityHashCode(proxy);
					return "JavaObject event " + event;
				}
				ba.raiseEventFromUI(null, event, method.getName(), args == null ? new Object[0] : args);
				return defaultReturn;
			}
		});
	}
}
