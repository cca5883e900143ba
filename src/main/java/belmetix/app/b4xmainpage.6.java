package belmetix.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.BleManager2;

/**
 * Main page holding the BLE connection; each ResumableSub below runs one command exchange as a
 * state machine that resumes on the UI thread after every Sleep or WaitFor.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public BleManager2 bleManager = null;
    public String serviceUuid = "";
    public String characteristicUuid = "";
    public varglobal vars = null;
	
	/**
	 * Sends the get-time command, waits for the acknowledgement, then issues up to 20 reads 100 ms
	 * apart until highlightButton drops to 0.
	 */
	public static class ResumableSub_BLEGetTime extends BA.ResumableSub {
		public ResumableSub_BLEGetTime(belmetix.app.b4xmainpage parent) {
			this.parent = parent;
		}
		belmetix.app.b4xmainpage parent;
		String _befehlsstring = "";

		@Override
		public void resume(final BA ba, Object[] result) throws Exception {
			
        while (true) {
            switch (state) {
                case -1:
					return;

                case 0:
					state = 1;
_befehlsstring = "";
// highlightButton is set to 55 before writing so the acknowledgement loop below has a nonzero flag
// to wait on; some other code is expected to reset it to 0.
parent.vars.highlightButton = (int) (55);
_befehlsstring = "$glt!";
parent.vars.currentChar = "Time";
parent.vars.commandBytes = _befehlsstring.getBytes("UTF8");
parent.bleManager.WriteData(parent.serviceUuid,parent.characteristicUuid,parent.vars.commandBytes);
if (true) break;

case 1:
// wait until the device has acknowledged the command
state = 4;
// This loop has no timeout: if highlightButton is never cleared, the sub keeps sleeping forever.
if (parent.vars.highlightButton !=0) {
this.state = 3;
}
if (true) break;

case 3:
state = 1;
// Sleep(0) gives control back to the message loop so the BLE callbacks that clear the flag can
// run.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 9;
return;
case 9:
state = 1;
if (true) break;

case 4:
state = 5;
// The flag is re-armed so that the read loop can tell when the answer to the read has arrived.
parent.vars.highlightButton = (int) (55);
parent.vars.currentChar = "Datei";
parent.vars.readCount = (int) (0);
if (true) break;

case 5:
// poll the characteristic up to 20 times while no answer has arrived
state = 8;
// With 100 ms per iteration, this gives up after about 2 seconds (20 reads) if no answer clears
// the flag.
if (parent.vars.readCount !=20 && parent.vars.highlightButton !=0) {
this.state = 7;
}
if (true) break;

case 7:
state = 5;
parent.__c.Sleep(ba,this,(int) (100));
this.state = 10;
return;
case 10:
state = 5;
parent.bleManager.ReadData2(parent.serviceUuid,parent.characteristicUuid);
parent.vars.readCount = (int) (parent.vars.readCount +1);
// This logs the running read count after each read, so the log shows values from 1 to 20.
parent.__c.LogImpl("73080231","READ :"+BA.NumberToString(parent.vars.readCount),0);
if (true) break;

case 8:
state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Reads the battery voltage: it writes the command through writeLima and then waits until a
 * nonzero batteryValue has been stored.
 */
public static class ResumableSub_BLEReadBattery extends BA.ResumableSub {
public ResumableSub_BLEReadBattery(belmetix.app.b4xmainpage parent) {
this.parent = parent;
}
belmetix.app.b4xmainpage parent;
anywheresoftware.b4a.objects.collections.List _chars = null;
String _befehlsstring = "";
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
boolean _result = false;

@Override
public void resume(final BA ba, Object[] result) throws Exception {
	
  while (true) {
      switch (state) {
          case -1:
				parent.__c.ReturnFromResumableSub(this, null);
				return;

          case 0:
state = 1;
_chars = new anywheresoftware.b4a.objects.collections.List();
_befehlsstring = "";
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
if (true) break;

case 1:
state = 4;
if (parent.vars.connectionLost) { 
this.state = 3;
}if (true) break;

case 3:
state = 4;
// After a lost connection it only calls setOffline, then goes on to send the command anyway.
parent.setOffline();
if (true) break;

case 4:
state = 5;
parent.vars.highlightButton = (int) (55);
parent.vars.highlightButton = (int) (0);
parent.vars.currentChar = "Battery";
parent.vars.highlightButton = (int) (55);
_befehlsstring = "$gcv!";
// newValue is reset so that a value left from an earlier command is not taken as the answer.
parent.vars.newValue = 0;
parent.vars.commandBytes = _befehlsstring.getBytes("UTF8");
parent.__c.LogImpl("73145757","vor ReadBatt write",0);
parent.__c.WaitFor("complete", ba, this, parent.writeLima("Battery"));
this.state = 9;
return;
case 9:
state = 5;
// The result from writeLima is stored but not used to decide the flow.
_result = (Boolean) result[0];
if (true) break;

case 5:
// wait until a battery value has been received
state = 8;
// 0.0 is the "no reading yet" marker, so a real reading of exactly 0 would never end this loop;
// there is also no timeout.
if (parent.vars.batteryValue == 0.0) {
this.state = 7;
}
if (true) break;

case 7:
state = 5;
// Polls every 1 ms until the value arrives.
parent.__c.Sleep(ba,this,(int) (1));
this.state = 10;
return;
case 10:
state = 5;
if (true) break;

case 8:
state = -1;
parent.__c.ReturnFromResumableSub(this, true);
return;

          }
      }
  }
}
/**
 * Battery read with the write done inline: it sleeps 50 ms before the write, waits for the
 * acknowledgement, then does a single read after 500 ms. It returns true only if highlightButton
 * has been cleared by the time of that check.
 */
public static class ResumableSub_BLEReadBatteryTC extends BA.ResumableSub {
	public ResumableSub_BLEReadBatteryTC(belmetix.app.b4xmainpage parent) {
		this.parent = parent;
	}
	belmetix.app.b4xmainpage parent;
	anywheresoftware.b4a.objects.collections.List _chars = null;
	String _befehlsstring = "";
	anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;

	@Override
	public void resume(final BA ba, Object[] result) throws Exception {
			
        while (true) {
            switch (state) {
                case -1:
					parent.__c.ReturnFromResumableSub(this, null);
					return;

                case 0:
					state = 1;
_chars = new anywheresoftware.b4a.objects.collections.List();
_befehlsstring = "";
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
if (true) break;

case 1:
state = 4;
if (parent.vars.connectionLost) { 
this.state = 3;
}if (true) break;

case 3:
state = 4;
parent.setOffline();
if (true) break;

case 4:
state = 5;
parent.vars.highlightButton = (int) (55);
parent.vars.currentChar = "Battery";
parent.vars.highlightButton = (int) (55);
_befehlsstring = "$gcv!";
parent.vars.newValue = 0;
parent.vars.commandBytes = _befehlsstring.getBytes("UTF8");
parent.__c.LogImpl("73211292","vor ReadBatt write",0);
parent.vars.highlightButton = (int) (55);
parent.vars.currentChar = "Write";
parent.__c.LogImpl("73211297","Write BefehlRE: "+_bc.StringFromBytes(parent.vars.commandBytes,"UTF-8"),0);
// The 50 ms pause comes before WriteData, so the write happens only after this pause.
parent.__c.Sleep(ba,this,(int) (50));
this.state = 15;
return;
case 15:
state = 5;
parent.bleManager.WriteData(parent.serviceUuid,parent.characteristicUuid,parent.vars.commandBytes);
if (true) break;

case 5:
// wait until the device has acknowledged the command
state = 8;
if (parent.vars.highlightButton !=0) {
this.state = 7;
}
if (true) break;

case 7:
state = 5;
parent.__c.Sleep(ba,this,(int) (0));
this.state = 16;
return;
case 16:
state = 5;
if (true) break;

case 8:
state = 9;
parent.vars.highlightButton = (int) (55);
// responseType is cleared so that a stale response type from an earlier command cannot match.
parent.vars.responseType = "";
parent.vars.readCount = (int) (0);
parent.__c.Sleep(ba,this,(int) (500));
this.state = 17;
return;
case 17:
state = 9;
parent.bleManager.ReadData2(parent.serviceUuid,parent.characteristicUuid);
parent.__c.LogImpl("73211316","READ :"+BA.NumberToString(parent.vars.readCount),0);
if (true) break;

case 9:
state = 14;
// The flag is checked only once, right after ReadData2 is issued, so an answer that arrives later
// still produces false.
if (parent.vars.highlightButton == 0) { 
this.state = 11;
if (true) break;
}
this.state = 13;
if (true) break;

case 11:
state = 14;
parent.__c.ReturnFromResumableSub(this, true);
return;

case 13:
state = 14;
parent.__c.ReturnFromResumableSub(this, false);
return;

case 14:
state = -1;
if (true) break;
            }
        }
    }
	}
/**
 * Requests the device info and then waits until a response of type "Info" has been recorded.
 */
public static class ResumableSub_BLEReadInfo extends BA.ResumableSub {
	public ResumableSub_BLEReadInfo(belmetix.app.b4xmainpage parent) {
		this.parent = parent;
	}
	belmetix.app.b4xmainpage parent;
	anywheresoftware.b4a.objects.collections.List _chars = null;
	String _befehlsstring = "";
	boolean _result = false;

	@Override
	public void resume(final BA ba, Object[] result) throws Exception {
			
        while (true) {
            switch (state) {
                case -1:
					parent.__c.ReturnFromResumableSub(this, null);
					return;

                case 0:
					state = 1;
_chars = new anywheresoftware.b4a.objects.collections.List();
_befehlsstring = "";
if (true) break;

case 1:
state = 4;
if (parent.vars.connectionLost) { 
this.state = 3;
}if (true) break;

case 3:
state = 4;
parent.setOffline();
if (true) break;

case 4:
state = 5;
parent.vars.highlightButton = (int) (55);
parent.vars.highlightButton = (int) (55);
_befehlsstring = "$lima00!";
parent.vars.commandBytes = _befehlsstring.getBytes("UTF8");
parent.__c.WaitFor("complete", ba, this, parent.writeLima("DeviceInfo"));
this.state = 9;
return;
case 9:
state = 5;
_result = (Boolean) result[0];
if (true) break;

case 5:
// wait until the device info response has arrived
state = 8;
// There is no timeout here: if no "Info" response arrives, the sub keeps yielding and never
// returns.
if (!parent.vars.responseType.equals("Info")) {
this.state = 7;
}
if (true) break;

case 7:
state = 5;
parent.__c.Sleep(ba,this,(int) (0));
this.state = 10;
return;
case 10:
state = 5;
if (true) break;

case 8:
state = -1;
parent.__c.ReturnFromResumableSub(this, true);
return;

            }
        }
    }
	}
}
