/*
 * A B4XPages page that lists entries in a CustomListView and lets the user pick one, for the mode
 * held in the shared string var_._vprgselect: "Connect", "Speicher", "Import" or "Export". On
 * appear, a resumable state machine sets the labels and shows or hides the input, log and button
 * views for that mode; for Connect it also checks the Bluetooth state and starts a scan. A click
 * on a list item runs a second state machine that parses the item's value into shared var_ fields
 * and then closes the page. State moves between pages only through var_ static fields and
 * b4xpages._mainpage. _initialize must run first, then _b4xpage_created, because the created step
 * loads the layout that binds the view fields the other methods use.
 */
package belmetix.app;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Each instance gets its own BA, but all instances share the static sub lookup table.
 */
public class b4xpselect extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Filled once, when the first instance initializes, and reused by every later instance.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only once per instance, so calling _initialize again only reruns
        // class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "belmetix.app.b4xpselect");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In both branches _class_globals runs, which replaces every view field with a new, empty
        // wrapper.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", belmetix.app.b4xpselect.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public B4XViewWrapper _mb;
public B4XViewWrapper.XUI _xui;
public B4XViewWrapper _selectbutton;
public B4XViewWrapper _selectclose;
public B4XViewWrapper _selectinput;
public B4XViewWrapper _selectinputlabel;
public B4XViewWrapper _selectlog;
public B4XViewWrapper _selecttext;
public B4XViewWrapper _tpnlselect;
public playout _navbar = null;
public customlistview _clvselect;
public b4xdialog _dialog;
public B4XViewWrapper _button1;
/**
 * An empty value means no item has been picked; _selectclose_click checks it in Speicher mode.
 */
public String _selectedvalue = "";
public dateutils _dateutils;
public main _main;
public subs _subs;
public charts _charts;
public language _language;
public starter _starter;
public var_ _appglobals;
public b4xcollections _b4xcollections;
public b4xpages _b4xpages;
public httputils2service _httputils2service;
public xuiviewsutils _xuiviewsutils;

/**
 * The resumable sub runs synchronously up to its first WaitFor and then returns to the caller.
 */
