package belmetix.app;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public boolean busy = false;
public belmetix.app.var_ vars = null;

public static class ResumableSub_ReadStorageDatei extends BA.ResumableSub {
public ResumableSub_ReadStorageDatei(belmetix.app.b4xmainpage parent) {
this.parent = parent;
}
belmetix.app.b4xmainpage parent;
int _i = 0;
String _dateiname = "";
int _dateinummer = 0;
String _befehl = "";
/**
 * Fractional block count before truncation to _counter.
 */
double _lesecounter = 0;
int _counter = 0;
int _savecounter = 0;
long _laengebytes = 0L;
String _hexwert = "";
String _hexwert1 = "";
boolean _result = false;
int step37;
int limit37;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_i = 0;
_dateiname = "";
_dateinummer = 0;
_befehl = "";
_lesecounter = 0;
_counter = 0;
_savecounter = 0;
_laengebytes = 0L;
_hexwert = "";
_hexwert1 = "";
if (true) break;

case 1:
//if
this.state = 8;
// If the link is ready, it is taken offline first and this waits until _ready drops, before the
// file is requested.
if (parent.vars._ready==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._setoffline();
if (true) break;

case 4:
//do while
this.state = 7;
while (parent.vars._ready==anywheresoftware.b4a.keywords.Common.True) {
this.state = 6;
if (true) break;
}
if (true) break;

case 6:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Sleep(ba, this, (int) (1));
this.state = 40;
return;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 9;
parent._setmenuenabled(anywheresoftware.b4a.keywords.Common.True);
parent.vars._response = "";
parent.vars._filesize = 0L;
_dateiname = parent.vars._filename;
// request the file by name
_befehl = "$fr?"+_dateiname+"!";
parent.vars._command = _befehl.getBytes("UTF8");
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._writelima("Datei"));
this.state = 41;
return;

case 9:
//do while
this.state = 12;
// Waits until the open reply sets a nonzero size; a file that really has size 0 leaves this loop
// waiting forever.
while (parent.vars._filesize==0) {
this.state = 11;
if (true) break;
}
if (true) break;

case 11:
this.state = 9;
anywheresoftware.b4a.keywords.Common.Sleep(ba, this, (int) (1));
this.state = 42;
return;

case 12:
this.state = 13;
_dateinummer = parent.vars._filenumber;
parent.vars._chunk = "";
// Block count is filesize/32 + 1, truncated: 100 bytes gives 4.125, so 4; the loop below then
// reads blocks 1 to 3, and the rest comes from the tail read.
_lesecounter = parent.vars._filesize/(double)32+1;
_counter = (int) (_lesecounter);
_laengebytes = parent.vars._filesize;
parent.vars._response = "";
parent.vars._progress_zaehler = 0;
parent.vars._progress_total = _counter;
parent._updateprogress(parent.vars._progress_zaehler,parent.vars._progress_total);
if (true) break;

case 13:
//for
this.state = 20;
this.step37 = 1;
// The loop runs from 1 to _counter-1, one pass per full 32-byte block; an exact multiple such as
// 64 still makes _counter 3, giving two passes and a remainder of 0.
this.limit37 = (int) (_counter-1);
_i = (int) (1) ;
this.state = 43;
if (true) break;

case 15:
// read one full 32-byte block
this.state = 16;
parent.vars._pending = 55;
parent.vars._chunk = "";
// _filenumber is cleared before each read so the wait loop below finishes only when a reply sets
// it back to this file's number.
parent.vars._filenumber = 0;
_befehl = "$rd?"+BA.NumberToString(_dateinummer)+" 32!";
parent.vars._command = _befehl.getBytes("UTF8");
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._writelima("Datei"));
this.state = 45;
return;

case 16:
//do while
this.state = 19;
// This busy-wait has no timeout; if no reply ever carries _dateinummer, the read never moves on.
while (parent.vars._filenumber!=_dateinummer) {
this.state = 18;
if (true) break;
}
if (true) break;

case 18:
this.state = 16;
anywheresoftware.b4a.keywords.Common.Sleep(ba, this, (int) (0));
this.state = 46;
return;

