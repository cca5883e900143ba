package belmetix.app;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.collections.List;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.BleManager2 _blemanager2 = null;
	public String _serviceuuid = "";
	public String _characteristicuuid = "";
	public belmetix.app.var_._steuerleiste _leiste = null;
	public belmetix.app.var_ _vars = null;
	/**
	 * Resumable sub that sends the "$gpi!" DeviceInfo command and returns True once responseCode
	 * reaches 0, whatever the write result was.
	 */
	public static class ResumableSub_BLEReadInfoSonde extends BA.ResumableSub {
		public ResumableSub_BLEReadInfoSonde(belmetix.app.b4xmainpage parent) {
			this.parent = parent;
		}
		belmetix.app.b4xmainpage parent;
		anywheresoftware.b4a.objects.collections.List _chars = null;
		String _befehlsstring = "";
		boolean _result = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
				parent.__c.ReturnFromResumableSub(this,null);
				return;
            case 0:
				state = 1;
        _chars = new anywheresoftware.b4a.objects.collections.List();
        _befehlsstring = "";
        if (true) break;

case 1:
        // If offline Then
        state = 4;
        if (parent._vars._offline) { 
            state = 3;
        }if (true) break;

case 3:
        state = 4;
        parent.setOffline();
        if (true) break;

case 4:
        state = 5;
        parent._vars._responsecode = (int) (55);
// responseCode 55 is a "not yet answered" marker; any nonzero value keeps the wait loops below
// polling.
parent._vars._responsecode = (int) (55);
        _befehlsstring = "$gpi!";
parent._vars._commandname = "DeviceInfo";
parent._vars._commandbytes = _befehlsstring.getBytes("UTF8");
        // The device reply handler is expected to clear responseCode to 0; the loop at state 5
        // spins until then, with no timeout.
        parent.__c.WaitFor("complete", ba, this, parent.writeLima("DeviceInfo"));
        state = 9;
        return;
case 9:
        state = 5;
        _result = (Boolean) result[0];
        if (true) break;

case 5:
        // wait until the device answered
        state = 8;
        if (parent._vars._responsecode != 0) {
            state = 7;
        }
        if (true) break;

case 7:
        state = 5;
        // Sleep(0) yields to the message queue so the BLE read callback can run and update
        // responseCode; without it the loop would block the UI thread.
        parent.__c.Sleep(ba,this,0);
        state = 10;
        return;
case 10:
        state = 5;
        if (true) break;

case 8:
        state = -1;
       parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
        return;
default:
        if (true) break;
    }
}
        }
	}
/**
 * Polls the characteristic every 100 ms, at most 20 reads (about 2 s), stopping early once
 * responseCode becomes 0.
 */
public static class ResumableSub_BLEReadLima extends BA.ResumableSub {
    public ResumableSub_BLEReadLima(b4xmainpage parent) {
        this.parent = parent;
    }
    b4xmainpage parent;
    List _chars = null;
    int _i = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1: {
                    return;
                }
                case 0: {
                    state = 1;
                    _chars = new List();
                    // Preset to a nonzero marker so the loop runs at least once even if an earlier
                    // command left responseCode at 0.
                    parent._vars._responsecode = (int) (55);
                    _i = 0;
                    break;
                }
                case 1: {
                    // read until 20 tries are used up or the device answered
                    state = 4;
                    // Both conditions are rechecked before each read; with i counting 0 to 19 a
                    // reply that never arrives yields exactly 20 ReadData2 calls.
                    if (_i != 20 && parent._vars._responsecode != 0) {
                        state = 3;
                    }
                    break;
                }
                case 3: {
                    state = 1;
                    parent.__c.Sleep(ba, this, (int) (100));
                    this.state = 5;
                    return;
                }
                case 4: {
                    this.state = -1;
                    break;
                }
                case 5: {
                    this.state = 1;
                    parent._blemanager2.ReadData2(parent._serviceuuid, parent._characteristicuuid);
                    parent.__c.LogImpl("72621463", "nach Read Lima" + BA.NumberToString(_i), 0);
                    _i++;
                    break;
                }
                default:
                    break;
            }
        }
    }
}public static class ResumableSub_BLEScan extends BA.ResumableSub {
		public ResumableSub_BLEScan(belmetix.app.b4xmainpage parent) {
			this.parent = parent;
		}
		belmetix.app.b4xmainpage parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                parent.__c.ReturnFromResumableSub(this,null);
                return;
            case 0:
                state = 1;
                parent.__c.LogImpl("72228225","BLEScan",0);
                parent._vars._nextstep = "Connect";
                parent.__c.LogImpl("72228227","State "+BA.NumberToString(parent._blemanager2.getState()),0);
                parent.__c.LogImpl("72228229","State "+BA.NumberToString(parent._blemanager2.STATE_POWERED_ON)+" /"+BA.NumberToString(parent._blemanager2.STATE_POWERED_OFF)+" /"+BA.NumberToString(parent._blemanager2.STATE_UNSUPPORTED),0);
                if (true) break;
                
            case 1:
                // scan only when Bluetooth is powered on
                this.state = 4;
                if (parent._blemanager2.getState()==parent._blemanager2.STATE_POWERED_ON) {
                    state = 3;
                }
                if (true) break;
                
            case 3:
                state = 4;
                // A null filter list means any advertising device is reported; the 200 ms sleep
                // gives the first results time to arrive before returning.
                parent._blemanager2.Scan2((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.__c.Null),parent.__c.False);
                parent.__c.Sleep(ba,this,(int) (200));
                state = 5;
                return;
            case 4:
                state = -1;
                parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
                return;
            case 5:
                state = 4;
                if (true) break;
            default:
                if (true) break;
    }
}
    }
}public static class ResumableSub_BLESetProtokollTo1 extends BA.ResumableSub {
		public ResumableSub_BLESetProtokollTo1(belmetix.app.b4xmainpage parent) {
			this.parent = parent;
		}
		belmetix.app.b4xmainpage parent;
		String _befehlsstring = "";
		boolean _result = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
				parent.__c.ReturnFromResumableSub(this,null);
				return;
            case 0:
				state = 1;
        _befehlsstring = "";
parent._vars._responsecode = (int) (55);
parent._vars._commandname = "";
        _befehlsstring = "$sdp?1!";
parent._vars._commandbytes = _befehlsstring.getBytes("UTF8");
        parent.__c.WaitFor("complete", ba, this, parent.writeLima("Set"));
        this.state = 5;
        return;
case 5:
this.state = 1;
_result = (Boolean) result[0];
        if (true) break;

case 1:
        // Do While Not(vars.responseCode = 0)
        this.state = 4;
        if (parent._vars._responsecode != 0) {
this.state = 3;
        }
        if (true) break;

case 3:
        this.state = 1;
        parent.__c.Sleep(ba,this,(int) (0));
        this.state = 6;
        return;
case 6:
        this.state = 1;
        if (true) break;

case 4:
        this.state = -1;
       parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
        return;
default:
        if (true) break;
    }
}
        }
	}
