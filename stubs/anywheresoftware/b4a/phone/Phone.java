// Replacement of the B4A runtime class Phone (ContentChooser), written for this app (the original library is not served by any registry).
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

public class Phone {

	/**
	 * Lets the user pick a content item (ACTION_GET_CONTENT). The result raises
	 * eventName_result(success, dir, fileName) with dir = "ContentDir" and fileName = the content URI.
	 */
	public static class ContentChooser {
		private static final int REQUEST_CODE = 4712;
		private String eventName;

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase();
		}

		public void Show(final BA ba, String mimeType, String title) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType(mimeType);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			BA.pendingActivityResult = new IOnActivityResult() {
				public void ResultArrived(int resultCode, Intent data) {
					if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
						ba.raiseEventFromUI(null, eventName + "_result", true, anywheresoftware.b4a.objects.streams.File.CONTENT_DIR,
								data.getData().toString());
					else
						ba.raiseEventFromUI(null, eventName + "_result", false, "", "");
				}
			};
			BA.activity.startActivityForResult(Intent.createChooser(intent, title), REQUEST_CODE);
		}
	}
}
