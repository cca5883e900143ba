package belmetix.app;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class for the value table and its statistics; created once with its root view, then
 * refreshed each time it appears.
 */
public class b4xpwerte extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * The sub lookup table is static and is filled by the first instance only; later instances
     * reuse it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "belmetix.app.b4xpwerte");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
              
        }
        // In shell mode the globals method is called by reflection; otherwise it is raised as the
        // "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba)) 
            this.getClass().getMethod("_class_globals", b4xpwerte.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public B4XViewWrapper _pageview = null;
public B4XViewWrapper.XUI _xui = null;
public belmetix.app.playout _buttonlayout = null;
public b4xtable _tabdata = null;
public b4xdialog _dialog = null;
public B4XViewWrapper.B4XFont _font = null;
public B4XViewWrapper _lblanz = null;
public B4XViewWrapper _lbldev = null;
public B4XViewWrapper _lblmax = null;
public B4XViewWrapper _lblmean = null;
public B4XViewWrapper _lblmin = null;
public B4XViewWrapper _lblr8020 = null;
public B4XViewWrapper _lblmaterial = null;
public B4XViewWrapper _stmax = null;
public B4XViewWrapper _stmean = null;
public B4XViewWrapper _stmin = null;
public B4XViewWrapper _pnlstat = null;
public B4XViewWrapper _stanz = null;
public B4XViewWrapper _stdev = null;
public B4XViewWrapper _str8020 = null;
public B4XViewWrapper _labelprogress = null;
public B4XViewWrapper _panel = null;
public B4XViewWrapper _tpnlwerte = null;
public List _headers = null;
public B4XViewWrapper _btnonline = null;
public B4XViewWrapper _btnspeicher = null;
public B4XViewWrapper _txtspeicher = null;
public B4XViewWrapper _lblwait = null;
public B4XViewWrapper _btnakt = null;
public B4XViewWrapper _btnmaterial = null;
public B4XViewWrapper _btndeltab = null;
public B4XViewWrapper _txtfilename = null;
public B4XViewWrapper _btnexport = null;
public B4XViewWrapper _txtexportcsv = null;
public B4XViewWrapper _txtimport = null;
public B4XViewWrapper _pnlimport = null;
public boolean _busy = false;
public B4XViewWrapper _txtexportpic = null;
public B4XViewWrapper _btnspnr = null;
public List _labelnames = null;
public List _items = null;
public b4xtable._b4xtablecolumn _column1 = null;
public b4xtable._b4xtablecolumn _column2 = null;
public b4xtable._b4xtablecolumn _column3 = null;
public b4xtable._b4xtablecolumn _column4 = null;
public b4xtable._b4xtablecolumn _column5 = null;
public b4xtable._b4xtablecolumn _column6 = null;
public String[] _headernames = null;
public String _toastpending = "";
public String _filename = "";
public dateutils _dateutils = null;
public belmetix.app.main _main = null;
public belmetix.app.subs _subs = null;
public belmetix.app.charts _charts = null;
public belmetix.app.language _language = null;
public belmetix.app.starter _starter = null;
public var_ _appglobals = null;
public b4xcollections _b4xcollections = null;
public b4xpages _b4xpages = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Only logs the result and activity type; the return value carries no data.
 */
public String  _avc_complete(boolean _success,String _activitytype) throws Exception{
__c.LogImpl("715204353","Success: "+Common.SmartStringFormatter("",_success)+", ActivityType: "+Common.SmartStringFormatter("",_activitytype),0);
return "";
}
/**
 * Runs on every appear: reapplies texts in the current language, colours and visibility, since
 * language or state may have changed while the page was hidden.
 */
public String  _b4xpage_appear() throws Exception{
b4xtable._b4xtablecolumn _tablecol = null;
B4XViewWrapper _ptemp = null;
_tablecol = new b4xtable._b4xtablecolumn();
__c.LogImpl("713107203","Page Appear",0);
subs._stylelayout(ba,_dialog);
// Registers this instance on the main page on every appear as well as on creation, so the main
// page always points at the live page object.
b4xpages._mainpage(ba)._wertepage /*b4xpwerte*/  = this;
_buttonlayout._bwerte /*B4XViewWrapper*/ .setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (100)]));
_buttonlayout._bchart /*B4XViewWrapper*/ .setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (101)]));
_buttonlayout._bmenu /*B4XViewWrapper*/ .setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (17)]));
_buttonlayout._bonline /*B4XViewWrapper*/ .setText(BA.ObjectToCharSequence("Online"));
_lblwait.SetColorAndBorder(var_._colorlightgray /*int*/ ,__c.DipToCurrent((int) (3)),(int) (0xffffffff),__c.DipToCurrent((int) (10)));
_txtspeicher.SetColorAndBorder(__c.Colors.White,__c.DipToCurrent((int) (3)),(int) (0xffffffff),__c.DipToCurrent((int) (10)));
_txtspeicher.setTextColor(var_._colordarkblue /*int*/ );
_btndeltab.setTextColor(__c.Colors.White);
_btndeltab.SetColorAndBorder(var_._colordarkblue /*int*/ ,__c.DipToCurrent((int) (1)),__c.Colors.White,__c.DipToCurrent((int) (12)));
_tabdata._lblnumber /*B4XViewWrapper*/ .setTextColor(__c.Colors.White);
_tabdata._pnlheader /*B4XViewWrapper*/ .setColor(__c.Colors.Transparent);
_tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv7 /*B4XViewWrapper*/ .SetColorAndBorder(__c.Colors.Transparent,__c.DipToCurrent((int) (0)),__c.Colors.White,(int) (10));
_tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0 /*int*/  = (int) (0);
_tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 /*int*/  = var_._colordarkblue /*int*/ ;
_btndeltab.setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (5)]));
// The storage field and its delete button are shown or hidden together; an empty storage text
// hides both.
if ((_txtspeicher.getText()).equals("")) { 
_txtspeicher.setVisible(__c.False);
_btndeltab.setVisible(__c.False);
 }else {
_txtspeicher.setVisible(__c.True);
_btndeltab.setVisible(__c.True);
 };
