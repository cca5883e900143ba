/*
 * Shows the measured values of one tab in a b4xtable with count, minimum, maximum, mean, deviation
 * and R8020 labels, and handles loading, recalculation, row deletion, CSV import and CSV or
 * picture export for that table. The data itself sits in static var_ arrays indexed by
 * var_._currentindex, which the click handlers set to 0 for online, 1 for storage and 2 for
 * imports. _initialize runs first, B4XPage_Created loads the "Werte" layout and builds the columns
 * once, and B4XPage_Appear relabels everything each time the page is shown. Flows that wait for
 * dialogs, choosers or sleeps run as ResumableSub state machines.
 */
package belmetix.app;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Arrays;

/**
 * Implements BA.SubDelegator so that callSub can route B4XPAGE_CREATED straight to its method; ba
 * and the sub table come from innerInitialize.
 */
public class b4xpwerte extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance fills it through loadHtSubs, and every later BA
     * receives the same map, so the method lookup runs only once per process.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only once per instance, but the class_globals step below runs on every
        // call, so calling _initialize again replaces every view wrapper and list with a new,
        // empty one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "belmetix.app.b4xpwerte");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
              
        }
        // In shell mode _class_globals is invoked through reflection, otherwise it is raised as
        // the "class_globals" event; both paths end in the same reset of the fields.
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
public b4xdialog dialog = null;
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
public B4XViewWrapper _mypanel = null;
public B4XViewWrapper _tpnlwerte = null;
/**
 * Empty list that _cleartable hands to the table so that the grid shows no rows.
 */
public List _tablerows = null;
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
/**
 * Chooses the branch of ResumableSub_ExportCSV: true offers the PNG named after the var_ file
 * name, false writes and offers the CSV; each of the two export click handlers sets it just before
 * starting the export.
 */
public boolean _exportpic = false;
public B4XViewWrapper _txtexportpic = null;
public B4XViewWrapper _btnspnr = null;
/**
 * Rows shared by the export and import flows and also handed to the table by _updatedisplay; each
 * element is an array with one entry per column.
 */
public List _rows = null;
/**
 * CSV header line built by ResumableSub_ExportCSV: two entries in trigger mode, otherwise one
 * title per table column.
 */
public List csvHeaders = null;
public b4xtable._b4xtablecolumn _coldatum = null;
public b4xtable._b4xtablecolumn _colnr = null;
public b4xtable._b4xtablecolumn _colschicht = null;
public b4xtable._b4xtablecolumn _coleinheit = null;
public b4xtable._b4xtablecolumn _colmaterial = null;
public b4xtable._b4xtablecolumn _collim = null;
/**
 * Twelve label/value slots that collectStatValues fills as pairs 0/1 through 10/11 and that the
 * export copies into its rows in that pairing.
 */
public String[] _userfeldText =  null;
/**
 * Formatted texts shown in trigger mode; _dura_as changes only in detailed mode 0, so in any other
 * mode it keeps the last computed text.
 */
public String _dura_as = "";
public String _r8020_as = "";
public dateutils _dateutils = null;
public belmetix.app.main _main = null;
public subs subsModule = null;
public belmetix.app.charts _charts = null;
public language lang = null;
public belmetix.app.starter _starter = null;
public var_ settings = null;
public b4xcollections _b4xcollections = null;
public b4xpages pages = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public String  _avc_complete(boolean _success,String _activitytype) throws Exception{
// Only logs the outcome; nothing else changes here.
__c.LogImpl("715204353","Success: "+Common.SmartStringFormatter("",_success)+", ActivityType: "+Common.SmartStringFormatter("",_activitytype),0);
return "";
}
public String  _b4xpage_appear() throws Exception{
b4xtable._b4xtablecolumn _tablecol = null;
B4XViewWrapper _ptemp = null;
_tablecol = new b4xtable._b4xtablecolumn();
// Runs each time the page is shown, so every text below is read again from language._texts with
// the current var_._languageindex; an index outside that table's bounds throws here.
__c.LogImpl("713107203","Page Appear",0);
subs._stylelayout(ba,dialog);
// Registers this instance on the main page; collectStatValues and _updatedisplay reach the
// material button and the table through this reference, so it must be set before they run.
b4xpages._mainpage(ba).valuesPage /*b4xpwerte*/  = this;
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
// The storage text also acts as the marker that something is loaded: while it is empty, both it
// and the delete button stay hidden.
if ((_txtspeicher.getText()).equals("")) { 
_txtspeicher.setVisible(__c.False);
_btndeltab.setVisible(__c.False);
 }else {
_txtspeicher.setVisible(__c.True);
_btndeltab.setVisible(__c.True);
 };
// The spinner button is shown only when var_._spinnername is set; its text is tested later by
// _btnspnr_click ("Imp", contains "t"), by the export and by _updatedisplay.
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
_btnakt.setText(BA.ObjectToCharSequence(BA.ObjectToString(__c.Chr((int) (0xe042)))));
_btnmaterial.SetColorAndBorder(var_._colordarkblue /*int*/ ,__c.DipToCurrent((int) (1)),__c.Colors.White,__c.DipToCurrent((int) (12)));
_lblwait.setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (54)]));
_lblanz.setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (51)]));
_txtexportcsv.setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (99)]));
_txtimport.setText(BA.ObjectToCharSequence("Import .csv"));
_txtexportpic.setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (109)]));
// Header labels are rewritten only once the table exists. Index 0 of CellsLayouts is taken as the
// header cell, matching _setcolumncolor, which colours data row n at index n + 1.
if (_tabdata.IsInitialized()) { 
// Localised header titles of the table columns
_tablecol = _tabdata._getcolumn /*b4xtable._b4xtablecolumn*/ ("Nr");
_ptemp = new B4XViewWrapper();
_ptemp = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _tablecol.CellsLayouts.Get((int) (0))));
_ptemp.GetView((int) (0)).setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (42)]));
_tablecol = _tabdata._getcolumn /*b4xtable._b4xtablecolumn*/ ("Schicht");
_ptemp = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _tablecol.CellsLayouts.Get((int) (0))));
_ptemp.GetView((int) (0)).setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (43)]));
_tablecol = _tabdata._getcolumn /*b4xtable._b4xtablecolumn*/ ("Material");
_ptemp = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _tablecol.CellsLayouts.Get((int) (0))));
// The Material header is titled only for controlBar type "SM"; for any other type it is blanked.
if ((b4xpages._mainpage(ba).controlBar.Typ /*String*/ ).equals("SM")) { 
_ptemp.GetView((int) (0)).setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (44)]));
 }else {
_ptemp.GetView((int) (0)).setText(BA.ObjectToCharSequence(""));
 };
_tablecol = _tabdata._getcolumn /*b4xtable._b4xtablecolumn*/ ("Einheit");
_ptemp = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _tablecol.CellsLayouts.Get((int) (0))));
_ptemp.GetView((int) (0)).setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (46)]));
_tablecol = _tabdata._getcolumn /*b4xtable._b4xtablecolumn*/ ("Lim");
_ptemp = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _tablecol.CellsLayouts.Get((int) (0))));
_ptemp.GetView((int) (0)).setText(BA.ObjectToCharSequence(""));
_tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2 /*String*/ ();
__c.LogImpl("713107278",_tablecol.Title,0);
 };
// Appearing on tab 0 starts a new online load every time, and that load locks the buttons through
// _lock.
if (var_._currentindex /*int*/ ==0) { 
_btnonline_click();
 };
// The shown count is counts minus maxcounts of the tab, for example 25 and 5 give 20; the next
// check sets it to 0 while the storage text equals text 122.
_stanz.setText(BA.ObjectToCharSequence(var_._counts /*int[]*/ [var_._currentindex /*int*/ ]-var_._maxcounts /*int[]*/ [var_._currentindex /*int*/ ]));
if ((_txtspeicher.getText()).equals(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (122)])) { 
_stanz.setText(BA.ObjectToCharSequence(0));
 };
// Busy state is cleared through the setter only while the global initialised flag is false; the
// export-picture flag is reset in every case just after.
if (var_._initialized /*boolean*/ ==__c.False) { 
_setbusy(__c.False);
 };
