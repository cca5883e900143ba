/*
 * Wraps the limit page for B4XPages. After _initialize builds the BA and resets the fields, the
 * B4XPAGE_CREATED event reaches _b4xpage_created through callSub. That method loads the "Limit"
 * layout into the given root and then passes _tpnllimit to a fresh playout in mode "P", which
 * loads the navigation bar there.
 */
package belmetix.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Limit page; the main page colours its navigation bar.
 */
public class b4xplimit extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            // htSubs is static, so the sub table is loaded by reflection only for the first
            // instance and passed to the BA of every later one.
            ba = new BA(_ba, this, htSubs, "belmetix.app.b4xplimit");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", belmetix.app.b4xplimit.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public B4XViewWrapper _root;
public B4XViewWrapper _tpnllimit;
public playout layoutRef = null;

public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_tpnllimit = new B4XViewWrapper();
layoutRef = new playout();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("Limit",ba);
layoutRef._initialize(ba,_tpnllimit,"P");
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so that the called sub can read it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