public void _b4xpage_appear() throws Exception{
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
/**
 * Each case is one step, and state holds the next step; -1 ends the sub. Fields such as _result
 * survive the returns at each WaitFor.
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(belmetix.app.b4xpselect parent) {
this.parent = parent;
}
belmetix.app.b4xpselect parent;
int _result = 0;
boolean _resultb = false;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Texts come from the row of language._texts chosen by var_._ptxt, so changing that index switches
// every label.
parent._navbar._bwerte.setText(BA.ObjectToCharSequence(language._texts[var_._ptxt][100]));
parent._navbar._bchart.setText(BA.ObjectToCharSequence(language._texts[var_._ptxt][101]));
parent._navbar._bmenu.setText(BA.ObjectToCharSequence(language._texts[var_._ptxt][17]));
subs._setdialogstyle(ba, parent._dialog);
parent._navbar._bonline.setText(BA.ObjectToCharSequence("Online"));
parent._selectclose.setText(BA.ObjectToCharSequence(language._texts[var_._ptxt][74]));
subs._setbuttonstyle(ba, parent._selectbutton);
subs._setbuttonstyle(ba, parent._selectclose);
break;

case 1:
this.state = 12;
if (var_._vprgselect.equals("Connect")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 11;
// If already connected, the Connect branch changes nothing and control falls through to the
// Speicher checks.
if (!var_._connected) {
this.state = 6;
}
break;

case 6:
this.state = 7;
// Clears the previous connection index and the list before a new scan fills it.
var_._confindex = "";
var_._vprgselect = "Connect";
parent._clvselect._clear();
parent._selectlog.setVisible(true);
parent._selecttext.setText(BA.ObjectToCharSequence(language._texts[var_._ptxt][82]));
parent._selectinput.setVisible(false);
parent._selectinputlabel.setVisible(false);
parent._selectbutton.setVisible(false);
parent._selectlog.setText(BA.ObjectToCharSequence(""));
parent._selectbutton.setColor(var_._vbackgroundcolor);
break;

case 7:
this.state = 10;
int bleState = b4xpages._mainpage(ba)._blemanager2.getState();
// Powered off goes to step 9 (message dialog); any other state goes straight to step 10 (scan).
if (bleState == BleManager2.STATE_POWERED_OFF) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
// Bluetooth is switched off: show the message dialog
b4xpages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(language._texts[var_._ptxt][124]));
// Resumes at step 28 when the dialog completes. That step closes this page and then still
// continues to the scan in step 10.
Common.WaitFor("complete", ba, this, parent._dialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0(b4xpages._mainpage(ba).dialogPanel, "OK", "", ""));
this.state = 28;
return;

case 10:
this.state = 11;
// Resumes at step 29 when the scan completes, which stores the boolean result.
Common.WaitFor("complete", ba, this, b4xpages._mainpage(ba)._blescan());
this.state = 29;
return;

case 11:
this.state = 12;
break;

case 12:
this.state = 21;
if (var_._vprgselect.equals("Speicher")) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
var_._vsel_index = BA.NumberToString(0);
break;

case 15:
this.state = 20;
// With Speicher "4" the prompt is text 81; any other value shows text 141.
if (b4xpages._mainpage(ba).controlBar.Speicher.equals("4")) { 
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
parent._selecttext.setText(BA.ObjectToCharSequence(language._texts[var_._ptxt][81]));
break;

case 19:
this.state = 20;
parent._selecttext.setText(BA.ObjectToCharSequence(language._texts[var_._ptxt][141]));
break;

case 20:
this.state = 21;
parent._selectinput.setVisible(false);
parent._selectbutton.setVisible(false);
parent._selectinputlabel.setVisible(false);
parent._selectlog.setVisible(true);
parent._selectlog.setText(BA.ObjectToCharSequence(""));
break;

case 21:
this.state = 24;
if (var_._vprgselect.equals("Import")) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
var_._vsel_index = BA.NumberToString(0);
parent._selecttext.setText(BA.ObjectToCharSequence(language._texts[var_._ptxt][83]));
parent._selectbutton.setVisible(false);
parent._selectinputlabel.setVisible(false);
parent._selectlog.setVisible(false);
parent._selectinput.setVisible(false);
parent._selectlog.setText(BA.ObjectToCharSequence(""));
break;

case 24:
this.state = 27;
if (var_._vprgselect.equals("Export")) { 
this.state = 26;
}
break;

case 26:
this.state = 27;
var_._vsel_index = BA.NumberToString(0);
parent._selecttext.setText(BA.ObjectToCharSequence(language._texts[var_._ptxt][86]));
parent._selectinput.setVisible(true);
parent._selectlog.setVisible(true);
parent._selectbutton.setText(BA.ObjectToCharSequence(language._texts[var_._ptxt][19]));
// Export is the only mode that shows the input field, its label and the select button.
parent._selectbutton.setVisible(true);
parent._selectinputlabel.setVisible(true);
parent._selectinputlabel.setText(BA.ObjectToCharSequence(language._texts[var_._ptxt][84]));
parent._selectinput.setColor(var_._vbackgroundcolor);
parent._selectlog.setText(BA.ObjectToCharSequence(""));
break;

case 27:
this.state = -1;
// Every path through this sub ends here, so a pick from an earlier visit never affects
// _selectclose_click.
parent._selectedvalue = "";
break;

case 28:
this.state = 10;
_result = (Integer) result[0];
b4xpages._closepage(ba, parent);
break;

case 29:
this.state = 11;
_resultb = (Boolean) result[0];
break;

default:
break;
            }
        }
    }
}
/**
 * LoadLayout binds the views of the "Select" layout to the matching fields. The navbar and dialog
 * can only be initialized after that, because they use _tpnlselect and the root.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_mb = _root1;
_mb.LoadLayout("Select",ba);
_navbar._initialize(ba,_tpnlselect,"N");
_dialog._initialize(ba,_mb);
subs._setbuttonstyle(ba,_selectbutton);
subs._setbuttonstyle(ba,_selectclose);
return "";
}
/**
 * Each list item has its own button, and all of them raise this event; the sender tells which item
 * was clicked.
 */
public void  _button1_click() throws Exception{
ResumableSub_Button1_click rsub = new ResumableSub_Button1_click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Button1_click extends BA.ResumableSub {
public ResumableSub_Button1_click(belmetix.app.b4xpselect parent) {
this.parent = parent;
}
belmetix.app.b4xpselect parent;
int limit28;
int step28;
String _value = "";
int _index = 0;
int _posstrich = 0;
int _poskomma = 0;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Maps the clicked button back to its list index, whose stored value drives every branch below.
_index = parent._clvselect._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba)));
_posstrich = 0;
_poskomma = 0;
Common.LogImpl("78388616","Item value: "+BA.ObjectToString(parent._clvselect._getvalue(_index)),0);
_value = BA.ObjectToString(parent._clvselect._getvalue(_index));
break;