_exportpic = __c.False;
// The navigation buttons are laid out again after their texts changed, and the export button is
// then raised above the other views.
_buttonlayout._layoutbuttons /*String*/ ();
_btnexport.BringToFront();
return "";
}
/**
 * Order matters: the layout must be loaded first because the dialog and the button layout are
 * initialised on its views, and _font must exist before _setuptable hands it to the table.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
b4xpages._mainpage(ba).valuesPage /*b4xpwerte*/  = this;
_pageview = _root1;
_pageview.LoadLayout("Werte",ba);
dialog._initialize /*String*/ (ba,_pageview);
_buttonlayout._initialize /*String*/ (ba,_tpnlwerte,"P");
_font = _xui.CreateDefaultFont((float) (12));
_setuptable();
_btnexport.BringToFront();
_txtexportcsv.setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (99)]));
_txtimport.setText(BA.ObjectToCharSequence("Import .csv"));
_txtexportpic.setText(BA.ObjectToCharSequence(language._texts /*String[][]*/ [var_._languageindex /*int*/ ][(int) (109)]));
// The three export/import buttons and their panel start hidden; _btnexport_click shows them.
_txtimport.setVisible(__c.False);
subs._makebuttons(ba,_txtimport);
_txtexportcsv.setVisible(__c.False);
subs._makebuttons(ba,_txtexportcsv);
_txtexportpic.setVisible(__c.False);
subs._makebuttons(ba,_txtexportpic);
_pnlimport.setVisible(__c.False);
_pnlimport.setColor(var_._colorlightgray /*int*/ );
_pnlimport.BringToFront();
_lblwait.SetColorAndBorder(var_._colorlightgray /*int*/ ,__c.DipToCurrent((int) (3)),(int) (0xffffffff),__c.DipToCurrent((int) (15)));
_txtspeicher.SetColorAndBorder(__c.Colors.White,__c.DipToCurrent((int) (3)),(int) (0xffffffff),__c.DipToCurrent((int) (10)));
_labelprogress.SetColorAndBorder(var_._colordarkblue /*int*/ ,__c.DipToCurrent((int) (0)),var_._colorlightgray /*int*/ ,__c.DipToCurrent((int) (15)));
_btndeltab.setVisible(__c.False);
_txtfilename.setVisible(__c.False);
_txtspeicher.setEnabled(__c.True);
// Material starts at "FE", the state from which _btnmaterial_click switches to "NF" or "NFE".
_btnmaterial.setText(BA.ObjectToCharSequence("FE"));
return "";
}
/**
 * The disappear, foreground and resize events only log.
 */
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

    // Recomputes the statistics of the current tab from all rows of the table
    public String _btnakt_click() throws Exception {
        // While var_._busy is set, no recalculation happens; only the wait label is shown.
        if (var_._busy) {
            _setwaiting(true);
            return "";
        }
        // The number of rows to scan is counts plus totals of the current tab, e.g. 8 and 2 read
        // rows 1 to 10; with 0 nothing is reset and the method returns.
        int rowTotal = var_._counts[var_._currentindex] + var_._totals[var_._currentindex];
        if (rowTotal == 0) {
            return "";
        }
        // Statistics and the count are reset first and then rebuilt row by row, so the count ends
        // as the number of non-empty rows read.
        b4xpages._mainpage(ba)._reset_statistic(var_._currentindex, false, false);
        var_._counts[var_._currentindex] = 0;
        for (int i = 1; i <= rowTotal; i++) {
            Map rowData = _tabdata._getrow(i);
            // The local names do not match the columns: the number that enters the statistics
            // comes from the "Schicht" column after subs._formatvalue, and Double.parseDouble
            // throws on a result that is not numeric, which ends the loop.
            String value = BA.ObjectToString(rowData.Get("Nr"));
            String date = BA.ObjectToString(rowData.Get("Schicht"));
            String unit = BA.ObjectToString(rowData.Get("Einheit"));
            String material = BA.ObjectToString(rowData.Get("Material"));
            Common.LogImpl("714286872", "BildschirmTabelle1 " + BA.NumberToString(i) + " " + value + " " + date + " " + unit,
                    0);
            // A row id that yields an empty map is skipped and not counted.
            if (rowData.getSize() != 0) {
                String formatted = subs._formatvalue(ba, date, true);
                var_._counts[var_._currentindex] = var_._counts[var_._currentindex]
                        + 1;
                var_._currentvalue = Double.parseDouble(formatted);
                // Value, unit and material reach _updatestatistics only through these shared var_
                // fields, so they are assigned before each call.
                var_._unit = unit;
                var_._rawmaterial = material;
                b4xpages._mainpage(ba)._updatestatistics();
            }
        }
        // After the loop the undetailed display is refreshed and the appear logic runs again,
        // which restarts an online load when the current tab is 0.
        _updatedisplay(false);
        _b4xpage_appear();
        return "";
    }

    public void _btndeltab_click() throws Exception {
        // Returns at once; the table is cleared later, and only if the dialog is confirmed.
        new ResumableSub_btnDelTab_click(this).resume(ba, null);
    }

    public String _btnexport_click() throws Exception {
        // Toggles the export/import panel by its current visibility; the delete button is hidden
        // while the panel is open and shown again when it closes.
        if (!_pnlimport.getVisible()) {
            _txtimport.setVisible(true);
            _txtimport.SetColorAndBorder(var_._panelcolor, Common.DipToCurrent(1), -1, Common.DipToCurrent(15));
            _txtexportcsv.setVisible(true);
            _txtexportcsv.SetColorAndBorder(var_._panelcolor, Common.DipToCurrent(1), -1, Common.DipToCurrent(15));
            _txtexportpic.setVisible(true);
            _txtexportpic.SetColorAndBorder(var_._panelcolor, Common.DipToCurrent(1), -1, Common.DipToCurrent(15));
            _pnlimport.setVisible(true);
            _pnlimport.BringToFront();
            _btndeltab.setVisible(false);
        } else {
            _txtimport.setVisible(false);
            _txtexportcsv.setVisible(false);
            _txtexportpic.setVisible(false);
            _pnlimport.setVisible(false);
            _btndeltab.setVisible(true);
        }
        Common.LogImpl("713762581", BA.ObjectToString(_btndeltab.getVisible()), 0);
        return "";
    }

    public String _btnmaterial_click() throws Exception {
        // contains("NF") is true for both "NF" and "NFE", so either goes back to "FE"; any other
        // text goes to "NF", or to "NFE" when controlBar.Speicher is "4". The statistics are then
        // recomputed for the new material.
        if (_btnmaterial.getText().contains("NF")) {
            _btnmaterial.setText(BA.ObjectToCharSequence("FE"));
        } else {
            _btnmaterial.setText(BA.ObjectToCharSequence("NF"));
            if (b4xpages._mainpage(ba).controlBar.Speicher
                    .equals(BA.NumberToString(4))) {
                _btnmaterial.setText(BA.ObjectToCharSequence("NFE"));
            }
        }
        _btnakt_click();
        return "";
    }

    public String _btnonline_click() throws Exception {
        // Buttons are locked before loading starts and stay locked until _unlockbuttons is called.
        _lock();
        _labelprogress.setWidth(0);
        _lblwait.setVisible(true);
        _lblwait.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][54]));
        var_._source = "Online";
        var_._currentindex = 0;
        b4xpages._mainpage(ba)._startloading();
        // _setwaiting(false) hides the wait label again as soon as _startloading has returned.
        _setwaiting(false);
        return "";
    }

    public String _btnspeicher_click() throws Exception {
        // Without a connection, text 22 is shown and the page returns to the main page; _wait only
        // starts a resumable sleep, so the page switch does not wait the 1500 ms.
        if (!var_._connected) {
            _lblwait.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][22]));
            _wait(BA.NumberToString(1500));
            b4xpages._mainpage(ba).activePage = main.getObject();
            _buttonlayout._show();
            b4xpages._showpage(ba, "Mainpage");
            return "";
        }
        _lock();
        _lblwait.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][54]));
        var_._vprgselect = "Speicher";
        var_._storagemode = "Storage";
        // Memory data goes into tab 1 (online data into tab 0).
        var_._currentindex = 1;
        _labelprogress.setWidth(0);
        _lblwait.setVisible(true);
        _lblwait.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][54]));
        // Paging goes to page 1 before the main page's _datas_click starts reading the storage.
        _tabdata._setcurrentpage(1);
        b4xpages._mainpage(ba)._datas_click();
        return "";
    }

    public String _btnspnr_click() throws Exception {
        if (!var_._connected) {
            _lblwait.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][22]));
            _wait(BA.NumberToString(1500));
            b4xpages._mainpage(ba).activePage = main.getObject();
            _buttonlayout._show();
            b4xpages._showpage(ba, "Mainpage");
            return "";
        }
        _lock();
        // Tab 1 is the default; only the exact text "Imp", which ImportCSV sets, selects tab 2.
        var_._currentindex = 1;
        if (_btnspnr.getText().equals("Imp")) {
            var_._currentindex = 2;
        }
        // Trigger mode is recognised by a "t" in the button text; it only relabels the storage
        // text and shows the wait label, without loading. "Imp" contains no "t", so imports take
        // the loading branch.
        if (_btnspnr.getText().contains("t")) {
            if (b4xpages._mainpage(ba).controlBar.Speicher
                    .equals("5")
                    && b4xpages._mainpage(ba)._recordobj.descript
                    != null) {
                // The description in brackets is added only when controlBar.Speicher is "5" and
                // the record has a description.
                _txtspeicher.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][85] + " "
                        + var_._storagename + "  ("
                        + b4xpages._mainpage(ba)._recordobj.descript
                        + ")"));
            } else {
                _txtspeicher.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][85] + " "
                        + var_._storagename));
            }
            _setwaiting(true);
        } else {
            _labelprogress.setWidth(0);
            _lblwait.setVisible(true);
            _lblwait.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][54]));
            _labelprogress.setWidth(0);
            _labelprogress.setVisible(true);
            // Text 104 is joined to the storage name without a space.
            _txtspeicher.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][104]
                    + var_._storagename));
            b4xpages._mainpage(ba)._startloading();
            _setwaiting(false);
        }
        return "";
    }

    public String _class_globals() throws Exception {
        // Resets every field to a new, empty object; the views receive their content when the
        // layout is loaded later.
        _pageview = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _buttonlayout = new playout();
        _tabdata = new b4xtable();
        dialog = new b4xdialog();
        _font = new B4XViewWrapper.B4XFont();
        _lblanz = new B4XViewWrapper();
        _lbldev = new B4XViewWrapper();
        _lblmax = new B4XViewWrapper();
        _lblmean = new B4XViewWrapper();
        _lblmin = new B4XViewWrapper();
        _lblr8020 = new B4XViewWrapper();
        _lblmaterial = new B4XViewWrapper();
        _stmax = new B4XViewWrapper();
        _stmean = new B4XViewWrapper();
        _stmin = new B4XViewWrapper();
        _pnlstat = new B4XViewWrapper();
        _stanz = new B4XViewWrapper();
        _stdev = new B4XViewWrapper();
        _str8020 = new B4XViewWrapper();
        _labelprogress = new B4XViewWrapper();
        _mypanel = new B4XViewWrapper();
        _tpnlwerte = new B4XViewWrapper();
        _tablerows = new List();
        _btnonline = new B4XViewWrapper();
        _btnspeicher = new B4XViewWrapper();
        _txtspeicher = new B4XViewWrapper();
        _lblwait = new B4XViewWrapper();
        _btnakt = new B4XViewWrapper();
        _btnmaterial = new B4XViewWrapper();
        _btndeltab = new B4XViewWrapper();
        _txtfilename = new B4XViewWrapper();
        _btnexport = new B4XViewWrapper();
        _txtexportcsv = new B4XViewWrapper();
        _txtimport = new B4XViewWrapper();
        _pnlimport = new B4XViewWrapper();
        _exportpic = false;
        _txtexportpic = new B4XViewWrapper();
        _btnspnr = new B4XViewWrapper();
        _rows = new List();
        csvHeaders = new List();
        _colnr = new b4xtable._b4xtablecolumn();
        _colschicht = new b4xtable._b4xtablecolumn();
        _coleinheit = new b4xtable._b4xtablecolumn();
        _coldatum = new b4xtable._b4xtablecolumn();
        _colmaterial = new b4xtable._b4xtablecolumn();
        _collim = new b4xtable._b4xtablecolumn();
        // Twelve entries, all "", because collectStatValues writes indices 0 to 11 and the export
        // reads them in pairs.
        _userfeldText = new String[12];
        Arrays.fill(_userfeldText, "");
        _dura_as = "";
        _r8020_as = "";
        return "";
    }

    // Deletes the row with the given rowid from the table data and reloads the table
    public String _deleterow(long rowID) throws Exception {
        // The table size is logged before and after the deletion.
        Common.LogImpl("713697026",
                "Size" + BA.NumberToString(_tabdata._getsize()), 0);
        // Deletes from the SQL table "data" behind the b4xtable by its rowid; the page and the
        // count used below are read after this deletion.
        _tabdata._sql1.ExecNonQuery2("DELETE FROM data WHERE rowid = ?",
                Common.ArrayToList(new Object[]{Long.valueOf(rowID)}));
        int page = _tabdata._getcurrentpage();
        int ln = _tabdata._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2();
        Common.LogImpl("713697031", "Delete RowID" + BA.NumberToString(rowID), 0);
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3();
        // The page goes back by one when ln + 1 reaches the table field compared here, e.g. page 3
        // becomes 2; otherwise it stays at 3.
        int seite = ln + 1
                >= _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6
                ? page - 1 : page;
        // Each deletion adds 1 to the totals of the tab, which _btnakt_click adds to counts when
        // deciding how many rows to scan.
        var_._totals[var_._currentindex] = var_._totals[var_._currentindex]
                + 1;
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1();
        // The chosen page is set between the two table calls, so the last call runs with it.
        _tabdata._setcurrentpage(seite);
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2();
        Common.LogImpl("713697043",
                "Size" + BA.NumberToString(_tabdata._getsize()), 0);
        return "";
    }

    // Empties the table and clears all stored values of the current slot.
    public String _cleartable() throws Exception {
        (_tablerows = new List()).Initialize();
        // A fresh, empty list replaces the table data.
        _tabdata._setdata(_tablerows);
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2();
        // Slots run from 1 to arraysize - 1; slot 0 is never touched.
        int lastSlot = (int) (var_._arraysize - 1.0);
        int pictureFlag = 0;
        for (int slot = 1; slot <= lastSlot; slot++) {
            // The picture flag is read before the zero check, so a picture on the slot where
            // clearing stops still triggers the picture clear.
            if (var_._valuepicture[var_._currentindex][slot]) {
                pictureFlag = 1;
            }
            // Clearing stops at the first slot whose value is exactly 0.0; the slots after it keep
            // their contents.
            if (var_.values[var_._currentindex][slot] == 0.0) {
                break;
            }
            var_.dateLabels[var_._currentindex][slot] = "";
            var_.timestamps[var_._currentindex][slot] = 0L;
            var_.timeLabels[var_._currentindex][slot] = "";
            var_.values[var_._currentindex][slot] = 0.0;
            var_.recordNumbers[var_._currentindex][slot] = 0.0;
            var_.texts[var_._currentindex][slot] = "";
            var_.units_[var_._currentindex][slot] = "";
            var_._valuepicture[var_._currentindex][slot] = false;
            var_._valuelimit[var_._currentindex][slot] = "";
        }
        var_._valuecount[var_._currentindex] = 0;
        // The total count is reset only for tab 0.
        if (var_._currentindex == 0) {
            var_._totalcount = 0;
        }
        b4xpages._mainpage(ba)._reset_statistic(var_._currentindex, true, true);
        _stmax.setText(BA.ObjectToCharSequence(""));
        _stmean.setText(BA.ObjectToCharSequence(""));
        _stmin.setText(BA.ObjectToCharSequence(""));
        _stanz.setText(BA.ObjectToCharSequence("0"));
        _stdev.setText(BA.ObjectToCharSequence(""));
        _str8020.setText(BA.ObjectToCharSequence(""));
        if (pictureFlag == 1) {
            // The picture page is cleared only when one of the checked slots had a picture.
            b4xpages._mainpage(ba).picPage._picclearpic_click();
        }
        return "";
    }

    public void _exportcsv() throws Exception {
        // Returns when the export first waits, so callers continue before the file is written.
        new ResumableSub_ExportCSV(this).resume(ba, null);
    }

    // Colours every row whose "Lim" column is marked with "X".
    public String _marklimitrows() throws Exception {
        // The loop runs through count + offset + 1 rows, e.g. 10 values with offset 2 check rows 1
        // to 13; table rows are 1-based here while _setcolumncolor takes a 0-based index, hence row -
        // 1.
        int rowCount = var_._valuecount[var_._currentindex]
                + var_._valueoffset[var_._currentindex] + 1;
        for (int row = 1; row <= rowCount; row++) {
            if (BA.ObjectToString(_tabdata._getrow(row)
                    .Get("Lim")).equals("X")) {
                _setcolumncolor(row - 1, -3355444);
            }
        }
        return "";
    }

    // Alternates the background colour of the visible rows.
    public String _colorrows() throws Exception {
        // Rows 0, 2, 4... get the table background colour and rows 1, 3, 5... get -1, chosen by
        // row % 2.
        int[] rowColors = {var_._tablebackcolor, -1};
        // Walks the visible row ids by position; the position, not the id, is what _setcolumncolor
        // receives.
        int lastRow = _tabdata._visiblerowids.getSize()
                - 1;
        for (int row = 0; row <= lastRow; row++) {
            BA.ObjectToLongNumber(_tabdata._visiblerowids.Get(row));
            _setcolumncolor(row, rowColors[row % 2]);
        }
        return "";
    }

    // Reads the value of the given column for a content uri.
    public String _getcontentcolumn(String columnName, String uriString) throws Exception {
        ContentResolverWrapper.UriWrapper uri = new ContentResolverWrapper.UriWrapper();
        ContentResolverWrapper resolver = new ContentResolverWrapper();
        String value = "";
        resolver.Initialize("");
        // Media URIs are queried with a selection on _id equal to the last path segment, e.g.
        // ".../file/42" gives "42"; any other URI is queried without a selection.
        boolean startsWith = uriString.startsWith("content://media/");
        int i = 0;
        SQL.CursorWrapper cursor;
        if (startsWith) {
            String id = uriString.substring(uriString.lastIndexOf("/") + 1);
            uri.Parse(uriString);
            cursor = resolver.Query(uri, (String[]) Common.Null, "_id = ?", new String[]{id},
                    BA.ObjectToString(Common.Null));
            // Only the first row of the cursor is read; the column is matched by its exact name,
            // and "" is returned when there is no row or no such column.
            cursor.setPosition(0);
            if (cursor.getRowCount() != 0) {
                int lastColumn = cursor.getColumnCount() - 1;
                for (; i <= lastColumn; i++) {
                    if (cursor.GetColumnName(i) != null && cursor.GetColumnName(i).equals(columnName)) {
                        value = cursor.GetString2(i);
                        break;
                    }
                }
            }
        } else {
            uri.Parse(uriString);
            cursor = resolver.Query(uri, (String[]) Common.Null, BA.ObjectToString(Common.Null),
                    (String[]) Common.Null, BA.ObjectToString(Common.Null));
            cursor.setPosition(0);
            if (cursor.getRowCount() != 0) {
                int lastColumn = cursor.getColumnCount() - 1;
                for (; i <= lastColumn; i++) {
                    if (cursor.GetColumnName(i) != null && cursor.GetColumnName(i).equals(columnName)) {
                        value = cursor.GetString2(i);
                        break;
                    }
                }
            }
        }
        // The cursor is closed on both paths; an exception thrown before this point reaches the
        // caller, and ImportCSV then uses "error" as the name.
        cursor.Close();
        return value;
    }

    public void _importcsv() throws Exception {
        new ResumableSub_ImportCSV(this).resume(ba, null);
    }

    public String _initialize(BA ba) throws Exception {
        // Must run before any other method, since it creates ba and all fields.
        innerInitialize(ba);
        return "";
    }

    // Sets up texts, colours and the columns of the table.
    public String _setuptable() throws Exception {
        // The table's look is set before any column is added.
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0();
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6 = _font;
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4 = Common.DipToCurrent(30);
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0 = false;
        _lblwait.SetColorAndBorder(var_._waitcolor, Common.DipToCurrent(3), -1, Common.DipToCurrent(15));
        _btndeltab.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][5]));
        _btndeltab.setTextColor(-1);
        _btnakt.setTextColor(-1);
        _btndeltab.SetColorAndBorder(var_._waitcolor, Common.DipToCurrent(1), -1, Common.DipToCurrent(15));
        _btnakt.SetColorAndBorder(var_._waitcolor, Common.DipToCurrent(1), -1, Common.DipToCurrent(15));
        _btnspeicher.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][85]));
        _btnspeicher.setColor(var_._buttoncolor);
        _btnspeicher.SetColorAndBorder(var_._buttoncolor, Common.DipToCurrent(3), -1, Common.DipToCurrent(15));
        _btnonline.setColor(var_._buttoncolor);
        _btnonline.SetColorAndBorder(var_._buttoncolor, Common.DipToCurrent(3), -1, Common.DipToCurrent(15));
        _btnexport.setText(BA.ObjectToCharSequence("\ue0c3"));
        _btnexport.setColor(var_._buttoncolor);
        _btnexport.SetColorAndBorder(var_._buttoncolor, Common.DipToCurrent(1), -1, Common.DipToCurrent(15));
        _lblanz.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][51]));
        _lblmean.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][111]));
        _lbldev.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][112]));
        _lblmin.setText(BA.ObjectToCharSequence("Min"));
        _lblmax.setText(BA.ObjectToCharSequence("Max"));
        _lblr8020.setText(BA.ObjectToCharSequence("R8020 ok"));
        _btnakt.setText(BA.ObjectToCharSequence("\ue042"));
        _stanz.setTextColor(-256);
        _stdev.setTextColor(-256);
        _stmean.setTextColor(-256);
        _stmax.setTextColor(-256);
        _stmin.setTextColor(-256);
        _stdev.setTextColor(-256);
        _str8020.setTextColor(-256);
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3 = var_._tablebackcolor;
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4 = -1;
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1 = -7829368;
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0 = var_._tablebackcolor;
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = Common.DipToCurrent(20);
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = var_._buttoncolor;
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4 = Common.DipToCurrent(20);
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3 = _font;
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0 = false;
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv7.SetColorAndBorder(0, Common.DipToCurrent(2),
                -1, Common.DipToCurrent(10));
        _lblwait.SetColorAndBorder(var_._waitcolor, Common.DipToCurrent(3), -1, Common.DipToCurrent(15));
        _lblwait.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][54]));
        b4xtable dateColTable = _tabdata;
        // The column order Datum, Nr, Schicht, Einheit, Material, Lim fixes the column order of
        // the CSV export and the positions 0 to 4 that ImportCSV reads, so all three must change
        // together.
        _coldatum = dateColTable._addcolumn("Datum",
                dateColTable._column_type_text);
        b4xtable nrColTable = _tabdata;
        _colnr = nrColTable._addcolumn("Nr",
                nrColTable._column_type_numbers);
        b4xtable shiftColTable = _tabdata;
        _colschicht = shiftColTable._addcolumn("Schicht",
                shiftColTable._column_type_text);
        b4xtable unitColTable = _tabdata;
        _coleinheit = unitColTable._addcolumn("Einheit",
                unitColTable._column_type_text);
        b4xtable materialColTable = _tabdata;
        _colmaterial = materialColTable._addcolumn("Material",
                materialColTable._column_type_text);
        b4xtable limColTable = _tabdata;
        _collim = limColTable._addcolumn("Lim",
                limColTable._column_type_text);
        // Widths are fractions of the table view's current width, e.g. 720 px gives Datum 101, Nr
        // 90, Schicht 247 and Einheit 105, and Material and Lim again 101 and 90; a width of 0
        // makes every column 0 wide.
        int width = _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv7.getWidth();
        b4xtable._b4xtablecolumn dateColumn = _coldatum;
        double tableWidth = width;
        int dateWidth = dateColumn.Width = (int) (tableWidth / 7.111);
        b4xtable._b4xtablecolumn nrColumn = _colnr;
        int nrWidth = nrColumn.Width = (int) (tableWidth / 8.0);
        b4xtable._b4xtablecolumn shiftColumn = _colschicht;
        shiftColumn.Width = (int) (tableWidth / 2.909);
        b4xtable._b4xtablecolumn unitColumn = _coleinheit;
        unitColumn.Width = (int) (tableWidth / 6.8);
        // Material and Lim reuse the widths of Datum and Nr.
        _colmaterial.Width = dateWidth;
        _collim.Width = nrWidth;
        return "";
    }

