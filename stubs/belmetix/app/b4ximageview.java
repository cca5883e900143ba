// Replacement of the B4X library class b4ximageview for this app (the original library is not served by any registry).
package belmetix.app;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Shows a bitmap on the view that stands for it in a layout (_mbase), fitted inside it, over
 * _backgroundcolor.
 */
public class b4ximageview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "belmetix.app.b4ximageview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public B4XViewWrapper _mbase;
public int _backgroundcolor = 0;
public ImageView _iv;

public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_backgroundcolor = Common.Colors.Transparent;
return "";
}
public String  _designercreateview(B4XViewWrapper _base,BA _ba,String _eventname) throws Exception{
innerInitialize(_ba);
_mbase = _base;
ViewGroup _basepanel = (ViewGroup) _base.getObject();
_iv = new ImageView(_basepanel.getContext());
// The image always fits inside the view here. The B4XImageView class scales it by its ResizeMode
// property rather than by one fixed mode.
_iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
_basepanel.addView(_iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return "";
}
/** Shows the bitmap (the one XUI.LoadBitmap returns) over the background colour. */
public String  _setimage(CanvasWrapper.BitmapWrapper _bmp) throws Exception{
_mbase.setColor(_backgroundcolor);
_iv.setImageBitmap(_bmp.getObject());
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
