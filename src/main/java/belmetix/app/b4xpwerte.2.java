package belmetix.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.Arrays;

public class b4xpwerte extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper _pageview = null;
    public B4XViewWrapper.XUI _xui = null;
    public playout _pnllayout = null;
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
    public B4XViewWrapper _mypanel = null;
    public B4XViewWrapper _tpnlwerte = null;
    public List _statvalues = null;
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
    public List _headers = null;
    public List _datalists = null;
    public b4xtable._b4xtablecolumn _columnnr = null;
    public b4xtable._b4xtablecolumn _columnschicht = null;
    public b4xtable._b4xtablecolumn _columneinheit = null;
    public b4xtable._b4xtablecolumn _columnfour = null;
    public b4xtable._b4xtablecolumn _columnfive = null;
    public b4xtable._b4xtablecolumn _columnsix = null;
    public String[] _labelnames = null;
    public String _pendingtext = "";
    public String _selectedtext = "";

    // Recomputes the statistics of the current tab from all rows of the table
    public String _btnakt_click() throws Exception {
        // While a load is running the rescan is refused and only the waiting state is shown, so
        // the counters are not changed underneath the loader.
        if (var_._busy) {
            _setwaiting(true);
            return "";
        }
        // Rows to rescan are the counted values plus the per-tab total, so every row currently
        // held in the table for this tab is visited.
        int my_max = var_._counts[var_._tabnr] + var_._totals[var_._tabnr];
        // An empty tab returns before the statistics are reset, so the shown values stay as they
        // are.
        if (my_max == 0) {
            return "";
        }
        // The statistics are reset before the count is zeroed, so the loop below rebuilds them
        // from scratch instead of adding to stale values.
        b4xpages._mainpage(ba)._reset_statistic(var_._tabnr, false, false);
        var_._counts[var_._tabnr] = 0;
        // Table rows are addressed from 1 up to the combined count, so a row index of 0 is never
        // requested.
        for (int i = 1; i <= my_max; i++) {
            new Map();
            Map dbf0 = _tabdata._getrow(i);
            String value = BA.ObjectToString(dbf0.Get("Nr"));
            String date = BA.ObjectToString(dbf0.Get("Schicht"));
            String unit = BA.ObjectToString(dbf0.Get("Einheit"));
            String material = BA.ObjectToString(dbf0.Get("Material"));
            Common.LogImpl("714286872", "BildschirmTabelle1 " + BA.NumberToString(i) + " " + value + " " + date + " " + unit,
                    0);
            // A row that comes back empty is skipped and neither counted nor fed into the
            // statistics.
            if (dbf0.getSize() != 0) {
                // The value parsed for the statistics comes from the "Schicht" column, not from
                // "Nr", and must format to a string Double.parseDouble accepts or the rescan stops
                // with an exception.
                String formatted = subs._formatvalue(ba, date, true);
                var_._counts[var_._tabnr] = var_._counts[var_._tabnr]
                        + 1;
                var_._lastvalue = Double.parseDouble(formatted);
                var_._unit = unit;
                var_._material = material;
                // The main page view is refreshed once per row, so each value is added to the
                // statistics in table order.
                b4xpages._mainpage(ba)._updateview();
            }
        }
        // Calling the appear handler after the loop redraws the page with the rebuilt statistics.
        _b4xpage_appear();
        return "";
    }

    public void _btndeltab_click() throws Exception {
        new ResumableSub_btnDelTab_click(this).resume(ba, null);
    }

    public String _btnexport_click() throws Exception {
        // The import/export panel acts as a toggle and its visibility decides the direction; the
        // delete button is hidden while the panel is open, so both are never shown together.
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
        // The material button cycles FE to NF and back; with storage setting 4 the NF step shows
        // NFE instead. Each change triggers a rescan.
        if (_btnmaterial.getText().contains("NF")) {
            _btnmaterial.setText(BA.ObjectToCharSequence("FE"));
        } else {
            _btnmaterial.setText(BA.ObjectToCharSequence("NF"));
            if (b4xpages._mainpage(ba)._settings.Speicher
                    .equals(BA.NumberToString(4))) {
                _btnmaterial.setText(BA.ObjectToCharSequence("NFE"));
            }
        }
        // Rescanning after switching material makes the statistics match the newly selected
        // material.
        _btnakt_click();
        return "";
    }

    public String _btnonline_click() throws Exception {
        _lockbuttons();
        _labelprogress.setWidth(0);
        _lblwait.setVisible(true);
        _lblwait.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][54]));
        var_._source = "Online";
        // Online data always goes into tab 0 and replaces whatever tab was chosen before.
        var_._tabnr = 0;
        b4xpages._mainpage(ba)._startloading();
        _setwaiting(false);
        return "";
    }

    public String _btnspeicher_click() throws Exception {
        // Without a connection the page shows a message, waits 1.5 seconds and returns to the main
        // page instead of loading.
        if (!var_._connected) {
            _lblwait.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][22]));
            _wait(BA.NumberToString(1500));
            b4xpages._mainpage(ba)._pg = main.getObject();
            _pnllayout._show();
            b4xpages._showpage(ba, "Mainpage");
            return "";
        }
        _lockbuttons();
        _lblwait.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][54]));
        var_._source = "Speicher";
        var_._storagemode = "Storage";
        _labelprogress.setWidth(0);
        _lblwait.setVisible(true);
        _lblwait.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][54]));
        // Storage loading starts from page 1 so that rows from a previous source are not shown at
        // an old page offset.
        _tabdata._setcurrentpage(1);
        b4xpages._mainpage(ba)._datas_click();
        return "";
    }

    public String _btnspnr_click() throws Exception {
        if (!var_._connected) {
            _lblwait.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][22]));
            _wait(BA.NumberToString(1500));
            b4xpages._mainpage(ba)._pg = main.getObject();
            _pnllayout._show();
            b4xpages._showpage(ba, "Mainpage");
            return "";
        }
        _lockbuttons();
        var_._tabnr = 1;
        // A button text of exactly "Imp" selects tab 2; any other text selects tab 1.
        if (_btnspnr.getText().equals("Imp")) {
            var_._tabnr = 2;
        }
        // Button texts containing "t" only show the storage name and the waiting state; every
        // other text starts a load.
        if (_btnspnr.getText().contains("t")) {
            // The selected item's description is added only for storage setting 5 and only when it
            // is not null.
            if (b4xpages._mainpage(ba)._settings.Speicher
                    .equals("5")
                    && b4xpages._mainpage(ba)._selecteditem.descript
                    != null) {
                _txtspeicher.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][85] + " "
                        + var_._storagename + "  ("
                        + b4xpages._mainpage(ba)._selecteditem.descript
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
            _txtspeicher.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][104]
                    + var_._storagename));
            b4xpages._mainpage(ba)._startloading();
            _setwaiting(false);
        }
        return "";
    }

    public String _class_globals() throws Exception {
        _pageview = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _pnllayout = new playout();
        _tabdata = new b4xtable();
        _dialog = new b4xdialog();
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
        _statvalues = new List();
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
        _busy = false;
        _txtexportpic = new B4XViewWrapper();
        _btnspnr = new B4XViewWrapper();
        _headers = new List();
        _datalists = new List();
        _columnnr = new b4xtable._b4xtablecolumn();
        _columnschicht = new b4xtable._b4xtablecolumn();
        _columneinheit = new b4xtable._b4xtablecolumn();
        _columnfour = new b4xtable._b4xtablecolumn();
        _columnfive = new b4xtable._b4xtablecolumn();
        _columnsix = new b4xtable._b4xtablecolumn();
        // Twelve label names are kept, each starting as an empty string so that reads never return
        // null.
        _labelnames = new String[12];
        Arrays.fill(_labelnames, "");
        _pendingtext = "";
        _selectedtext = "";
        return "";
    }

    // Deletes the row with the given rowid from the table data and reloads the table
    public String _deleterow(long rowID) throws Exception {
        Common.LogImpl("713697026",
                "Size" + BA.NumberToString(_tabdata._getsize()), 0);
        // The delete is keyed on SQLite's rowid, so exactly one stored row is removed and a rowid
        // that no longer exists deletes nothing.
        _tabdata._sql1.ExecNonQuery2("DELETE FROM data WHERE rowid = ?",
                Common.ArrayToList(new Object[]{Long.valueOf(rowID)}));
        int page = _tabdata._getcurrentpage();
        int ln = _tabdata._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2();
        Common.LogImpl("713697031", "Delete RowID" + BA.NumberToString(rowID), 0);
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3();
        // After the delete, if the last index plus one reaches this table limit, the view steps
        // back one page so it does not stay on a page that no longer has rows.
        int seite = ln + 1
                >= _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6
                ? page - 1 : page;
        // The per-tab total is incremented on delete and is added to the count when the tab is
        // rescanned.
        var_._totals[var_._tabnr] = var_._totals[var_._tabnr]
                + 1;
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1();
        // The page chosen above is set only after the table is rebuilt, so it refers to the new
        // row layout.
        _tabdata._setcurrentpage(seite);
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2();
        Common.LogImpl("713697043",
                "Size" + BA.NumberToString(_tabdata._getsize()), 0);
        return "";
    }
}
