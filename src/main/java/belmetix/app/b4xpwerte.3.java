package belmetix.app;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class b4xpwerte extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public b4xtable _tabdata = null;
    public B4XViewWrapper.B4XFont _tablefont = null;
    public B4XViewWrapper _lblanz = null;
    public B4XViewWrapper _lbldev = null;
    public B4XViewWrapper _lblmax = null;
    public B4XViewWrapper _lblmean = null;
    public B4XViewWrapper _lblmin = null;
    public B4XViewWrapper _lblr8020 = null;
    public B4XViewWrapper _stmax = null;
    public B4XViewWrapper _stmean = null;
    public B4XViewWrapper _stmin = null;
    public B4XViewWrapper _stanz = null;
    public B4XViewWrapper _stdev = null;
    public B4XViewWrapper _str8020 = null;
    public List _tablerows = null;
    public B4XViewWrapper _btnonline = null;
    public B4XViewWrapper _btnspeicher = null;
    public B4XViewWrapper _lblwait = null;
    public B4XViewWrapper _btnakt = null;
    public B4XViewWrapper _btndeltab = null;
    public B4XViewWrapper _btnexport = null;
    public b4xtable._b4xtablecolumn _coldatum = null;
    public b4xtable._b4xtablecolumn _colnr = null;
    public b4xtable._b4xtablecolumn _colschicht = null;
    public b4xtable._b4xtablecolumn _coleinheit = null;
    public b4xtable._b4xtablecolumn _colmaterial = null;
    public b4xtable._b4xtablecolumn _collim = null;

    // Empties the table and clears all stored values of the current slot.
    public String _cleartable() throws Exception {
        (_tablerows = new List()).Initialize();
        _tabdata._setdata(_tablerows);
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2();
        // Slots run from 1 to arraysize - 1, e.g. arraysize 100 gives slots 1 to 99.
        int lastSlot = (int) (var_._arraysize - 1.0);
        int pictureFlag = 0;
        for (int slot = 1; slot <= lastSlot; slot++) {
            // A slot with a picture flag is noted before the zero check, so a picture on the first
            // empty slot still triggers the picture clear below.
            if (var_._valuepicture[var_._currentindex][slot]) {
                pictureFlag = 1;
            }
            // A value of exactly 0.0 ends the loop, so the values are expected to be packed from
            // slot 1 upward with no gaps; a real zero reading in the middle leaves all later slots
            // uncleared. Slot 0 is never touched.
            if (var_._value[var_._currentindex][slot] == 0.0) {
                break;
            }
            var_._valuedate[var_._currentindex][slot] = "";
            var_._valuetime[var_._currentindex][slot] = 0L;
            var_._valueshift[var_._currentindex][slot] = "";
            var_._value[var_._currentindex][slot] = 0.0;
            var_._valueextra[var_._currentindex][slot] = 0.0;
            var_._valueunit[var_._currentindex][slot] = "";
            var_._valuematerial[var_._currentindex][slot] = "";
            var_._valuepicture[var_._currentindex][slot] = false;
            var_._valuelimit[var_._currentindex][slot] = "";
        }
        // Only slot index 0 also resets the overall total count; other indexes keep it.
        var_._valuecount[var_._currentindex] = 0;
        if (var_._currentindex == 0) {
            var_._totalcount = 0;
        }
        // The statistics on the main page are reset for this index before the labels here are
        // blanked, so the count label shows "0" and the others stay empty.
        b4xpages._mainpage(ba)._reset_statistic(var_._currentindex, true, true);
        _stmax.setText(BA.ObjectToCharSequence(""));
        _stmean.setText(BA.ObjectToCharSequence(""));
        _stmin.setText(BA.ObjectToCharSequence(""));
        _stanz.setText(BA.ObjectToCharSequence("0"));
        _stdev.setText(BA.ObjectToCharSequence(""));
        _str8020.setText(BA.ObjectToCharSequence(""));
        // The picture page is cleared only when at least one cleared slot (or the stopping slot)
        // had a picture.
        if (pictureFlag == 1) {
            b4xpages._mainpage(ba)._picturepage._picclearpic_click();
        }
        return "";
    }

    /**
     * Starts the export as a resumable sub; it returns before the export has finished.
     */
    public void _exportcsv() throws Exception {
        new ResumableSub_ExportCSV(this).resume(ba, null);
    }

    // Colours every row whose "Lim" column is marked with "X".
    public String _marklimitrows() throws Exception {
        // The loop runs through count + offset + 1 rows, e.g. 10 values with offset 2 check rows 1
        // to 13; table rows are 1-based here while _setrowcolor takes a 0-based index, hence row -
        // 1.
        int rowCount = var_._valuecount[var_._currentindex]
                + var_._valueoffset[var_._currentindex] + 1;
        for (int row = 1; row <= rowCount; row++) {
            new Map();
            if (BA.ObjectToString(_tabdata._getrow(row)
                    .Get("Lim")).equals("X")) {
                // -3355444 is the ARGB value of light grey.
                _setrowcolor(row - 1, -3355444);
            }
        }
        return "";
    }

    // Alternates the background colour of the visible rows.
    public String _colorrows() throws Exception {
        int[] rowColors = {var_._tablebackcolor, -1};
        int lastRow = _tabdata._visiblerowids.getSize()
                - 1;
        for (int row = 0; row <= lastRow; row++) {
            // The row id is converted but not used; only the visible position decides the colour.
            BA.ObjectToLongNumber(_tabdata._visiblerowids.Get(row));
            // Even positions get the table background colour and odd ones white (-1), e.g. rows 0,
            // 2, 4 dark and 1, 3, 5 white.
            _setrowcolor(row, rowColors[row % 2]);
        }
        return "";
    }

    // Reads the value of the given column for a content uri.
    public String _getcontentcolumn(String columnName, String uriString) throws Exception {
        new SQL.CursorWrapper();
        ContentResolverWrapper.UriWrapper uri = new ContentResolverWrapper.UriWrapper();
        ContentResolverWrapper resolver = new ContentResolverWrapper();
        String value = "";
        resolver.Initialize("");
        // Media store uris are queried by their trailing id with an "_id = ?" selection; any other
        // uri is queried without a selection and only its first row is read.
        boolean startsWith = uriString.startsWith("content://media/");
        int i = 0;
        SQL.CursorWrapper cursor;
        if (startsWith) {
            String id = uriString.substring(uriString.lastIndexOf("/") + 1);
            uri.Parse(uriString);
            cursor = resolver.Query(uri, (String[]) Common.Null, "_id = ?", new String[]{id},
                    BA.ObjectToString(Common.Null));
            // Setting the position before the row count check means an empty cursor is positioned
            // anyway; the value then stays "".
            cursor.setPosition(0);
            if (cursor.getRowCount() != 0) {
                int lastColumn = cursor.getColumnCount() - 1;
                for (; i <= lastColumn; i++) {
                    // Column names are compared case-sensitively and the first match wins; if no
                    // column matches, "" is returned.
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
        // The cursor is closed on both branches before returning, but only if no call above
        // throws.
        cursor.Close();
        return value;
    }

    /**
     * Starts the import as a resumable sub; it returns before the import has finished.
     */
    public void _importcsv() throws Exception {
        new ResumableSub_ImportCSV(this).resume(ba, null);
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }

    // Sets up texts, colours and the columns of the table.
    public String _setuptable() throws Exception {
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0();
        // The same font is assigned to two table properties, here and again further down.
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6 = _tablefont;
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
        // -256 is the ARGB value of opaque yellow for the statistic values.
        _stanz.setTextColor(-256);
        _stdev.setTextColor(-256);
        _stmean.setTextColor(-256);
        _stmax.setTextColor(-256);
        _stmin.setTextColor(-256);
        _stdev.setTextColor(-256);
        _str8020.setTextColor(-256);
        // These table colour and size settings must be made before the columns are added below so
        // the new columns pick them up.
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3 = var_._tablebackcolor;
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4 = -1;
        // -7829368 is the ARGB value of a mid grey.
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1 = -7829368;
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0 = var_._tablebackcolor;
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = Common.DipToCurrent(20);
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = var_._buttoncolor;
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4 = Common.DipToCurrent(20);
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3 = _tablefont;
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0 = false;
        _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv7.SetColorAndBorder(0, Common.DipToCurrent(2),
                -1, Common.DipToCurrent(10));
        _lblwait.SetColorAndBorder(var_._waitcolor, Common.DipToCurrent(3), -1, Common.DipToCurrent(15));
        _lblwait.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][54]));
        b4xtable dateColTable = _tabdata;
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
        // Column widths are fractions of the table's current width, so this must run after the
        // table view has been laid out; a zero width gives zero-width columns.
        int width = _tabdata._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv7.getWidth();
        b4xtable._b4xtablecolumn dateColumn = _coldatum;
        double tableWidth = width;
        // With a 711 px table: Datum 100, Nr 88, Schicht 244, Einheit 104; Material and Lim copy
        // Datum and Nr, giving about 724 px in total, slightly more than the table width.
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
}