case 1:
this.state = 8;
if (var_._vprgselect.equals("Connect")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
b4xpages._mainpage(ba)._blestopscan();
parent._selectlog.setText(BA.ObjectToCharSequence("Please wait"));
parent._clvselect._clear();
// the value has the form "index/state"
_posstrich = _value.indexOf("/");
var_._confindex = _value.substring(0,_posstrich);
var_._confstatevalue = _value.substring(_posstrich+1);
var_._connected = false;
var_._vprgtype = 55;
b4xpages._mainpage(ba)._selectconnect();
Common.LogImpl("78388631","after SelectConnect",0);
break;

case 4:
// wait until the connection is established
this.state = 7;
// Polls in 1 ms sleeps for as long as var_._connected stays false, which only other code can
// change.
if (!var_._connected) {
this.state = 6;
}
break;

case 6:
this.state = 4;
Common.Sleep(ba,this,1);
this.state = 41;
return;

case 7:
this.state = 8;
parent._selectclose_click();
break;

case 8:
this.state = 33;
if (var_._vprgselect.equals("Speicher")) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
parent._clvselect._clear();
var_._vexportcounter = 0;
var_._progress_zaehler = 0;
var_._vprogress_step = 1;
break;

case 11:
this.state = 14;
this.step28 = 1;
// Clears _mem_value[0] up to _vcurrentcounter-1. Example: counter 3 clears indexes 0, 1 and 2;
// counter 0 gives limit -1, so nothing is cleared.
limit28 = (int) (var_._vcurrentcounter - 1.0);
_i = 0;
this.state = 42;
break;

case 13:
this.state = 43;
var_._mem_value[_i] = "";
break;

case 14:
this.state = 15;
// Uses _vprogress_step, which was just set to 1, so this always clears slot 1.
var_._vprogress[var_._vprogress_step] = 0;
Common.LogImpl("78388654","Table3 clear",0);
var_._vselcount = 0;
var_._vsel_index = "";
var_._filename = BA.NumberToString(0);
parent._selectedvalue = _value;
break;

case 15:
this.state = 32;
// With Speicher "5" the whole value is used as both index and file name, and _vselcount stays 0.
if (b4xpages._mainpage(ba).controlBar.Speicher.equals("5")) { 
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 32;
var_._vsel_index = _value;
var_._filename = _value;
break;

case 19:
this.state = 20;
// the value has the form "index,count"
_poskomma = parent._selectedvalue.indexOf(",");
var_._vsel_index = parent._selectedvalue.substring(0,_poskomma);
// Example: "12,250" gives index "12" and count 250. The count is parsed as a double and truncated,
// so "12,3.9" gives 3; a value without a comma throws.
var_._vselcount = (int) (Double.parseDouble(parent._selectedvalue.substring(_poskomma+1)));
var_._filename = var_._vsel_index;
break;

case 20:
this.state = 31;
// Reading is cancelled only when a count was parsed and a read is still flagged as running.
if (var_._vselcount != 0) {
this.state = 22;
}
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 30;
if (var_._isstopreading) {
this.state = 25;
}
break;

case 25:
this.state = 26;
b4xpages._mainpage(ba)._cancelreading();
break;

case 26:
// wait until reading has stopped
this.state = 29;
if (var_._isstopreading) {
this.state = 28;
}
break;

case 28:
this.state = 26;
// Sleep(0) returns to the message loop on each pass, so other code can clear _isstopreading.
Common.Sleep(ba,this,0);
this.state = 44;
return;

case 29:
this.state = 30;
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 33;
parent._selectclose_click();
break;

case 33:
this.state = 40;
if (var_._vprgselect.equals("Import")) { 
this.state = 35;
}
break;

case 35:
this.state = 36;
break;

case 36:
this.state = 39;
// An empty value leaves the values page's file name field unchanged.
if (!_value.equals("")) { 
this.state = 38;
}
break;

case 38:
this.state = 39;
b4xpages._mainpage(ba).valuesPage._txtfilename.setText(BA.ObjectToCharSequence(_value));
break;

case 39:
this.state = 40;
parent._selectclose_click();
break;

case 40:
this.state = -1;
// Every path through the click handler ends here, so the list is always empty after a selection.
parent._clvselect._clear();
break;

case 41:
this.state = 4;
break;

case 42:
this.state = 14;
if ((step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28)) this.state = 13;
break;

case 43:
this.state = 42;
_i += this.step28;
break;

case 44:
this.state = 26;
break;

default:
break;
            }
        }
    }
}
/**
 * Called during initialization; the view fields stay empty wrappers until LoadLayout binds them.
 */
