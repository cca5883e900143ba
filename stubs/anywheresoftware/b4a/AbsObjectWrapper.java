// Replacement of the B4A runtime class AbsObjectWrapper, written for this app (the original library is not served by any registry).
package anywheresoftware.b4a;

/** Base of every wrapper: holds one wrapped object. */
public class AbsObjectWrapper<T> {
	private T object;

	@SuppressWarnings("unchecked")
	public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper wrapper, Object o) {
		wrapper.setObject(o);
		return wrapper;
	}

	public T getObject() {
		return object;
	}

	@SuppressWarnings("unchecked")
	public void setObject(Object o) {
		object = (T) o;
	}

	public boolean IsInitialized() {
		return object != null;
	}
}
