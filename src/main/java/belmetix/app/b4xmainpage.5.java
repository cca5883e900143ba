package belmetix.app;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public Object _ion = null;
    public b4xpwerte _valuespage = null;
    public b4xponline _onlinepage = null;
    public BleManager2 _blemanager = null;
    public B4XViewWrapper _connection = null;
    public B4XViewWrapper _limit = null;
    public B4XViewWrapper _sprachausgabe = null;
    public B4XViewWrapper _timeset = null;
    public String _serviceuuid = "";
    public String _characteristicuuid = "";
    public B4XViewWrapper _pnlsprache = null;
    public B4XViewWrapper _info = null;
    public B4XViewWrapper _projekt = null;
    public var_._spheaderstruct _spheader = null;
    public var_._steuerleiste _controlbar = null;
    public Timer _timer1 = null;
    public int _tickcount = 0;
    public var_ _globals = null;

    /**
     * Resets the running statistics of one channel so that the next sample starts a fresh series.
     * The limit texts are cleared only when both numeric limits are 0.0, so limits that are set
     * keep showing.
     */
    public String _reset_statistic(int channel, boolean resetRecordIndex, boolean hideMaterialButtons) throws Exception {
        if (var_._dbl_min_limit == 0.0 && var_._dbl_max_limit == 0.0) {
            var_._min_limit = "";
            var_._max_limit = "";
        }
        if (resetRecordIndex) {
            var_._recordindex[channel] = 0;
        }
        if (hideMaterialButtons) {
            _valuespage._btnmaterial.setVisible(false);
            _onlinepage._btnonlmaterial.setVisible(false);
        }
        // This counter is shared by all channels, not indexed by channel, so resetting any channel
        // clears it.
        var_._statcount = 0;
        var_._valuecount[channel] = 0;
        var_._linecount[channel] = 0;
        var_._statsum[channel] = 0.0;
        var_._statsumabs[channel] = 0.0;
        var_._statmean[channel] = 0.0;
        var_._statmeanabs[channel] = 0.0;
        // start values so that the first sample replaces them
        var_._statmin[channel] = 65000.0;
        var_._statminabs[channel] = 65000.0;
        var_._statmax[channel] = -65000.0;
        var_._statmaxabs[channel] = -65000.0;
        var_._statlast[channel] = 0.0;
        var_._statfirst[channel] = 0.0;
        var_._statdelta[channel] = 0.0;
        var_._anz_min[channel] = "";
        var_._anz_max[channel] = "";
        var_._anz_mean[channel] = "";
        var_._anz_minabs[channel] = "";
        var_._anz_maxabs[channel] = "";
        var_._anz_meanabs[channel] = "";
        var_._limittext[channel] = "";
        var_._limitreached[channel] = false;
        var_._limitcount[channel] = 0;
        var_._limitinfo[channel] = "";
        return "";
    }

    public Common.ResumableSubWrapper _saveas(File.InputStreamWrapper input, String path,
            String fileName) throws Exception {
        // The resumable sub starts running right away. The returned wrapper lets a caller wait
        // until it has finished.
        ResumableSub_SaveAs saveAs = new ResumableSub_SaveAs(this, input, path, fileName);
        saveAs.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), saveAs);
    }

    public String _updateprogress(long done, long total) throws Exception {
        B4XViewWrapper progressLabel = _valuespage._labelprogress;
        // Scales the label width to the fraction done. For example, 50 of 200 with a progress
        // width of 300 gives 75.
        progressLabel.setWidth((int) (done / (double) total * var_._progresswidth));
        return "";
    }

    public String _sprachausgabe_click() throws Exception {
        if (var_._speech_active) {
            var_._speech_active = false;
            _sprachausgabe.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][20]));
        } else {
            var_._speech_active = true;
            _sprachausgabe.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][21]));
        }
        return "";
    }

    /**
     * The event prefix "ion" sends the activity result to _ion_event. The proxy is kept in _ion so
     * that it stays referenced until the result arrives.
     */
    public String _startintentforresult(IntentWrapper intent) throws Exception {
        JavaObject activity = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                _getactivity());
        activity.RunMethod("startActivityForResult",
                new Object[]{_ion = activity.CreateEvent(ba,
                "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null), intent.getObject()});
        return "";
    }

    /**
     * Rebuilds the whole value table from the row arrays of the current data source. Source 0 is
     * shown as "Online", 1 as a storage file, and 2 as an import.
     */
    public String _fulltable() throws Exception {
        List tableData = new List();
        tableData.Initialize();
        int lineCount = var_._linecount[var_._datasource];
        _valuespage._txtfilename.setText(BA.ObjectToCharSequence(""));
        if (var_._datasource == 1) {
            // The header description is appended only for storage "5" and only when a header was
            // read. Otherwise just the file name is shown.
            if (_controlbar.Speicher.equals("5")
                    && _spheader.descript != null) {
                _valuespage._txtspeicher.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][85]
                        + " " + var_._filename + "  ("
                        + _spheader.descript + ")"));
            } else {
                _valuespage._txtspeicher.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][85]
                        + " " + var_._filename));
            }
        }
        if (var_._datasource == 0) {
            _valuespage._txtspeicher.setText(BA.ObjectToCharSequence("Online"));
        }
        if (var_._datasource == 2) {
            _valuespage._txtspeicher.setText(BA.ObjectToCharSequence("Import "
                    + _valuespage._txtfilename.getText()));
        }
        // Rows are indexed from 1 to lineCount, so index 0 of the row arrays is never read. If
        // lineCount is 0, the table is set empty.
        for (int row = 1; row <= lineCount; row++) {
            Common.LogImpl("71507352",
                    "Tabfill" + BA.NumberToString(var_._rowlines[var_._datasource][row]), 0);
            var_._currentline = var_._rowlines[var_._datasource][row];
            // Sets _limitmark for the current line. The online flag and the "X" status below may
            // then overwrite it, and "X" wins because it is checked last.
            subs._evaluate_limit(ba);
            if (var_._datasource == 0 && var_._rowlimitflags[var_._datasource][row]) {
                var_._limitmark = var_._limit_sign + "  \u25d8";
            }
            if (var_._rowstatus[var_._datasource][row].equals("X")) {
                var_._limitmark = "X";
            }
            // The first column shows "+" for rows that carry a marker and a blank for all others.
            // The remaining columns are the same in both branches.
            if (!var_._rowmarkers[var_._datasource][row].equals("")) {
                tableData.Add(new Object[]{"+", var_._rowtimes[var_._datasource][row],
                        subs._formatvalue(ba, var_._displayformat,
                        var_._rowlines[var_._datasource][row]),
                        var_._rowvalues[var_._datasource][row],
                        var_._rowunits[var_._datasource][row], var_._limitmark});
            } else {
                tableData.Add(new Object[]{" ", var_._rowtimes[var_._datasource][row],
                        subs._formatvalue(ba, var_._displayformat,
                        var_._rowlines[var_._datasource][row]),
                        var_._rowvalues[var_._datasource][row],
                        var_._rowunits[var_._datasource][row], var_._limitmark});
            }
        }
        // The data is set before the wait and progress labels are hidden, so the table is filled
        // when they disappear.
        _valuespage._tabdata._setdata(tableData);
        _valuespage._tabdata._setfirstrow(1);
        _valuespage._lblwait.setVisible(false);
        _valuespage._labelprogress.setVisible(false);
        _valuespage._refreshview();
        return "";
    }

    public String _timer1_tick() throws Exception {
        // The timer stops itself on the fifth tick. The count is reset so that re-enabling the
        // timer gives five more ticks.
        if (++_tickcount == 5) {
            _timer1.setEnabled(false);
            _tickcount = 0;
        }
        return "";
    }

    public void _timeset_click() throws Exception {
        new ResumableSub_TimeSet_click(this).resume(ba, null);
    }

    /**
     * The timeset and info buttons are enabled only when displayed is true. The other buttons are
     * enabled in either case.
     */
    public String _setbuttonsenabled(boolean displayed) throws Exception {
        _limit.setEnabled(true);
        _limit.setColor(var_._buttoncolor);
        _sprachausgabe.setEnabled(true);
        _sprachausgabe.setColor(var_._buttoncolor);
        _connection.setEnabled(true);
        _connection.setColor(var_._buttoncolor);
        _pnlsprache.setEnabled(true);
        _pnlsprache.setColor(var_._buttoncolor);
        _projekt.setEnabled(true);
        _projekt.setColor(var_._buttoncolor);
        if (displayed) {
            _limit.setEnabled(true);
            _limit.setColor(var_._buttoncolor);
            _sprachausgabe.setEnabled(true);
            _sprachausgabe.setColor(var_._buttoncolor);
            if (var_._connected) {
                _connection.setColor(var_._buttoncolor);
                _connection.setEnabled(true);
            }
            _timeset.setEnabled(true);
            _timeset.setColor(var_._buttoncolor);
            _info.setEnabled(true);
            _info.setColor(var_._buttoncolor);
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _complete(boolean success) throws Exception {}

    public void _ion_event(String methodName, Object[] args) throws Exception {}

    public static class ResumableSub_BLEConnect extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_BLEConnect(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // State machine for a resumable sub. Each return hands control back to the message
            // loop, and resume re-enters at the saved state.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    // Asks for the connection. The result is seen only through var_._connected,
                    // which the loop below polls.
                    case 0:
                        this.state = 1;
                        parent._setmenuenabled(true);
                        parent._blemanager.Connect(var_._deviceaddress);
                        break;
                    case 1:
                        this.state = 4;
                        // keep waiting until the connection is established
                        if (!var_._connected) {
                            this.state = 3;
                        }
                        break;
                    // Sleeps 1 ms and then re-checks the flag through state 5. The loop has no
                    // timeout, so it waits as long as the flag stays false.
                    case 3:
                        this.state = 1;
                        Common.Sleep(ba, this, 1);
                        this.state = 5;
                        return;
                    // Runs only after the connection flag is true. It enables the buttons as if
                    // the page were displayed.
                    case 4:
                        this.state = -1;
                        parent._setbuttonsenabled(true);
                        break;
                    case 5:
                        this.state = 1;
                        break;
                }
            }
        }
    }

    public static class ResumableSub_BLEDeleteStorage extends BA.ResumableSub {
        String _befehl = "";
        boolean _result = false;
        b4xmainpage parent;

        public ResumableSub_BLEDeleteStorage(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    // Deletes the device storage. The command depends on the storage type in the
                    // control bar.
                    case 0:
                        this.state = 1;
                        _befehl = "";
                        break;
                    case 1:
                        this.state = 4;
                        if (parent._controlbar.Speicher.equals("4")) {
                            this.state = 3;
                        }
                        break;
                    // Storage "4" is cleared by a single "*" write. Nothing waits for a reply.
                    case 3:
                        this.state = 4;
                        var_._sendbuffer = "*".getBytes("UTF8");
                        parent._blemanager.WriteData(parent._serviceuuid, parent._characteristicuuid, var_._sendbuffer);
                        break;
                    case 4:
                        this.state = 7;
                        if (parent._controlbar.Speicher.equals("5")) {
                            this.state = 6;
                        }
                        break;
                    // Storage "5" removes the named file with a "$rm?<name>!" command. The sub
                    // waits for the "complete" event of _writelima before it finishes.
                    case 6:
                        this.state = 7;
                        _befehl = "$rm?" + var_._filename + "!";
                        var_._sendbuffer = _befehl.getBytes("UTF8");
                        Common.WaitFor("complete", ba, this, parent._writelima("Datei"));
                        this.state = 8;
                        return;
                    case 7:
                        this.state = -1;
                        break;
                    // The success flag from "complete" is stored, but the sub ends the same way
                    // whether it is true or false.
                    case 8:
                        this.state = 7;
                        _result = (Boolean) result[0];
                        break;
                }
            }
        }
    }
}
