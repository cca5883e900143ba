package belmetix.app;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

public class b4xpwerte extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public static class ResumableSub_ExportCSV extends BA.ResumableSub {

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
							parent.headers = new List();
							parent.httpService = new List();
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
							// A button text containing "t" selects the two-column layout: a
							// trigger header line instead of the table column titles.
							if (parent._btnspnr.getText().contains("t")) {
								state = 3;
							} else {
								state = 5;
							}
							break;

						case 3:
							state = 10;
							parent.httpService.Initialize();
							// The header list gets the localized title plus a blank entry, giving
							// two header cells to match the two-column rows.
							parent.httpService.Add("Trigger-" + parent.lang.texts[parent.settings.langIndex][132]);
							parent.httpService.Add(" ");
							break;

						case 5:
							state = 6;
							parent.httpService.Initialize();
							break;

						case 6:
							// column titles as CSV header
							state = 9;
							step20 = 1;
							// Inclusive upper bound, so the loop covers indices 0 to size-1. An
							// empty column list gives -1, and the loop body never runs.
							limit20 = parent._tabdata._columns.getSize() - 1;
							_i = 0;
							state = 99;
							break;

						case 8:
							state = 100;
							_col = (b4xtable._b4xtablecolumn) parent._tabdata._columns.Get(_i);
							parent.httpService.Add(_col.Title);
							break;

						case 9:
							state = 10;
							break;

						case 10:
							state = 13;
							// while busy, the picture file has to exist already
							if (parent.busy && (parent.settings.fileName.equals("")
									|| !File.Exists(parent.settings.dirPath, parent.settings.fileName + ".png"))) {
								state = 12;
							}
							break;

