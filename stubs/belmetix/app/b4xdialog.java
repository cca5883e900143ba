// Replacement of the B4X library class b4xdialog for this app (the original library is not served by any registry).
package belmetix.app;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A dialog shown over its parent view: a dimmed overlay holding the title (when not empty), the
 * content panel and up to three buttons, in _backgroundcolor, _buttonscolor and _buttonstextcolor.
 * The show subs complete (Wait For "complete") with the Integer of the pressed button:
 * DialogResponse.POSITIVE for the first (yes), NEGATIVE for the second (no), CANCEL for the third.
 * An empty button text means there is no such button. While a dialog is shown its buttons are in
 * _yesbutton, _nobutton and _cancelbutton (not initialized when there is no such button).
 */
public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "belmetix.app.b4xdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public B4XViewWrapper _mparent;
public B4XViewWrapper _overlay;
public B4XViewWrapper _content;
public B4XViewWrapper _yesbutton;
public B4XViewWrapper _nobutton;
public B4XViewWrapper _cancelbutton;
public Object _title;
public int _backgroundcolor = 0;
public int _buttonscolor = 0;
public int _buttonstextcolor = 0;

public String  _class_globals() throws Exception{
_mparent = new B4XViewWrapper();
_overlay = new B4XViewWrapper();
_content = new B4XViewWrapper();
_yesbutton = new B4XViewWrapper();
_nobutton = new B4XViewWrapper();
_cancelbutton = new B4XViewWrapper();
_title = "";
_backgroundcolor = Common.Colors.White;
_buttonscolor = Common.Colors.Transparent;
_buttonstextcolor = Common.Colors.Black;
return "";
}
/** Binds the dialog to the view it is shown over (a page root). */
public String  _initialize(BA _ba,B4XViewWrapper _parent) throws Exception{
innerInitialize(_ba);
_mparent = _parent;
return "";
}
public Common.ResumableSubWrapper  _show(B4XViewWrapper _content,Object _yes,Object _no,Object _cancel) throws Exception{
ResumableSub_Show rsub = new ResumableSub_Show(this,_content,BA.ObjectToString(_yes),BA.ObjectToString(_no),BA.ObjectToString(_cancel));
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0(B4XViewWrapper _content,String _yes,String _no,String _cancel) throws Exception{
return _show(_content,_yes,_no,_cancel);
}
public static class ResumableSub_Show extends BA.ResumableSub {
public ResumableSub_Show(belmetix.app.b4xdialog parent,B4XViewWrapper _content,String _yes,String _no,String _cancel) {
this.parent = parent;
this._content = _content;
this._yes = _yes;
this._no = _no;
this._cancel = _cancel;
}
belmetix.app.b4xdialog parent;
B4XViewWrapper _content;
String _yes;
String _no;
String _cancel;

@Override
public void resume(BA ba, Object[] result) throws Exception {
    switch (state) {
        case 0:
            this.state = -1;
            parent._open(this, _content, _yes, _no, _cancel);
            return;
        default:
            return;
    }
}
}
/** Puts the content and the buttons over the parent; a button press closes and completes rsub. */
private void _open(final BA.ResumableSub rsub, B4XViewWrapper _contentview, String _yes, String _no, String _cancel) {
ViewGroup _parentview = (ViewGroup) _mparent.getObject();
FrameLayout _dim = new FrameLayout(_parentview.getContext());
_dim.setBackgroundColor(0x80000000);
_dim.setClickable(true);
LinearLayout _box = new LinearLayout(_parentview.getContext());
_box.setOrientation(LinearLayout.VERTICAL);
_box.setBackgroundColor(_backgroundcolor);
String _titletext = BA.ObjectToString(_title);
if (_title != null && !_titletext.equals("")) {
TextView _titleview = new TextView(_parentview.getContext());
_titleview.setText(_titletext);
_titleview.setTextColor(_buttonstextcolor);
_box.addView(_titleview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
}
View _view = (View) _contentview.getObject();
if (_view.getParent() != null) {
((ViewGroup) _view.getParent()).removeView(_view);
}
_view.setVisibility(View.VISIBLE);
ViewGroup.LayoutParams _lp = _view.getLayoutParams();
_box.addView(_view, new LinearLayout.LayoutParams(_lp != null ? _lp.width : ViewGroup.LayoutParams.WRAP_CONTENT, _lp != null ? _lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
LinearLayout _buttons = new LinearLayout(_parentview.getContext());
_buttons.setOrientation(LinearLayout.HORIZONTAL);
_buttons.setGravity(Gravity.END);
_box.addView(_buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
_cancelbutton = _addbutton(_buttons, _cancel, Common.DialogResponse.CANCEL, rsub);
_nobutton = _addbutton(_buttons, _no, Common.DialogResponse.NEGATIVE, rsub);
_yesbutton = _addbutton(_buttons, _yes, Common.DialogResponse.POSITIVE, rsub);
_dim.addView(_box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
_parentview.addView(_dim, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
_overlay = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _dim);
_content = _contentview;
}
private B4XViewWrapper _addbutton(LinearLayout _buttons, String _text, final int _response, final BA.ResumableSub rsub) {
if (_text == null || _text.equals("")) {
return new B4XViewWrapper();
}
Button _b = new Button(_buttons.getContext());
_b.setText(_text);
_b.setBackgroundColor(_buttonscolor);
_b.setTextColor(_buttonstextcolor);
_b.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
_close();
Common.ReturnFromResumableSub(rsub, _response);
}
});
_buttons.addView(_b);
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _b);
}
/** Takes the overlay away and frees the content panel for the next show. */
private void _close() {
// A button press is the only way this stub closes and completes the waiting Show. The B4XDialog
// class also has a public Close(Result) that completes the wait with that result; this stub has no
// such method.
View _dim = (View) _overlay.getObject();
if (_dim.getParent() != null) {
((ViewGroup) _dim.getParent()).removeView(_dim);
}
View _view = (View) _content.getObject();
if (_view.getParent() != null) {
((ViewGroup) _view.getParent()).removeView(_view);
}
_overlay = new B4XViewWrapper();
_yesbutton = new B4XViewWrapper();
_nobutton = new B4XViewWrapper();
_cancelbutton = new B4XViewWrapper();
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
