// Replacement of the B4A runtime class CanvasWrapper (BitmapWrapper), written for this app (the original library is not served by any registry).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
	/** Wraps an android.graphics.Bitmap. */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}
}
