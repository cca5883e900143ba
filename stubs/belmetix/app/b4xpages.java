// Replacement of the B4X library class b4xpages for this app (the original library is not served by any registry).
package belmetix.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The pages of the app. Every member is static: the fields of this type in the pages are never set.
 * A page is registered under its id (ids are not case sensitive); its root panel is made on its first
 * show, and each show hides the page shown before. The shown pages form a stack that _closepage goes
 * back through.
 */
public class b4xpages {
private static final HashMap<String, Object> _pages = new HashMap<String, Object>();
private static final HashMap<Object, B4XViewWrapper> _roots = new HashMap<Object, B4XViewWrapper>();
private static final ArrayList<Object> _stack = new ArrayList<Object>();
private static Activity _activity;
private static b4xmainpage _mainpageobject;

/**
 * Starts the pages: the main page is made, initialized, registered as "Mainpage", created on a
 * root panel over the activity content and shown.
 */
public static void _start(Activity _act, BA _processba) {
try {
_activity = _act;
_pages.clear();
_roots.clear();
_stack.clear();
_mainpageobject = new b4xmainpage();
_mainpageobject._initialize(_processba);
_addpage(_processba, "Mainpage", _mainpageobject);
_showpage(_processba, "Mainpage");
} catch (Exception e) {
throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
}
}
/** Registers a page that is already initialized; it is created on its first show. */
public static String _addpage(BA _ba, String _id, Object _page) throws Exception{
_pages.put(_id.toLowerCase(), _page);
return "";
}
/** Registers a page and creates it right away, its root hidden until the page is shown. */
public static String _addpageandcreate(BA _ba, String _id, Object _page) throws Exception{
_addpage(_ba, _id, _page);
_createroot(_page).setVisible(false);
return "";
}
public static b4xmainpage _mainpage(BA _ba) throws Exception{
return _mainpageobject;
}
public static Object _getpage(BA _ba, String _id) throws Exception{
return _pages.get(_id.toLowerCase());
}
public static String _showpage(BA _ba, String _id) throws Exception{
Object _page = _getpage(_ba, _id);
if (_page == null) {
throw new RuntimeException("Page not found: " + _id);
}
Object _current = _stack.isEmpty() ? null : _stack.get(_stack.size() - 1);
if (_page == _current) {
return "";
}
B4XViewWrapper _root = _roots.get(_page);
if (_root == null) {
_root = _createroot(_page);
}
if (_current != null) {
_roots.get(_current).setVisible(false);
_pageba(_current).raiseEvent(null, "b4xpage_disappear");
}
_stack.remove(_page);
_stack.add(_page);
_root.setVisible(true);
((View) _root.getObject()).bringToFront();
_pageba(_page).raiseEvent(null, "b4xpage_appear");
return "";
}
public static String _vvvvvvvvvvvvvvvvvvvvvvvvvvvv5(BA _ba, String _id) throws Exception{
return _showpage(_ba, _id);
}
/** Closes the page; when it is the page shown, the page before it is shown again. */
public static String _closepage(BA _ba, Object _page) throws Exception{
if (_page == _mainpageobject || !_stack.contains(_page)) {
return "";
}
boolean _wasshown = _stack.get(_stack.size() - 1) == _page;
_stack.remove(_page);
_roots.get(_page).setVisible(false);
if (_wasshown) {
_pageba(_page).raiseEvent(null, "b4xpage_disappear");
Object _previous = _stack.get(_stack.size() - 1);
_roots.get(_previous).setVisible(true);
((View) _roots.get(_previous).getObject()).bringToFront();
_pageba(_previous).raiseEvent(null, "b4xpage_appear");
}
return "";
}
private static BA _pageba(Object _page) {
return ((B4AClass.ImplB4AClass) _page).ba;
}
/**
 * The root panel of a page: a FrameLayout over the whole activity content. It is given the size of
 * the screen and laid out right away, so the page's B4XPage_Created sees the sizes of its views.
 */
private static B4XViewWrapper _createroot(Object _page) throws Exception{
FrameLayout _panel = new FrameLayout(_activity);
_activity.addContentView(_panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
B4XViewWrapper _root = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _panel);
_roots.put(_page, _root);
_layout(_panel);
_pageba(_page).raiseEvent(null, "b4xpage_created", _root);
_layout(_panel);
return _root;
}
private static void _layout(View _panel) {
int _w = _activity.getResources().getDisplayMetrics().widthPixels;
int _h = _activity.getResources().getDisplayMetrics().heightPixels;
_panel.measure(View.MeasureSpec.makeMeasureSpec(_w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(_h, View.MeasureSpec.EXACTLY));
_panel.layout(0, 0, _w, _h);
}
}
