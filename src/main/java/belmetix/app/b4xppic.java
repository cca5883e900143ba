/*
 * Wraps the picture page for B4XPages. _initialize builds the BA and resets its fields.
 * B4XPAGE_CREATED, dispatched through callSub, then loads the "Pic" layout into the root and
 * places a playout bar in _tpnlpic. _picclearpic_click empties the _lblmesswert label.
 */
package belmetix.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Picture page: the measured value of the last online reading.
 */
public class b4xppic extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "belmetix.app.b4xppic");
            // The sub table is static: the first instance loads it from this class by reflection,
            // and later instances reuse it through the BA constructor.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", belmetix.app.b4xppic.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public B4XViewWrapper _root;
public B4XViewWrapper _tpnlpic;
public B4XViewWrapper _lblmesswert;
public B4XViewWrapper _btnverwerfen;
public B4XViewWrapper _picok;
public playout layoutRef = null;

public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_tpnlpic = new B4XViewWrapper();
_lblmesswert = new B4XViewWrapper();
_btnverwerfen = new B4XViewWrapper();
_picok = new B4XViewWrapper();
layoutRef = new playout();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("Pic",ba);
// The bar is created after LoadLayout because it loads its own layout into _tpnlpic and brings
// that panel to the front.
layoutRef._initialize(ba,_tpnlpic,"P");
return "";
}
/**
 * Clears the measured value shown on the page.
 */
public String  _picclearpic_click() throws Exception{
// Only the label's text changes; the other views and the bar keep their state.
_lblmesswert.setText(BA.ObjectToCharSequence(""));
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
