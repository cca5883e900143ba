/*
 * Wraps the time page for B4XPages. _initialize builds the BA and resets the fields, and callSub
 * routes two events, B4XPAGE_CREATED and B4XPAGE_APPEAR. Creation loads the "Time" layout into the
 * root and puts a playout bar into _tpnltime, and each appearance sets the shared flag
 * var_._ptimeshown. The date label fields are only created here, so their texts are written by
 * code outside this class.
 */
package belmetix.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Time page: the device date and time beside the phone's; the main page fills the labels before
 * showing it and waits until it has appeared.
 */
public class b4xptime extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "belmetix.app.b4xptime");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", belmetix.app.b4xptime.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public B4XViewWrapper _root;
public B4XViewWrapper _tpnltime;
public B4XViewWrapper _labeldatet;
public B4XViewWrapper _lbldate;
public B4XViewWrapper _lblaktdatet;
public B4XViewWrapper _lblaktdate;
public B4XViewWrapper _datetext;
public playout layoutRef = null;

public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_tpnltime = new B4XViewWrapper();
_labeldatet = new B4XViewWrapper();
_lbldate = new B4XViewWrapper();
_lblaktdatet = new B4XViewWrapper();
_lblaktdate = new B4XViewWrapper();
_datetext = new B4XViewWrapper();
layoutRef = new playout();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
// The "Time" layout comes before the bar, which loads its own layout into _tpnltime.
_root.LoadLayout("Time",ba);
layoutRef._initialize(ba,_tpnltime,"P");
return "";
}
/**
 * Tells the time setting on the main page that the page is shown.
 */
public String  _b4xpage_appear() throws Exception{
// The flag is only ever set to true here and this class never clears it, so it stays true until
// code outside this class resets it.
var_._ptimeshown = true;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
// Each appearance goes through this branch, so the flag is set again every time the page is shown.
if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR"))
	return _b4xpage_appear();
return BA.SubDelegator.SubNotFound;
}
}
