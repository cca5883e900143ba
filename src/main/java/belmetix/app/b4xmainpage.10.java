package belmetix.app;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public b4xpwerte _valuespage = null;
    public BleManager2 _blemanager = null;
    public B4XViewWrapper _connection = null;
    public playout _layout = null;
    public boolean _ismanagerready = false;
    public boolean _isdatapending = false;
    public boolean _isenabled = false;
    public boolean _isonlineshown = false;
    public subs _speechsubs = null;
    public language _lang = null;
    public var_ _vars = null;
    public b4xpages _pages = null;

public static class ResumableSub_Manager_Disconnected extends BA.ResumableSub {
public ResumableSub_Manager_Disconnected(belmetix.app.b4xmainpage parent) {
this.parent = parent;
}
belmetix.app.b4xmainpage parent;
boolean _resultb = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
Common.LogImpl("72097153","Manager Disconnected",0);
Common.LogImpl("72097154",BA.NumberToString(parent._blemanager.getState()),0);
 // show the "disconnected" text in the current language
parent._connection.setText(BA.ObjectToCharSequence(language._texts[var_._mylanguage][22]));
// Clear the start markers so the next session begins counting from zero.
var_._sbegin = 0;
var_._lastsbegin = 0.0;
// Clear all session flags together so no data or online state carries over to a reconnect.
parent._isenabled = false;
parent._isdatapending = false;
parent._ismanagerready = false;
parent._isonlineshown = false;
parent._layout._bonline.setTextColor(var_._mytextcolor);
parent._layout._bonline.setEnabled(false);
parent._setmenuenabled(false);
 if (true) break;

case 1:
//if
this.state = 8;
 // reconnect only when it is wanted and a connection existed
if (var_._autoreconnect && var_._isconnected) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 if (true) break;

case 4:
//if
this.state = 7;
// The manager may have been released, so it is initialized again under the "manager" event prefix
// before the UUIDs are set up.
if (!parent._blemanager.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
parent._blemanager.Initialize(ba,"manager");
 if (true) break;

case 7:
//C
this.state = 8;
parent._inituuids();
// Wait 200 ms after the UUID setup before connecting; the sub resumes at the connect step.
Common.Sleep(ba,this,200);
this.state = 9;
return;

case 8:
//C
this.state = -1;
 // reset the stored values and connection state
parent._valuespage._txtspeicher.setText(BA.ObjectToCharSequence(""));
parent._valuespage._btnspnr.setVisible(false);
var_._mymacaddress = "";
var_._mytest = false;
var_._k_wert = "";
var_._isconnected = false;
var_._ispaired = false;
subs._reset(ba);
if (true) break;

case 9:
//C
this.state = 8;
// The reset only runs after connect() completes, so the stored values are cleared even when the
// reconnect succeeds.
Common.WaitFor("complete", ba, this, b4xpages._mainpage(ba)._connect());
this.state = 10;
return;

case 10:
//C
this.state = 8;
_resultb = (Boolean) result[0];
 if (true) break;
            }
        }
    }
}

public static class ResumableSub_MemDataShow extends BA.ResumableSub {
public ResumableSub_MemDataShow(belmetix.app.b4xmainpage parent) {
this.parent = parent;
}
belmetix.app.b4xmainpage parent;
int _poscrlf = 0;
String _werttext = "";
String _savetext = "";
int _i = 0;
int limit67;
int step67;
int limit93;
int step93;
}
}