case 19:
this.state = 44;
parent.vars._progress_zaehler++;
parent._updateprogress(parent.vars._progress_zaehler,parent.vars._progress_total);
// _laengebytes keeps the unread byte count; after all full blocks it holds the tail length, 100 -
// 3*32 = 4 in the example.
_laengebytes = (long) (_laengebytes-32);
parent.vars._response = parent.vars._response+parent.vars._chunk;
if (true) break;

case 20:
//if
this.state = 27;
// A file whose size is a multiple of 32 has nothing left here, so the tail read is skipped.
if (_laengebytes>0) { 
this.state = 22;
}if (true) break;

case 22:
// read the remaining bytes
this.state = 23;
parent.vars._pending = 55;
parent.vars._chunk = "";
parent.vars._filenumber = 0;
_befehl = "$rd?"+BA.NumberToString(_dateinummer)+" "+BA.NumberToString(_laengebytes)+"!";
parent.vars._command = _befehl.getBytes("UTF8");
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._writelima("Datei"));
this.state = 47;
return;

case 23:
//do while
this.state = 26;
while (parent.vars._filenumber!=_dateinummer) {
this.state = 25;
if (true) break;
}
if (true) break;

case 25:
this.state = 23;
anywheresoftware.b4a.keywords.Common.Sleep(ba, this, (int) (0));
this.state = 48;
return;

case 26:
this.state = 27;
parent.vars._response = parent.vars._response+parent.vars._chunk;
if (true) break;

case 27:
// close the file
this.state = 28;
parent.vars._lasttarget = "Datei";
parent.vars._pending = 55;
// The close uses vars._filenumber, which the last read reply set back to _dateinummer, so both
// name the same file.
_befehl = "$fc?"+BA.NumberToString(parent.vars._filenumber)+"!";
parent.vars._command = _befehl.getBytes("UTF8");
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._writelima("Datei"));
this.state = 49;
return;

case 28:
//do while
this.state = 31;
// Parsing must wait until the close reply clears _pending; otherwise _response may be read before
// the transfer has finished.
while (parent.vars._pending!=0) {
this.state = 30;
if (true) break;
}
if (true) break;

case 30:
this.state = 28;
anywheresoftware.b4a.keywords.Common.Sleep(ba, this, (int) (0));
this.state = 50;
return;

case 31:
this.state = 32;
parent._parsememorydata();
parent._setbuttonsenabled(anywheresoftware.b4a.keywords.Common.True);
parent.vars._chunk = "";
if (true) break;

case 32:
//if
this.state = 39;
// Brings the link back online only if it is not ready now, then waits until it reports ready
// again.
if (parent.vars._ready==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
parent._setonline();
if (true) break;

case 35:
//do while
this.state = 38;
while (parent.vars._ready==anywheresoftware.b4a.keywords.Common.False) {
this.state = 37;
if (true) break;
}
if (true) break;

case 37:
this.state = 35;
anywheresoftware.b4a.keywords.Common.Sleep(ba, this, (int) (1));
this.state = 51;
return;

case 38:
this.state = 39;
if (true) break;

case 39:
this.state = -1;
// Sets busy to True when the routine ends.
parent.busy = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 40:
this.state = 4;
if (true) break;

case 41:
this.state = 9;
_result = (Boolean) result[0];
if (true) break;

case 42:
this.state = 9;
if (true) break;

case 43:
this.state = 20;
if ((step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37)) this.state = 15;
if (true) break;

case 44:
this.state = 43;
_i = ((int)(0 + _i + step37)) ;
if (true) break;

case 45:
this.state = 16;
_result = (Boolean) result[0];
if (true) break;

case 46:
this.state = 16;
if (true) break;

case 47:
this.state = 23;
_result = (Boolean) result[0];
if (true) break;

case 48:
this.state = 23;
if (true) break;

case 49:
this.state = 28;
_result = (Boolean) result[0];
if (true) break;

case 50:
this.state = 28;
if (true) break;

case 51:
this.state = 35;
if (true) break;

            }
        }
    }
}
}
