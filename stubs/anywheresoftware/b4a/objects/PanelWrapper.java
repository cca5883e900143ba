// Replacement of the B4A runtime class PanelWrapper, written for this app (the original library is not served by any registry).
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;

/** Wraps a panel (an android ViewGroup). */
public class PanelWrapper extends AbsObjectWrapper<ViewGroup> {
}
