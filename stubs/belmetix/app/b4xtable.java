// Replacement of the B4X library class b4xtable for this app (the original library is not served by any registry).
package belmetix.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A table of rows shown page by page. The rows live in the SQLite table "data" of the in-memory
 * database _sql1, one SQL column per table column (named by the column's SQLID), addressed by rowid.
 * Each column is a panel of cells: CellsLayouts(0) is the header cell, CellsLayouts(i + 1) the cell of
 * the i-th row shown; every cell is a panel whose first child is the label with the text.
 * A click on a cell of a shown row raises [eventname]_CellClicked(columnId As String, rowId As Long)
 * on the class whose layout holds the table; [eventname]_DataUpdated is raised after new data or a
 * page change is shown.
 * A page holds as many rows as fit in the table's height; before the table has been laid out a page
 * holds all rows.
 */
public class b4xtable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "belmetix.app.b4xtable");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

/** One column of the table. */
public static class _b4xtablecolumn {
public String Id = "";
public String Title = "";
public String SQLID = "";
public int ColumnType = 0;
public int Width = 0;
public List CellsLayouts;
}

public BA _mcallbackba;
public String _meventname = "";
public SQL _sql1;
public List _columns;
public int _column_type_text = 0;
public int _column_type_numbers = 0;
public List _visiblerowids;
public List _ghdata;
public B4XViewWrapper _lblnumber;
public B4XViewWrapper _pnlheader;
public B4XViewWrapper _pnlcolumns;
public B4XViewWrapper _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv7;
public B4XViewWrapper.B4XFont _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6;
public B4XViewWrapper.B4XFont _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3;
public int _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4 = 0;
public int _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = 0;
public int _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0 = 0;
public int _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3 = 0;
public int _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4 = 0;
public int _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = 0;
public int _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1 = 0;
public int _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6 = 0;
public boolean _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0 = false;
public int _currentpage = 0;

public String  _class_globals() throws Exception{
_meventname = "";
_sql1 = new SQL();
_columns = new List();
_column_type_text = 0;
_column_type_numbers = 1;
_visiblerowids = new List();
_ghdata = new List();
_lblnumber = new B4XViewWrapper();
_pnlheader = new B4XViewWrapper();
_pnlcolumns = new B4XViewWrapper();
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv7 = new B4XViewWrapper();
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6 = new B4XViewWrapper.B4XFont();
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3 = new B4XViewWrapper.B4XFont();
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4 = Common.DipToCurrent(30);
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = Common.DipToCurrent(30);
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0 = Common.Colors.Transparent;
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3 = Common.Colors.Transparent;
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4 = Common.Colors.Black;
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = Common.Colors.Gray;
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1 = Common.Colors.Gray;
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6 = 0;
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0 = true;
_currentpage = 1;
return "";
}
/**
 * Builds the table on the layout's view (base): the table panel filling it, with the columns area
 * (header panel behind the column panels) and the page label below.
 */
