// Replacement of the B4X library class customlistview for this app (the original library is not served by any registry).
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A vertical list of item panels, each stored with a value. It is built on the view that stands for
 * it in a layout: a ScrollView (_sv) whose one child holds the items, one row panel per item.
 */
public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example3.customlistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public B4XViewWrapper _sv;
public int _defaulttextbackgroundcolor = 0;
public List _items;
public List _values;

public String  _class_globals() throws Exception{
_sv = new B4XViewWrapper();
_defaulttextbackgroundcolor = Common.Colors.Transparent;
_items = new List();
_items.Initialize();
_values = new List();
_values.Initialize();
return "";
}
/** Builds the list on the layout's view (base): a scroll view filling it, with a column of rows inside. */
public String  _designercreateview(B4XViewWrapper _base,BA _ba,String _eventname) throws Exception{
innerInitialize(_ba);
ViewGroup _basepanel = (ViewGroup) _base.getObject();
ScrollView _scroll = new ScrollView(_basepanel.getContext());
LinearLayout _column = new LinearLayout(_basepanel.getContext());
_column.setOrientation(LinearLayout.VERTICAL);
_scroll.addView(_column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
_basepanel.addView(_scroll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
_sv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _scroll);
return "";
}
private LinearLayout _column() {
return (LinearLayout) ((ViewGroup) _sv.getObject()).getChildAt(0);
}
/** Appends the panel as a new row (with the panel's height) and keeps the value with it. */
public String  _add(B4XViewWrapper _pnl,Object _value) throws Exception{
View _view = (View) _pnl.getObject();
if (_view.getParent() != null) {
((ViewGroup) _view.getParent()).removeView(_view);
}
FrameLayout _row = new FrameLayout(_view.getContext());
_row.setBackgroundColor(_defaulttextbackgroundcolor);
ViewGroup.LayoutParams _lp = _view.getLayoutParams();
int _height = _lp != null && _lp.height >= 0 ? _lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
_row.addView(_view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _height));
_column().addView(_row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _height));
_items.Add(_row);
_values.Add(_value);
return "";
}
public String  _clear() throws Exception{
_column().removeAllViews();
_items.Clear();
_values.Clear();
return "";
}
/** Lays the rows out again, each with the current height of its panel. */
public String  _refresh() throws Exception{
for (int _i = 0; _i < _items.getSize(); _i++) {
ViewGroup _row = (ViewGroup) _items.Get(_i);
ViewGroup.LayoutParams _lp = _row.getChildAt(0).getLayoutParams();
_row.getLayoutParams().height = _lp.height >= 0 ? _lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
}
_column().requestLayout();
return "";
}
public Object  _getvalue(int _index) throws Exception{
return _values.Get(_index);
}
/** The index of the item whose row holds the view (the view itself or any view inside it); -1 if none. */
public int  _getitemfromview(B4XViewWrapper _view) throws Exception{
Object _v = _view.getObject();
while (_v instanceof View) {
int _index = _items.getObject().indexOf(_v);
if (_index > -1) {
return _index;
}
_v = ((View) _v).getParent();
}
return -1;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