// Disables the page buttons and the navigation buttons of the layout
public String  _lock() throws Exception{
// Also hides the recalculation and delete buttons; _unlockbuttons reverses every change made here.
Common.LogImpl("715073281","lock",0);
_btnakt.setEnabled(false);
_btndeltab.setEnabled(false);
_btnakt.setVisible(false);
_btndeltab.setVisible(false);
_btnonline.setEnabled(false);
_btnspeicher.setEnabled(false);
_buttonlayout._bchart.setEnabled(false);
_buttonlayout._bonline.setEnabled(false);
_buttonlayout._bwerte.setEnabled(false);
_buttonlayout._bmenu.setEnabled(false);
return "";
}
// Colours the cell at row _index + 1 in every column of the table
public String  _setcolumncolor(int _index,int _fbcolor) throws Exception{
b4xtable._b4xtablecolumn _column = null;
B4XViewWrapper _lblcell = null;
{
// Every column is coloured, including Material and Lim.
final BA.IterableList columnList = _tabdata._columns;
final int columnCount = columnList.getSize()
;int columnIndex = 0;
;
for (; columnIndex < columnCount;columnIndex++){
_column = (b4xtable._b4xtablecolumn)(columnList.Get(columnIndex));
_lblcell = new B4XViewWrapper();
// Index 0 of CellsLayouts is skipped because data row _index sits at _index + 1, e.g. _index 0
// colours position 1; a position beyond the created cells makes Get throw.
_lblcell = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _column.CellsLayouts.Get((int) (_index+1))));
_lblcell.setColor(_fbcolor);
}
};
return "";
}
// Shows the statistics of the loaded record (detailed) or of the current online values
public String  _updatedisplay(boolean _detailed) throws Exception{
// The R8020 label and value are shown on this page and on the online page only for controlBar type
// "SM".
if ((b4xpages._mainpage(ba).controlBar.Typ).equals("SM")) { 
_lblr8020.setVisible(true);
_str8020.setVisible(true);
b4xpages._mainpage(ba).onlinePage._stonlr8020.setVisible(true);
b4xpages._mainpage(ba).onlinePage._lblonlr8020.setVisible(true);
 }else {
_lblr8020.setVisible(false);
_str8020.setVisible(false);
b4xpages._mainpage(ba).onlinePage._stonlr8020.setVisible(false);
b4xpages._mainpage(ba).onlinePage._lblonlr8020.setVisible(false);
 };
_lblr8020.setText(BA.ObjectToCharSequence("R8020 ok"));
_lbldev.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][112]));
if (_detailed) { 
// The first count text is replaced at once by counts minus maxcounts, and that in turn by 0 while
// the storage text equals text 122.
_stanz.setText(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._recordobj.count));
_stanz.setText(BA.ObjectToCharSequence(var_._counts[var_._currentindex]-var_._maxcounts[var_._currentindex]));
if (_txtspeicher.getText().equals(language._texts[var_._languageindex][122])) { 
_stanz.setText(BA.ObjectToCharSequence(0));
 };
