// Replacement of the B4A runtime class IntentWrapper, written for this app (the original library is not served by any registry).
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import anywheresoftware.b4a.AbsObjectWrapper;

/** Wraps an android.content.Intent. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
	/** A new intent with the action and, when uri is not empty, that data uri. */
	public void Initialize(String action, String uri) {
		Intent intent = new Intent(action);
		if (uri != null && uri.length() > 0)
			intent.setData(Uri.parse(uri));
		setObject(intent);
	}

	public void AddCategory(String category) {
		getObject().addCategory(category);
	}

	public void PutExtra(String name, Object value) {
		if (value instanceof String)
			getObject().putExtra(name, (String) value);
		else
			getObject().putExtra(name, (java.io.Serializable) value);
	}

	public void SetType(String type) {
		getObject().setType(type);
	}
}
