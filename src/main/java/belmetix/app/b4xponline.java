/*
 * Wraps the online page for B4XPages. _initialize builds the page's BA, its shared sub table and
 * fresh field values. B4XPAGE_CREATED, routed through callSub, loads the "Online" layout into the
 * root and adds the playout bar to _tpnlonline. The view fields are only created here and nothing
 * in this class writes to them, so their contents come from code outside it through the public
 * fields.
 */
package belmetix.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Online page: the current reading in large type with its limit sign, material and statistics.
 */
public class b4xponline extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "belmetix.app.b4xponline");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // This sits outside the ba == null check, so the field reset runs on every _initialize
        // call, not only the first.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", belmetix.app.b4xponline.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public B4XViewWrapper _root;
public B4XViewWrapper _tpnlonline;
public B4XViewWrapper _txtonline;
public B4XViewWrapper _lbllimit;
public B4XViewWrapper _lblonlanz;
public B4XViewWrapper _lblonlmaterial;
public B4XViewWrapper _btnonlmaterial;
public B4XViewWrapper _stonlanz;
public B4XViewWrapper _stonlmin;
public B4XViewWrapper _stonlmax;
public B4XViewWrapper _stonlmean;
public B4XViewWrapper _stonldev;
public B4XViewWrapper _lblonlr8020;
public B4XViewWrapper _stonlr8020;
public playout layoutRef = null;

/**
 * Replaces every view field with a new, empty wrapper and the bar with a new playout; the returned
 * string is always empty.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_tpnlonline = new B4XViewWrapper();
_txtonline = new B4XViewWrapper();
_lbllimit = new B4XViewWrapper();
_lblonlanz = new B4XViewWrapper();
_lblonlmaterial = new B4XViewWrapper();
_btnonlmaterial = new B4XViewWrapper();
_stonlanz = new B4XViewWrapper();
_stonlmin = new B4XViewWrapper();
_stonlmax = new B4XViewWrapper();
_stonlmean = new B4XViewWrapper();
_stonldev = new B4XViewWrapper();
_lblonlr8020 = new B4XViewWrapper();
_stonlr8020 = new B4XViewWrapper();
layoutRef = new playout();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("Online",ba);
// The bar loads its own layout into the panel that the layout just loaded, so this call has to
// follow LoadLayout.
layoutRef._initialize(ba,_tpnlonline,"P");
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