/**
 * Stops scanning and waits 300 ms so the stack settles before a connect attempt; returns without a
 * value.
 */
public static class ResumableSub_BLEStopScan extends BA.ResumableSub {
    public ResumableSub_BLEStopScan(b4xmainpage parent) {
        this.parent = parent;
    }
    b4xmainpage parent;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    this.state = -1;
                    parent.__c.LogImpl("72293761", "BLEStopScan", 0);
                    parent.__c.LogImpl("72293762", "State " + BA.NumberToString(parent._blemanager2.getState()), 0);
                    parent._blemanager2.StopScan();
                    parent.__c.Sleep(ba, this, (int) (300));
                    this.state = 1;
                    return;
                case 1:
                    this.state = -1;
                    break;
                default:
                    break;
            }
        }
    }
}public static class ResumableSub_BLEWriteLima extends BA.ResumableSub {
		public ResumableSub_BLEWriteLima(belmetix.app.b4xmainpage parent,String _art) {
			this.parent = parent;
			this._art = _art;
		}
		belmetix.app.b4xmainpage parent;
		String _art;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
				parent.__c.ReturnFromResumableSub(this,null);
				return;
            case 0:
				state = 1;
        _bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// Reset before WriteData so an earlier 0 cannot end the acknowledgement wait at once.
parent._vars._responsecode = (int) (55);
parent._vars._commandname = "Write";
parent.__c.LogImpl("72686982","Write Lima Befehl: "+_bc.StringFromBytes(parent._vars._commandbytes,"UTF-8"),0);
parent._blemanager2.WriteData(parent._serviceuuid,parent._characteristicuuid,parent._vars._commandbytes);
if (true) break;

case 1:
// Do While Not(vars.responseCode = 0)
this.state = 4;
if (parent._vars._responsecode != 0) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 1;
parent.__c.Sleep(ba,this,(int) (0));
this.state = 19;
return;
case 19:
this.state = 1;
if (true) break;

case 4:
this.state = 5;
// The 150 ms pause lets the device prepare its answer before the first read.
parent.__c.Sleep(ba,this,(int) (150));
this.state = 20;
return;
case 20:
this.state = 5;
// Reset again after the write was acknowledged so the read phase waits for a fresh response,
// tagged with the caller's command name.
parent._vars._responsecode = (int) (55);
parent._vars._responsetext = "";
parent._vars._commandname = _art;
parent._vars._readcount = (int) (0);
parent._blemanager2.ReadData2(parent._serviceuuid,parent._characteristicuuid);
parent.__c.Sleep(ba,this,(int) (200));
this.state = 21;
return;
case 21:
this.state = 5;
if (true) break;

case 5:
// any memory setting other than "5" needs no read-back
this.state = 18;
// Only memory setting "5" reads the reply in a loop; every other setting returns right after the
// first read.
if (!(parent._leiste.Speicher).equals("5")) { 
this.state = 7;
if (true) break;
}
this.state = 9;
if (true) break;

case 7:
this.state = 18;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 9:
this.state = 10;
if (true) break;

case 10:
// Do While vars.readCount < 30
this.state = 17;
// Up to 30 extra reads, 150 ms apart (about 4.5 s); after that True is returned even without a
// complete reply.
if (parent._vars._readcount<30) {
this.state = 12;
}
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
// done once the response is complete or finished
this.state = 16;
// A reply counts as finished on code 0, on code 20, or once the text holds the "!" terminator used
// by the commands.
if ((parent._vars._responsecode==0) || (parent._vars._responsecode==20) || (parent._vars._responsetext.contains("!"))) { 
this.state = 15;
}
if (true) break;

case 15:
this.state = 16;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 16:
this.state = 10;
parent._blemanager2.ReadData2(parent._serviceuuid,parent._characteristicuuid);
parent.__c.Sleep(ba,this,(int) (150));
this.state = 22;
return;
case 22:
this.state = 10;
// readCount is shared through vars and set to 0 before the read phase, so only this loop advances
// it toward 30.
parent._vars._readcount = (int) (parent._vars._readcount+1);
parent.__c.LogImpl("72687024","READ :"+BA.NumberToString(parent._vars._readcount)+" "+BA.NumberToString(parent._vars._responsecode),0);
if (true) break;

case 17:
this.state = 18;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 18:
this.state = -1;
if (true) break;
default:
if (true) break;
}
}
		}
	}
}