// Minimum and maximum are formatted with var_._unitfactor as the first argument, mean, deviation
// and duration with "2", all scaled by the unit factor; in any other mode these labels keep their
// previous texts.
if (var_._mode==0) { 
_stmin.setText(BA.ObjectToCharSequence(subs._formatnumber(ba,var_._unitfactor,subs._scaleby(ba,b4xpages._mainpage(ba)._recordobj.Minimum,var_._unitfactor))));
_stmax.setText(BA.ObjectToCharSequence(subs._formatnumber(ba,var_._unitfactor,subs._scaleby(ba,b4xpages._mainpage(ba)._recordobj.Maximum,var_._unitfactor))));
_stmean.setText(BA.ObjectToCharSequence(subs._formatnumber(ba,BA.NumberToString(2),subs._scaleby(ba,b4xpages._mainpage(ba)._recordobj.avr,var_._unitfactor))));
_stdev.setText(BA.ObjectToCharSequence(subs._formatnumber(ba,BA.NumberToString(2),subs._scaleby(ba,b4xpages._mainpage(ba)._recordobj.std,var_._unitfactor))));
_dura_as = subs._formatnumber(ba,BA.NumberToString(2),subs._scaleby(ba,b4xpages._mainpage(ba)._recordobj.duration,var_._unitfactor));
 };
// The R8020 text is the record's timestemp formatted with "2", without scaling.
_r8020_as = subs._formatnumber(ba,BA.NumberToString(2),b4xpages._mainpage(ba)._recordobj.timestemp);
// In trigger mode (a "t" in the spinner button text) the deviation and R8020 rows are relabelled
// with texts 138 and 139 and show the duration and the timestamp text instead.
if (_btnspnr.getText().contains("t")) { 
_lbldev.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][138]));
_stdev.setText(BA.ObjectToCharSequence(_dura_as));
_lblr8020.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][139]));
_str8020.setText(BA.ObjectToCharSequence(_r8020_as));
 };
// The detailed view replaces the table content with two placeholder rows that carry texts 142 and
// 143 in the Schicht column.
_rows = new List();
_rows.Initialize();
_rows.Add(new Object[]{" ",Common.Null,language._texts[var_._languageindex][142]," "," "," "});
_rows.Add(new Object[]{" ","",language._texts[var_._languageindex][143]," "," "," "});
b4xpages._mainpage(ba).valuesPage._tabdata._setdata(_rows);
if ((b4xpages._mainpage(ba).controlBar.Speicher).equals("5") && b4xpages._mainpage(ba)._recordobj.descript!= null) { 
_txtspeicher.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][85]+" "+var_._selectedname+"  ("+b4xpages._mainpage(ba)._recordobj.descript+")"));
 }else {
_txtspeicher.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][85]+" "+var_._selectedname));
 };
// In trigger mode with Speicher "5" and a description, the storage line is rewritten with
// "Trigger" in place of text 85.
if (_btnspnr.getText().contains("t") && (b4xpages._mainpage(ba).controlBar.Speicher).equals("5") && b4xpages._mainpage(ba)._recordobj.descript!= null) { 
_txtspeicher.setText(BA.ObjectToCharSequence("Trigger "+var_._selectedname+"  ("+b4xpages._mainpage(ba)._recordobj.descript+")"));
 };
 }else {
// Undetailed view: the online page mirrors the values only for tab 0, while this page's labels are
// set for every tab.
if (_txtspeicher.getText().equals(language._texts[var_._languageindex][122])) { 
_stanz.setText(BA.ObjectToCharSequence(0));
 };
if (var_._currentindex==0) { 
b4xpages._mainpage(ba).onlinePage._stonlanz.setText(BA.ObjectToCharSequence(var_._counts[var_._currentindex]-var_._maxcounts[var_._currentindex]));
b4xpages._mainpage(ba).onlinePage._stonlmin.setText(BA.ObjectToCharSequence(var_._anz_minabs[var_._currentindex]));
b4xpages._mainpage(ba).onlinePage._stonlmax.setText(BA.ObjectToCharSequence(var_._anz_maxabs[var_._currentindex]));
b4xpages._mainpage(ba).onlinePage._stonlmean.setText(BA.ObjectToCharSequence(var_._anz_meanabs[var_._currentindex]));
b4xpages._mainpage(ba).onlinePage._stonldev.setText(BA.ObjectToCharSequence(var_._anz_dev[var_._currentindex]));
// R8020 values are written only while var_._showr8020 is set; otherwise the old text stays.
if (var_._showr8020) { 
b4xpages._mainpage(ba).onlinePage._stonlr8020.setText(BA.ObjectToCharSequence(var_._r8020values[var_._currentindex]));
 };
 };
_stanz.setText(BA.ObjectToCharSequence(var_._counts[var_._currentindex]-var_._maxcounts[var_._currentindex]));
_stmin.setText(BA.ObjectToCharSequence(var_._anz_minabs[var_._currentindex]));
_stmax.setText(BA.ObjectToCharSequence(var_._anz_maxabs[var_._currentindex]));
_stmean.setText(BA.ObjectToCharSequence(var_._anz_meanabs[var_._currentindex]));
_stdev.setText(BA.ObjectToCharSequence(var_._anz_dev[var_._currentindex]));
if (var_._showr8020) { 
_str8020.setText(BA.ObjectToCharSequence(var_._r8020values[var_._currentindex]));
 };
 };
return "";
}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Only B4XPAGE_CREATED is routed here; every other name returns SubNotFound and is left to
		// the framework's own lookup.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}
	
	// Fills _userfeldText with label/value pairs of the statistics view
	public String collectStatValues() throws Exception{
		// Steps 0, 2, ..., 10 fill six pairs: count, minimum, maximum, mean, deviation and R8020;
		// every value except R8020 passes through subs._formatvalue with false.
		for (int i=0;i<=10;i+=2) {
			switch (i) {
			  case 0:
				_userfeldText[i]=_lblanz.getText() ;
  				_userfeldText[i+1]=_stanz.getText();
  				_userfeldText[i+1]=subs._formatvalue(ba,_userfeldText[i+1],false);
				// append the material marker while the material button is shown
				if (b4xpages._mainpage(ba).valuesPage._btnmaterial.getVisible()) {
					// A button text without "NF" (that is "FE") adds "NFE", "NF" and "NFE" add "FE".
					if (!b4xpages._mainpage(ba).valuesPage._btnmaterial.getText().contains("NF")) {
						_userfeldText[i+1]=_userfeldText[i+1]+"   NFE";
					} else {
						_userfeldText[i+1]=_userfeldText[i+1]+"   FE";
					}
				}
				break;
			  case 2:
				_userfeldText[i]=_lblmin.getText();
  				_userfeldText[i+1]=_stmin.getText();
  				_userfeldText[i+1]=subs._formatvalue(ba,_userfeldText[i+1],false);
			    break;
			  case 4:
				_userfeldText[i]=_lblmax.getText();
  				_userfeldText[i+1]=_stmax.getText();
  				_userfeldText[i+1]=subs._formatvalue(ba,_userfeldText[i+1],false);
			    break;
			  case 6:
				_userfeldText[i]=_lblmean.getText();
  				_userfeldText[i+1]=_stmean.getText();
  				_userfeldText[i+1]=subs._formatvalue(ba,_userfeldText[i+1],false);
				break;
			  case 8:
				_userfeldText[i]=_lbldev.getText();
  				_userfeldText[i+1]=_stdev.getText();
  				_userfeldText[i+1]=subs._formatvalue(ba,_userfeldText[i+1],false);
			    break;
			  case 10:
				_userfeldText[i]=_lblr8020.getText();
  				_userfeldText[i+1]=_str8020.getText();
  				break;
			}
		    
		}
		
		return "" ;
	}
	public void _tabdata_cellclicked(String _clickedcolumnname,long _rowid) throws Exception{
// Hands the clicked column name and row id to a resumable sub and returns before any dialog is
// answered.
new ResumableSub_TabData_CellClicked(this,_clickedcolumnname,_rowid).resume(ba, null);
	}
public String _tabdata_dataupdated() throws Exception{
Map _srow = null;
long _rowid = 0L;
int _i = 0;
// Every row is reset to white first, so rows that lost their "X" also lose their grey.
_refreshtable();
{
final int step4 = 1;
// The same _i serves both to fetch the row id from _ghdata and as the row position to colour.
final int limit4 = (int) (_tabdata._ghdata.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4)) ) {
_rowid = BA.ObjectToLongNumber(_tabdata._ghdata.Get(_i));
_srow = new Map();
_srow = _tabdata._getrow(_rowid);
// rows flagged with "X" are shown in light gray
if ((BA.ObjectToString(_srow.Get("Lim"))).equals("X")) { 
_setcolumncolor(_i,-3355444);
 }
 }
};
return "";
}
/**
 * Walks the same _ghdata list as _tabdata_dataupdated, so it whitens exactly the positions that
 * method may grey afterwards.
 */