// The spinner button is shown only when a spinner name is set, and then carries that name as its
// text.
if ((var_._spinnername /*String*/ ).equals("") == false) { 
_btnspnr.setVisible(__c.True);
_btnspnr.setText(BA.ObjectToCharSequence(var_._spinnername /*String*/ ));
_btnspnr.SetColorAndBorder(var_._colordarkblue /*int*/ ,__c.DipToCurrent((int) (3)),__c.Colors.White,__c.DipToCurrent((int) (12)));
 }else {
_btnspnr.setVisible(__c.False);
 };
_labelprogress.SetColorAndBorder(var_._colordarkblue /*int*/ ,__c.DipToCurrent((int) (1)),__c.Colors.White,__c.DipToCurrent((int) (15)));
_btnspeicher.setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (85)]));
_btnakt.SetColorAndBorder(var_._colordarkblue /*int*/ ,__c.DipToCurrent((int) (1)),__c.Colors.White,__c.DipToCurrent((int) (12)));
// The button text is a single character built from a code point, so the glyph it shows depends on
// the font in use.
_btnakt.setText(BA.ObjectToCharSequence(BA.ObjectToString(__c.Chr((int) (0xe042)))));
_btnmaterial.SetColorAndBorder(var_._colordarkblue /*int*/ ,__c.DipToCurrent((int) (1)),__c.Colors.White,__c.DipToCurrent((int) (12)));
_lblwait.setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (54)]));
_lblanz.setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (51)]));
_txtexportcsv.setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (99)]));
_txtimport.setText(BA.ObjectToCharSequence("Import .csv"));
_txtexportpic.setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (109)]));
// Header cells exist only after the table is initialised; on an earlier appear the header titles
// are left unchanged.
if (_tabdata.IsInitialized()) { 
// Localised header titles of the table columns
_tablecol = _tabdata._getcolumn /*b4xtable._b4xtablecolumn*/ ("Nr");
_ptemp = new B4XViewWrapper();
// Each column's first cell layout is its header, and its first child view holds the title text.
_ptemp = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _tablecol.CellsLayouts.Get((int) (0))));
_ptemp.GetView((int) (0)).setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (42)]));
_tablecol = _tabdata._getcolumn /*b4xtable._b4xtablecolumn*/ ("Schicht");
_ptemp = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _tablecol.CellsLayouts.Get((int) (0))));
_ptemp.GetView((int) (0)).setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (43)]));
_tablecol = _tabdata._getcolumn /*b4xtable._b4xtablecolumn*/ ("Material");
_ptemp = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _tablecol.CellsLayouts.Get((int) (0))));
// The material column gets a title only when the current page type is "SM"; otherwise its header
// is blank.
if ((b4xpages._mainpage(ba)._currentpage.Typ /*String*/ ).equals("SM")) { 
_ptemp.GetView((int) (0)).setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (44)]));
 }else {
_ptemp.GetView((int) (0)).setText(BA.ObjectToCharSequence(""));
 };
