package belmetix.app;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Page class for the value table; table clicks open confirmation dialogs and remove rows through
 * markRow and deleteRow.
 */
public class b4xpwerte extends B4AClass.ImplB4AClass implements BA.SubDelegator {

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

    public Common __c = null;
    public B4XViewWrapper.XUI xui = null;
    public b4xtable _tabdata = null;
    public b4xdialog dialog = null;
    public B4XViewWrapper _labelprogress = null;
    public B4XViewWrapper _lblwait = null;
    public subs subsModule = null;
    public language lang = null;
    public var_ settings = null;
    public b4xpages pages = null;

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
                _rowdata = new Map();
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
                // Parses the formatted Schicht text with Double.parseDouble, so a value the
                // formatter cannot turn into a plain number throws a NumberFormatException and
                // stops the handler.
                _wert = (double)(Double.parseDouble(parent.subsModule.formatText(ba,BA.ObjectToString(_rowdata.Get((Object)("Schicht"))),parent.__c.True)));
                _wertstring = parent.subsModule.formatWithUnit(ba,parent.settings.valueFormat,_wert);
                if (true) break;

            case 1:
                this.state = 4;
                // Clicking the column titled by text entry 48 only shows an info box and ends the
                // handler without any dialog or deletion.
                if ((_columnid).equals(parent.lang.texts[parent.settings.langIndex][(int) (48)])) { 
                    this.state = 3;
                }if (true) break;

            case 3:
                this.state = 4;
                // Both name arrays are indexed by the Nr field of the row, so Nr must lie within
                // their bounds for the current tableRow.
                parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(parent.settings.unitNames[parent.settings.tableRow][_nummer]+"/"+parent.settings.unitSymbols[parent.settings.tableRow][_nummer]+"   "+_wertstring+" "+_einheit),BA.ObjectToCharSequence(("Messwert ")+BA.NumberToString(_nummer)));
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
                parent.__c.LogImpl("713565974","Interne TabMD1"+BA.NumberToString(parent.settings.values[parent.settings.tableRow][_i])+BA.NumberToString(parent.settings.values[parent.settings.tableRow][_i])+"  "+BA.NumberToString(parent.settings.ranges[parent.settings.tableRow][_i]),0);
                if (true) break;

            case 7:
                this.state = 10;
                // The flag is looked up by the table row id, not by Nr, so the row id must be a
                // valid index into flags for the current tableRow.
                if (parent.settings.flags[parent.settings.tableRow][_zeile]) { 
                    this.state = 9;
                }if (true) break;

            case 9:
                this.state = 10;
                parent.pages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang.texts[parent.settings.langIndex][(int) (113)]+BA.ObjectToString(parent.__c.Chr((int) (10)))+parent.lang.texts[parent.settings.langIndex][(int) (42)]+" "+BA.NumberToString(_nummer)+"/"+BA.ObjectToString(_rowdata.Get((Object)("Schicht")))+" "+_einheit));
                // Flagged rows first show an OK-only notice; after it closes, state 24 routes back
                // into the regular confirm dialog.
                parent.__c.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._mainpage(ba)._msgbody,(Object)("OK"),(Object)(""),(Object)("")));
                this.state = 24;
                return;

            case 10:
                this.state = 11;
                parent.pages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang.texts[parent.settings.langIndex][(int) (5)]+" "+parent.lang.texts[parent.settings.langIndex][(int) (42)]+" "+BA.NumberToString(_nummer)+"/"+BA.ObjectToString(_rowdata.Get((Object)("Schicht")))+" "+_einheit));
                parent.__c.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._mainpage(ba)._msgbody,(Object)(parent.lang.texts[parent.settings.langIndex][(int) (7)]),(Object)(""),(Object)(parent.lang.texts[parent.settings.langIndex][(int) (9)])));
                this.state = 25;
                return;

            case 11:
                this.state = 21;
                // Only the positive answer deletes; any other response ends the handler with the
                // table unchanged.
                if (_result==parent.__c.DialogResponse.POSITIVE) { 
                    this.state = 13;
                }if (true) break;

            case 13:
                this.state = 14;
                if (true) break;

            case 14:
                this.state = 17;
                // A DNF status removes two rows at the same index, since the row after the first
                // one moves up into its place.
                if (parent.settings.statusNames[parent.settings.tableRow][_zeile].contains("DNF")) { 
                    this.state = 16;
                }if (true) break;

            case 16:
                this.state = 17;
                parent.markRow(_rowid);
                parent.deleteRow((int) (_rowid));
                parent.markRow(_rowid);
                parent.deleteRow((int) (_rowid));
                return;

            case 17:
                this.state = 20;
                // A DFE status is checked only when DNF did not match, and removes the two rows
                // starting one index earlier.
                if (parent.settings.statusNames[parent.settings.tableRow][_zeile].contains("DFE")) { 
                    this.state = 19;
                }if (true) break;

            case 19:
                // the entry belongs to the previous row
                this.state = 20;
                // For row id 0 this index becomes -1, so row id 0 must not carry this status.
                parent.markRow((long) (_rowid-1));
                parent.deleteRow((int) (_rowid-1));
                parent.markRow((long) (_rowid-1));
                parent.deleteRow((int) (_rowid-1));
                return;

            case 20:
                this.state = 21;
                // Any other status removes just the clicked row.
                parent.markRow(_rowid);
                parent.deleteRow((int) (_rowid));
                if (true) break;

            case 21:
                this.state = -1;
                if (true) break;

            // Loop test for the log loop over indices 1 through 7; the logging runs before the
            // flag check and has no effect on the dialogs.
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
                // Keeps the result of the notice dialog, but state 10 overwrites it with the
                // answer to the following confirm dialog.
                _result = (Integer) result[0];
                return;

            case 25:
                this.state = 11;
                // Result of the confirm dialog, compared with DialogResponse.POSITIVE in state 11.
                _result = (Integer) result[0];
                if (true) break;

            default:
                if (true) break;
            }
        }
    }
}
/**
 * Shows the wait label for a given time, hiding the progress label meanwhile.
 */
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
            parent._lblwait.setVisible(parent.__c.True);
            parent._labelprogress.setVisible(parent.__c.False);
            parent._lblwait.SetColorAndBorder(parent.settings.waitColor,parent.__c.DipToCurrent((int) (3)),parent.__c.Colors.White,parent.__c.DipToCurrent((int) (15)));
            // The time string is parsed as a double and cut to whole milliseconds, so "1500.9"
            // sleeps 1500 ms; text that is not a number throws before any sleep.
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
}
