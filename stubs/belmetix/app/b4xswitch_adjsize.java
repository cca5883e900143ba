// Replacement of the B4X library class b4xswitch_adjsize for this app (the original library is not served by any registry).
package belmetix.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * The app declares a field of this type but uses no member of it; a layout that holds it builds it on
 * its view (_mbase).
 */
public class b4xswitch_adjsize {
public B4XViewWrapper _mbase = new B4XViewWrapper();
public String _meventname = "";

public String  _designercreateview(B4XViewWrapper _base,BA _ba,String _eventname) throws Exception{
_mbase = _base;
_meventname = _eventname;
return "";
}
}