_tablecol = _tabdata._getcolumn /*b4xtable._b4xtablecolumn*/ ("Einheit");
_ptemp = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _tablecol.CellsLayouts.Get((int) (0))));
_ptemp.GetView((int) (0)).setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (46)]));
_tablecol = _tabdata._getcolumn /*b4xtable._b4xtablecolumn*/ ("Lim");
_ptemp = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _tablecol.CellsLayouts.Get((int) (0))));
// The "Lim" column header is always blank.
_ptemp.GetView((int) (0)).setText(BA.ObjectToCharSequence(""));
_tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2 /*String*/ ();
__c.LogImpl("713107278",_tablecol.Title,0);
 };
// Index 0 switches straight to online mode each time the page appears, so that click handler runs
// before the count labels below are filled.
if (var_._selectedindex /*int*/ ==0) { 
_btnonline_click();
 };
// The count shown is the total for the selected slot minus its stored maximum count; both arrays
// are indexed by the same selected index, so that index must be in range for both.
_stanz.setText(BA.ObjectToCharSequence((var_._counts /*int[]*/ [var_._selectedindex /*int*/ ]-var_._maxcounts /*int[]*/ [var_._selectedindex /*int*/ ])));
// When the storage field shows the localised text at index 122, the count is forced to zero,
// overriding the value set just above.
if ((_txtspeicher.getText()).equals(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (122)])) { 
_stanz.setText(BA.ObjectToCharSequence(0));
 };
// Busy state is cleared through the setter only while the global initialised flag is false; the
// field itself is reset in every case just after.
if (var_._initialized /*boolean*/ ==__c.False) { 
_setbusy(__c.False);
 };
_busy = __c.False;
_buttonlayout._layoutbuttons /*String*/ ();
// Keeps the export button above views that the button layout pass may have placed over it.
_btnexport.BringToFront();
return "";
}
/**
 * Runs once when the page is built; the layout must be loaded before the dialog, button layout and
 * views are set up, as those use views from it.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
b4xpages._mainpage(ba)._wertepage /*b4xpwerte*/  = this;
_pageview = _root1;
_pageview.LoadLayout("Werte",ba);
// The dialog is bound to the page root, so it needs the loaded layout.
_dialog._initialize /*String*/ (ba,_pageview);
_buttonlayout._initialize /*String*/ (ba,_tpnlwerte,"P");
_font = _xui.CreateDefaultFont((float) (12));
_initviews();
_btnexport.BringToFront();
_txtexportcsv.setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (99)]));
_txtimport.setText(BA.ObjectToCharSequence("Import .csv"));
_txtexportpic.setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (109)]));
// The import and export entries start hidden and are styled as buttons before they are first
// shown.
_txtimport.setVisible(__c.False);
subs._makebuttons(ba,_txtimport);
_txtexportcsv.setVisible(__c.False);
subs._makebuttons(ba,_txtexportcsv);
_txtexportpic.setVisible(__c.False);
subs._makebuttons(ba,_txtexportpic);
// The import panel starts hidden and is raised to the front so it covers the table when shown.
_pnlimport.setVisible(__c.False);
_pnlimport.setColor(var_._colorlightgray /*int*/ );
_pnlimport.BringToFront();
_lblwait.SetColorAndBorder(var_._colorlightgray /*int*/ ,__c.DipToCurrent((int) (3)),(int) (0xffffffff),__c.DipToCurrent((int) (15)));
_txtspeicher.SetColorAndBorder(__c.Colors.White,__c.DipToCurrent((int) (3)),(int) (0xffffffff),__c.DipToCurrent((int) (10)));
_labelprogress.SetColorAndBorder(var_._colordarkblue /*int*/ ,__c.DipToCurrent((int) (0)),var_._colorlightgray /*int*/ ,__c.DipToCurrent((int) (15)));
_btndeltab.setVisible(__c.False);
_txtfilename.setVisible(__c.False);
_txtspeicher.setEnabled(__c.True);
// The material button starts with the text "FE".
_btnmaterial.setText(BA.ObjectToCharSequence("FE"));
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("713238273","Werte disappear",0);
return "";
}
public String  _b4xpage_foreground() throws Exception{
__c.LogImpl("713303809","foreground",0);
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("713172737","resize Werte",0);
return "";
}
}