public String  _designercreateview(B4XViewWrapper _base,BA _ba,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallbackba = _ba;
_meventname = _eventname;
_sql1.setObject(SQLiteDatabase.create(null));
_columns.Initialize();
_visiblerowids.Initialize();
_ghdata = _visiblerowids;
ViewGroup _basepanel = (ViewGroup) _base.getObject();
LinearLayout _table = new LinearLayout(_basepanel.getContext());
_table.setOrientation(LinearLayout.VERTICAL);
FrameLayout _area = new FrameLayout(_basepanel.getContext());
FrameLayout _header = new FrameLayout(_basepanel.getContext());
_area.addView(_header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5));
LinearLayout _cols = new LinearLayout(_basepanel.getContext());
_cols.setOrientation(LinearLayout.HORIZONTAL);
_area.addView(_cols, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
_table.addView(_area, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
// Below the rows there is only this page label. This stub has no next or previous page buttons and
// no search field, which the B4XTable class has.
TextView _label = new TextView(_basepanel.getContext());
_label.setGravity(Gravity.CENTER);
_table.addView(_label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
_basepanel.addView(_table, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv7 = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _table);
_pnlheader = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _header);
_pnlcolumns = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _cols);
_lblnumber = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _label);
_createtable();
return "";
}
public String  _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0() throws Exception{
((ViewGroup) _pnlcolumns.getObject()).removeAllViews();
_columns.Clear();
_visiblerowids.Clear();
_createtable();
return "";
}
/** Adds a column with the id (also its title) and type; the data table is made anew for the columns. */
public _b4xtablecolumn  _addcolumn(String _id,int _columntype) throws Exception{
_b4xtablecolumn _col = new _b4xtablecolumn();
_col.Id = _id;
_col.Title = _id;
_col.ColumnType = _columntype;
_col.SQLID = "c" + _columns.getSize();
_col.CellsLayouts = new List();
_col.CellsLayouts.Initialize();
LinearLayout _colpanel = new LinearLayout(((View) _pnlcolumns.getObject()).getContext());
_colpanel.setOrientation(LinearLayout.VERTICAL);
((ViewGroup) _pnlcolumns.getObject()).addView(_colpanel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
// The header cell gets no click listener, so clicking a header never sorts the rows here. In the
// B4XTable class a header click sorts by that column.
FrameLayout _headercell = _createcell(_colpanel, _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5);
((TextView) _headercell.getChildAt(0)).setText(_id);
_col.CellsLayouts.Add(_headercell);
_columns.Add(_col);
_stylecolumn(_col);
_createtable();
return _col;
}
public _b4xtablecolumn  _getcolumn(String _id) throws Exception{
for (int _i = 0; _i < _columns.getSize(); _i++) {
_b4xtablecolumn _col = (_b4xtablecolumn) _columns.Get(_i);
if (_col.Id.equals(_id)) {
return _col;
}
}
return null;
}
/** Replaces all rows: each item is an Object[] (or String[]) with the cells in column order. */
public String  _setdata(List _data) throws Exception{
// B4XTable's SetData returns a ResumableSub that callers wait for. This stub fills the table
// synchronously, returns a String and raises DataUpdated before it returns.
_createtable();
SQLiteDatabase _db = _sql1.getObject();
_db.beginTransaction();
try {
for (int _r = 0; _r < _data.getSize(); _r++) {
Object[] _row = (Object[]) _data.Get(_r);
List _args = new List();
_args.Initialize();
for (int _c = 0; _c < _columns.getSize(); _c++) {
_args.Add(_c < _row.length ? _row[_c] : null);
}
_sql1.ExecNonQuery2(_insertstatement(), _args);
}
_db.setTransactionSuccessful();
} finally {
_db.endTransaction();
}
_currentpage = 1;
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3();
_fillpage(true);
_mcallbackba.raiseEventFromUI(this, _meventname + "_dataupdated");
return "";
}
/** The row with that rowid as a Map from column id to value; an empty Map when there is no such row. */
public Map  _getrow(long _rowid) throws Exception{
Map _m = new Map();
_m.Initialize();
SQL.ResultSetWrapper _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql1.getObject().rawQuery("SELECT * FROM data WHERE rowid = ?", new String[] {String.valueOf(_rowid)}));
if (_rs.NextRow()) {
for (int _c = 0; _c < _columns.getSize(); _c++) {
_b4xtablecolumn _col = (_b4xtablecolumn) _columns.Get(_c);
_m.Put(_col.Id, _rs.GetString(_col.SQLID));
}
}
_rs.Close();
return _m;
}
/** The number of rows in the data table now. */
public int  _getsize() throws Exception{
Cursor _c = _sql1.getObject().rawQuery("SELECT COUNT(*) FROM data", null);
_c.moveToFirst();
int _n = _c.getInt(0);
_c.close();
return _n;
}
public String  _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3() throws Exception{
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6 = _getsize();
return "";
}
public int  _getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6() throws Exception{
return _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6;
}
public int  _getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2() throws Exception{
return (_currentpage - 1) * _rowsperpage();
}
public int  _getcurrentpage() throws Exception{
return _currentpage;
}
/** Shows the page (1 based; kept within the pages there are). */
public String  _setcurrentpage(int _page) throws Exception{
_currentpage = _page;
_fillpage(false);
_mcallbackba.raiseEventFromUI(this, _meventname + "_dataupdated");
return "";
}
/** Shows the page that holds the row at that position (1 based). */
public String  _setfirstrow(int _row) throws Exception{
return _setcurrentpage((_row - 1) / _rowsperpage() + 1);
}
/** Counts the rows and shows the current page again. */
public String  _refresh() throws Exception{
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3();
_fillpage(false);
return "";
}
public String  _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2() throws Exception{
return _refresh();
}
public String  _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2() throws Exception{
_fillpage(false);
return "";
}
public String  _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1() throws Exception{
_fillpage(true);
return "";
}
private int _rowsperpage() {
View _area = (View) ((View) _pnlcolumns.getObject()).getParent();
if (_area.getHeight() <= 0) {
return Math.max(_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6, 1);
}
return Math.max((_area.getHeight() - _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5) / Math.max(_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4, 1), 1);
}
/** Drops the data table and makes it again with one column per table column. */
private void _createtable() throws Exception{
StringBuilder _sb = new StringBuilder("CREATE TABLE data (");
for (int _c = 0; _c < _columns.getSize(); _c++) {
_b4xtablecolumn _col = (_b4xtablecolumn) _columns.Get(_c);
_sb.append(_c == 0 ? "" : ", ").append(_col.SQLID).append(_col.ColumnType == _column_type_numbers ? " NUMERIC" : " TEXT");
}
if (_columns.getSize() == 0) {
_sb.append("c0 TEXT");
}
_sql1.ExecNonQuery("DROP TABLE IF EXISTS data");
_sql1.ExecNonQuery(_sb.append(")").toString());
}
private String _insertstatement() {
StringBuilder _sb = new StringBuilder("INSERT INTO data VALUES (");
for (int _c = 0; _c < _columns.getSize(); _c++) {
_sb.append(_c == 0 ? "?" : ", ?");
}
return _sb.append(")").toString();
}
/** A cell: a panel of the given height holding the text label; added to the column panel. */
private FrameLayout _createcell(LinearLayout _colpanel, int _height) {
FrameLayout _cell = new FrameLayout(_colpanel.getContext());
TextView _text = new TextView(_colpanel.getContext());
_text.setGravity(Gravity.CENTER);
_text.setSingleLine(true);
_cell.addView(_text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
LinearLayout.LayoutParams _lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _height);
_lp.setMargins(1, 1, 1, 0);
_colpanel.addView(_cell, _lp);
return _cell;
}
/** Applies the width, colours, fonts and heights to the column's panel and header cell. */
private void _stylecolumn(_b4xtablecolumn _col) {
FrameLayout _headercell = (FrameLayout) _col.CellsLayouts.Get(0);
LinearLayout _colpanel = (LinearLayout) _headercell.getParent();
_colpanel.setLayoutParams(_col.Width > 0 ? new LinearLayout.LayoutParams(_col.Width, ViewGroup.LayoutParams.MATCH_PARENT) : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
_colpanel.setBackgroundColor(_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1);
_headercell.setBackgroundColor(_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5);
_headercell.getLayoutParams().height = _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5;
B4XViewWrapper _label = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _headercell.getChildAt(0));
if (_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3 != null) {
_label.setFont(_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3);
}
_label.setTextColor(_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4);
}
/**
 * Shows the current page: reads the row ids and values of its rows into _visiblerowids and the row
 * cells. With rebuild (or when the number of rows per page changed) the row cells are made anew.
 */
