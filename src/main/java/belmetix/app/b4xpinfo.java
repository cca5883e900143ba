/*
 * Wraps the device info page for B4XPages. _initialize creates the BA and resets every field, and
 * B4XPAGE_CREATED, dispatched through callSub, then loads the "Info" layout into the root and puts
 * a playout bar into _tpnlinfo. This class only ever sets the string fields to empty, so any
 * values they hold are written by code outside it through the public fields.
 */
package belmetix.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Device info page: the fields of the device's $gpi / $lima00 answers and its MAC address.
 */
public class b4xpinfo extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "belmetix.app.b4xpinfo");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", belmetix.app.b4xpinfo.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public B4XViewWrapper _root;
public B4XViewWrapper _tpnlinfo;
public B4XViewWrapper _txtmacadresse;
/**
 * Each string starts empty here and _class_globals empties it again, so a repeated _initialize
 * clears any earlier value.
 */
public String _s_temp = "";
public String _t_rest = "";
public String _s_version = "";
public String _s_hardware = "";
public String _s_io_count = "";
public String _s_rear = "";
public String _s_switch_count = "";
public String _s_switch = "";
public String _s_hostname = "";
public String _s_uid = "";
public String readInfo2Result = "";
public playout layoutRef = null;

public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_tpnlinfo = new B4XViewWrapper();
_txtmacadresse = new B4XViewWrapper();
_s_temp = "";
_t_rest = "";
_s_version = "";
_s_hardware = "";
_s_io_count = "";
_s_rear = "";
_s_switch_count = "";
_s_switch = "";
_s_hostname = "";
_s_uid = "";
readInfo2Result = "";
layoutRef = new playout();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
// The layout is loaded before the bar because playout loads its own layout into _tpnlinfo and
// brings that panel to the front, which keeps the bar above the page's views.
_root.LoadLayout("Info",ba);
layoutRef._initialize(ba,_tpnlinfo,"P");
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
