package belmetix.app;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;
import java.util.Arrays;

public class b4xpwerte extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public b4xtable _tabdata = null;
public b4xdialog _dialog = null;
public B4XViewWrapper _txtspeicher = null;
public B4XViewWrapper _txtfilename = null;
public B4XViewWrapper _btnspnr = null;
public List _headers = null;
public List _httpservice = null;
public subs _subs = null;
public language _language = null;
public var_ _appglobals = null;
public b4xpages _b4xpages = null;

// Lets the user pick a CSV file, stores its rows in the global value arrays and shows them in the table.
public static class ResumableSub_ImportCSV extends BA.ResumableSub {
public ResumableSub_ImportCSV(b4xpwerte parent) {
this.parent = parent;
}
b4xpwerte parent;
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
                parent._headers.Initialize();
                parent._httpservice.Initialize();
                _col = new b4xtable._b4xtablecolumn();
                _cc = new Phone.ContentChooser();
                _cc.Initialize("cvsChooser");
                _cc.Show(ba,"text/*","Choose text");
                // WaitFor suspends the sub; it resumes in state 42 with result holding success
                // flag, directory and file name, in that order.
                Common.WaitFor("cvschooser_result", ba, this, null);
                this.state = 42;
                return;
            case 42:
                this.state = 1;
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
                    this.state = 20;
                }if (true) break;

            case 3:
                this.state = 4;
                if (true) break;

            case 4:
                // try: read the display name of the chosen file
                this.state = 9;
                // While reading the display name, any exception jumps to state 8 instead of ending
                // the sub.
                this.catchState = 8;
                this.state = 6;
                if (true) break;

            case 6:
                this.state = 9;
                this.catchState = 8;
                _fname = parent.queryColumn("_display_name",_filename);
                if (true) break;

            case 8:
                this.state = 9;
                this.catchState = 0;
                // "error" holds no ".csv", so a failed name lookup leads to the same message as a
                // non-CSV file.
                _fname = "error";
                if (true) break;

            case 9:
                //if
                this.state = 18;
                this.catchState = 0;
                // The check is a substring match, so ".csv" anywhere in the display name passes,
                // not only as the extension.
                if (_fname.contains(".csv")) { 
                    this.state = 11;
                }
                else {
                    this.state = 17;
                }if (true) break;

            case 11:
                this.state = 12;
                // Replaces the list set up in step 0 with the parsed rows; fields are split on
                // ';', and each row becomes a String array.
                parent._headers = StringUtils.LoadCSV(_dir,_filename,BA.ObjectToChar(";"));
                parent._txtfilename.setText(BA.ObjectToCharSequence(_fname));
                if (true) break;

            case 12:
                //if
                this.state = 15;
                // The button only shows the previous import type when one was set; afterwards the
                // type becomes "Imp" in either case.
                if ((parent._appglobals._importtype).equals("") == false) { 
                    this.state = 14;
                }if (true) break;

            case 14:
                this.state = 15;
                parent._btnspnr.setText(BA.ObjectToCharSequence(parent._appglobals._importtype));
                parent._btnspnr.setVisible(parent.__c.True);
                if (true) break;

            case 15:
                this.state = 18;
                parent._appglobals._importtype = "Imp";
                if (true) break;

            case 17:
                this.state = 18;
                parent._b4xpages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent._language._texts[parent._appglobals._langindex][(int) (115)]));
                Common.WaitFor("complete", ba, this, parent._dialog._showdialog(parent._b4xpages._mainpage(ba)._msgpanel,parent._language._texts[parent._appglobals._langindex][(int) (74)],"",""));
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
                parent._b4xpages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent._language._texts[parent._appglobals._langindex][(int) (115)]));
                Common.WaitFor("complete", ba, this, parent._dialog._showdialog(parent._b4xpages._mainpage(ba)._msgpanel,parent._language._texts[parent._appglobals._langindex][(int) (74)],"",""));
                this.state = 44;
                return;
            case 44:
                this.state = 21;
                _result = (Integer) result[0];
                return;

            case 21:
                // try: copy the CSV rows into the global arrays
                this.state = 38;
                // Any exception while copying rows, such as a short date field or a non-numeric
                // amount, goes to state 37 and shows the error dialog before the trimming step.
                this.catchState = 37;
                this.state = 23;
                if (true) break;

            case 23:
                this.state = 24;
                this.catchState = 37;
                // The first CSV row is dropped, so the row list starts with data lines.
                parent._headers.RemoveAt((int) (0));
                parent._appglobals._tableindex = (int) (2);
                _zaehlerzeilen = (int) (0);
                _arr = new String[(int) (0)];
                Arrays.fill(_arr,"");
                if (true) break;

            case 24:
                //for
                this.state = 35;
                step40 = 1;
                // Row i-1 of the list fills slot i of the global arrays, so slot 0 is never
                // written. For example, i = 1 reads row 0 into index [2][1].
                limit40 = (int) (parent._headers.getSize()-7);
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
                _arr = (String[])(parent._headers.Get((int) (_i-1)));
                // Every imported row goes into table index 2 of the global arrays.
                parent._appglobals._tableindex = (int) (2);
                Common.LogImpl("714549092","<"+_arr[(int) (0)]+">",0);
                if (true) break;

            case 27:
                //if
                this.state = 30;
                // Rows with an empty or blank first field get no date or time but still have their
                // amounts and texts copied.
                if ((_arr[(int) (0)]).equals("") == false && (_arr[(int) (0)]).equals(" ") == false && _arr[(int) (0)]!= null) { 
                    this.state = 29;
                }if (true) break;

            case 29:
                // the first 10 characters hold the date, the rest the time
                this.state = 30;
                // substring(0, 10) needs at least 10 characters in the first field; a shorter
                // value throws and ends the copy loop through the catch state.
                parent._appglobals._dates[parent._appglobals._tableindex][_i] = _arr[(int) (0)].substring((int) (0),(int) (10));
                parent._appglobals._times[parent._appglobals._tableindex][_i] = _arr[(int) (0)].substring((int) (10));
                if (true) break;

            case 30:
                this.state = 31;
                parent._appglobals._amounts1[parent._appglobals._tableindex][_i] = (double)(Double.parseDouble(_arr[(int) (1)]));
                // Field 2 is normalized before parsing, but field 1 is parsed as it stands, so it
                // must already be a plain Java double literal.
                _arr[(int) (2)] = parent._subs._normalizetext(ba,_arr[(int) (2)],parent.__c.True);
                parent._appglobals._amounts2[parent._appglobals._tableindex][_i] = (double)(Double.parseDouble(_arr[(int) (2)]));
                parent._appglobals._texta[parent._appglobals._tableindex][_i] = _arr[(int) (3)];
                parent._appglobals._textb[parent._appglobals._tableindex][_i] = _arr[(int) (4)];
                if (true) break;

            case 31:
                //if
                this.state = 34;
                if ((_arr[(int) (0)]).equals("") == false && (_arr[(int) (0)]).equals(" ") == false && _arr[(int) (0)]!= null) { 
                    this.state = 33;
                }if (true) break;

            case 33:
                this.state = 34;
                // After its date and time are stored, the first field of a row is shown as "+" in
                // the table.
                _arr[(int) (0)] = "+";
                if (true) break;

            case 34:
                this.state = 46;
                _zaehlerzeilen = (int) (_zaehlerzeilen+1);
                // The changed array is written back so the table shows the replaced first field.
                parent._headers.Set((int) (_i-1),(Object)(_arr));
                if (true) break;

            case 35:
                this.state = 38;
                if (true) break;

            case 37:
                this.state = 38;
                this.catchState = 0;
                parent._b4xpages._mainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent._language._texts[parent._appglobals._langindex][(int) (136)]));
                Common.WaitFor("complete", ba, this, parent._dialog._showdialog(parent._b4xpages._mainpage(ba)._msgpanel,"",parent._language._texts[parent._appglobals._langindex][(int) (8)],""));
                this.state = 47;
                return;
            case 47:
                this.state = 38;
                _result = (Integer) result[0];
                return;

            case 38:
                // removes the rows that were not copied from the end of the list
                this.state = 41;
                this.catchState = 0;
                step64 = 1;
                // After the copy loop, _i is one past the last row it handled, so this many rows
                // are removed from the end. For example, 20 rows give limit40 = 13, the loop ends
                // with _i = 14, and 20 - 14 + 1 = 7 removals leave the 13 copied rows.
                limit64 = (int) (parent._headers.getSize()-_i+1);
                _j = (int) (1) ;
                this.state = 48;
                if (true) break;

            case 40:
                this.state = 49;
                // Rows are always removed from the end, so the rows already copied keep their
                // indices.
                parent._headers.RemoveAt((int) (parent._headers.getSize()-1));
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
                // The table gets the trimmed list, so it shows the same rows that were counted.
                parent._tabdata._setdata(parent._headers);
                parent._tabdata._refresh();
                parent._txtspeicher.setText(BA.ObjectToCharSequence("Import "+parent._txtfilename.getText()));
                parent._txtspeicher.setVisible(parent.__c.True);
                // The row count is stored under the same table index that received the values.
                parent._appglobals._counts[parent._appglobals._tableindex] = _zaehlerzeilen;
                parent._appglobals._action = "FILL";
                // The "FILL" action is set before the click handler is called, so the handler runs
                // in fill mode for this import.
                parent._btnakt_click();
                if (true) break;
            }
        } catch (Exception e) {
            // catchState 0 means no try block is active, so the exception is passed to the caller;
            // otherwise the state machine continues at the catch state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
}