private void _fillpage(boolean _rebuild) throws Exception{
int _perpage = _rowsperpage();
int _pages = Math.max((_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6 + _perpage - 1) / _perpage, 1);
_currentpage = Math.min(Math.max(_currentpage, 1), _pages);
_visiblerowids.Clear();
java.util.ArrayList<String[]> _values = new java.util.ArrayList<String[]>();
Cursor _cursor = _sql1.getObject().rawQuery("SELECT rowid AS rowid_, * FROM data ORDER BY rowid LIMIT ? OFFSET ?", new String[] {String.valueOf(_perpage), String.valueOf((_currentpage - 1) * _perpage)});
SQL.ResultSetWrapper _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _cursor);
while (_rs.NextRow()) {
_visiblerowids.Add(Long.parseLong(_rs.GetString("rowid_")));
String[] _row = new String[_columns.getSize()];
for (int _c = 0; _c < _row.length; _c++) {
_row[_c] = _rs.GetString(((_b4xtablecolumn) _columns.Get(_c)).SQLID);
}
_values.add(_row);
}
_rs.Close();
((View) _pnlcolumns.getObject()).setBackgroundColor(_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0);
for (int _c = 0; _c < _columns.getSize(); _c++) {
final _b4xtablecolumn _col = (_b4xtablecolumn) _columns.Get(_c);
_stylecolumn(_col);
LinearLayout _colpanel = (LinearLayout) ((View) _col.CellsLayouts.Get(0)).getParent();
if (_rebuild || _col.CellsLayouts.getSize() - 1 != _perpage) {
while (_col.CellsLayouts.getSize() > 1) {
_colpanel.removeView((View) _col.CellsLayouts.Get(1));
_col.CellsLayouts.RemoveAt(1);
}
for (int _i = 0; _i < _perpage; _i++) {
FrameLayout _cell = _createcell(_colpanel, _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4);
final int _index = _i;
_cell.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
_cellclick(_col, _index);
}
});
_col.CellsLayouts.Add(_cell);
}
}
for (int _i = 0; _i < _perpage; _i++) {
FrameLayout _cell = (FrameLayout) _col.CellsLayouts.Get(_i + 1);
_cell.setBackgroundColor(_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3);
B4XViewWrapper _label = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _cell.getChildAt(0));
if (_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6 != null) {
_label.setFont(_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6);
}
_label.setTextColor(_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5);
_label.setText(BA.ObjectToCharSequence(_i < _values.size() && _values.get(_i)[_c] != null ? _values.get(_i)[_c] : ""));
}
}
int _first = (_currentpage - 1) * _perpage;
_lblnumber.setText(BA.ObjectToCharSequence(_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6 == 0 ? "0" : (_first + 1) + " - " + (_first + _visiblerowids.getSize()) + " / " + _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6));
_lblnumber.setVisible(_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0);
}
/** A click on a row cell: raises CellClicked with the column id and the row id, for a shown row. */
private void _cellclick(_b4xtablecolumn _col, int _index) {
if (_index < _visiblerowids.getSize()) {
_mcallbackba.raiseEvent(this, _meventname + "_cellclicked", _col.Id, _visiblerowids.Get(_index));
}
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
