package belmetix.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xpwerte extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		// Only B4XPAGE_CREATED is dispatched here; any other sub name returns SubNotFound.
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

	public playout _mainlayout = null;
	public b4xtable _tabdata = null;
	public B4XViewWrapper _lblanz = null;
	public B4XViewWrapper _lbldev = null;
	public B4XViewWrapper _lblmax = null;
	public B4XViewWrapper _lblmean = null;
	public B4XViewWrapper _lblmin = null;
	public B4XViewWrapper _lblr8020 = null;
	public B4XViewWrapper _stmax = null;
	public B4XViewWrapper _stmean = null;
	public B4XViewWrapper _stanz = null;
	public B4XViewWrapper _stdev = null;
	public B4XViewWrapper _str8020 = null;
	public B4XViewWrapper _labelprogress = null;
	public B4XViewWrapper _btnonline = null;
	public B4XViewWrapper _btnspeicher = null;

	public B4XViewWrapper _lblwait = null;
	
		
	public B4XViewWrapper _btnakt = null;
	public B4XViewWrapper _btndeltab = null;
	
	public B4XViewWrapper _txtexportcsv = null;
	public B4XViewWrapper _txtimport = null;
	public B4XViewWrapper _pnlimport = null;
	
	public boolean _exportpic = false;
	public B4XViewWrapper _txtexportpic = null;
	public String[] _userfeldText =  null;
	
	// Fills _userfeldText with label/value pairs of the statistics view
	public String collectStatValues() throws Exception{
		// Even indexes hold the label text and odd indexes the value, so _userfeldText needs at
		// least 12 entries.
		for (int i=0;i<=10;i+=2) {
			switch (i) {
			  case 0:
				_userfeldText[i]=_lblanz.getText() ;
  				_userfeldText[i+1]=_stanz.getText();
  				// The count is formatted before the marker is appended, so the marker is never
  				// passed through the formatter.
  				_userfeldText[i+1]=subs._formatvalue(ba,_userfeldText[i+1],false);
				// append the material marker while the material button is shown
				if (b4xpages._mainpage(ba)._materialpage._btnmaterial.getVisible()) {
					// A button text containing "FE" adds "NFE", any other text adds "FE".
					if (b4xpages._mainpage(ba)._materialpage._btnmaterial.getText().contains("FE")) {
						_userfeldText[i+1]=_userfeldText[i+1]+"   NFE";
					} else {
						_userfeldText[i+1]=_userfeldText[i+1]+"   FE";
					}
				}
				break;
			  case 2:
				_userfeldText[i]=_lblmin.getText();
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
  				// The last value is copied as shown, without going through subs._formatvalue.
  				break;
			}
		    
		}
		
		// The result is always empty; callers read the filled array.
		return "" ;
	}
	public void _tabdata_cellclicked(String _clickedcolumnname,long _rowid) throws Exception{
new ResumableSub_TabData_CellClicked(this,_clickedcolumnname,_rowid).resume(ba, null);
	}
public String _tabdata_dataupdated() throws Exception{
Map _srow = null;
long _rowid = 0L;
int _i = 0;
// The table is refreshed first so the row ids and values read below match what is displayed.
_refreshtable();
{
final int step4 = 1;
// An empty table gives a limit of -1, so the loop body never runs.
final int limit4 = (int) (_tabdata._ghdata.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4)) ) {
_rowid = BA.ObjectToLongNumber(_tabdata._ghdata.Get(_i));
_srow = new Map();
_srow = _tabdata._getvalues2(_rowid);
// rows flagged with "X" are shown in light gray
if ((BA.ObjectToString(_srow.Get("Lim"))).equals("X")) { 
_setrowcolor(_i,-3355444);
 }
 }
};
return "";
}
public String _clearrowcolors() throws Exception{
long _x = 0L;
int _i = 0;
// _x is overwritten for each row and only holds the current row id.
_x = var_._constlinien5x;
{
final int step2 = 1;
final int limit2 = (int) (_tabdata._ghdata.getSize()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2)) ) {
_x = BA.ObjectToLongNumber(_tabdata._ghdata.Get(_i));
// -1 is opaque white, which resets every row regardless of its "Lim" flag.
_setrowcolor(_i,-1);
 }
};
return "";
}
public String _txtexportcsv_click() throws Exception{
_txtimport.setVisible(Common.False);
_txtexportcsv.setVisible(Common.False);
_txtexportpic.setVisible(Common.False);
_pnlimport.setVisible(Common.False);
// Sending the panel behind the other views keeps it from covering them during the export or
// import.
_pnlimport.SendToBack();
_exportpic = Common.False;
_exportdata();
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
// The flag is set before _exportdata runs so that it exports an image instead of CSV.
_exportpic = Common.True;
_exportdata();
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
_importdata();
_txtimport.setVisible(Common.False);
_txtexportcsv.setVisible(Common.False);
_pnlimport.setVisible(Common.False);
_txtexportpic.setVisible(Common.False);
// After an import the delete button is shown so the imported table can be cleared.
_btndeltab.setVisible(Common.True);
return "";
}
/**
 * Re-enables every control, including the main layout buttons, so it must run after any work that
 * locked them.
 */