public String  _class_globals() throws Exception{
_mb = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_selectbutton = new B4XViewWrapper();
_selectclose = new B4XViewWrapper();
_selectinput = new B4XViewWrapper();
_selectinputlabel = new B4XViewWrapper();
_selectlog = new B4XViewWrapper();
_selecttext = new B4XViewWrapper();
_tpnlselect = new B4XViewWrapper();
_navbar = new playout();
_clvselect = new customlistview();
_dialog = new b4xdialog();
_button1 = new B4XViewWrapper();
_selectedvalue = "";
return "";
}
/**
 * Builds one 40 dip list row. Loading "CellItem" rebinds _button1 to this row's button, so the
 * styling below applies only to the new row.
 */
public PanelWrapper  _createitempanel(String _text,String _st) throws Exception{
B4XViewWrapper _p = null;
_p = _xui.CreatePanel(ba,"p");
_p.LoadLayout("CellItem",ba);
_p.setColor(Common.Colors.Transparent);
_p.setHeight(Common.DipToCurrent((int) (40)));
// _st picks the style: "D" uses the shared item style, "T" color 0 (transparent), ""
// var_._vtargetcolor; any other value keeps the layout's style.
if ((_st).equals("D")) { 
subs._setitembuttonstyle(ba,_button1);
 };
if ((_st).equals("T")) { 
_button1.SetColorAndBorder(0,Common.DipToCurrent((int) (0)),Common.Colors.White,Common.DipToCurrent((int) (15)));
 };
if ((_st).equals("")) { 
_button1.SetColorAndBorder(var_._vtargetcolor,Common.DipToCurrent((int) (0)),Common.Colors.White,Common.DipToCurrent((int) (15)));
 };
_button1.setHeight(Common.DipToCurrent((int) (40)));
_button1.setText(BA.ObjectToCharSequence(_text));
_button1.setTextSize((float) (18));
// The width is the list content width minus 2% of screen width, and the left edge is shifted by
// 1%, which leaves a 1% margin on each side.
_button1.setWidth((int) (_clvselect._sv.getScrollViewContentWidth()-Common.PerXToCurrent((float) (2),ba)));
_button1.setLeft((int) (_clvselect._sv.getLeft()+Common.PerXToCurrent((float) (1),ba)));
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.getObject()));
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Lets other modules write progress or status text into the log view.
 */
public String  _setlogtext(String _s) throws Exception{
_selectlog.setText(BA.ObjectToCharSequence(_s));
return "";
}
public String  _selectbutton_click() throws Exception{
if ((var_._vprgselect).equals("Export")) { 
// Example: "data" becomes "data.csv", while "a.csv.bak" is kept as typed because the check only
// looks for ".csv" anywhere.
if (_selectinput.getText().contains(".csv")) { 
b4xpages._mainpage(ba).valuesPage._txtfilename.setText(BA.ObjectToCharSequence(_selectinput.getText()));
 }else {
b4xpages._mainpage(ba).valuesPage._txtfilename.setText(BA.ObjectToCharSequence(_selectinput.getText()+".csv"));
 };
 };
_selectclose_click();
return "";
}
public String  _selectclose_click() throws Exception{
// In Speicher mode, the app returns to "Online" when nothing was picked or no count was parsed. A
// Speicher "5" pick always takes this path, because _vselcount stays 0.
if ((var_._vprgselect).equals("Speicher") && (_selectedvalue).equals("")) { 
var_._vprgmode = "Online";
 }else if(var_._vselcount==0 && (var_._vprgselect).equals("Speicher")) { 
var_._vprgmode = "Online";
 };
// Set on every close, whatever the mode.
var_.readDone = true;
b4xpages._closepage(ba,this);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so that Common.Sender can return it inside the called sub.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
// Only B4XPAGE_CREATED is dispatched here; any other name returns SubNotFound.
return BA.SubDelegator.SubNotFound;
}
/**
 * The body is empty, so calling it has no effect.
 */
public void  _complete(int _result) throws Exception{
}
}
