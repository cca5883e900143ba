// Replacement of the B4A runtime class List, written for this app (the original library is not served by any registry).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.Collections;

/** A list of objects. */
public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Set(int index, Object item) {
		getObject().set(index, item);
	}

	public int getSize() {
		return getObject().size();
	}

	public void Clear() {
		getObject().clear();
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void Sort(boolean ascending) {
		java.util.List l = getObject();
		Collections.sort(l);
		if (!ascending)
			Collections.reverse(l);
	}
}
