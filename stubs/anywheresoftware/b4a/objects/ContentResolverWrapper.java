// Replacement of the B4A runtime class ContentResolverWrapper (with UriWrapper), written for this app (the original library is not served by any registry).
package anywheresoftware.b4a.objects;

import android.content.ContentResolver;
import android.net.Uri;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

/** Wraps the app's android ContentResolver. */
public class ContentResolverWrapper extends AbsObjectWrapper<ContentResolver> {
	public void Initialize(String eventName) {
		setObject(BA.applicationContext.getContentResolver());
	}

	/**
	 * Queries the provider. The app passes BA.ObjectToString(Null) (the text "null") for an absent
	 * selection or sort order, so that text counts as absent.
	 */
	public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if ("null".equals(selection))
			selection = null;
		if ("null".equals(sortOrder))
			sortOrder = null;
		return (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
				getObject().query(uri.getObject(), projection, selection, selectionArgs, sortOrder));
	}

	/** Wraps an android.net.Uri. */
	public static class UriWrapper extends AbsObjectWrapper<Uri> {
		public void Parse(String uriString) {
			setObject(Uri.parse(uriString));
		}
	}
}