public String _unlockbuttons() throws Exception{
Common.LogImpl("715138817","unlock",0);
_btnonline.setEnabled(Common.True);
_btnspeicher.setEnabled(Common.True);
_btnakt.setEnabled(Common.True);
_btndeltab.setEnabled(Common.True);
_btnakt.setVisible(Common.True);
_btndeltab.setVisible(Common.True);
_mainlayout._bchart.setEnabled(Common.True);
_mainlayout._bonline.setEnabled(Common.True);
_mainlayout._bwerte.setEnabled(Common.True);
_mainlayout._bmenu.setEnabled(Common.True);
return "";
}
// Removes record i of the selected table by shifting the following records up by one
public String _deleterow(int _i) throws Exception{
int _j = 0;
// Clearing the deleted slot first leaves it empty even when it is the last record and the shift
// loop copies nothing into it.
var_._gklinie[var_._auswahl][_i] = "";
var_._gklinielong[var_._auswahl][_i] = (long) (0);
var_._gkdatum[var_._auswahl][_i] = "";
var_._gkprstart[var_._auswahl][_i] = 0.0;
var_._gkprende[var_._auswahl][_i] = 0.0;
var_._gkteileid[var_._auswahl][_i] = "";
var_._gkteilebesch[var_._auswahl][_i] = "";
var_._gkmaxrecord[var_._auswahl][_i] = Common.False;
_j = 0;
_j = (int) (_i+1);
{
final int step6 = 1;
final int limit6 = (int) (var_._nrec[var_._auswahl]);
_j = (int) (_i+1) ;
// Shifts records _i+1 up to and including _nrec down by one, so the last valid index is _nrec and
// each row needs room at _nrec+1. With _nrec 5 and _i 2, records 3..5 move to 2..4.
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
Common.LogImpl("713631511","Zeile nach next"+BA.NumberToString(_j),0);
// After the loop _j equals _nrec+1, so _j-1 is the old last slot, now a duplicate of its
// neighbour, and is cleared here. In the example above that is index 5.
var_._gklinie[var_._auswahl][_j-1] = "";
var_._gklinielong[var_._auswahl][_j-1] = (long) (0);
var_._gkdatum[var_._auswahl][_j-1] = "";
var_._gkprstart[var_._auswahl][_j-1] = 0.0;
var_._gkprende[var_._auswahl][_j-1] = 0.0;
var_._gkteileid[var_._auswahl][_j-1] = "";
var_._gkteilebesch[var_._auswahl][_j-1] = "";
var_._gkmaxrecord[var_._auswahl][_j-1] = Common.False;
var_._gkordnr[var_._auswahl][_j-1] = "";
// The count drops only after the shift, because the loop bound above reads the old value.
var_._nrec[var_._auswahl] = (int) (var_._nrec[var_._auswahl]-1);
{
final int step24 = 1;
final int limit24 = (int) (7);
// _i is reused as a counter here; the deleted index is no longer needed once the shift is done.
_i = (int) (1) ;
for (;(step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24) ;_i = ((int)(0 + _i + step24)) ) {
Common.LogImpl("713631525","Interne TabMD2"+BA.NumberToString(var_._gkprstart[var_._auswahl][_i])+" "+BA.NumberToString(var_._gkprende[var_._auswahl][_i]),0);
 }
};
// Rebuilds the view from the changed arrays so the table matches the new record count.
_btnakt_click();
return "";
}
public void _wait(final String _message) throws Exception{
new ResumableSub_wait(this,_message).resume(ba, null);
}
public String _showprogress() throws Exception{
// The progress bar starts at zero width and is widened elsewhere as work advances.
_labelprogress.setWidth((int) (0));
_lblwait.setVisible(Common.True);
_labelprogress.setVisible(Common.True);
_lblwait.SetColorAndBorder(var_._colorwait,Common.DipToCurrent((int) (3)),Common.Colors.White,Common.DipToCurrent((int) (15)));
_labelprogress.SetColorAndBorder(var_._colorprogress,Common.DipToCurrent((int) (1)),Common.Colors.White,Common.DipToCurrent((int) (10)));
return "";
}
public void _complete(int _result) throws Exception{
}
public void _cvschooser_result(boolean _success,String _dir,String _filename) throws Exception{
}
}