public String _clearrowcolors() throws Exception{
long _x = 0L;
int _i = 0;
_x = var_._constlinien5x;
{
final int step2 = 1;
final int limit2 = (int) (_tabdata._ghdata.getSize()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2)) ) {
_x = BA.ObjectToLongNumber(_tabdata._ghdata.Get(_i));
// White resets every row regardless of its "Lim" flag.
_setcolumncolor(_i,Common.Colors.White);
 }
};
return "";
}
public String _txtexportcsv_click() throws Exception{
// The views are hidden before and again after the export call; the second set runs as soon as the
// export first waits.
_txtimport.setVisible(Common.False);
_txtexportcsv.setVisible(Common.False);
_txtexportpic.setVisible(Common.False);
_pnlimport.setVisible(Common.False);
_pnlimport.SendToBack();
// false selects the CSV branch of the export.
_exportpic = Common.False;
_exportcsv();
_txtimport.setVisible(Common.False);
_txtexportcsv.setVisible(Common.False);
_pnlimport.setVisible(Common.False);
_txtexportpic.setVisible(Common.False);
return "";
}
public String _txtexportpic_click() throws Exception{
_txtimport.setVisible(Common.False);
_txtexportcsv.setVisible(Common.False);
_pnlimport.setVisible(Common.False);
_txtexportpic.setVisible(Common.False);
// The flag is set before _exportcsv runs so that it exports an image instead of CSV.
_exportpic = Common.True;
_exportcsv();
_txtimport.setVisible(Common.False);
_txtexportcsv.setVisible(Common.False);
_pnlimport.setVisible(Common.False);
_txtexportpic.setVisible(Common.False);
return "";
}
public String _txtimport_click() throws Exception{
_txtimport.setVisible(Common.False);
_txtexportcsv.setVisible(Common.False);
_txtexportpic.setVisible(Common.False);
_pnlimport.setVisible(Common.False);
_pnlimport.SendToBack();
_importcsv();
_txtimport.setVisible(Common.False);
_txtexportcsv.setVisible(Common.False);
_pnlimport.setVisible(Common.False);
_txtexportpic.setVisible(Common.False);
// The delete button is shown again once the import has started; the import itself carries on after
// this method returns.
_btndeltab.setVisible(Common.True);
return "";
}
public String _unlockbuttons() throws Exception{
// Enables and shows the same buttons that _lock disabled and hid.
Common.LogImpl("715138817","unlock",0);
_btnonline.setEnabled(Common.True);
_btnspeicher.setEnabled(Common.True);
_btnakt.setEnabled(Common.True);
_btndeltab.setEnabled(Common.True);
_btnakt.setVisible(Common.True);
_btndeltab.setVisible(Common.True);
_buttonlayout._bchart.setEnabled(Common.True);
_buttonlayout._bonline.setEnabled(Common.True);
_buttonlayout._bwerte.setEnabled(Common.True);
_buttonlayout._bmenu.setEnabled(Common.True);
return "";
}
// Removes record i of the selected table by shifting the following records up by one
public String deleteRow(int _i) throws Exception{
int _j = 0;
// Slot _i is cleared, records _i+1 to nrec move down one place and the last old slot is blanked;
// e.g. nrec 5 and _i 2 move 3..5 to 2..4, blank slot 5 and leave nrec at 4.
var_._gklinie[var_._auswahl][_i] = "";
var_._gklinielong[var_._auswahl][_i] = (long) (0);
var_._gkdatum[var_._auswahl][_i] = "";
var_._gkprstart[var_._auswahl][_i] = 0.0;
var_._gkprende[var_._auswahl][_i] = 0.0;
var_._gkteileid[var_._auswahl][_i] = "";
var_._gkteilebesch[var_._auswahl][_i] = "";
var_._gkmaxrecord[var_._auswahl][_i] = Common.False;
{
final int step6 = 1;
// var_._auswahl selects the record table being edited; with _i equal to nrec the shift loop does
// not run and _j - 1 is _i itself.
final int limit6 = (int) (var_._nrec[var_._auswahl]);
_j = (int) (_i+1) ;
for (;(step6 > 0 && _j <= limit6) || (step6 < 0 && _j >= limit6) ;_j = ((int)(0 + _j + step6)) ) {
var_._gklinie[var_._auswahl][_j-1] = var_._gklinie[var_._auswahl][_j];
var_._gklinielong[var_._auswahl][_j-1] = var_._gklinielong[var_._auswahl][_j];
var_._gkdatum[var_._auswahl][_j-1] = var_._gkdatum[var_._auswahl][_j];
var_._gkprstart[var_._auswahl][_j-1] = var_._gkprstart[var_._auswahl][_j];
var_._gkprende[var_._auswahl][_j-1] = var_._gkprende[var_._auswahl][_j];
var_._gkteileid[var_._auswahl][_j-1] = var_._gkteileid[var_._auswahl][_j];
var_._gkteilebesch[var_._auswahl][_j-1] = var_._gkteilebesch[var_._auswahl][_j];
var_._gkmaxrecord[var_._auswahl][_j-1] = var_._gkmaxrecord[var_._auswahl][_j];
var_._gkordnr[var_._auswahl][_j-1] = var_._gkordnr[var_._auswahl][_j];
 }
};
// After the loop _j is nrec + 1, so _j - 1 below addresses the last filled slot.
Common.LogImpl("713631511","Zeile nach next"+BA.NumberToString(_j),0);
var_._gklinie[var_._auswahl][_j-1] = "";
var_._gklinielong[var_._auswahl][_j-1] = (long) (0);
var_._gkdatum[var_._auswahl][_j-1] = "";
var_._gkprstart[var_._auswahl][_j-1] = 0.0;
var_._gkprende[var_._auswahl][_j-1] = 0.0;
var_._gkteileid[var_._auswahl][_j-1] = "";
var_._gkteilebesch[var_._auswahl][_j-1] = "";
var_._gkmaxrecord[var_._auswahl][_j-1] = Common.False;
var_._gkordnr[var_._auswahl][_j-1] = "";
var_._nrec[var_._auswahl] = (int) (var_._nrec[var_._auswahl]-1);
{
final int step24 = 1;
final int limit24 = (int) (7);
_i = (int) (1) ;
// Diagnostic log of slots 1 to 7; _i is reused as its counter and no longer holds the removed
// index.
for (;(step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24) ;_i = ((int)(0 + _i + step24)) ) {
Common.LogImpl("713631525","Interne TabMD2"+BA.NumberToString(var_._gkprstart[var_._auswahl][_i])+" "+BA.NumberToString(var_._gkprende[var_._auswahl][_i]),0);
 }
};
// Each deletion ends by recomputing the statistics from the table.
_btnakt_click();
return "";
}
public void _wait(final String _millis) throws Exception{
// The delay is passed as text and parsed with Double.parseDouble in the resumable sub, so a
// non-numeric string throws there.
new ResumableSub_wait(this,_millis).resume(ba, null);
}
public String _showprogress() throws Exception{
// Starts the progress bar at zero width and shows it together with the wait label.
_labelprogress.setWidth((int) (0));
_lblwait.setVisible(Common.True);
_labelprogress.setVisible(Common.True);
_lblwait.SetColorAndBorder(var_._waitcolor,Common.DipToCurrent(3),Common.Colors.White,Common.DipToCurrent(15));
_labelprogress.SetColorAndBorder(var_._colorprogress,Common.DipToCurrent((int) (1)),Common.Colors.White,Common.DipToCurrent((int) (10)));
return "";
}
/**
 * Empty bodies; the "complete" and "cvschooser_result" results are picked up by the WaitFor calls
 * in the resumable subs, which receive the arguments in result.
 */