						case 12:
							state = 13;
							parent.pages._getmainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang.texts[parent.settings.langIndex][120]));
							Common.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._getmainpage(ba).dialogPanel, "", parent.lang.texts[parent.settings.langIndex][8], ""));
							state = 101;
							return;

						case 13:
							state = 79;
							// A busy export writes no CSV. It goes straight to the branch that
							// only shares the picture.
							if (!parent.busy) {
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
							parent.headers.Initialize();
							break;

						case 19:
							state = 22;
							// With no tabs, the message dialog is shown before the rows are built.
							// The loop that follows is then empty.
							if (parent.pages._getmainpage(ba).tabList.count == 0) {
								state = 21;
							}
							break;

						case 21:
							state = 22;
							parent.pages._getmainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang.texts[parent.settings.langIndex][63]));
							Common.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._getmainpage(ba).dialogPanel, "", parent.lang.texts[parent.settings.langIndex][8], ""));
							state = 102;
							return;

						case 22:
							state = 23;
							_tabsize = parent.pages._getmainpage(ba).tabList.count;
							break;

						case 23:
							state = 26;
							step39 = 1;
							// The loop runs from 1 to the tab count inclusive, so speechKeys must
							// have an entry at index tabsize. With 3 tabs it reads speechKeys[1]
							// to speechKeys[3].
							limit39 = _tabsize;
							_i = 1;
							state = 103;
							break;

						case 25:
							state = 104;
							Arrays.fill(_row = new String[2], "");
							_row[0] = parent.speechSubs.translate(ba, parent.settings.speechTag, parent.settings.speechKeys[_i]);
							_row[1] = parent.settings.speechTag;
							parent.headers.Add(_row);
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
							if (parent._tabdata._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6() == 0) {
								state = 31;
							}
							break;

						case 31:
							state = 32;
							parent.pages._getmainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang.texts[parent.settings.langIndex][63]));
							Common.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._getmainpage(ba).dialogPanel, "", parent.lang.texts[parent.settings.langIndex][8], ""));
							state = 105;
							return;

						case 32:
							state = 33;
							parent.headers.Initialize();
							// Each row array has exactly one cell per table column, so CSV rows
							// line up with the column titles.
							Arrays.fill(_row = new String[parent._tabdata._columns.getSize()], "");
							_rs = new SQL.ResultSetWrapper();
							// All rows of the data table are read in query order. The SQLID of
							// each column selects the value.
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
							// tableNames[tableIndex][3].
							_tabzaehl++;
							// A fresh array per row is needed because the list stores the array
							// reference, not a copy of its contents.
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
							// The "+" marker is replaced by the table name and title joined with
							// one space.
							_row[0] = parent.settings.tableNames[parent.settings.tableIndex][_tabzaehl] + " " + parent.settings.tableTitles[parent.settings.tableIndex][_tabzaehl];
							break;

						case 42:
							state = 33;
							parent.headers.Add(_row);
							break;

						case 43:
							state = 44;
							_rs.Close();
							Arrays.fill(_row = new String[parent._tabdata._columns.getSize()], "");
							// After the last data row, a closing row carries only the end text in
							// its first cell.
							_row[0] = parent.settings.tableEndText;
							parent.headers.Add(_row);
							break;

						case 44:
							state = 45;
							// The statistic labels are refreshed before they are appended, so the
							// rows reflect the current selection.
							parent.collectStatValues();
							break;

						case 45:
							state = 54;
							step76 = 2;
							// The index takes the values 0, 2, 4, 6, 8 and 10, giving six rows
							// that each pair labelNames[i] with labelNames[i+1]. labelNames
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
							Arrays.fill(_row = new String[2], "");
							break;

						case 52:
							state = 53;
							// In the table layout, the pair fills only the first two cells; the
							// other cells stay empty strings. This needs at least two columns.
							Arrays.fill(_row = new String[parent._tabdata._columns.getSize()], "");
							break;

						case 53:
							state = 109;
							_row[0] = parent.labelNames[_i];
							_row[1] = parent.labelNames[_i + 1];
							parent.headers.Add(_row);
							break;

						case 54:
							state = 73;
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
							// "4" and "NF" otherwise; any other text becomes "FE".
							if (parent._btnmaterial.getText().contains("FE")) {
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
							if (parent.pages._getmainpage(ba).storage.Speicher.equals(BA.NumberToString(4))) {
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
							// The refresh must run before collectStatValues so that the second
							// label set belongs to the switched material.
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
							// These rows always use the full column width, even in the two-column
							// layout.
							Arrays.fill(_row = new String[parent._tabdata._columns.getSize()], "");
							_row[0] = parent.labelNames[_i];
							_row[1] = parent.labelNames[_i + 1];
							parent.headers.Add(_row);
							break;

						case 72:
							state = 73;
							break;

						case 73:
							state = 78;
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
							// The user name is trimmed and prefixed. For example, " probe " with
							// default "werte" gives "probe_werte.csv".
							_filename = parent.settings.fileName.trim() + "_" + parent.settings.defaultName;
							break;

						case 78:
							state = 79;
							_filenameext = _filename + ".csv";
							Common.LogImpl("714483593", BA.ObjectToString(File.Exists(parent.settings.dirPath, _filenameext)), 0);
							// The old file is deleted first, so the saved CSV always replaces it.
							File.Delete(parent.settings.dirPath, _filenameext);
							Common.LogImpl("714483595", BA.ObjectToString(File.Exists(parent.settings.dirPath, _filenameext)), 0);
							// Values are separated by ";". The collected rows are written under
							// the header list built at the start.
							StringUtils.SaveCSV2(parent.settings.dirPath, _filenameext, BA.ObjectToChar(";"), parent.headers, parent.httpService);
							break;

						case 79:
							state = 98;
							if (!parent.busy) {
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
							// Errors while opening or sharing the CSV jump to state 90, which
							// shows the error message instead of propagating.
							catchState = 90;
							state = 84;
							break;

						case 84:
							state = 85;
							catchState = 90;
							Common.WaitFor("complete", ba, this, parent.pages._getmainpage(ba).saveAs(File.OpenInput(parent.settings.dirPath, _filenameext), "application/octet-stream", _filenameext));
							state = 112;
							return;

						case 85:
							state = 88;
							// When sharing returns false, the same message appears as for an
							// exception.
							if (!_success) {
								state = 87;
							}
							break;

						case 87:
							state = 88;
							parent.pages._getmainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang.texts[parent.settings.langIndex][140]));
							Common.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._getmainpage(ba).dialogPanel, "", parent.lang.texts[parent.settings.langIndex][8], ""));
							state = 113;
							return;

						case 88:
							state = 91;
							break;

						case 90:
							state = 91;
							// The handler is cleared first, so a failure inside the message dialog
							// is rethrown.
							catchState = 0;
							parent.pages._getmainpage(ba)._msgtitel.setText(BA.ObjectToCharSequence(parent.lang.texts[parent.settings.langIndex][140]));
							Common.WaitFor("complete", ba, this, parent.dialog._show(parent.pages._getmainpage(ba).dialogPanel, "", parent.lang.texts[parent.settings.langIndex][8], ""));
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
							// In the busy case, the PNG is offered only when a picture is set. The
							// check does not look at whether the file exists.
							if (parent.settings.picture.IsInitialized()) {
								state = 96;
							}
							break;

						case 96:
							state = 97;
							Common.WaitFor("complete", ba, this, parent.pages._getmainpage(ba).saveAs(File.OpenInput(parent.settings.dirPath, parent.settings.fileName + ".png"), "application/octet-stream", parent.settings.fileName + ".png"));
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
							// These are generic For-loop tests. A positive step runs while the
							// index is at or below the limit, and a negative step runs while it is
							// at or above it.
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
					// With no active handler, the exception leaves the resumable sub. Otherwise
					// execution continues at the handler state, with the exception recorded on ba.
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}
}
