package belmetix.app;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class b4xpwerte extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public playout _buttonlayout = null;
	public b4xtable _tabdata = null;
	public B4XViewWrapper _lbldev = null;
	public B4XViewWrapper _lblr8020 = null;
	public B4XViewWrapper _stmax = null;
	public B4XViewWrapper _stmean = null;
	public B4XViewWrapper _stmin = null;
	public B4XViewWrapper _stanz = null;
	public B4XViewWrapper _stdev = null;
	public B4XViewWrapper _str8020 = null;
	public B4XViewWrapper _btnonline = null;
	public B4XViewWrapper _btnspeicher = null;
	public B4XViewWrapper _txtspeicher = null;
	public B4XViewWrapper _btnakt = null;
	public B4XViewWrapper _btndeltab = null;
	public B4XViewWrapper _btnspnr = null;
	public List _headers = null;
	public String _dura_as = "";
	public String _r8020_as = "";

// Disables the page buttons and the navigation buttons of the layout
public String  _lock() throws Exception{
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
final BA.IterableList columnList = _tabdata._columns;
final int columnCount = columnList.getSize()
;int columnIndex = 0;
;
for (; columnIndex < columnCount;columnIndex++){
_column = (b4xtable._b4xtablecolumn)(columnList.Get(columnIndex));
_lblcell = new B4XViewWrapper();
// CellsLayouts is read at _index + 1, so _index 0 colours the second cell of each column; an index
// past the last row fails on the Get call.
_lblcell = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _column.CellsLayouts.Get((int) (_index+1))));
_lblcell.setColor(_fbcolor);
}
};
return "";
}
// Shows the statistics of the loaded record (detailed) or of the current online values
public String  _updatedisplay(boolean _detailed) throws Exception{
// The R8020 row on this page and on the online page is shown only for settings type "SM".
if ((b4xpages._mainpage(ba)._settings.Typ).equals("SM")) { 
_lblr8020.setVisible(true);
_str8020.setVisible(true);
b4xpages._mainpage(ba)._onlinepage._stonlr8020.setVisible(true);
b4xpages._mainpage(ba)._onlinepage._lblonlr8020.setVisible(true);
 }else {
_lblr8020.setVisible(false);
_str8020.setVisible(false);
b4xpages._mainpage(ba)._onlinepage._stonlr8020.setVisible(false);
b4xpages._mainpage(ba)._onlinepage._lblonlr8020.setVisible(false);
 };
_lblr8020.setText(BA.ObjectToCharSequence("R8020 ok"));
_lbldev.setText(BA.ObjectToCharSequence(language._languagetext[var_._languageindex][112]));
if (_detailed) { 
_stanz.setText(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._recordobj.count));
// This overwrites the record count set just above, so the count field always shows the difference
// of end and start values for the selected index, e.g. end 250 and start 200 show 50.
_stanz.setText(BA.ObjectToCharSequence((var_._endvalues[var_._selectedindex]-var_._startvalues[var_._selectedindex])));
// When the storage text equals language entry 122, the count is forced to 0 after the difference
// has been written.
if (_txtspeicher.getText().equals(language._languagetext[var_._languageindex][122])) { 
_stanz.setText(BA.ObjectToCharSequence(0));
 };
// Minimum, maximum, mean, deviation and duration are only refreshed in mode 0; in other modes
// these fields keep their earlier text.
if (var_._mode==0) { 
_stmin.setText(BA.ObjectToCharSequence(subs._formatnumber(ba,var_._unitfactor,subs._scaleby(ba,b4xpages._mainpage(ba)._recordobj.Minimum,var_._unitfactor))));
_stmax.setText(BA.ObjectToCharSequence(subs._formatnumber(ba,var_._unitfactor,subs._scaleby(ba,b4xpages._mainpage(ba)._recordobj.Maximum,var_._unitfactor))));
// Mean and deviation are formatted with 2 decimals, while min and max take their decimal count
// from the unit factor.
_stmean.setText(BA.ObjectToCharSequence(subs._formatnumber(ba,BA.NumberToString(2),subs._scaleby(ba,b4xpages._mainpage(ba)._recordobj.avr,var_._unitfactor))));
_stdev.setText(BA.ObjectToCharSequence(subs._formatnumber(ba,BA.NumberToString(2),subs._scaleby(ba,b4xpages._mainpage(ba)._recordobj.std,var_._unitfactor))));
_dura_as = subs._formatnumber(ba,BA.NumberToString(2),subs._scaleby(ba,b4xpages._mainpage(ba)._recordobj.duration,var_._unitfactor));
 };
_r8020_as = subs._formatnumber(ba,BA.NumberToString(2),b4xpages._mainpage(ba)._recordobj.timestemp);
// A "t" in the spare-number button text switches the deviation and R8020 rows to show duration and
// timestamp instead, using the strings computed just above.
if (_btnspnr.getText().contains("t")) { 
_lbldev.setText(BA.ObjectToCharSequence(language._languagetext[var_._languageindex][138]));
_stdev.setText(BA.ObjectToCharSequence(_dura_as));
_lblr8020.setText(BA.ObjectToCharSequence(language._languagetext[var_._languageindex][139]));
_str8020.setText(BA.ObjectToCharSequence(_r8020_as));
 };
_headers = new List();
_headers.Initialize();
// The two header rows are rebuilt on every call and passed to the table page, replacing whatever
// data it held.
_headers.Add((Object)(new Object[]{" ",Common.Null,language._languagetext[var_._languageindex][142]," "," "," "}));
_headers.Add((Object)(new Object[]{" ","",language._languagetext[var_._languageindex][143]," "," "," "}));
b4xpages._mainpage(ba)._tablepage._tabdata._setdata(_headers);
if ((b4xpages._mainpage(ba)._settings.Speicher).equals("5") && b4xpages._mainpage(ba)._recordobj.descript!= null) { 
_txtspeicher.setText(BA.ObjectToCharSequence(language._languagetext[var_._languageindex][85]+" "+var_._selectedname+"  ("+b4xpages._mainpage(ba)._recordobj.descript+")"));
 }else {
_txtspeicher.setText(BA.ObjectToCharSequence(language._languagetext[var_._languageindex][85]+" "+var_._selectedname));
 };
// Runs after the storage text is set, so the "Trigger" caption replaces it only in the trigger
// case with storage 5 and a description.
if (_btnspnr.getText().contains("t") && (b4xpages._mainpage(ba)._settings.Speicher).equals("5") && b4xpages._mainpage(ba)._recordobj.descript!= null) { 
_txtspeicher.setText(BA.ObjectToCharSequence("Trigger "+var_._selectedname+"  ("+b4xpages._mainpage(ba)._recordobj.descript+")"));
 };
 }else {
if (_txtspeicher.getText().equals(language._languagetext[var_._languageindex][122])) { 
_stanz.setText(BA.ObjectToCharSequence(0));
 };
// The online page fields are updated only when index 0 is selected; the fields of this page below
// are updated for any index.
if (var_._selectedindex==Double.parseDouble("0")) { 
b4xpages._mainpage(ba)._onlinepage._stonlanz.setText(BA.ObjectToCharSequence(var_._endvalues[var_._selectedindex]-var_._startvalues[var_._selectedindex]));
b4xpages._mainpage(ba)._onlinepage._stonlmin.setText(BA.ObjectToCharSequence(var_._anz_minabs[var_._selectedindex]));
b4xpages._mainpage(ba)._onlinepage._stonlmax.setText(BA.ObjectToCharSequence(var_._anz_maxabs[var_._selectedindex]));
b4xpages._mainpage(ba)._onlinepage._stonlmean.setText(BA.ObjectToCharSequence(var_._anz_meanabs[var_._selectedindex]));
b4xpages._mainpage(ba)._onlinepage._stonldev.setText(BA.ObjectToCharSequence(var_._anz_dev[var_._selectedindex]));
// The R8020 value is written only when showr8020 is set; the label's visibility is decided
// separately by the settings type at the top.
if (var_._showr8020) { 
b4xpages._mainpage(ba)._onlinepage._stonlr8020.setText(BA.ObjectToCharSequence(var_._r8020values[var_._selectedindex]));
 };
 };
_stanz.setText(BA.ObjectToCharSequence(var_._endvalues[var_._selectedindex]-var_._startvalues[var_._selectedindex]));
_stmin.setText(BA.ObjectToCharSequence(var_._anz_minabs[var_._selectedindex]));
_stmax.setText(BA.ObjectToCharSequence(var_._anz_maxabs[var_._selectedindex]));
_stmean.setText(BA.ObjectToCharSequence(var_._anz_meanabs[var_._selectedindex]));
_stdev.setText(BA.ObjectToCharSequence(var_._anz_dev[var_._selectedindex]));
if (var_._showr8020) { 
_str8020.setText(BA.ObjectToCharSequence(var_._r8020values[var_._selectedindex]));
 };
 };
return "";
}
}