public void _complete(int _result) throws Exception{
}
public void _cvschooser_result(boolean _success,String _dir,String _filename) throws Exception{
}

	/**
	 * Export as a state machine: each case sets the next state and breaks to go on, or starts a
	 * WaitFor and returns until the framework calls resume with the answer. Headers come first,
	 * then data rows, an end-marker row and one or two blocks of six statistics rows; the whole is
	 * saved with ";" as separator and offered through the main page's _saveas, while a picture
	 * export skips the CSV and offers the PNG.
	 */
	public static class ResumableSub_ExportCSV extends BA.ResumableSub {

		/**
		 * Bounds and steps of the five For loops, kept as fields because a loop can span several
		 * resume calls.
		 */
		int limit20;
		int limit39;
		int limit61;
		int limit76;
		int limit98;
		int step20;
		int step39;
		int step61;
		int step76;
		int step98;
		b4xpwerte parent;
		public ResumableSub_ExportCSV(b4xpwerte parent) {
			this.parent = parent;
		}
		boolean _eingabeok = false;
		int _laenge = 0;
		int _ret = 0;
		int _csv = 0;
		String _fi = "";
		b4xtable._b4xtablecolumn _col = null;
		String _filename = "";
		String _filenameext = "";
		int _tabsize = 0;
		Map _rowdata = null;
		String _wertstring = "";
		StringUtils _su = null;
		int _i = 0;
		int _result = 0;
		String[] _row = null;
		SQL.ResultSetWrapper _rs = null;
		int _tabzaehl = 0;
		b4xtable._b4xtablecolumn _c = null;
		boolean _success = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
						case -1:
							return;

						case 0:
							state = 1;
							parent._rows = new List();
							parent.csvHeaders = new List();
							_eingabeok = false;
							_laenge = 0;
							_ret = 0;
							_csv = 0;
							_fi = "";
							_col = new b4xtable._b4xtablecolumn();
							_filename = "";
							_filenameext = "";
							_tabsize = 0;
							_rowdata = new Map();
							_wertstring = "";
							_su = new StringUtils();
							Common.LogImpl("714483475", "ENDE", 0);
							break;

						case 1:
							state = 10;
							// Trigger mode (a "t" in the spinner button text) writes two headers
							// and, later, two-column rows built from speech keys instead of from
							// the table.
							if (parent._btnspnr.getText().contains("t")) {
								state = 3;
							} else {
								state = 5;
							}
							break;

						case 3:
							state = 10;
							parent.csvHeaders.Initialize();
							parent.csvHeaders.Add("Trigger-" + parent.lang._texts[parent.settings.langIndex][132]);
							parent.csvHeaders.Add(" ");
							break;

						case 5:
							state = 6;
							parent.csvHeaders.Initialize();
							break;

						case 6:
							// column titles as CSV header
							state = 9;
							step20 = 1;
							limit20 = parent._tabdata._columns.getSize() - 1;
							_i = 0;
							state = 99;
							break;

						case 8:
							state = 100;
							_col = (b4xtable._b4xtablecolumn) parent._tabdata._columns.Get(_i);
							parent.csvHeaders.Add(_col.Title);
							break;

						case 9:
							state = 10;
							break;

						case 10:
							state = 13;
							// for a picture export, the picture file has to exist already
							if (parent._exportpic && (parent.settings.fileName.equals("")
									|| !File.Exists(parent.settings.dirPath, parent.settings.fileName + ".png"))) {
								state = 12;
							}
							break;

						case 12:
							state = 13;
							// After this message closes, state 101 returns without a further wait,
							// so a missing picture ends the export here.
							parent.pages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang._texts[parent.settings.langIndex][120]));
							Common.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._mainpage(ba).dialogPanel, "", parent.lang._texts[parent.settings.langIndex][8], ""));
							state = 101;
							return;

						case 13:
							state = 79;
							// A picture export writes no CSV. It goes straight to the branch that
							// only shares the picture.
							if (!parent._exportpic) {
								state = 15;
							}
							break;

						case 15:
							state = 16;
							break;

						case 16:
							state = 44;
							if (parent._btnspnr.getText().contains("t")) {
								state = 18;
							} else {
								state = 28;
							}
							break;

						case 18:
							state = 19;
							parent._rows.Initialize();
							break;

						case 19:
							state = 22;
							// After the "no data" message (text 63), state 102 returns, so an
							// empty trigger record ends the export.
							if (parent.pages._mainpage(ba)._recordobj.count == 0) {
								state = 21;
							}
							break;

						case 21:
							state = 22;
							parent.pages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang._texts[parent.settings.langIndex][63]));
							Common.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._mainpage(ba).dialogPanel, "", parent.lang._texts[parent.settings.langIndex][8], ""));
							state = 102;
							return;

						case 22:
							state = 23;
							_tabsize = parent.pages._mainpage(ba)._recordobj.count;
							break;

						case 23:
							state = 26;
							step39 = 1;
							limit39 = _tabsize;
							_i = 1;
							state = 103;
							break;

						case 25:
							state = 104;
							Arrays.fill(_row = new String[2], "");
							// Row _i uses speechKeys[_i] for _i from 1 to the record count, so
							// speechKeys needs count + 1 entries; the second cell is the speech
							// tag.
							_row[0] = parent.subsModule.translate(ba, parent.settings.speechTag, parent.settings.speechKeys[_i]);
							_row[1] = parent.settings.speechTag;
							parent._rows.Add(_row);
							break;

						case 26:
							state = 44;
							break;

						case 28:
							state = 29;
							parent._tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2();
							Common.LogImpl("714483511", BA.NumberToString(parent._tabdata._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6()), 0);
							break;

						case 29:
							state = 32;
							// An empty table shows text 63 and then ends through state 105.
							if (parent._tabdata._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6() == 0) {
								state = 31;
							}
							break;

						case 31:
							state = 32;
							parent.pages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang._texts[parent.settings.langIndex][63]));
							Common.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._mainpage(ba).dialogPanel, "", parent.lang._texts[parent.settings.langIndex][8], ""));
							state = 105;
							return;

						case 32:
							state = 33;
							parent._rows.Initialize();
							// This first empty array is replaced in case 35 before it is used.
							Arrays.fill(_row = new String[parent._tabdata._columns.getSize()], "");
							_rs = new SQL.ResultSetWrapper();
							// All rows of "data" are read, and each column's value is taken by its
							// SQLID.
							_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._tabdata._sql1.ExecQuery("SELECT * FROM data"));
							_tabzaehl = 0;
							break;

						case 33:
							state = 43;
							if (_rs.NextRow()) {
								state = 35;
							}
							break;

						case 35:
							state = 36;
							// The counter is 1-based and increases for every row read, not only
							// for "+" rows. The third row therefore uses
							// dateLabels[_currentindex][3].
							_tabzaehl++;
							// A new array per row is needed because the list keeps the reference;
							// reusing one array would make every exported row equal the last one.
							Arrays.fill(_row = new String[parent._tabdata._columns.getSize()], "");
							break;

						case 36:
							state = 39;
							step61 = 1;
							limit61 = parent._tabdata._columns.getSize() - 1;
							_i = 0;
							state = 106;
							break;

						case 38:
							state = 107;
							_c = (b4xtable._b4xtablecolumn) parent._tabdata._columns.Get(_i);
							// Position 0 is the Datum column, the first one added in _setuptable,
							// and that is where the "+" test looks.
							_row[_i] = _rs.GetString(_c.SQLID);
							break;

						case 39:
							state = 42;
							// a "+" in the first column marks the main record of a table
							if (_row[0].trim().equals("+")) {
								state = 41;
							}
							break;

						case 41:
							state = 42;
							// The "+" marker is replaced by the date and time labels of the row
							// (as the memory read and the import store them), joined with one space.
							_row[0] = parent.settings.dateLabels[var_._currentindex][_tabzaehl] + " " + parent.settings.timeLabels[var_._currentindex][_tabzaehl];
							break;

						case 42:
							state = 33;
							parent._rows.Add(_row);
							break;

						case 43:
							state = 44;
							_rs.Close();
							Arrays.fill(_row = new String[parent._tabdata._columns.getSize()], "");
							// End-marker row with the var_ tableEndText, placed before the
							// statistics rows; ImportCSV leaves out the last seven rows, this one
							// plus six statistics rows.
							_row[0] = parent.settings.tableEndText;
							parent._rows.Add(_row);
							break;

						case 44:
							state = 45;
							// Fills _userfeldText from the labels as they are currently shown.
							parent.collectStatValues();
							break;

						case 45:
							state = 54;
							step76 = 2;
							// The index takes the values 0, 2, 4, 6, 8 and 10, giving six rows
							// that each pair _userfeldText[i] with _userfeldText[i+1]. _userfeldText
							// therefore needs at least 12 entries.
							limit76 = 10;
							_i = 0;
							state = 108;
							break;

						case 47:
							state = 48;
							break;

						case 48:
							state = 53;
							if (parent._btnspnr.getText().contains("t")) {
								state = 50;
							} else {
								state = 52;
							}
							break;

						case 50:
							state = 53;
							// Trigger rows have two cells; table rows have one per column, of
							// which only the first two are filled.
							Arrays.fill(_row = new String[2], "");
							break;

						case 52:
							state = 53;
							Arrays.fill(_row = new String[parent._tabdata._columns.getSize()], "");
							break;

						case 53:
							state = 109;
							// Pair _i: the label goes into the first cell, the value into the
							// second.
							_row[0] = parent._userfeldText[_i];
							_row[1] = parent._userfeldText[_i + 1];
							parent._rows.Add(_row);
							break;

						case 54:
							state = 73;
							// A second statistics block is written only while the material button
							// is visible: the button is switched, _btnakt_click recomputes and the
							// new labels are collected. The button keeps its new text after the
							// export.
							if (parent._btnmaterial.getVisible()) {
								state = 56;
							}
							break;

						case 56:
							state = 57;
							break;

						case 57:
							state = 68;
							// The material toggle switches the displayed text so that a second set
							// of statistics can be appended. "FE" becomes "NFE" when Speicher is
							// "4" and "NF" otherwise; "NF" and "NFE" become "FE", as on a click.
							if (!parent._btnmaterial.getText().contains("NF")) {
								state = 59;
							} else {
								state = 67;
							}
							break;

						case 59:
							state = 60;
							break;

						case 60:
							state = 65;
							if (parent.pages._mainpage(ba).controlBar.Speicher.equals(BA.NumberToString(4))) {
								state = 62;
							} else {
								state = 64;
							}
							break;

						case 62:
							state = 65;
							parent._btnmaterial.setText(BA.ObjectToCharSequence("NFE"));
							break;

						case 64:
							state = 65;
							parent._btnmaterial.setText(BA.ObjectToCharSequence("NF"));
							break;

						case 65:
							state = 68;
							break;

						case 67:
							state = 68;
							parent._btnmaterial.setText(BA.ObjectToCharSequence("FE"));
							break;

						case 68:
							state = 69;
							parent._btnakt_click();
							parent.collectStatValues();
							break;

						case 69:
							state = 72;
							step98 = 2;
							limit98 = 10;
							_i = 0;
							state = 110;
							break;

						case 71:
							state = 111;
							Arrays.fill(_row = new String[parent._tabdata._columns.getSize()], "");
							_row[0] = parent._userfeldText[_i];
							_row[1] = parent._userfeldText[_i + 1];
							parent._rows.Add(_row);
							break;

						case 72:
							state = 73;
							break;

						case 73:
							state = 78;
							// With no file name the CSV is named after defaultName alone;
							// otherwise the trimmed name and "_" come first, e.g. "A1 " gives
							// "A1_" + defaultName, then ".csv" is added.
							if (parent.settings.fileName.equals("")) {
								state = 75;
							} else {
								state = 77;
							}
							break;

						case 75:
							state = 78;
							_filename = parent.settings.defaultName;
							break;

						case 77:
							state = 78;
							_filename = parent.settings.fileName.trim() + "_" + parent.settings.defaultName;
							break;

						case 78:
							state = 79;
							_filenameext = _filename + ".csv";
							Common.LogImpl("714483593", BA.ObjectToString(File.Exists(parent.settings.dirPath, _filenameext)), 0);
							// An older file of that name is deleted first; the two log lines
							// record its existence before and after.
							File.Delete(parent.settings.dirPath, _filenameext);
							Common.LogImpl("714483595", BA.ObjectToString(File.Exists(parent.settings.dirPath, _filenameext)), 0);
							// Written to settings.dirPath with ";" as separator and csvHeaders as
							// the header line.
							StringUtils.SaveCSV2(parent.settings.dirPath, _filenameext, BA.ObjectToChar(";"), parent._rows, parent.csvHeaders);
							break;

						case 79:
							state = 98;
							if (!parent._exportpic) {
								state = 81;
							} else {
								state = 93;
							}
							break;

						case 81:
							state = 82;
							break;

						case 82:
							state = 91;
							// catchState 90 sends any exception from opening or sharing the file
							// to the error message with text 140.
							catchState = 90;
							state = 84;
							break;

						case 84:
							state = 85;
							catchState = 90;
							Common.WaitFor("complete", ba, this, parent.pages._mainpage(ba)._saveas(File.OpenInput(parent.settings.dirPath, _filenameext), "application/octet-stream", _filenameext));
							state = 112;
							return;

						case 85:
							state = 88;
							// A declined or failed share shows the same text 140 message, after
							// which state 113 returns.
							if (!_success) {
								state = 87;
							}
							break;

						case 87:
							state = 88;
							parent.pages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang._texts[parent.settings.langIndex][140]));
							Common.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._mainpage(ba).dialogPanel, "", parent.lang._texts[parent.settings.langIndex][8], ""));
							state = 113;
							return;

						case 88:
							state = 91;
							break;

						case 90:
							state = 91;
							catchState = 0;
							parent.pages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang._texts[parent.settings.langIndex][140]));
							Common.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._mainpage(ba).dialogPanel, "", parent.lang._texts[parent.settings.langIndex][8], ""));
							state = 114;
							return;

						case 91:
							state = 98;
							catchState = 0;
							break;

						case 93:
							state = 94;
							break;

						case 94:
							state = 97;
							// For a picture export, the PNG is offered only when a picture is set. The
							// check does not look at whether the file exists.
							if (parent.settings.picture.IsInitialized()) {
								state = 96;
							}
							break;

						case 96:
							state = 97;
							// The PNG is offered from settings.dirPath under fileName + ".png".
							Common.WaitFor("complete", ba, this, parent.pages._mainpage(ba)._saveas(File.OpenInput(parent.settings.dirPath, parent.settings.fileName + ".png"), "application/octet-stream", parent.settings.fileName + ".png"));
							state = 115;
							return;

						case 97:
							state = 98;
							break;

						case 98:
							state = -1;
							break;

						// loop checks and increments of the For loops
						case 99:
							state = 9;
							if (step20 > 0 && _i <= limit20 || step20 < 0 && _i >= limit20) {
								state = 8;
							}
							break;

						case 100:
							state = 99;
							_i += step20;
							break;

						case 101:
							state = 13;
							// This state and the other dialog result states (102, 105, 113, 114)
							// store the answer and return without starting another wait, so the
							// export stops at that point.
							_result = (Integer) result[0];
							return;

						case 102:
							state = 22;
							_result = (Integer) result[0];
							return;

						case 103:
							state = 26;
							if (step39 > 0 && _i <= limit39 || step39 < 0 && _i >= limit39) {
								state = 25;
							}
							break;

						case 104:
							state = 103;
							_i += step39;
							break;

						case 105:
							state = 32;
							_result = (Integer) result[0];
							return;

						case 106:
							state = 39;
							if (step61 > 0 && _i <= limit61 || step61 < 0 && _i >= limit61) {
								state = 38;
							}
							break;

						case 107:
							state = 106;
							_i += step61;
							break;

						case 108:
							state = 54;
							if (step76 > 0 && _i <= limit76 || step76 < 0 && _i >= limit76) {
								state = 47;
							}
							break;

						case 109:
							state = 108;
							_i += step76;
							break;

						case 110:
							state = 72;
							if (step98 > 0 && _i <= limit98 || step98 < 0 && _i >= limit98) {
								state = 71;
							}
							break;

						case 111:
							state = 110;
							_i += step98;
							break;

						case 112:
							state = 85;
							// The share result is kept and the flow goes on to the success check.
							_success = (Boolean) result[0];
							break;

						case 113:
							state = 88;
							_result = (Integer) result[0];
							return;

						case 114:
							state = 91;
							_result = (Integer) result[0];
							return;

						case 115:
							state = 97;
							_success = (Boolean) result[0];
							break;

						default:
							break;
						}
					}
				} catch (Exception e) {
					// Outside a try block the exception leaves resume; inside one the flow jumps
					// to the catch state and the exception is recorded on ba.
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

// Lets the user pick a CSV file, stores its rows in the global value arrays and shows them in the table.
public static class ResumableSub_ImportCSV extends BA.ResumableSub {
public ResumableSub_ImportCSV(b4xpwerte parent) {
this.parent = parent;
}
b4xpwerte parent;
/**
 * Number of rows copied into the arrays; it is written to counts of the tab at the end.
 */
int _zaehlerzeilen = 0;
StringUtils _su = null;
String _fname = "";
b4xtable._b4xtablecolumn _col = null;
Phone.ContentChooser _cc = null;
boolean _success = false;
String _dir = "";
String _filename = "";
int _result = 0;
int limit40;
int limit64;
int step40;
int step64;
String[] _arr = null;
int _i = 0;
int _j = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                _zaehlerzeilen = 0;
                _su = new StringUtils();
                _fname = "";
                parent._rows.Initialize();
                parent.csvHeaders.Initialize();
                _col = new b4xtable._b4xtablecolumn();
                _cc = new Phone.ContentChooser();
                _cc.Initialize("cvsChooser");
                _cc.Show(ba,"text/*","Choose text");
                Common.WaitFor("cvschooser_result", ba, this, null);
                this.state = 42;
                return;
            case 42:
                this.state = 1;
                // The chooser result gives success, directory and file name; the file name is also
                // passed as the URI string to _getcontentcolumn.
                _success = (Boolean) result[0];
                _dir = (String) result[1];
                _filename = (String) result[2];
                if (true) break;

            case 1:
                //if
                this.state = 21;
                if (_success) { 
                    this.state = 3;
                }
                else {
                    // A cancelled or failed selection shows text 115 and, through state 44, ends
                    // the import.
                    this.state = 20;
                }if (true) break;

            case 3:
                this.state = 4;
                if (true) break;

            case 4:
                // try: read the display name of the chosen file
                this.state = 9;
                this.catchState = 8;
                this.state = 6;
                if (true) break;

            case 6:
                this.state = 9;
                this.catchState = 8;
                // Errors while reading the name are caught in state 8, which sets "error"; that
                // name contains no ".csv" and leads to the rejection message.
                _fname = parent._getcontentcolumn("_display_name",_filename);
                if (true) break;

            case 8:
                this.state = 9;
                this.catchState = 0;
                _fname = "error";
                if (true) break;

            case 9:
                //if
                this.state = 18;
                this.catchState = 0;
                // ".csv" may appear anywhere in the display name, e.g. "x.csv.txt" is accepted.
                if (_fname.contains(".csv")) { 
                    this.state = 11;
                }
                else {
                    this.state = 17;
                }if (true) break;

            case 11:
                this.state = 12;
                // Replaces _rows with the file's rows, split on ";".
                parent._rows = StringUtils.LoadCSV(_dir,_filename,BA.ObjectToChar(";"));
                parent._txtfilename.setText(BA.ObjectToCharSequence(_fname));
                if (true) break;

            case 12:
                //if
                this.state = 15;
                // A set import type is shown on the spinner button; it is then set to "Imp" in any
                // case, so later imports show "Imp", which _btnspnr_click maps to tab 2.
                if ((parent.settings._importtype).equals("") == false) { 
                    this.state = 14;
                }if (true) break;

            case 14:
                this.state = 15;
                parent._btnspnr.setText(BA.ObjectToCharSequence(parent.settings._importtype));
                parent._btnspnr.setVisible(parent.__c.True);
                if (true) break;

            case 15:
                this.state = 18;
                parent.settings._importtype = "Imp";
                if (true) break;

            case 17:
                this.state = 18;
                // A file without ".csv" gets text 115, and the import ends after the dialog
                // through state 43.
                parent.pages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang._texts[parent.settings._langindex][115]));
                Common.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._mainpage(ba).dialogPanel,parent.lang._texts[parent.settings._langindex][74],"",""));
                this.state = 43;
                return;
            case 43:
                this.state = 18;
                _result = (Integer) result[0];
                return;

            case 18:
                this.state = 21;
                if (true) break;

            case 20:
                this.state = 21;
                parent.pages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang._texts[parent.settings._langindex][115]));
                Common.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._mainpage(ba).dialogPanel,parent.lang._texts[parent.settings._langindex][74],"",""));
                this.state = 44;
                return;
            case 44:
                this.state = 21;
                _result = (Integer) result[0];
                return;

            case 21:
                // try: copy the CSV rows into the global arrays
                this.state = 38;
                this.catchState = 37;
                this.state = 23;
                if (true) break;

            case 23:
                this.state = 24;
                this.catchState = 37;
                // The first row, the header line, is dropped; tab 2 receives the imported values.
                parent._rows.RemoveAt((int) (0));
                var_._currentindex = 2;
                _zaehlerzeilen = (int) (0);
                _arr = new String[(int) (0)];
                Arrays.fill(_arr,"");
                if (true) break;

            case 24:
                //for
                this.state = 35;
                step40 = 1;
                // Rows 1 to size - 7 are copied and the last seven are left out, e.g. 20 rows copy
                // 1 to 13.
                limit40 = (int) (parent._rows.getSize()-7);
                _i = (int) (1) ;
                this.state = 45;
                if (true) break;

            case 45:
                this.state = 35;
                if ((step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40)) this.state = 26;
                if (true) break;

            case 46:
                this.state = 45;
                _i = ((int)(0 + _i + step40)) ;
                if (true) break;

            case 26:
                this.state = 27;
                // CSV row _i goes into slot _i of every array, keeping the 1-based slots that the
                // rest of the page uses.
                _arr = (String[])(parent._rows.Get((int) (_i-1)));
                var_._currentindex = 2;
                Common.LogImpl("714549092","<"+_arr[(int) (0)]+">",0);
                if (true) break;

            case 27:
                //if
                this.state = 30;
                if ((_arr[(int) (0)]).equals("") == false && (_arr[(int) (0)]).equals(" ") == false && _arr[(int) (0)]!= null) { 
                    this.state = 29;
                }if (true) break;

            case 29:
                // the first 10 characters hold the date, the rest the time
                this.state = 30;
                // A first cell shorter than 10 characters makes substring throw, which leads to
                // the error message in state 37.
                parent.settings.dateLabels[var_._currentindex][_i] = _arr[0].substring(0,10);
                parent.settings.timeLabels[var_._currentindex][_i] = _arr[0].substring(10);
                if (true) break;

            case 30:
                this.state = 31;
                // Nr and the normalised value must parse as numbers; a failure ends the loop
                // through state 37, and the rows copied so far are kept.
                parent.settings.recordNumbers[var_._currentindex][_i] = Double.parseDouble(_arr[1]);
                _arr[2] = parent.subsModule._normalizetext(ba,_arr[2],parent.__c.True);
                parent.settings.values[var_._currentindex][_i] = Double.parseDouble(_arr[2]);
                parent.settings.texts[var_._currentindex][_i] = _arr[3];
                parent.settings.units_[var_._currentindex][_i] = _arr[4];
                if (true) break;

            case 31:
                //if
                this.state = 34;
                if ((_arr[(int) (0)]).equals("") == false && (_arr[(int) (0)]).equals(" ") == false && _arr[(int) (0)]!= null) { 
                    this.state = 33;
                }if (true) break;

            case 33:
                this.state = 34;
                // The date and time text is replaced by "+", the marker that ExportCSV turns back
                // into date and time from the arrays.
                _arr[(int) (0)] = "+";
                if (true) break;

            case 34:
                this.state = 46;
                _zaehlerzeilen = (int) (_zaehlerzeilen+1);
                // Written back so that the table shows the "+" form.
                parent._rows.Set((int) (_i-1),(Object)(_arr));
                if (true) break;

            case 35:
                this.state = 38;
                if (true) break;

            case 37:
                this.state = 38;
                this.catchState = 0;
                parent.pages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang._texts[parent.settings._langindex][136]));
                Common.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._mainpage(ba).dialogPanel,"",parent.lang._texts[parent.settings._langindex][8],""));
                this.state = 47;
                return;
            case 47:
                this.state = 38;
                _result = (Integer) result[0];
                if (true) break;

            case 38:
                // removes the rows that were not copied from the end of the list
                this.state = 41;
                this.catchState = 0;
                step64 = 1;
                // Removes size - _i + 1 rows from the end: after a full loop _i is size - 6 and 7
                // rows go, e.g. 20 leave 13; after a failure at row 5 of 20, 16 go and 4 remain.
                limit64 = (int) (parent._rows.getSize()-_i+1);
                _j = (int) (1) ;
                this.state = 48;
                if (true) break;

            case 40:
                this.state = 49;
                parent._rows.RemoveAt((int) (parent._rows.getSize()-1));
                if (true) break;

            case 48:
                this.state = 41;
                if ((step64 > 0 && _j <= limit64) || (step64 < 0 && _j >= limit64)) this.state = 40;
                if (true) break;

            case 49:
                this.state = 48;
                _j = ((int)(0 + _j + step64)) ;
                if (true) break;

            case 41:
                this.state = -1;
                // The trimmed rows become the table content, the row count is stored for the tab
                // and "FILL" is left as the pending action before the recalculation.
                parent._tabdata._setdata(parent._rows);
                parent._tabdata._refresh();
                parent._txtspeicher.setText(BA.ObjectToCharSequence("Import "+parent._txtfilename.getText()));
                parent._txtspeicher.setVisible(parent.__c.True);
                // Stored in counts, which _btnakt_click adds to totals to know how many rows to
                // scan.
                parent.settings._counts[var_._currentindex] = _zaehlerzeilen;
                parent.settings._pendingaction = "FILL";
                parent._btnakt_click();
                if (true) break;
            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

	/**
	 * Plain record with two strings; Initialize sets IsInitialized and empties both, and toString
	 * uses BA.TypeToString.
	 */
	public static class _parse {

		public boolean IsInitialized;
		public String dir;
		public String nom;

		public void Initialize() {
			IsInitialized = true;
			nom = "";
			dir = "";

		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

public static class ResumableSub_TabData_CellClicked extends BA.ResumableSub {

    public ResumableSub_TabData_CellClicked(belmetix.app.b4xpwerte parent,String _columnid,long _rowid) {
        this.parent = parent;
        this._columnid = _columnid;
        this._rowid = _rowid;
    }

    belmetix.app.b4xpwerte parent;
    String _columnid;
    long _rowid;
    Map _rowdata = null;
    String _cell = "";
    int _nummer = 0;
    int _zeile = 0;
    double _wert = 0;
    String _wertstr = "";
    String _einheit = "";
    String _wertstring = "";
    int _i = 0;
    int _result = 0;
    int limit17;
    int step17;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
                    return;

            case 0:
                this.state = 1;
                // The row, its Nr, its unit and the numeric value from "Schicht" are read first; a
                // non-numeric Schicht value throws here.
                _rowdata = parent._tabdata._getrow(_rowid);
                _cell = BA.ObjectToString(_rowdata.Get((Object)(_columnid)));
                _nummer = (int) (0);
                _wert = 0;
                _wertstr = "";
                _einheit = "";
                _wertstring = "";
                _zeile = (int) (_rowid);
                _nummer = (int) (BA.ObjectToNumber(_rowdata.Get((Object)("Nr"))));
                _einheit = BA.ObjectToString(_rowdata.Get((Object)("Einheit")));
                _wert = Double.parseDouble(parent.subsModule._formatvalue(ba,BA.ObjectToString(_rowdata.Get("Schicht")),parent.__c.True));
                _wertstring = parent.subsModule._formatvalue(ba,parent.settings.valueFormat,_wert);
                if (true) break;

            case 1:
                this.state = 4;
                // Clicking the column whose id equals text 48 only shows the value with its date
                // and time and then returns, ending the sub.
                if (_columnid.equals(parent.lang._texts[parent.settings.langIndex][48])) { 
                    this.state = 3;
                }if (true) break;

            case 3:
                this.state = 4;
                // Both label arrays are indexed by the Nr field of the row, so Nr must lie within
                // their bounds for the current tab.
                parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence(parent.settings.dateLabels[var_._currentindex][_nummer]+"/"+parent.settings.timeLabels[var_._currentindex][_nummer]+"   "+_wertstring+" "+_einheit),BA.ObjectToCharSequence("Messwert "+BA.NumberToString(_nummer)));
                return;

            case 4:
                // loop over lines 1..7, logging their values
                this.state = 7;
                this.step17 = 1;
                this.limit17 = (int) (7);
                _i = (int) (1) ;
                this.state = 22;
                if (true) break;

            case 6:
                this.state = 23;
                // Diagnostic log of values and ranges for slots 1 to 7.
                parent.__c.LogImpl("713565974","Interne TabMD1"+BA.NumberToString(parent.settings.values[var_._currentindex][_i])+BA.NumberToString(parent.settings.values[var_._currentindex][_i])+"  "+BA.NumberToString(parent.settings.ranges[var_._currentindex][_i]),0);
                if (true) break;

            case 7:
                this.state = 10;
                // The flag is looked up by the table row id, not by Nr, so the row id must be a
                // valid index into flags for the current tab.
                if (parent.settings.flags[var_._currentindex][_zeile]) { 
                    this.state = 9;
                }if (true) break;

            case 9:
                this.state = 10;
                // A flagged row first shows text 113 with Nr and value; after OK, state 24 goes on
                // to the delete question.
                parent.pages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang._texts[parent.settings.langIndex][113]+BA.ObjectToString(parent.__c.Chr(10))+parent.lang._texts[parent.settings.langIndex][42]+" "+BA.NumberToString(_nummer)+"/"+BA.ObjectToString(_rowdata.Get("Schicht"))+" "+_einheit));
                parent.__c.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._mainpage(ba).dialogPanel,"OK","",""));
                this.state = 24;
                return;

            case 10:
                this.state = 11;
                // Delete question; state 25 stores the answer, and only POSITIVE leads to a
                // deletion.
                parent.pages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang._texts[parent.settings.langIndex][5]+" "+parent.lang._texts[parent.settings.langIndex][42]+" "+BA.NumberToString(_nummer)+"/"+BA.ObjectToString(_rowdata.Get("Schicht"))+" "+_einheit));
                parent.__c.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._mainpage(ba).dialogPanel,parent.lang._texts[parent.settings.langIndex][7],"",parent.lang._texts[parent.settings.langIndex][9]));
                this.state = 25;
                return;

            case 11:
                this.state = 21;
                if (_result==parent.__c.DialogResponse.POSITIVE) { 
                    this.state = 13;
                }if (true) break;

            case 13:
                this.state = 14;
                if (true) break;

            case 14:
                this.state = 17;
                // A unit containing "DNF" is checked before "DFE"; such a row is deleted together
                // with the row that follows, by two removeTableRow/deleteRow rounds on the same
                // id.
                if (parent.settings.units_[var_._currentindex][_zeile].contains("DNF")) { 
                    this.state = 16;
                }if (true) break;

            case 16:
                this.state = 17;
                parent.removeTableRow(_rowid);
                parent.deleteRow((int) (_rowid));
                parent.removeTableRow(_rowid);
                parent.deleteRow((int) (_rowid));
                return;

            case 17:
                this.state = 20;
                if (parent.settings.units_[var_._currentindex][_zeile].contains("DFE")) { 
                    this.state = 19;
                }if (true) break;

            case 19:
                // the entry belongs to the previous row
                this.state = 20;
                // For "DFE" the pair starts one row earlier, so the previous row and then this
                // row, which has moved into its place, are removed.
                parent.removeTableRow((long) (_rowid-1));
                parent.deleteRow((int) (_rowid-1));
                parent.removeTableRow((long) (_rowid-1));
                parent.deleteRow((int) (_rowid-1));
                return;

            case 20:
                this.state = 21;
                // Any other unit removes just this row.
                parent.removeTableRow(_rowid);
                parent.deleteRow((int) (_rowid));
                if (true) break;

            case 21:
                this.state = -1;
                if (true) break;

            case 22:
                this.state = 7;
                if (this.step17 > 0 && _i <= this.limit17 || this.step17 < 0 && _i >= this.limit17) this.state = 6;
                if (true) break;

            case 23:
                this.state = 22;
                _i += this.step17;
                if (true) break;

            case 24:
                this.state = 10;
                _result = (Integer) result[0];
                if (true) break;

            case 25:
                this.state = 11;
                _result = (Integer) result[0];
                if (true) break;

            default:
                if (true) break;
            }
        }
    }
}
public static class ResumableSub_wait extends BA.ResumableSub {

public ResumableSub_wait(belmetix.app.b4xpwerte parent,String _time) {
this.parent = parent;
this._time = _time;
}
belmetix.app.b4xpwerte parent;
String _time;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
            this.state = -1;
            // Shows the wait label in the wait colour and hides the progress bar, sleeps for the
            // parsed time, e.g. "1500" gives 1500 ms, and then hides the label in state 1.
            parent._lblwait.setVisible(parent.__c.True);
            parent._labelprogress.setVisible(parent.__c.False);
            parent._lblwait.SetColorAndBorder(parent.settings._waitcolor,parent.__c.DipToCurrent(3),parent.__c.Colors.White,parent.__c.DipToCurrent(15));
            parent.__c.Sleep(ba,this,(int) (Double.parseDouble(_time)));
            this.state = 1;
            return;
        case 1:
            // hide the wait label again after sleeping
            this.state = -1;
            parent._lblwait.setVisible(parent.__c.False);
            if (true) break;
        }
    }
}
}
/**
 * Asks in the message dialog before the table of the current slot is cleared.
 */
public static class ResumableSub_btnDelTab_click extends BA.ResumableSub {
public ResumableSub_btnDelTab_click(belmetix.app.b4xpwerte parent) {
this.parent = parent;
}
belmetix.app.b4xpwerte parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                // The title is text 5 plus the current storage text; the dialog offers texts 7 and
                // 9 as its buttons.
                b4xpages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][5]+" "+parent._txtspeicher.getText()));
                Common.WaitFor("complete", ba, this, parent.dialog._show(b4xpages._mainpage(ba).dialogPanel,language._texts[var_._languageindex][7],"",language._texts[var_._languageindex][9]));
                return;

            case 1:
                this.state = -1;
                // Any answer other than POSITIVE leaves the table as it is.
                _result = (Integer) result[0];
                // Only the positive answer clears the table.
                if (_result==Common.DialogResponse.POSITIVE) { 
                parent._cleartable();
                }
                if (true) break;
        }
    }
}
}
// Refreshes the row colours before the rows are marked again
public String  _refreshtable() throws Exception{
_clearrowcolors();
return "";
}
// Shows or hides the waiting label
public String  _setwaiting(boolean _waiting) throws Exception{
_lblwait.setVisible(_waiting);
return "";
}
// Sets the global busy flag that the rescan checks
public String  _setbusy(boolean _busyvalue) throws Exception{
var_._busy = _busyvalue;
return "";
}
// Takes the row now standing at the clicked row's place out of the table: that row itself, or, once it is gone, the
// next row, which has moved up into its place (so two calls remove a DNF/DFE pair); deleteRow then shifts the
// stored records
public String  removeTableRow(long _rowid) throws Exception{
// IFNULL makes the query return the given id when no row lies at or after it: with rows 3, 5 and
// 6, id 4 gives 5 and id 7 gives 7, whose DELETE then removes nothing.
_deleterow(Long.parseLong(_tabdata._sql1.ExecQuerySingleResult2("SELECT IFNULL(MIN(rowid), ?) FROM data WHERE rowid >= ?",new String[] {String.valueOf(_rowid), String.valueOf(_rowid)})));
return "";
}
// Allows or blocks editing of the storage text
public String  SetEditable(boolean _editable) throws Exception{
_txtspeicher.setEnabled(_editable);
return "";
}
// Applies the dark colour pushed by the main page to the statistics panel
public String  applyColors() throws Exception{
_pnlstat.setColor(var_.darkColor);
return "";
}
}
