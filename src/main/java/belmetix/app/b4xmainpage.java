/*
 * Main page of a B4XPages app that drives a measuring device over Bluetooth LE: it creates the
 * other pages, connects, runs the start-up sequence and takes readings either live (notifications)
 * or from the device memory. Text commands placed in var_.commandBytes go out through _writelima
 * or the BLE* resumables. Every answer arrives in _manager_dataavailable, which picks its parser
 * by var_._leseart and reports back only through shared fields such as _lesefehler (55 while
 * waiting, 0 once handled), _ble_empfangspuffer, _filenumber, _filesize and _online. The
 * resumables poll those fields in short sleep loops, so each exchange sets its mode and marker
 * before it writes. Readings pass through fillRecord and _updatestatistics into the var_ tables,
 * and MemDataShow puts them on screen.
 */
package belmetix.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.Arrays;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import android.content.Intent;
import java.io.OutputStream;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Method table shared by every instance of this class: the first instance fills it from the
	 * class through loadHtSubs in innerInitialize, and each later instance passes the same table
	 * to its BA.
	 */
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper pageWrapper = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
	public b4xdialog dialog = null;
	/**
	 * Parent view of _msgtitel, looked up in _b4xpage_created once LoadLayout has bound that
	 * label; it stays null until the page has been created.
	 */
	public anywheresoftware.b4a.objects.B4XViewWrapper dialogPanel = null;
	public b4xplimit limitPage = null;
	public b4xpchart chartPage = null;
	public b4xpwerte valuesPage = null;
	public b4xponline onlinePage = null;
	public b4xpprojekt projectPage = null;
	public b4xppic picPage = null;
	public b4xphelp helpPage = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _lblname = null;
	public String deviceName = "";
	public String deviceAddress = "";
	public anywheresoftware.b4a.obejcts.TTS tts = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper statusLabel = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont font = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _batteryfa = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper batteryIcon = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _bluetooth = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _connection = null;
	public b4ximageview _imagegeraet = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _pnlimg = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _limit = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper altServiceUuid = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper menuPanel = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _sprachausgabe = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _timeset = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _wait = null;
	public Object activePage = null;
	/**
	 * Handshake flag for memory reads: Datas_Click clears it before it calls readStorageData or
	 * readStorageInfoData, then sleeps until the reader sets it to true as its very last step.
	 */
	public boolean busy = false;
	public String deviceInfoKeyB = "";
	public String connectText = "";
	public String chartText = "";
	public String batteryUuid = "";
	public String manufacturerLabel = "";
	public String serialUuid = "";
	public String modelUuid = "";
	public String hardwareUuid = "";
	public String firmwareUuid = "";
	public String serialLabel = "";
	public String hardwareLabel = "";
	public String firmwareLabel = "";
	public String modelLabel = "";
	public String infoText = "";
	/**
	 * Column of the row tables written by the last fillRecord call: online it follows _counts[0],
	 * offline the running var_.offlineCount, so the first line of a memory read lands in column 1.
	 */
	public int currentColumn = 0;
	public b4xswitch_adjsize _msprache = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _lbldeutsch = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _lblenglisch = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _pnlsprache = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _info = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _tpnlmenu = null;
	public b4ximageview _msglima = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _msgtitel = null;
	public String messageText = "";
	public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bitmap = null;
	public fileprovider fileProvider = null;
	public anywheresoftware.b4a.phone.Phone.ContentChooser contentChooser = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _projekt = null;
	public var_._spvaluesstruct spValues = null;
	public var_._flagstringstruct flagString = null;
	/**
	 * Shared device profile: Speicher, Werte, Typ and geraet are set during start-up in
	 * Initialisierung and then steer which read path, unit handling, material checks and layout
	 * the rest of this class uses.
	 */
	public var_._steuerleiste controlBar = null;
    /**
     * Entries of the last "$ls" file listing, split at single spaces by ReadStorageInfoDatei
     * before it filters them onto PSelect.
     */
    public String[] _infolines = null;
	public b4a.example.dateutils dateUtils = null;
	public belmetix.app.main mainModule = null;
	public belmetix.app.charts chartsModule = null;
	public belmetix.app.language lang = null;
	public belmetix.app.starter starterModule = null;
	public b4xcollections collections = null;
	public b4xpages pages = null;
	public httputils2service httpUtils = null;
	public xuiviewsutils xuiViewsUtils = null;
    public b4xpselect _pselect = null;
    public b4xpinfo _pinfo = null;
    /**
     * The UUID strings here and below are filled only by _inituuids, which runs from
     * Connection_Click or Manager_Disconnected; no read, write or notify call may come before
     * that, or it would use the empty strings.
     */
    public String _uartstringtx = "";
    public String _uartstringrx = "";
    public String _espinfo = "";
    public String _espstorage = "";
    public String _esponline = "";
    /**
     * Holds the IOnActivityResult proxy made in _startintentforresult; its callback arrives as the
     * "ion" event that SaveAs waits for with WaitFor("ion_event").
     */
    public Object _ion = null;
    public String _serviceuuid = "";
    public String _characteristicuuid = "";
    /**
     * Header record; _fulltable appends its descript to the memory caption when descript is set
     * and Speicher is "5".
     */
    public var_._spheaderstruct _recordobj = null;
    /**
     * _timer1_tick counts its ticks in _tickcount and switches the timer off at the fifth, setting
     * the count back to 0 for the next start.
     */
    public Timer _timer1 = null;
    public int _tickcount = 0;
	/**
	 * Created in _class_globals but initialised, with the event prefix "manager", only in
	 * Connection_Click or Manager_Disconnected; both test IsInitialized first, so the
	 * initialisation happens once.
	 */
	public anywheresoftware.b4a.objects.BleManager2 _blemanager2 = null;
    public var_ vars = null;
    public playout layout = null;
    public subs speechSubs = null;
    /**
     * These four flags are cleared together by Manager_Disconnected when the link is lost.
     */
    public boolean _ismanagerready = false;
    public boolean _isdatapending = false;
    public boolean _isenabled = false;
    public boolean _isonlineshown = false;
    /**
     * Twenty name slots for the device list. BLEScan fills every slot with "" before scanning, and
     * _manager_devicefound calls equals on each slot, so the slots must hold strings (not null)
     * before the first device is reported.
     */
    public String[] _filter = new String[20];
public belmetix.app.b4xptime _timepage = null;

/**
 * The BA is built once per instance around the shared htSubs table; the first instance loads that
 * table from this class and later ones reuse it. After that the class globals run, in shell mode
 * through reflection and otherwise through the class_globals event, so the fields that
 * _class_globals creates exist before _initialize goes on.
 */
private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "belmetix.app.b4xmainpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

// Refreshes all captions in the current language and shows the navigation bar.
public java.lang.String _b4xpage_appear() throws Exception{
// Every caption comes from language._texts[var_.currentLanguage][k]: entry 28 or 0 for the
// connection button by var_._connected, 20 or 21 for speech off or on, fixed entries for the
// others. Returning to this page after a language change therefore redraws every caption; only the
// Online caption is a literal and stays the same in every language.
subs._applylanguage(ba,dialog);
if (var_._connected) { 
_connection.setText(BA.ObjectToCharSequence(language._texts[var_.currentLanguage][28]));
 }else {
_connection.setText(BA.ObjectToCharSequence(language._texts[var_.currentLanguage][0]));
 };
_timeset.setText(BA.ObjectToCharSequence(language._texts[var_.currentLanguage][102]));
if (anywheresoftware.b4a.keywords.Common.Not(var_._speech_active)) { 
_sprachausgabe.setText(BA.ObjectToCharSequence(language._texts[var_.currentLanguage][20]));
 }else {
_sprachausgabe.setText(BA.ObjectToCharSequence(language._texts[var_.currentLanguage][21]));
 };
_projekt.setText(BA.ObjectToCharSequence(language._texts[var_.currentLanguage][103]));
_lbldeutsch.setText(BA.ObjectToCharSequence(language._texts[var_.currentLanguage][92]));
_lblenglisch.setText(BA.ObjectToCharSequence(language._texts[var_.currentLanguage][93]));
layout._bwerte.setText(BA.ObjectToCharSequence(language._texts[var_.currentLanguage][100]));
layout._bchart.setText(BA.ObjectToCharSequence(language._texts[var_.currentLanguage][101]));
layout._bmenu.setText(BA.ObjectToCharSequence(language._texts[var_.currentLanguage][17]));
layout._bonline.setText(BA.ObjectToCharSequence("Online"));
activePage = this;
layout._show();
return "";
}
/**
 * Creates the objects that other methods reach through fields: the XUI helper, the dialog, the BLE
 * manager (not yet initialised), the navigation layout, the control-bar struct and the header
 * record. It runs inside innerInitialize, before _initialize touches controlBar.
 */
public String  _class_globals() throws Exception{
xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
dialog = new b4xdialog();
_blemanager2 = new BleManager2();
layout = new playout();
controlBar = new var_._steuerleiste();
_recordobj = new var_._spheaderstruct();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// controlBar.Initialize can only run after innerInitialize, because the struct itself is created
// in _class_globals; in the other order controlBar would still be null.
controlBar.Initialize();
return "";
}
// Loads the layout, sets up the message dialog and the navigation bar, and makes every page, registered
// (and created) under the id the code shows it by.
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
// LoadLayout binds the designer views (_msgtitel, _tpnlmenu, _connection and the others) to their
// fields, so it has to come before any line below that reads one of them.
pageWrapper = _root1;
pageWrapper.LoadLayout("MainPage",ba);
// The message panel of the dialog is the panel that holds the title label and the logo.
dialogPanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((android.view.View) _msgtitel.getObject()).getParent());
// The dialog is attached to the page root and the navigation bar is built in the menu panel with
// the "P" argument. Then each page is initialised and registered under the id that later _showpage
// and _getpage calls use, e.g. "PSelect" for the device and block list and "PWerte", which
// MemDataShow looks up again.
dialog._initialize(ba,pageWrapper);
layout._initialize(ba,_tpnlmenu,"P");
_pselect = new b4xpselect();
_pselect._initialize(ba);
b4xpages._addpageandcreate(ba,"PSelect",_pselect);
valuesPage = new b4xpwerte();
valuesPage._initialize(ba);
b4xpages._addpageandcreate(ba,"PWerte",valuesPage);
onlinePage = new b4xponline();
onlinePage._initialize(ba);
b4xpages._addpageandcreate(ba,"POnline",onlinePage);
picPage = new b4xppic();
picPage._initialize(ba);
b4xpages._addpageandcreate(ba,"PPic",picPage);
_timepage = new b4xptime();
_timepage._initialize(ba);
b4xpages._addpageandcreate(ba,"PTime",_timepage);
chartPage = new b4xpchart();
chartPage._initialize(ba);
b4xpages._addpageandcreate(ba,"PChart",chartPage);
limitPage = new b4xplimit();
limitPage._initialize(ba);
b4xpages._addpageandcreate(ba,"PLimit",limitPage);
projectPage = new b4xpprojekt();
projectPage._initialize(ba);
b4xpages._addpageandcreate(ba,"PProjekt",projectPage);
_pinfo = new b4xpinfo();
_pinfo._initialize(ba);
b4xpages._addpageandcreate(ba,"PInfo",_pinfo);
helpPage = new b4xphelp();
helpPage._initialize(ba);
b4xpages._addpageandcreate(ba,"PHelp",helpPage);
return "";
}
public void  _connection_click() throws Exception{
// The click handler runs as a resumable sub and this method returns at its first Sleep or wait, so
// the UI thread is not held while the link is set up or taken down.
ResumableSub_Connection_Click rsub = new ResumableSub_Connection_Click(this);
rsub.resume(ba, null);
}
public void  _datas_click() throws Exception{
ResumableSub_Datas_Click rsub = new ResumableSub_Datas_Click(this);
rsub.resume(ba, null);
}
// The link is up: the flag the connect path waits for is set and the start-up sequence runs.
public String  _manager_connected(List _services) throws Exception{
var_._connected = Common.True;
// The services list is not used. The start-up sequence is started and not awaited, so this handler
// returns at once while Initialisierung goes through its waits.
new ResumableSub_Initialisierung(this).resume(ba, null);
return "";
}
// One service carries the UART command characteristics and the ESP info, storage and online characteristics.
public String  _inituuids() throws Exception{
_serviceuuid = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
_characteristicuuid = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
// TX is the same characteristic that the command helpers write to and read back from
// (_characteristicuuid). Battery, Time, Set, Datei and DeviceInfo answers are accepted on TX or
// RX, but file answers are parsed only when they came on TX. The three ESP characteristics serve
// only the Info, Storage and Online modes.
_uartstringtx = _characteristicuuid;
_uartstringrx = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
_espinfo = "0000ff01-0000-1000-8000-00805f9b34fb";
_espstorage = "0000ff02-0000-1000-8000-00805f9b34fb";
_esponline = "0000ff03-0000-1000-8000-00805f9b34fb";
return "";
}
// Online reading off: the online characteristic stops notifying, and the flags the callers wait on drop.
public String  _setoffline() throws Exception{
_blemanager2.SetNotify(_serviceuuid,_esponline,Common.False);
var_._online = Common.False;
return "";
}
// Online reading on: each reading the online characteristic notifies goes to _manager_dataavailable, and the
// flags the callers wait on rise.
public String  _setonline() throws Exception{
// The read mode is set to "Online" before notifications start, so the very first notified value is
// already matched against _esponline in _manager_dataavailable.
var_._leseart = "Online";
_blemanager2.SetNotify(_serviceuuid,_esponline,Common.True);
var_._online = Common.True;
return "";
}
// The menu is the navigation bar.
public String  _setmenuenabled(boolean _enabled) throws Exception{
// All four navigation buttons follow one flag. Datas_Click turns them off while it prepares the
// memory selection and on again before the read, and BLEConnect turns them on before it connects.
layout._bwerte.setEnabled(_enabled);
layout._bchart.setEnabled(_enabled);
layout._bmenu.setEnabled(_enabled);
layout._bonline.setEnabled(_enabled);
return "";
}
/**
 * Callers put the command into var_.commandBytes first. _art is the read mode that BLEWriteLima
 * switches to for the read-back once the write is acknowledged, e.g. "Datei" for file commands.
 * The returned wrapper is what WaitFor("complete", ...) waits on, and every path of BLEWriteLima
 * completes it with True.
 */
public Common.ResumableSubWrapper  _writelima(String _art) throws Exception{
ResumableSub_BLEWriteLima rsub = new ResumableSub_BLEWriteLima(this,_art);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts BLEReadBattery and returns its wrapper at once; a caller that uses WaitFor on it resumes
 * after the battery loop has ended, with True.
 */
public Common.ResumableSubWrapper  readBattery() throws Exception{
ResumableSub_BLEReadBattery rsub = new ResumableSub_BLEReadBattery(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * $lima00 device-info read. Its answer is parsed by the DeviceInfo branch of
 * _manager_dataavailable, which leaves "Info" in the answer buffer and the version in
 * _pinfo.readInfo2Result.
 */
public Common.ResumableSubWrapper  readInfo() throws Exception{
ResumableSub_BLEReadInfo rsub = new ResumableSub_BLEReadInfo(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * $gpi device-info read. The same DeviceInfo parser fills the _pinfo fields, among them, when the
 * answer has an N entry, the device number kept in var_.fileName.
 */
public Common.ResumableSubWrapper  readInfoSonde() throws Exception{
ResumableSub_BLEReadInfoSonde rsub = new ResumableSub_BLEReadInfoSonde(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Sends "$sdp?1!" through BLESetProtokollTo1; Initialisierung runs it only for devices whose
 * $lima00 version is at least 832.
 */
public Common.ResumableSubWrapper  setProtocolTo1() throws Exception{
ResumableSub_BLESetProtokollTo1 rsub = new ResumableSub_BLESetProtokollTo1(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * No wrapper is returned, so TimeSet_click cannot wait on a result; it watches the answer buffer
 * instead, which the "$glt" answer fills together with var_._devicetime.
 */
public void  bleGetTime() throws Exception{
ResumableSub_BLEGetTime rsub = new ResumableSub_BLEGetTime(this);
rsub.resume(ba, null);
}
// Connects to var_._deviceaddress; completes with True once connected.
public Common.ResumableSubWrapper  _connect() throws Exception{
// The wrapper completes only after BLEConnect has seen var_._connected, which _manager_connected
// sets; Manager_Disconnected waits on it for its one reconnect attempt.
ResumableSub_BLEConnect rsub = new ResumableSub_BLEConnect(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// The scan for devices: each one found comes to _manager_devicefound, and a click on its row connects.
public Common.ResumableSubWrapper  _blescan() throws Exception{
// Completes with True after about 200 ms when Bluetooth is powered on, or at once, also with True,
// when it is not. The devices found keep arriving through _manager_devicefound after that.
ResumableSub_BLEScan rsub = new ResumableSub_BLEScan(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// The row picked on PSelect holds "address/name".
public String  _selectconnect() throws Exception{
// Address and name are taken from var_._confindex and var_._confstatevalue. _connect is started
// and not awaited; the rest of the start-up follows from _manager_connected.
var_._deviceaddress = var_._confindex;
var_.deviceName = var_._confstatevalue;
_connect();
return "";
}
public String  _connectesp32() throws Exception{
// Same connect path as _selectconnect, but to the address in var_._macadresseesp32;
// _manager_devicefound calls it when automatic connection is on and that address has been seen.
var_._deviceaddress = var_._macadresseesp32;
_connect();
return "";
}
public void  _blestopscan() throws Exception{
ResumableSub_BLEStopScan rsub = new ResumableSub_BLEStopScan(this);
rsub.resume(ba, null);
}
public String  _cancelreading() throws Exception{
// Only resets var_._isstopreading; no command goes to the device from here.
var_._isstopreading = Common.False;
return "";
}
// Loading of the online readings starts; the values page's buttons its start locked are free again.
public String  _startloading() throws Exception{
_setonline();
valuesPage._unlockbuttons();
return "";
}
// The data that arrived (the answer buffer, or the stored lines) goes to MemDataShow; the read mode is kept
// as it is now, since a memory read switches back online while its lines are still being shown.
public void  _main_gehezu() throws Exception{
// connectionState decides which branch MemDataShow takes. "Online" shows a single reading; any
// other mode, e.g. "Storage" or "Datei", runs the memory path over _mem_value.
var_.connectionState = var_._leseart;
ResumableSub_MemDataShow rsub = new ResumableSub_MemDataShow(this);
rsub.resume(ba, null);
}
// The file gathered by ReadStorageDatei (hex text, two characters a byte) becomes the memory lines.
public String  _parsememorydata() throws Exception{
// Two hex characters make one byte, so "0A1F" gives the bytes 10 and 31. With an odd length the
// integer division drops the last character, and a pair that is not hex makes parseInt throw.
byte[] _data = new byte[var_._response.length()/2];
for (int _i = 0; _i < _data.length; _i++) {
_data[_i] = (byte) Integer.parseInt(var_._response.substring(_i*2,_i*2+2),16);
}
// Slot 0 stays unused: lines are stored from slot 1 on, which is where the memory loop of
// MemDataShow starts.
var_._mem_index = 0;
for (String _line : Regex.Split(BA.ObjectToString(Common.Chr(10)),new String(_data,"UTF8"))) {
// Blank lines are skipped, and filling stops one short of the array length. With 100 slots at most
// 99 lines land in slots 1 to 99, and further lines of the file are not stored.
if (_line.trim().length()>0 && var_._mem_index+1<var_._mem_value.length) {
var_._mem_index = var_._mem_index+1;
var_._mem_value[var_._mem_index] = _line;
 }
}
// _main_gehezu copies var_._leseart into connectionState. Coming from ReadStorageDatei the mode is
// "Datei", so MemDataShow takes the memory path.
_main_gehezu();
return "";
}
// Speicher 4: the ESP info characteristic lists the blocks ("block,value" lines, _manager_dataavailable).
public String  readStorageInfo() throws Exception{
var_._leseart = "Info";
// The answer is handled by the Info branch of _manager_dataavailable, which rebuilds the PSelect
// list and then clears _lesefehler; Datas_Click sets that flag to 55 beforehand and sleeps until
// it is 0.
_blemanager2.ReadData2(_serviceuuid,_espinfo);
return "";
}
// Speicher 4: the next lines of the selected block (_manager_dataavailable asks again until all have come).
public String  _readstorage() throws Exception{
var_._leseart = "Storage";
// Each answer to this read goes through the Storage branch, which calls _readstorage again while
// fewer than _mem_blocks lines are stored, so a single call drives the whole block read.
_blemanager2.ReadData2(_serviceuuid,_espstorage);
return "";
}
// Speicher 4: the block picked on PSelect is selected and its lines are read.
public String  readSonde() throws Exception{
var_._mem_index = 0;
// The selected count bounds the read, because the Storage branch stops storing once _mem_index
// equals _mem_blocks. The selection text goes out as UTF-8 through var_.dataBytes, and the write
// comes before the read so that the device answers for the chosen block.
var_._mem_blocks = var_._vselcount;
var_.dataBytes = var_._vsel_index.getBytes("UTF8");
writeStorage();
_readstorage();
return "";
}
public String  writeStorage() throws Exception{
// Writes whatever var_.dataBytes holds at the moment of the call; readSonde and Datas_Click set it
// right before they call.
_blemanager2.WriteData(_serviceuuid,_espstorage,var_.dataBytes);
return "";
}
public void  readStorageData() throws Exception{
// Not awaited. ReadStorageDatei sets busy to true as its last step, and Datas_Click polls for
// exactly that.
ResumableSub_ReadStorageDatei rsub = new ResumableSub_ReadStorageDatei(this);
rsub.resume(ba, null);
}
public void  readStorageInfoData() throws Exception{
// Not awaited. ReadStorageInfoDatei sets busy to true once the listing is on PSelect and the link
// is online again.
ResumableSub_ReadStorageInfoDatei rsub = new ResumableSub_ReadStorageInfoDatei(this);
rsub.resume(ba, null);
}
public Object  _getactivity() throws Exception{
// Returns the context that JavaObject.InitializeContext finds for this BA; _startintentforresult
// calls startActivityForResult on it.
return new JavaObject().InitializeContext(ba).getObject();
}

    // Takes the current value into the statistics of the current column
    // (sum, min, max, mean, deviation) and evaluates it against the limits.
    public String _updatestatistics() throws Exception {
        // When the material flag is set for the current row, the raw status is reduced to "NF" or
        // "FE". "NF" is tested first, so a raw "NFE" becomes "NF" and the "FE" test then fails on
        // "NF". Right after a fillRecord (pending action "FILL") the material button shows the
        // other material: "FE" for an NF value, and "NFE" (Speicher 4) or "NF" for an FE value.
        if (var_._materialflag[var_._currentindex] == 1) {
            var_._material = var_._rawmaterial;
            if (var_._material.contains("NF")) {
                var_._material = "NF";
                if (var_._pendingaction.equals("FILL")) {
                    valuesPage._btnmaterial.setText(BA.ObjectToCharSequence("FE"));
                }
            }
            if (var_._material.contains("FE")) {
                var_._material = "FE";
                if (var_._pendingaction.equals("FILL")) {
                    if (b4xpages._mainpage(ba).controlBar.Speicher.equals(BA.NumberToString(4))) {
                        valuesPage._btnmaterial.setText(BA.ObjectToCharSequence("NFE"));
                    } else {
                        valuesPage._btnmaterial.setText(BA.ObjectToCharSequence("NF"));
                    }
                }
            }
        }
        // The pending action is cleared on every call, so only the first statistics pass after a
        // fillRecord may relabel the material button.
        var_._pendingaction = "";
        // The material controls become visible once the raw status differs from the reduced
        // material, e.g. raw "NF1" against "NF", and only on type "SM" devices. Nothing in this
        // method hides them again; _reset_statistic does that when asked to.
        if (!var_._rawmaterial.trim().equals(var_._material.trim())
                && !var_._material.equals("")
                && controlBar.Typ.equals("SM")) {
            valuesPage._btnmaterial.setVisible(true);
            onlinePage._btnonlmaterial.setVisible(true);
        }
        // A value of the wrong material is counted as an error and not taken into the statistics
        if (valuesPage._btnmaterial.getVisible()) {
            // While the button reads "FE", a value whose status lacks "NF" counts as an error and
            // the labels show NF (NFE with Speicher 4). With any other caption, a value containing
            // "NF" counts as an error and the labels show FE. Either way the early return keeps
            // that value out of the sums, the count and the result.
            if (valuesPage._btnmaterial.getText().trim().equals("FE")) {
                if (!var_._rawmaterial.trim().contains("NF")) {
                    var_._materialerrors[var_._currentindex] = var_._materialerrors[var_._currentindex] + 1;
                    if (b4xpages._mainpage(ba).controlBar.Speicher.equals(BA.NumberToString(4))) {
                        valuesPage._lblmaterial.setText(BA.ObjectToCharSequence("NFE"));
                        onlinePage._lblonlmaterial.setText(BA.ObjectToCharSequence("NFE"));
                    } else {
                        valuesPage._lblmaterial.setText(BA.ObjectToCharSequence("NF"));
                        onlinePage._lblonlmaterial.setText(BA.ObjectToCharSequence("NF"));
                    }
                    return "";
                }
            } else if (var_._rawmaterial.trim().contains("NF")) {
                var_._materialerrors[var_._currentindex] = var_._materialerrors[var_._currentindex] + 1;
                valuesPage._lblmaterial.setText(BA.ObjectToCharSequence("FE"));
                onlinePage._lblonlmaterial.setText(BA.ObjectToCharSequence("FE"));
                return "";
            }
        }
        // The first value of a column sets its unit; a value in another unit shows "Fehler" and,
        // like a value of the wrong material, is not taken into the statistics.
        if (var_._units[var_._currentindex].equals("")) {
            var_._units[var_._currentindex] = var_._unit;
        }
        if (!var_._units[var_._currentindex].equals(var_._unit)) {
            valuesPage._lblanz.setText(BA.ObjectToCharSequence("Fehler"));
            onlinePage._lblonlanz.setText(BA.ObjectToCharSequence("Fehler"));
            return "";
        }
        // Signed and absolute sums are kept side by side: with the values -2 and 3 the signed sum
        // is 1 and the absolute sum 5. Only the absolute sums feed the deviation below.
        var_._sumabs[var_._currentindex] = var_._sumabs[var_._currentindex] + Common.Abs(var_._currentvalue);
        var_._sumsquaresabs[var_._currentindex] = var_._sumsquaresabs[var_._currentindex]
                + Common.Abs(var_._currentvalue) * Common.Abs(var_._currentvalue);
        var_._sum[var_._currentindex] = var_._sum[var_._currentindex] + var_._currentvalue;
        var_._sumsquares[var_._currentindex] = var_._sumsquares[var_._currentindex]
                + var_._currentvalue * var_._currentvalue;
        // Each column counts its own values, as it keeps its own sums.
        var_._valuecount[var_._currentindex]++;
        // Min and max start at ±65000 from _reset_statistic, so the first value taken sets both of
        // them. The display strings are reformatted on every value with the unit of the column.
        if (Common.Abs(var_._currentvalue) < var_._minabs[var_._currentindex]) {
            var_._minabs[var_._currentindex] = Common.Abs(var_._currentvalue);
        }
        if (var_._currentvalue < var_._min[var_._currentindex]) {
            var_._min[var_._currentindex] = var_._currentvalue;
        }
        var_._anz_min[var_._currentindex] = subs._formatvalue(ba, var_._units[var_._currentindex],
                var_._min[var_._currentindex]);
        var_._anz_minabs[var_._currentindex] = subs._formatvalue(ba, var_._units[var_._currentindex],
                var_._minabs[var_._currentindex]);
        if (Common.Abs(var_._currentvalue) > var_._maxabs[var_._currentindex]) {
            var_._maxabs[var_._currentindex] = Common.Abs(var_._currentvalue);
        }
        if (var_._currentvalue > var_._max[var_._currentindex]) {
            var_._max[var_._currentindex] = var_._currentvalue;
        }
        var_._anz_max[var_._currentindex] = subs._formatvalue(ba, var_._units[var_._currentindex],
                var_._max[var_._currentindex]);
        var_._anz_maxabs[var_._currentindex] = subs._formatvalue(ba, var_._units[var_._currentindex],
                var_._maxabs[var_._currentindex]);
        // Mean, deviation and result wait for a second value; after the first one the mean strings
        // keep what _reset_statistic left, i.e. "". Worked example with the absolute values 2 and
        // 4: sumabs 6, sumsquaresabs 20 and n 2, so the variance is (20 - 36/2) / 1 = 2 and the
        // deviation shown is about 1.414.
        if (var_._valuecount[var_._currentindex] > 1) {
            var_._mean[var_._currentindex] = var_._sum[var_._currentindex] / (double) var_._valuecount[var_._currentindex];
            var_._meanabs[var_._currentindex] = var_._sumabs[var_._currentindex] / (double) var_._valuecount[var_._currentindex];
            var_._anz_mean[var_._currentindex] = subs._formatvalue(ba, "", var_._mean[var_._currentindex]);
            var_._anz_meanabs[var_._currentindex] = subs._formatvalue(ba, "", var_._meanabs[var_._currentindex]);
            // Sample variance from the sums of the absolute values
            var_._deviation[var_._currentindex] = (var_._sumsquaresabs[var_._currentindex]
                    - var_._sumabs[var_._currentindex] * var_._sumabs[var_._currentindex] / (double) var_._valuecount[var_._currentindex])
                    / (double) (var_._valuecount[var_._currentindex] - 1);
            // Rounding in the subtraction can give a slightly negative variance; it is clamped to
            // 0, and the displayed deviation shows that 0.
            if (var_._deviation[var_._currentindex] < 0.0) {
                var_._deviation[var_._currentindex] = 0.0;
            } else {
                var_._deviation[var_._currentindex] = Common.Sqrt(var_._deviation[var_._currentindex]);
            }
            var_._anz_dev[var_._currentindex] = subs._formatvalue(ba, "", var_._deviation[var_._currentindex]);
            if (var_._evaluatetolerance) {
                if (var_._mean[var_._currentindex] >= var_._dbl_sollwert) {
                    var_._result[var_._currentindex] = language._texts[var_._languageindex][7];
                } else {
                    var_._result[var_._currentindex] = language._texts[var_._languageindex][9];
                }
                // A negative limit switches that side off; e.g. with a minimum limit of -1 no
                // value is marked as too low here. Once set, the out-of-limits flag is not cleared
                // anywhere in this method.
                if (var_._currentvalue < var_._dbl_min_limit && var_._dbl_min_limit >= 0.0) {
                    var_._outoflimits[var_._currentindex] = true;
                }
                if (var_._currentvalue > var_._dbl_max_limit && var_._dbl_max_limit >= 0.0) {
                    var_._outoflimits[var_._currentindex] = true;
                }
                // Below-target values are those from the minimum limit up to just under the
                // target. With min 10 and target 12, the values 10 and 11.9 count, while 9.5 and
                // 12 do not.
                if (var_._currentvalue >= var_._dbl_min_limit
                        && var_._currentvalue < var_._dbl_sollwert) {
                    var_._belowtargetcount[var_._currentindex] = var_._belowtargetcount[var_._currentindex] + 1;
                }
                // Passed while at most 20 % of the values lie below the target and none is out of the limits
                if ((int) ((double) var_._belowtargetcount[var_._currentindex] / (double) var_._valuecount[var_._currentindex] * 100.0) <= 20
                        && !var_._outoflimits[var_._currentindex]) {
                    // The percentage is cut to an int before the test: 1 of 6 below target gives
                    // 16 %, 2 of 10 gives exactly 20 % and still passes, and 3 of 14 gives 21 %
                    // and fails.
                    var_._result[var_._currentindex] = language._texts[var_._languageindex][7];
                } else {
                    var_._result[var_._currentindex] = language._texts[var_._languageindex][9];
                }
            } else {
                // With tolerance evaluation off, the result cell is emptied so that an earlier
                // pass or fail text does not stay on screen.
                var_._result[var_._currentindex] = "";
            }
        }
        return "";
    }

    /**
     * Works out what an incoming value means from var_._leseart, which whoever issued the command
     * has set, and reports back only through shared fields: _lesefehler (0 handled, 20 for a
     * complete listing, 99 for a failed file answer), _ble_empfangspuffer, _filenumber, _filesize,
     * _devicetime, _batteryvalue and the _pinfo fields. The pollers in the resumable subs sleep
     * until these change, so every branch that completes an answer has to set _lesefehler or the
     * marker its caller watches.
     */
    public String  _manager_dataavailable(String _characteristic,Map _values) throws Exception{
Common.LogImpl("73604497","Data available",0);
BA.IterableList keys = _values.Keys();
int size = keys.getSize();
String text = "";
String matchedUuid = "";
String uuid = "";
// Collect the text of the first characteristic that fits the current read mode
for (int i = 0; i < size; i++) {
uuid = BA.ObjectToString(keys.Get(i));
byte[] bytes = (byte[]) _values.Get(uuid);
// Battery, Time and Set answers may come on either UART characteristic. The first key that fits
// ends the search, so when the map holds several keys only one value is used.
if ((var_._leseart.equals("Battery")
 || var_._leseart.equals("Time")
 || var_._leseart.equals("Set")) &&
 (uuid.equals(_uartstringtx)
 || uuid.equals(_uartstringrx))) {
text = text+subs._bytes2string(ba,bytes);
matchedUuid = uuid;
break;
 }else if(var_._leseart.equals("Info") && uuid.equals(_espinfo)) {
text = text+subs._bytes2string(ba,bytes);
matchedUuid = uuid;
break;
 }else if(var_._leseart.equals("Storage") && uuid.equals(_espstorage)) {
text = text+subs._bytes2string(ba,bytes);
matchedUuid = uuid;
break;
 }else if(var_._leseart.equals("Online") && uuid.equals(_esponline)) {
text = text+subs._bytes2string(ba,bytes);
matchedUuid = uuid;
break;
 }else if((var_._leseart.equals("Datei") && uuid.equals(_uartstringtx)) || (var_._leseart.equals("Datei") && uuid.equals(_uartstringrx))) {
text = text+subs._bytes2string(ba,bytes);
matchedUuid = uuid;
break;
 }else if((var_._leseart.equals("DeviceInfo") && uuid.equals(_uartstringtx)) || (var_._leseart.equals("DeviceInfo") && uuid.equals(_uartstringrx))) {
// DeviceInfo keeps appending the values of all matching keys until the collected text starts with
// "$lima00"; a "$gpi" answer therefore gathers every matching key in the map.
text = text+subs._bytes2string(ba,bytes);
matchedUuid = uuid;
// A complete device info answer ends the search
if (text.startsWith("$lima00")) {
break;
 }
 }
}
Common.LogImpl("73604549",matchedUuid+"  LeseArt "+var_._leseart+" "+uuid+" text "+text,0);
// Disc mode only acknowledges: any value clears _lesefehler and nothing is parsed.
if ((var_._leseart).equals("Disc")) {
var_._lesefehler = 0;
return "";
 }
// In Set mode, an answer containing "sdp" is the acknowledgement that BLESetProtokollTo1 polls
// for.
if ((var_._leseart).equals("Set") && text.contains("sdp")) {
var_._lesefehler = 0;
return "";
 }
// A file listing is still being received: collect the parts until an empty answer arrives
if (var_._dateiexist) {
if (text.equalsIgnoreCase("")) {
var_._dateiexist = false;
var_._lesefehler = 0;
return "";
 }else {
var_._ble_empfangspuffer = var_._ble_empfangspuffer+text;
 }
 }
// File answers are parsed by prefix, using the positions of '?', of the first space and of '!'.
// Worked example "$wr?3 0!": the space is at 5 and '!' at 7, so the value is "0", which clears the
// flag and the buffer; any other value sets 99.
if (matchedUuid.equals(_uartstringtx) && (var_._leseart).equals("Datei")) {
int _answ = text.indexOf("?");
int _anws = text.indexOf(" ");
int _answbr = text.indexOf("!");
if (text.startsWith("$wr") || text.startsWith("$fc") || text.startsWith("$rm")) {
String _wert = text.substring(_anws+1,_answbr);
if ((_wert).equals(BA.NumberToString(0))) {
var_._lesefehler = 0;
var_._ble_empfangspuffer = "";
return "";
 }else {
var_._lesefehler = 99;
return "";
 }
 }else if(text.startsWith("$ls") && text.length()>6) {
// A listing longer than six characters replaces the buffer. Without a '!' it is only the first
// part, so _dateiexist is set and the block above appends each later answer until an empty one
// clears the flag and _lesefehler. BLEWriteLima's read-back stops as soon as the buffer contains
// '!'.
var_._ble_empfangspuffer = text;
if (!var_._ble_empfangspuffer.contains("!")) {
var_._dateiexist = true;
return "";
 }else {
// The buffer was just set to this very text, so the test holds and _lesefehler becomes 20, a value
// that BLEWriteLima's loop also accepts as finished.
if (text.contains(var_._ble_empfangspuffer)) {
var_._lesefehler = 20;
 }else {
var_._lesefehler = 0;
 }
 }
 }else if(text.startsWith("$fr") || text.startsWith("$fw")) {
// $fr and $fw answers carry the file number between "?" and the first space and the file size
// between that space and "!".
var_._filenumber = (int) (Double.parseDouble(text.substring(_answ+1,_anws)));
// Worked example "$fr?7 1234!" gives file number 7 and size 1234. ReadStorageDatei sleeps until
// _filesize is nonzero and then works out its block count from it.
var_._filesize = (long) (Double.parseDouble(text.substring(_anws+1,_answbr)));
var_._lesefehler = 0;
return "";
 }else if(text.startsWith("$fmod")) {
var_._lesefehler = 0;
return "";
 }else if(text.startsWith("$rd") && text.length()>12) {
var_._filenumber = (int) (Double.parseDouble(text.substring(_answ+1,_anws).trim()));
int _lenpos = text.indexOf(" ",_anws+1);
if (_lenpos==-1) {
var_._lesefehler = 99;
return "";
 }
int _datapos = text.indexOf(" ",_lenpos+1);
int _datalen;
if (_datapos==-1) {
_datalen = (int) (Double.parseDouble(text.substring(_lenpos,_answbr).trim()));
 }else {
_datalen = (int) (Double.parseDouble(text.substring(_lenpos,_datapos).trim()));
 }
Common.LogImpl("73604643",text,0);
// The data field holds two hex characters per byte after the separating space, so dataend =
// datapos + 2·len + 1; with len 4 and the space at 9, the slice is 10 to 18, i.e. "0A1F2B3C". A
// negative length, or one that would run past the text, sets 99 and returns before the buffer is
// written.
long _dataend = (long) _datapos+(long) _datalen*2+1;
if (_datalen<0 || _dataend>text.length()) {
var_._lesefehler = 99;
return "";
 }
var_._ble_empfangspuffer = text.substring(_datapos+1,(int) _dataend);
var_._lesefehler = 0;
if (var_._ble_empfangspuffer.contains(" ")) {
Common.LogImpl("73604648","fehler "+var_._ble_empfangspuffer,0);
 }
return "";
 }
 }
// Entries are peeled off from the end: the last ':' locates the key letter just before it, and the
// first '!' ends the entry. Worked example "$gpi?T:21 V:105!": first "V:105" (version "105"), the
// text shrinks to "$gpi?T:21!", then "T:21" goes to _pinfo._s_temp, and the text becomes "$gpi!",
// which ends the loop. The character before each key letter is cut away together with its entry.
if (((var_._leseart).equals("DeviceInfo") && (text.startsWith("$lima00?")))||
         ((var_._leseart).equals("DeviceInfo") && (text.startsWith("$gpi?")))) {
while (!text.equals("") && !text.trim().equals("$gpi!") && !text.trim().equals("$lima00!")) {
int _answt = text.indexOf("!");
int _anws = text.lastIndexOf(":");
if (_anws==-1) {
break;
 }
int _answ = _anws-1;
String _wert = text.substring(_answ,_answt);
// The letter before ':' picks the target field. T, R and S go to different _pinfo fields in a
// "$gpi" answer than in a "$lima00" answer; an unknown letter only removes its entry.
switch (BA.switchObjectToInt(_wert.substring(0,1),"T","V","B","R","S","H","M","N","U")) {
case 0:
if (text.trim().startsWith("$gpi")) {
_pinfo._s_temp = _wert.substring(2);
 }else {
// In a $lima00 answer, a T entry longer than six characters keeps only its last two characters, so
// "T:12345" gives "45"; shorter entries keep everything after "T:".
if (_wert.length()>6) {
_pinfo._t_rest = _wert.substring(_wert.length()-2,_wert.length());
 }else {
_pinfo._t_rest = _wert.substring(2);
 }
 }
break;
case 1:
_pinfo._s_version = _wert.substring(2);
// The version in the answer of the second info read ($lima00, BLEReadInfo) decides the protocol switch.
if (text.trim().startsWith("$lima00")) {
_pinfo.readInfo2Result = _pinfo._s_version;
 }
break;
case 2:
_pinfo._s_hardware = _wert.substring(2);
break;
case 3:
if (text.trim().startsWith("$gpi")) {
_pinfo._s_io_count = _wert.substring(2);
 }else {
_pinfo._s_rear = _wert.substring(2);
 }
break;
case 4:
if (text.trim().startsWith("$gpi")) {
_pinfo._s_switch_count = _wert.substring(2);
 }else {
_pinfo._s_switch = _wert.substring(2);
var_._mem_model = _wert.substring(2);
 }
break;
case 5:
_pinfo._s_hostname = _wert.substring(2);
break;
case 6:
_pinfo._txtmacadresse.setText(BA.ObjectToCharSequence(_wert.substring(2)));
break;
case 7:
_pinfo._s_uid = _wert.substring(2);
// The device number names the device's folder (Initialisierung).
var_.fileName = _pinfo._s_uid;
break;
case 8:
// The U entry sets the device unit, and subs._convertunit turns it into var_.labelText, which
// fillRecord uses as unit text and conversion target for Speicher 5 devices.
var_._mem_unit = _wert.substring(2);
var_.labelText = subs._convertunit(ba,var_._mem_unit);
break;
default:
break;
}
// Drop the entry just read and close the remaining text with "!" again
text = text.substring(0,_answ-1)+"!";
 }
// "Info" in the answer buffer is the completion marker that BLEReadInfo, Datas_Click and
// Initialisierung sleep on; it is written only after every entry has been parsed.
var_._ble_empfangspuffer = "Info";
var_._lesefehler = 0;
return "";
 }
// A "$glt" answer is taken in any mode, a "$gcv" answer only in Battery or Time mode. The value
// runs from index 5 up to '!', so "$gcv?3.9!" gives "3.9"; it must parse as a number, and
// subs._calcbattery runs right after it is stored. Nothing is stored when '!' comes at index 5 or
// earlier.
if (((var_._leseart.equals("Battery") || var_._leseart.equals("Time")) && text.startsWith("$gcv")) || text.startsWith("$glt")) {
var_._lesefehler = 0;
int _answbr = text.indexOf("!");
if (_answbr>5) {
var_._ble_empfangspuffer = text.substring(5,_answbr);
if (text.startsWith("$gcv")) {
var_._batteryvalue = Double.parseDouble(var_._ble_empfangspuffer);
Common.LogImpl("73604786","CALC BATT",0);
subs._calcbattery(ba);
 }
if (text.startsWith("$glt")) {
var_._devicetime = var_._ble_empfangspuffer;
 }
 }
return "";
 }
if ((var_._leseart.equals("Info") && matchedUuid.equals(_espinfo)) && !text.equals("")) {
Common.LogImpl("73604799","Info "+text,0);
var_._ble_empfangspuffer = text;
var_._mem_line = Regex.Split(BA.ObjectToString(Common.Chr(10)),var_._ble_empfangspuffer);
Common.LogImpl("73604803","Info2 "+var_._ble_empfangspuffer,0);
_pselect._clvselect._clear();
// Line 0 is the header, the following lines hold "block,value"
int last = var_._mem_line.length-1;
for (int i = 1; i <= last; i++) {
Common.LogImpl("73604806","PSelect",0);
int _komma = var_._mem_line[i].indexOf(",");
int _ble_block = (int) (Double.parseDouble(var_._mem_line[i].substring(0,_komma)));
int _x2 = (int) (Double.parseDouble(var_._mem_line[i].substring(_komma+1)));
_pselect._clvselect._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pselect._createitempanel(BA.NumberToString(_ble_block)+"/"+BA.NumberToString(_x2),"D").getObject())),var_._mem_line[i]);
 }
var_._lesefehler = 0;
Common.LogImpl("73604814","Return = 0",0);
return "";
 }
// Lines of six characters or fewer, and lines containing "......", are skipped. Worked example
// with _mem_blocks 5: an answer with 3 valid lines sets _mem_index to 3 and the progress to 3 of
// 10, so the read is repeated; the next answer stops at 5, and MemDataShow takes over.
if ((var_._leseart.equals("Storage")) && matchedUuid.equals(_espstorage)) {
Common.LogImpl("73604820","Read Storage"+text,0);
if (!text.equals("")) {
for (String _line : Regex.Split("\\n",text)) {
Common.LogImpl("73604824","Zeile"+_line,0);
_line.replace(BA.ObjectToString(Common.Chr(10)),"");
if (_line.length()>6 && !_line.equals("") && !_line.contains("......")) {
if (var_._mem_index+1>=var_._mem_value.length) {
break;
 }
var_._mem_index = var_._mem_index+1;
var_._mem_value[var_._mem_index] = _line;
Common.LogImpl("73604830",_line,0);
if (var_._mem_index==var_._mem_blocks) {
break;
 }
var_._progress_zaehler = var_._progress_zaehler+1;
_updateprogress((long) (var_._progress_zaehler),(long) (var_._mem_blocks*2));
 }
 }
// The read is repeated only while blocks are missing and a slot is still free; with a full array
// the lines gathered so far are shown.
if (var_._mem_blocks>var_._mem_index && var_._mem_index+1<var_._mem_value.length) {
_readstorage();
 }else {
_main_gehezu();
 }
text = "";
 }else {
// An empty storage answer ends the read as it stands and shows what has been stored.
_main_gehezu();
 }
 }
// Each online notification replaces the buffer, resets the read counter and goes straight to
// MemDataShow as a live reading.
if (matchedUuid.equals(_esponline)) {
var_._ble_empfangspuffer = text;
var_._lesefehler = 0;
var_._readcounter = 0;
var_._leseart = "Online";
_main_gehezu();
 }
return "";
}
public String  _manager_devicefound(String _name,String _deviceid,Map _advertisingdata,double _rssi) throws Exception{
// _filter is emptied when a scan starts and keeps the name of the last device listed, so a device
// that advertises again is not listed twice in a row.
Common.LogImpl("71966085","Device "+_name+" "+_deviceid,0);
// With automatic connection on, the device at var_._macadresseesp32 is connected as soon as it is
// seen, without being listed.
if (var_._espbleauto && _deviceid.equals(var_._macadresseesp32)) {
_connectesp32();
return "";
 }
// Nameless devices are never listed, though the list is still refreshed. Worked example:
// advertisements A, A, B, A list A, B, A, because only slot 0 is ever written.
if (!_name.equals("")) {
for (int i = 0; i <= 19; i++) {
if (_filter[i].equals(_name)) {
return "";
 }
 }
_filter[0] = _name;
// Names with one of these prefixes get the "D" row style, the flat background colour and the id
// from index 12 on in brackets (the last five characters of a 17-character MAC-style id); other
// names get the "T" style. Both kinds of row carry "id/name" as their value.
if (!(_name.startsWith("TO") || _name.startsWith("MEGA") || _name.startsWith("PERM") || _name.startsWith("MP") || _name.startsWith("FE") || _name.startsWith("Fe") || _name.startsWith("CT") || _name.startsWith(".") || _name.startsWith("Ho") || _name.startsWith("HO") || _name.startsWith("Th") || _name.startsWith("FLUX") || _name.startsWith("LM-"))) {
_pselect._clvselect._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pselect._createitempanel(_name,"T").getObject())),_deviceid+"/"+_name);
 }else {
_pselect._clvselect._defaulttextbackgroundcolor = var_._flatcolor;
_pselect._clvselect._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pselect._createitempanel(_name+" ("+_deviceid.substring(12)+")","D").getObject())),_deviceid+"/"+_name);
 }
_pselect._clvselect._refresh();
 }
_pselect._clvselect._refresh();
return "";
}
public void  _manager_disconnected() throws Exception{
// The disconnect handling runs as a resumable sub so that it can sleep and wait for a reconnect
// without blocking the event.
new ResumableSub_Manager_Disconnected(this).resume(ba, null);
}
public String  _manager_mtuchanged(boolean _success,int _mtusize) throws Exception{
Common.LogImpl("71900545","MTU: "+BA.ObjectToString(_success)+", "+BA.NumberToString(_mtusize),0);
// Clears the flag that Initialisierung set to 55 before RequestMtu, which ends its wait in state 8
// whether or not the MTU change succeeded.
var_._lesefehler = 0;
return "";
}
public String  _manager_statechanged(int _state) throws Exception{
// The BLE state change is only logged; nothing here reacts to Bluetooth being switched off.
Common.LogImpl("71835009","BLE State "+BA.NumberToString(_state),0);
return "";
}
public String  _manager_writecomplete(String _characteristic,int _mtusize) throws Exception{
Common.LogImpl("73538946","Write complete "+_characteristic+" "+BA.NumberToString(_mtusize),0);
// A finished write clears _lesefehler, and that ends the first wait in BLEWriteLima, BLEGetTime
// and BLEReadBatteryTC, all of which set the flag to 55 before they write.
var_._lesefehler = 0;
return "";
}



    // Stores one received measurement line in the tables of the current row.
    // Fixed-width lines carry the value in columns 6-16, the unit in 17-21,
    // the status code in 22-25 and the time in 26-45; otherwise the line is split at blanks.
    public String fillRecord() throws Exception
    {
        // The counter of the current row grows before anything is parsed, so a line whose value is
        // not numeric is still counted. Online, the column is then read from _counts[0], which is
        // this same counter when the current row is 0.
        var_._counts[var_._currentindex] = var_._counts[var_._currentindex] + 1;
        var_._pendingaction = "FILL";
        String[] splitData = null;
        // In split mode the '!' is stripped and the line is cut at single spaces. Fields 1 to 4
        // are used as value, unit text, status code and capture index, so a split line needs at
        // least five fields.
        if (var_.splitMode == 1) {
            Arrays.fill(new String[0], "");
            var_._ble_empfangspuffer = var_._ble_empfangspuffer.replace("!", "");
            splitData = Common.Regex.Split(" ", var_._ble_empfangspuffer);
        }
        if (var_.connectionState.equals("Online")) {
            var_.onlineCount = (int) (var_.onlineCount + 1);
            // The online column comes from the counter of row 0, whatever _currentindex is.
            currentColumn = var_._counts[0];
            var_.recordNumbers[var_._currentindex][currentColumn] = var_.onlineCount;
        } else {
            var_.offlineCount = (int) (var_.offlineCount + 1);
            currentColumn = (int) var_.offlineCount;
            // Offline, the record number is the first four characters of the line, so a line
            // starting "0012" gives 12.0. offlineCount gives the column, so memory lines fill
            // columns 1, 2, 3 in order, because MemDataShow resets the count to 0 first.
            var_.recordNumbers[var_._currentindex][currentColumn] = Double.parseDouble(var_._ble_empfangspuffer.substring(0, 4));
        }

        if (var_.splitMode == 1) {
            double numberValue = Double.parseDouble(splitData[1]);
            var_.values[var_._currentindex][currentColumn] = numberValue;
        } else {
            // In fixed width, the value is taken from characters 6 to 15 only when they form a
            // number; otherwise this line leaves the cell as it was, and the formatting below
            // works on whatever the cell held.
            if (Common.IsNumber(var_._ble_empfangspuffer.substring(6, 16).trim())) {
                Common.LogImpl("71441830", var_._ble_empfangspuffer.substring(6, 16).trim(), 0);
                double numberValue = Double.parseDouble(var_._ble_empfangspuffer.substring(6, 16).trim());
                var_.values[var_._currentindex][currentColumn] = numberValue;
            }
        }
        // With Speicher "5", the unit text comes from the line (split field 2, or the unit columns
        // for FL devices), but the value is converted to var_.labelText, the unit that the
        // device-info U entry set. Other devices take their unit from characters 17 to 20 and make
        // it the label text.
        if ((controlBar.Speicher.equals("5"))) {

            if (var_.splitMode == 1) {
                var_.texts[var_._currentindex][currentColumn] = splitData[2];
                var_.texts[var_._currentindex][currentColumn] = var_.texts[var_._currentindex][currentColumn].trim();
                var_.texts[var_._currentindex][currentColumn] = subs.normalizeUnit(ba, var_.texts[var_._currentindex][currentColumn]);
            } else {
                if (((controlBar.geraet.equals("FL")))) {

                    var_.texts[var_._currentindex][currentColumn] = var_._ble_empfangspuffer.substring(17, 21).trim();
                    var_.texts[var_._currentindex][currentColumn] = subs.normalizeUnit(ba, var_.texts[var_._currentindex][currentColumn]);
                    // units takes the normalized device text before labelText overwrites the cell
                    // below.
                    var_.units = var_.texts[var_._currentindex][currentColumn];
                    var_.values[var_._currentindex][currentColumn] = subs.convertValue(ba, var_.values[var_._currentindex][currentColumn], var_.labelText);
                    var_.texts[var_._currentindex][currentColumn] = var_.labelText;
                } else {

                    var_.texts[var_._currentindex][currentColumn] = var_.labelText;
                    var_.values[var_._currentindex][currentColumn] = subs.convertValue(ba, var_.values[var_._currentindex][currentColumn], var_.labelText);
                }
            }

            if (var_.splitMode == 1) {
                // The return value is not used in either branch; the cell is filled from
                // var_.formattedValue right after.
                subs._formatvalue(ba, var_.texts[var_._currentindex][currentColumn], var_.values[var_._currentindex][currentColumn]);
            } else {
                subs._formatvalue(ba, var_.labelText, var_.values[var_._currentindex][currentColumn]);
            }

            // After formatting, the cell holds formattedValue, so currentValue below reads
            // formattedValue rather than the parsed number.
            var_.values[var_._currentindex][currentColumn] = var_.formattedValue;
        } else {
            var_.texts[var_._currentindex][currentColumn] = var_._ble_empfangspuffer.substring(17, 21).trim();
            var_.texts[var_._currentindex][currentColumn] = subs.normalizeUnit(ba, var_.texts[var_._currentindex][currentColumn]);
            
            var_.labelText = var_.texts[var_._currentindex][currentColumn];

            subs._formatvalue(ba, var_.labelText, var_.values[var_._currentindex][currentColumn]);
            var_.values[var_._currentindex][currentColumn] = var_.formattedValue;
        }
        // Status code: split field 3, or characters 22 to 24 in fixed width. It becomes the raw
        // material that _updatestatistics tests for "NF".
        if (var_.splitMode == 1) {
            var_.units_[var_._currentindex][currentColumn] = splitData[3];
        } else {
            var_.units_[var_._currentindex][currentColumn] = var_._ble_empfangspuffer.substring(22, 25);
        }

        // A status containing "DFE" skips the time handling, so the time, time label and date
        // label of that column are not written for this line.
        if (var_.units_[var_._currentindex][currentColumn].contains("DFE")) {
        }
        else{
            String captureIndex = "";
            if (var_.splitMode == 1) {
                captureIndex = splitData[4];
            } else {
                // subs.parseTimestamp gets characters 26 to 44 and the time is read from
                // var_.timeStamp afterwards, so a fixed-width line must be at least 45 characters
                // long or the substring throws.
                subs.parseTimestamp(ba, var_._ble_empfangspuffer.substring(26, 45));
            }

            var_.timestamps[var_._currentindex][currentColumn] = var_.timeStamp;
            // The date and time formats are reset to the device defaults before each label is
            // made, so the labels follow the phone's locale whatever format was set before.
            DateTime.setDateFormat(DateTime.getDeviceDefaultDateFormat());
            DateTime.setTimeFormat(DateTime.getDeviceDefaultTimeFormat());
            var_.timeLabels[var_._currentindex][currentColumn] = DateTime.Time(var_.timestamps[var_._currentindex][currentColumn]);
            var_.dateLabels[var_._currentindex][currentColumn] = DateTime.Date(var_.timestamps[var_._currentindex][currentColumn]);
        }
        
        // These three fields are the input of _updatestatistics, which every caller runs right
        // after this method: the stored (formatted) value, the status code as raw material and the
        // unit text.
        var_._currentvalue = var_.values[var_._currentindex][currentColumn];
        var_._rawmaterial = var_.units_[var_._currentindex][currentColumn];
        var_._unit = var_.labelText;

        
        Common.LogImpl("71441907", "MDFill" + BA.NumberToString(var_.recordNumbers[var_._currentindex][currentColumn]), 0);
        
        // Online only: the limit evaluation runs and the online text is built. FL devices show
        // value and unit, other devices also append the status code.
        if (var_.connectionState.equals("Online")) {
            subs._evaluate_limit(ba);
            if (((controlBar.geraet.equals("FL")))) {
                if (var_.splitMode == 1) {
                    var_._txtonline = subs._formatvalue(ba, var_.texts[var_._currentindex][currentColumn], var_.values[var_._currentindex][currentColumn]) + " " + var_.texts[var_._currentindex][currentColumn];
                } else {
                    var_._txtonline = subs._formatvalue(ba, var_.labelText, var_.values[var_._currentindex][currentColumn]) + " " + var_.texts[var_._currentindex][currentColumn];
                }
            } else {
                if (var_.splitMode == 1){
                    var_._txtonline = subs._formatvalue(ba, var_.texts[var_._currentindex][currentColumn], var_.values[var_._currentindex][currentColumn]) + " " + var_.texts[var_._currentindex][currentColumn] + " " + var_.units_[var_._currentindex][currentColumn];
                } else {
                    var_._txtonline = subs._formatvalue(ba, var_.labelText, var_.values[var_._currentindex][currentColumn]) + " " + var_.texts[var_._currentindex][currentColumn] + " " + var_.units_[var_._currentindex][currentColumn];
                }
            }
        }

        return "";
    }


    public String _reset_statistic(int channel, boolean resetRecordIndex, boolean hideMaterialButtons) throws Exception {
        // The limit texts are cleared only when both numeric limits are 0; with any limit set they
        // stay as they are.
        if (var_._dbl_min_limit == 0.0 && var_._dbl_max_limit == 0.0) {
            var_._min_limit = "";
            var_._max_limit = "";
        }
        // The record index and the material controls are reset only on request. MemDataShow asks
        // for both before it refills row 1, and Datas_Click asks for both when it finishes early.
        if (resetRecordIndex) {
            var_._recordindex[channel] = 0;
        }
        if (hideMaterialButtons) {
            valuesPage._btnmaterial.setVisible(false);
            onlinePage._btnonlmaterial.setVisible(false);
        }
        // _statcount is a single global counter and is zeroed whatever the channel; every other
        // field below belongs to the given channel only. The row tables (values, texts, record
        // numbers) are not cleared here; later fillRecord calls overwrite them column by column
        // from 1.
        var_._statcount = 0;
        var_._valuecount[channel] = 0;
        var_._units[channel] = "";
        var_._counts[channel] = 0;
        var_._sum[channel] = 0.0;
        var_._sumabs[channel] = 0.0;
        var_._mean[channel] = 0.0;
        var_._meanabs[channel] = 0.0;
        // start values so that the first sample replaces them
        var_._min[channel] = 65000.0;
        var_._minabs[channel] = 65000.0;
        var_._max[channel] = -65000.0;
        var_._maxabs[channel] = -65000.0;
        var_._sumsquares[channel] = 0.0;
        var_._sumsquaresabs[channel] = 0.0;
        var_._deviation[channel] = 0.0;
        var_._anz_min[channel] = "";
        var_._anz_max[channel] = "";
        var_._anz_mean[channel] = "";
        var_._anz_minabs[channel] = "";
        var_._anz_maxabs[channel] = "";
        var_._anz_meanabs[channel] = "";
        var_._anz_dev[channel] = "";
        var_._limittext[channel] = "";
        var_._limitreached[channel] = false;
        var_._limitcount[channel] = 0;
        var_._limitinfo[channel] = "";
        return "";
    }

    public Common.ResumableSubWrapper _saveas(File.InputStreamWrapper input, String path,
            String fileName) throws Exception {
        // The second argument is passed on as the MIME type and the third as the suggested title
        // for the create-document picker. The wrapper completes with True once the stream has been
        // copied and with False when the picker returns any other result.
        ResumableSub_SaveAs saveAs = new ResumableSub_SaveAs(this, input, path, fileName);
        saveAs.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), saveAs);
    }

    public String _updateprogress(long done, long total) throws Exception {
        B4XViewWrapper progressLabel = valuesPage._labelprogress;
        // The bar width is the done fraction of var_._progresswidth: 25 of 100 with a width of 400
        // gives 100. The division is done in double, so the fraction is not cut to 0 before the
        // multiplication.
        progressLabel.setWidth((int) (done / (double) total * var_._progresswidth));
        return "";
    }

    public String _sprachausgabe_click() throws Exception {
        // Toggles speech and shows the caption for the new state: entry 21 while speech is on,
        // entry 20 while it is off, the same pair that _b4xpage_appear picks.
        if (var_._speech_active) {
            var_._speech_active = false;
            _sprachausgabe.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][20]));
        } else {
            var_._speech_active = true;
            _sprachausgabe.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][21]));
        }
        return "";
    }

    public String _startintentforresult(IntentWrapper intent) throws Exception {
        // The activity gets an IOnActivityResult proxy for the event "ion", kept in _ion. The
        // result comes back as the ion_event that SaveAs waits for, with the result code as the
        // first argument and the Intent as the second.
        JavaObject activity = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                _getactivity());
        activity.RunMethod("startActivityForResult",
                new Object[]{_ion = activity.CreateEvent(ba,
                "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null), intent.getObject()});
        return "";
    }

    public String _fulltable() throws Exception {
        List tableData = new List();
        tableData.Initialize();
        // The table shows the current tab (0 online, 1 memory, 2 import).
        var_._datasource = var_._currentindex;
        // Rows 1 to _counts of the chosen tab are listed. Row 0 is never shown, which matches
        // fillRecord, whose columns start at 1.
        int lineCount = var_._counts[var_._datasource];
        if (var_._datasource == 1) {
            if (controlBar.Speicher.equals("5")
                    && _recordobj.descript != null) {
                valuesPage._txtspeicher.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][85]
                        + " " + var_._filename + "  ("
                        + _recordobj.descript + ")"));
            } else {
                valuesPage._txtspeicher.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][85]
                        + " " + var_._filename));
            }
        }
        if (var_._datasource == 0) {
            valuesPage._txtspeicher.setText(BA.ObjectToCharSequence("Online"));
        }
        if (var_._datasource == 2) {
            valuesPage._txtspeicher.setText(BA.ObjectToCharSequence("Import "
                    + valuesPage._txtfilename.getText()));
        }
        // The import file name is used in the caption above and cleared afterwards, so it is shown
        // only once.
        valuesPage._txtfilename.setText(BA.ObjectToCharSequence(""));
        for (int row = 1; row <= lineCount; row++) {
            Common.LogImpl("71507352",
                    "Tabfill" + BA.NumberToString(var_._rowlines[var_._datasource][row]), 0);
            var_._currentvalue = var_.values[var_._datasource][row];
            // _evaluate_limit works on var_._currentvalue, so each row's value is put there first.
            // The mark it leaves in _limitmark is then replaced by the online flag symbol or, for
            // status "X", by "X".
            subs._evaluate_limit(ba);
            if (var_._datasource == 0 && var_._rowlimitflags[var_._datasource][row]) {
                var_._limitmark = var_._limit_sign + "  \u25d8";
            }
            if (var_._rowstatus[var_._datasource][row].equals("X")) {
                var_._limitmark = "X";
            }
            // Rows with a marker get "+" in the first column and the others a blank; the remaining
            // columns are record number, value in _displayformat, unit text, status code and limit
            // mark.
            if (!var_._rowmarkers[var_._datasource][row].equals("")) {
                tableData.Add(new Object[]{"+", var_.recordNumbers[var_._datasource][row],
                        subs._formatvalue(ba, var_._displayformat,
                        var_.values[var_._datasource][row]),
                        var_.texts[var_._datasource][row],
                        var_.units_[var_._datasource][row], var_._limitmark});
            } else {
                tableData.Add(new Object[]{" ", var_.recordNumbers[var_._datasource][row],
                        subs._formatvalue(ba, var_._displayformat,
                        var_.values[var_._datasource][row]),
                        var_.texts[var_._datasource][row],
                        var_.units_[var_._datasource][row], var_._limitmark});
            }
        }
        valuesPage._tabdata._setdata(tableData);
        valuesPage._tabdata._setfirstrow(1);
        valuesPage._lblwait.setVisible(false);
        valuesPage._labelprogress.setVisible(false);
        valuesPage._refreshtable();
        return "";
    }

    public String _timer1_tick() throws Exception {
        // The timer switches itself off on its fifth tick and resets the counter, so each start
        // gives exactly five ticks.
        if (++_tickcount == 5) {
            _timer1.setEnabled(false);
            _tickcount = 0;
        }
        return "";
    }

    public void _timeset_click() throws Exception {
        new ResumableSub_TimeSet_click(this).resume(ba, null);
    }

    public String _setbuttonsenabled(boolean displayed) throws Exception {
        // The first block enables and colours five controls on every call. With displayed true the
        // time-set and info buttons follow, and the connection button is recoloured only while
        // connected; with displayed false the time-set and info buttons keep their state.
        _limit.setEnabled(true);
        _limit.setColor(var_._buttoncolor);
        _sprachausgabe.setEnabled(true);
        _sprachausgabe.setColor(var_._buttoncolor);
        _connection.setEnabled(true);
        _connection.setColor(var_._buttoncolor);
        _pnlsprache.setEnabled(true);
        _pnlsprache.setColor(var_._buttoncolor);
        _projekt.setEnabled(true);
        _projekt.setColor(var_._buttoncolor);
        if (displayed) {
            _limit.setEnabled(true);
            _limit.setColor(var_._buttoncolor);
            _sprachausgabe.setEnabled(true);
            _sprachausgabe.setColor(var_._buttoncolor);
            if (var_._connected) {
                _connection.setColor(var_._buttoncolor);
                _connection.setEnabled(true);
            }
            _timeset.setEnabled(true);
            _timeset.setColor(var_._buttoncolor);
            _info.setEnabled(true);
            _info.setColor(var_._buttoncolor);
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Only B4XPAGE_CREATED is dispatched here, with the root view as its one argument; any
        // other name returns SubNotFound.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _complete(boolean success) throws Exception {}

    public void _ion_event(String methodName, Object[] args) throws Exception {}

    /**
     * State machine: state 0 enables the menu and starts the connect, state 1 tests
     * var_._connected, state 3 sleeps 1 ms and comes back through 5 to 1, and state 4 enables the
     * buttons and completes with True. The wait has no limit of its own; it ends only when
     * _manager_connected sets the flag.
     */
    public static class ResumableSub_BLEConnect extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_BLEConnect(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        parent._setmenuenabled(true);
                        parent._blemanager2.Connect(var_._deviceaddress);
                        break;
                    case 1:
                        this.state = 4;
                        // keep waiting until the connection is established
                        if (!var_._connected) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 1;
                        Common.Sleep(ba, this, 1);
                        this.state = 5;
                        return;
                    case 4:
                        this.state = -1;
                        parent._setbuttonsenabled(true);
                        // _connect waits for this result.
                        Common.ReturnFromResumableSub(this, true);
                        break;
                    case 5:
                        this.state = 1;
                        break;
                }
            }
        }
    }

    public static class ResumableSub_BLEDeleteStorage extends BA.ResumableSub {
        String _befehl = "";
        boolean _result = false;
        b4xmainpage parent;

        public ResumableSub_BLEDeleteStorage(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _befehl = "";
                        break;
                    case 1:
                        this.state = 4;
                        if (parent.controlBar.Speicher.equals("4")) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        var_._sendbuffer = "*".getBytes("UTF8");
                        parent._blemanager2.WriteData(parent._serviceuuid, parent._characteristicuuid, var_._sendbuffer);
                        break;
                    case 4:
                        this.state = 7;
                        if (parent.controlBar.Speicher.equals("5")) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        _befehl = "$rm?" + var_._filename + "!";
                        var_._sendbuffer = _befehl.getBytes("UTF8");
                        Common.WaitFor("complete", ba, this, parent._writelima("Datei"));
                        this.state = 8;
                        return;
                    case 7:
                        this.state = -1;
                        break;
                    case 8:
                        this.state = 7;
                        _result = (Boolean) result[0];
                        break;
                }
            }
        }
    }
	
	/**
	 * Sends the get-time command, waits for the acknowledgement, then issues up to 20 reads 100 ms
	 * apart until _lesefehler drops to 0.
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
// _lesefehler is set to 55 before writing so the acknowledgement loop below has a nonzero flag
// to wait on; the answer handlers reset it to 0.
parent.vars._lesefehler = 55;
// The command goes out through WriteData directly rather than through _writelima, so the mode
// stays "Time" until the acknowledgement, and _manager_writecomplete clears the 55 to end the
// first loop.
_befehlsstring = "$glt!";
parent.vars._leseart = "Time";
parent.vars.commandBytes = _befehlsstring.getBytes("UTF8");
parent._blemanager2.WriteData(parent._serviceuuid,parent._characteristicuuid,parent.vars.commandBytes);
if (true) break;

case 1:
// wait until the device has acknowledged the command
state = 4;
// This loop has no timeout: if _lesefehler is never cleared, the sub keeps sleeping forever.
if (parent.vars._lesefehler !=0) {
this.state = 3;
}
if (true) break;

case 3:
state = 1;
parent.__c.Sleep(ba,this,(int) (0));
this.state = 9;
return;
case 9:
state = 1;
if (true) break;

case 4:
state = 5;
parent.vars._lesefehler = 55;
// After the acknowledgement the reads run in "Datei" mode. A "$glt" answer on TX matches none of
// the file prefixes and reaches the $gcv/$glt branch, which stores var_._devicetime and clears
// _lesefehler.
parent.vars._leseart = "Datei";
parent.vars.readCount = (int) (0);
if (true) break;

case 5:
// poll the characteristic up to 20 times while no answer has arrived
state = 8;
// 20 reads 100 ms apart cap this poll at about 2 s. The sub ends either way, and bleGetTime's
// caller gets no result from it.
if (parent.vars.readCount !=20 && parent.vars._lesefehler !=0) {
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
parent._blemanager2.ReadData2(parent._serviceuuid,parent._characteristicuuid);
parent.vars.readCount = (int) (parent.vars.readCount +1);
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
 * nonzero batteryValue has been stored, reading again every 100 ms, 20 times at most.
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
// When var_.connectionLost is set, _setoffline runs first and clears var_._online before the
// command goes out.
if (parent.vars.connectionLost) { 
this.state = 3;
}if (true) break;

case 3:
state = 4;
parent._setoffline();
if (true) break;

case 4:
state = 5;
parent.vars._leseart = "Battery";
parent.vars._lesefehler = 55;
_befehlsstring = "$gcv!";
parent.vars.newValue = 0;
parent.vars.commandBytes = _befehlsstring.getBytes("UTF8");
parent.__c.LogImpl("73145757","vor ReadBatt write",0);
// _writelima writes the command, waits for the write acknowledgement, then reads once in Battery
// mode after 150 ms; with Speicher "5" it keeps reading, up to 30 times. The loop below then polls
// until _batteryvalue is nonzero.
parent.__c.WaitFor("complete", ba, this, parent._writelima("Battery"));
this.state = 9;
return;
case 9:
state = 5;
_result = (Boolean) result[0];
parent.vars.readCount = (int) (0);
if (true) break;

case 5:
// wait until a battery value has been received
state = 8;
// 0.0 is the "no reading yet" marker, so a real reading of exactly 0 ends this loop only after
// the 20 reads.
if (parent.vars._batteryvalue == 0.0 && parent.vars.readCount != 20) {
this.state = 7;
}
if (true) break;

case 7:
state = 5;
// Reads again every 100 ms until the value arrives.
parent.__c.Sleep(ba,this,(int) (100));
this.state = 10;
return;
case 10:
state = 5;
// Each pass reads the command characteristic again; a "$gcv" answer sets _batteryvalue and runs
// subs._calcbattery in _manager_dataavailable.
parent._blemanager2.ReadData2(parent._serviceuuid,parent._characteristicuuid);
parent.vars.readCount = parent.vars.readCount+1;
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
 * acknowledgement, then does a single read and checks 500 ms later. It returns true only if
 * _lesefehler has been cleared by the time of that check.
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
parent._setoffline();
if (true) break;

case 4:
state = 5;
_befehlsstring = "$gcv!";
parent.vars.newValue = 0;
parent.vars.commandBytes = _befehlsstring.getBytes("UTF8");
parent.__c.LogImpl("73211292","vor ReadBatt write",0);
parent.vars._lesefehler = 55;
// In "Write" mode, _manager_dataavailable matches no characteristic, so no value that comes in
// meanwhile is parsed; only the write acknowledgement or the MTU event clears the 55.
parent.vars._leseart = "Write";
parent.__c.LogImpl("73211297","Write BefehlRE: "+_bc.StringFromBytes(parent.vars.commandBytes,"UTF-8"),0);
parent.__c.Sleep(ba,this,(int) (50));
this.state = 15;
return;
case 15:
state = 5;
parent._blemanager2.WriteData(parent._serviceuuid,parent._characteristicuuid,parent.vars.commandBytes);
if (true) break;

case 5:
// wait until the device has acknowledged the command
state = 8;
if (parent.vars._lesefehler !=0) {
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
parent.vars._lesefehler = 55;
// The answer buffer is cleared so that a stale answer from an earlier command cannot match.
parent.vars._ble_empfangspuffer = "";
parent.vars.readCount = (int) (0);
parent._blemanager2.ReadData2(parent._serviceuuid,parent._characteristicuuid);
parent.__c.Sleep(ba,this,(int) (500));
this.state = 17;
return;
case 17:
state = 9;
parent.__c.LogImpl("73211316","READ :"+BA.NumberToString(parent.vars.readCount),0);
if (true) break;

case 9:
state = 14;
// The flag is checked only once, 500 ms after ReadData2 is issued, so an answer that arrives later
// still produces false.
if (parent.vars._lesefehler == 0) { 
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
 * Requests the device info and then waits until a response of type "Info" has been recorded,
 * reading again every 100 ms, 20 times at most.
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
// Same guard as the battery read: with var_.connectionLost set, notifications are switched off
// first.
if (parent.vars.connectionLost) { 
this.state = 3;
}if (true) break;

case 3:
state = 4;
parent._setoffline();
if (true) break;

case 4:
state = 5;
parent.vars._lesefehler = 55;
// The $lima00 answer is parsed by the DeviceInfo branch, and its V entry becomes
// _pinfo.readInfo2Result, which Initialisierung compares with 832.
_befehlsstring = "$lima00!";
parent.vars.commandBytes = _befehlsstring.getBytes("UTF8");
parent.__c.WaitFor("complete", ba, this, parent._writelima("DeviceInfo"));
this.state = 9;
return;
case 9:
state = 5;
_result = (Boolean) result[0];
parent.vars.readCount = (int) (0);
if (true) break;

case 5:
// wait until the device info response has arrived
state = 8;
// The wait ends on the "Info" marker, not on _lesefehler, because the DeviceInfo branch writes
// that marker only once it has parsed every entry. 20 reads at 100 ms give up after about 2 s, and
// the sub completes with True either way.
if (!parent.vars._ble_empfangspuffer.equals("Info") && parent.vars.readCount != 20) {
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
parent._blemanager2.ReadData2(parent._serviceuuid,parent._characteristicuuid);
parent.vars.readCount = parent.vars.readCount+1;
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
	 * Resumable sub that sends the "$gpi!" DeviceInfo command and returns True once _lesefehler
	 * reaches 0 or 20 more reads went unanswered, whatever the write result was.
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
        // This read tests var_._offline where the other reads test var_.connectionLost; either
        // way, _setoffline runs before the command.
        if (parent.vars._offline) { 
            state = 3;
        }if (true) break;

case 3:
        state = 4;
        parent._setoffline();
        if (true) break;

case 4:
        state = 5;
// _lesefehler 55 is a "not yet answered" marker; any nonzero value keeps the wait loops below
// polling.
parent.vars._lesefehler = 55;
        _befehlsstring = "$gpi!";
parent.vars._leseart = "DeviceInfo";
parent.vars.commandBytes = _befehlsstring.getBytes("UTF8");
        // The device reply handler is expected to clear _lesefehler to 0; the loop at state 5
        // reads again every 100 ms until then, 20 times at most.
        parent.__c.WaitFor("complete", ba, this, parent._writelima("DeviceInfo"));
        state = 9;
        return;
case 9:
        state = 5;
        _result = (Boolean) result[0];
        parent.vars.readCount = (int) (0);
        if (true) break;

case 5:
        // wait until the device answered
        state = 8;
        if (parent.vars._lesefehler != 0 && parent.vars.readCount != 20) {
            state = 7;
        }
        if (true) break;

case 7:
        state = 5;
        // Sleep yields to the message queue so the BLE read callback can run and update
        // _lesefehler; without it the loop would block the UI thread.
        parent.__c.Sleep(ba,this,100);
        state = 10;
        return;
case 10:
        state = 5;
        parent._blemanager2.ReadData2(parent._serviceuuid,parent._characteristicuuid);
        parent.vars.readCount = parent.vars.readCount+1;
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
 * _lesefehler becomes 0.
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
                    // command left _lesefehler at 0.
                    parent.vars._lesefehler = 55;
                    _i = 0;
                    break;
                }
                case 1: {
                    // read until 20 tries are used up or the device answered
                    state = 4;
                    // With the flag preset to 55, the loop reads up to 20 times; an answer handled
                    // after the third read, for example, ends it after about 300 ms.
                    if (_i != 20 && parent.vars._lesefehler != 0) {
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
		/**
		 * Clears _filter, sets var_._nextstep to "Connect", starts Scan2 when Bluetooth is powered
		 * on and completes with True after a 200 ms pause; when Bluetooth is not powered on it
		 * completes with True at once, without scanning.
		 */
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
                parent.vars._nextstep = "Connect";
                Arrays.fill(parent._filter,"");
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
                // A null service list means no service filter, and False turns duplicate reports
                // off. The scan keeps running after this sub completes, until BLEStopScan stops
                // it.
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
		/**
		 * The mode is cleared here and then set to "Set" by _writelima, so the read-back in
		 * _manager_dataavailable accepts an answer containing "sdp" and clears _lesefehler. The
		 * loop then reads up to 20 more times, 100 ms apart, while the flag stays nonzero, and the
		 * sub completes with True in every case.
		 */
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
parent.vars._lesefehler = 55;
parent.vars._leseart = "";
        _befehlsstring = "$sdp?1!";
parent.vars.commandBytes = _befehlsstring.getBytes("UTF8");
        parent.__c.WaitFor("complete", ba, this, parent._writelima("Set"));
        this.state = 5;
        return;
case 5:
this.state = 1;
_result = (Boolean) result[0];
parent.vars.readCount = (int) (0);
        if (true) break;

case 1:
        // Do While Not(vars.lesefehler = 0), reading again every 100 ms, 20 times at most
        this.state = 4;
        if (parent.vars._lesefehler != 0 && parent.vars.readCount != 20) {
this.state = 3;
        }
        if (true) break;

case 3:
        this.state = 1;
        parent.__c.Sleep(ba,this,(int) (100));
        this.state = 6;
        return;
case 6:
        this.state = 1;
        parent._blemanager2.ReadData2(parent._serviceuuid,parent._characteristicuuid);
        parent.vars.readCount = parent.vars.readCount+1;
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
 * Stops the scan and sleeps 300 ms before the sub ends; as _blestopscan returns no wrapper, a
 * caller cannot wait for that pause.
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
		/**
		 * Write-and-read-back helper behind _writelima: set flag 55 and mode "Write", write
		 * var_.commandBytes, sleep in 0 ms steps until _manager_writecomplete clears the flag,
		 * pause 150 ms, set 55 again, clear the buffer, switch to mode _art, read once and wait
		 * 200 ms. Speicher other than "5" completes there with True; with "5", reads go on every
		 * 150 ms, at most 30 times, until the flag is 0 or 20 or the buffer holds '!'.
		 */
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
parent.vars._lesefehler = 55;
parent.vars._leseart = "Write";
parent.__c.LogImpl("72686982","Write Lima Befehl: "+_bc.StringFromBytes(parent.vars.commandBytes,"UTF-8"),0);
parent._blemanager2.WriteData(parent._serviceuuid,parent._characteristicuuid,parent.vars.commandBytes);
if (true) break;

case 1:
// Do While Not(vars.lesefehler = 0)
this.state = 4;
// In "Write" mode no characteristic value is parsed, so only the write acknowledgement (or the MTU
// event) can clear the flag here; the 0 ms sleeps let those events run between the checks.
if (parent.vars._lesefehler != 0) {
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
parent.__c.Sleep(ba,this,(int) (150));
this.state = 20;
return;
case 20:
this.state = 5;
// The second 55 and the empty buffer make the read-back depend only on the answer to this command,
// and the mode is switched to _art just before the read so that this answer reaches the right
// branch.
parent.vars._lesefehler = 55;
parent.vars._ble_empfangspuffer = "";
parent.vars._leseart = _art;
parent.vars._readcount = 0;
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
if (!(parent.controlBar.Speicher).equals("5")) { 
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
if (parent.vars._readcount<30) {
this.state = 12;
}
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
// done once the response is complete or finished
this.state = 16;
// Worked timing: 30 reads at 150 ms add about 4.5 s after the first 350 ms. A listing ending in
// '!' or a $wr/$fc/$rm answer with value 0 ends the loop at once, and after 30 reads the sub still
// completes with True.
if ((parent.vars._lesefehler==0) || (parent.vars._lesefehler==20) || (parent.vars._ble_empfangspuffer.contains("!"))) { 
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
parent.vars._readcount = parent.vars._readcount+1;
parent.__c.LogImpl("72687024","READ :"+BA.NumberToString(parent.vars._readcount)+" "+BA.NumberToString(parent.vars._lesefehler),0);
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

    /**
     * One click toggles the link. When connected, it disconnects, hides the battery icon and
     * sleeps 1 ms at a time until var_._connected drops. Otherwise it sets var_._vprgselect to
     * "Connect", initialises the BLE manager and the UUIDs on first use, and shows the PSelect
     * page.
     */
    public static class ResumableSub_Connection_Click extends BA.ResumableSub {

        public ResumableSub_Connection_Click(belmetix.app.b4xmainpage parent) {
            this.parent = parent;
        }
        belmetix.app.b4xmainpage parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1: {
                        return;
                    }
                    case 0: {
                        state = 1;
                        break;
                    }
                    case 1: {
                        state = 14;
                        // The branch rests on var_._connected at the moment of the click, so one
                        // click either connects or disconnects, never both.
                        if (var_._connected) {
                            state = 9;
                        }
                        else {
                            state = 3;
                        }
                        break;
                    }
                    case 3: {
                        state = 4;
                        var_._vprgselect = "Connect";
                        break;
                    }
                    case 4: {
                        state = 7;
                        if (!parent._blemanager2.IsInitialized()) {
                            state = 6;
                        }
                        break;
                    }
                    case 6: {
                        state = 7;
                        // The manager is created only once, with "manager" as its event prefix,
                        // which routes its events to the _manager_* handlers; _inituuids runs
                        // together with it, so the UUID fields are set before any read or write.
                        parent._blemanager2.Initialize(ba, "manager");
                        parent.__c.LogImpl("71179657", BA.NumberToString(parent._blemanager2.getState()), 0);
                        parent._inituuids();
                        break;
                    }
                    case 7: {
                        state = 14;
                        parent.pages._showpage(ba, "PSelect");
                        break;
                    }
                    case 9: {
                        state = 10;
                        parent.vars.connectPending = parent.__c.False;
                        parent._blemanager2.Disconnect();
                        parent._batteryfa.setVisible(parent.__c.False);
                        break;
                    }
                    case 10: {
                        // wait until the connection is gone
                        state = 13;
                        // var_._connected is cleared on disconnect. This loop polls every millisecond
                        // with no timeout until that happens, then ends the sub.
                        if (var_._connected) {
                            state = 12;
                        }
                        break;
                    }
                    case 12: {
                        state = 10;
                        parent.__c.Sleep(ba, this, 1);
                        this.state = 15;
                        return;
                    }
                    case 13: {
                        state = 14;
                        break;
                    }
                    case 14: {
                        state = -1;
                        break;
                    }
                    case 15: {
                        state = 10;
                        break;
                    }
                }
            }
        }

    }

    /**
     * Memory read started from the menu; without a connection it ends at once. Otherwise the menu
     * is locked and the list of memory entries is fetched: for Speicher "5" the $gpi info and then
     * the file listing, for other devices the block list. PSelect is shown and the sub sleeps
     * until var_.readDone is true; then Speicher "4" reads the chosen block through readSonde, and
     * other devices read the chosen file. The last step unlocks the buttons.
     */
    public static class ResumableSub_Datas_Click extends BA.ResumableSub {

        public ResumableSub_Datas_Click(belmetix.app.b4xmainpage parent) {
            this.parent = parent;
        }
        belmetix.app.b4xmainpage parent;
        int _i = 0;
        boolean _result = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1: {
                        return;
                    }
                    case 0: {
                        state = 1;
                        _i = 0;
                        break;
                    }
                    case 1: {
                        state = 4;
                        if (!parent.vars._connected) {
                            state = 3;
                        }
                        break;
                    }
                    case 3: {
                        state = 4;
                        return;
                    }
                    case 4: {
                        state = 5;
                        parent.vars.readDone = parent.__c.False;
                        parent._setmenuenabled(parent.__c.False);
                        parent.__c.Sleep(ba, this, 200);
                        this.state = 57;
                        return;
                    }
                    case 5: {
                        state = 22;
                        if (parent.controlBar.Speicher.equals(BA.NumberToString(5))) {
                            state = 7;
                        }
                        else {
                            state = 17;
                        }
                        break;
                    }
                    case 7: {
                        state = 8;
                        // _lesefehler is set to 55 and the answer buffer cleared before each read, and the
                        // loops below wait for the reply to be handled.
                        parent.vars._lesefehler = 55;
                        parent.vars._ble_empfangspuffer = "";
                        parent.__c.WaitFor("complete", ba, this, (Object) (parent.readInfoSonde()));
                        this.state = 58;
                        return;
                    }
                    case 8: {
                        // wait for the answer "Info"
                        state = 11;
                        // readInfoSonde has already completed when this loop starts; the loop then
                        // sleeps 1 ms at a time until the DeviceInfo branch has written the "Info"
                        // marker, with no limit on the wait.
                        if (!parent.vars._ble_empfangspuffer.equals("Info")) {
                            state = 10;
                        }
                        break;
                    }
                    case 10: {
                        state = 8;
                        parent.__c.Sleep(ba, this, 1);
                        this.state = 59;
                        return;
                    }
                    case 11: {
                        state = 12;
                        // busy is cleared right before readStorageInfoData, which sets it to true
                        // only at its very end, after the listing is on PSelect and the link is
                        // online again.
                        parent.busy = parent.__c.False;
                        parent.vars._ble_empfangspuffer = "";
                        parent.readStorageInfoData();
                        break;
                    }
                    case 12: {
                        state = 15;
                        if (!parent.busy) {
                            state = 14;
                        }
                        break;
                    }
                    case 14: {
                        state = 12;
                        parent.__c.Sleep(ba, this, 1);
                        this.state = 60;
                        return;
                    }
                    case 15: {
                        state = 22;
                        break;
                    }
                    case 17: {
                        state = 18;
                        parent.vars._lesefehler = 55;
                        parent.readStorageInfo();
                        break;
                    }
                    case 18: {
                        state = 21;
                        if (parent.vars._lesefehler != 0) {
                            state = 20;
                        }
                        break;
                    }
                    case 20: {
                        state = 18;
                        parent.__c.Sleep(ba, this, 1);
                        this.state = 61;
                        return;
                    }
                    case 21: {
                        state = 22;
                        break;
                    }
                    case 22: {
                        state = 23;
                        parent.vars.progress = BA.NumberToString(0);
                        parent.vars.pendingText = "";
                        parent.vars.readDone = parent.__c.False;
                        parent.pages._showpage(ba, "PSelect");
                        break;
                    }
                    case 23: {
                        state = 26;
                        // var_.readDone is cleared before PSelect is shown, and this loop sleeps 1
                        // ms at a time for as long as it stays false; this class only ever sets it
                        // to false.
                        if (!parent.vars.readDone) {
                            state = 25;
                        }
                        break;
                    }
                    case 25: {
                        state = 23;
                        parent.__c.Sleep(ba, this, 1);
                        this.state = 62;
                        return;
                    }
                    case 26: {
                        state = 27;
                        parent.__c.LogImpl("71245237", "Hier bin ich", 0);
                        break;
                    }
                    case 27: {
                        state = 56;
                        if (parent.controlBar.Speicher.equals(BA.NumberToString(4))) {
                            state = 29;
                        }
                        else {
                            state = 47;
                        }
                        break;
                    }
                    case 29: {
                        state = 30;
                        break;
                    }
                    case 30: {
                        state = 33;
                        // With no progress and a storage text chosen, the value page is filled and
                        // locked and the sub returns here. The final step in case 56 is skipped,
                        // so the page's buttons stay locked; only the menu is enabled again.
                        if (parent.vars._vselcount == 0 && parent._pselect._selectedvalue.equals("") == false) {
                            state = 32;
                        }
                        break;
                    }
                    case 32: {
                        state = 33;
                        parent.valuesPage._labelprogress.setVisible(parent.__c.False);
                        parent.valuesPage._labelprogress.setWidth(0);
                        parent.valuesPage._updatedisplay(false);
                        parent.valuesPage._lblwait.setVisible(parent.__c.False);
                        parent.valuesPage._txtspeicher.setText(BA.ObjectToCharSequence(parent.lang._texts[parent.vars.languageIndex][85] + parent.vars.progress));
                        parent._reset_statistic(parent.vars.memoryIndex, parent.__c.True, parent.__c.True);
                        parent.valuesPage._lock();
                        parent._setmenuenabled(parent.__c.True);
                        return;
                    }
                    case 33: {
                        state = 34;
                        parent._setmenuenabled(parent.__c.True);
                        parent.valuesPage._labelprogress.setWidth(0);
                        parent.valuesPage._labelprogress.setVisible(parent.__c.True);
                        break;
                    }
                    case 34: {
                        state = 41;
                        // A progress value other than "0" means a text is pending. It goes to the
                        // storage characteristic, and 300 ms later sendDone and result are cleared
                        // and _readstorage runs; the loop in state 37 then waits for var_.result
                        // to read "OK" before the block read starts.
                        if ((parent.vars.progress.equals(BA.NumberToString(0))) == false) {
                            state = 36;
                        }
                        break;
                    }
                    case 36: {
                        state = 37;
                        parent.vars._lesefehler = 55;
                        // The pending text is sent as UTF-8 bytes through vars.dataBytes, which
                        // writeStorage sends on the storage characteristic.
                        parent.vars.dataBytes = parent.vars.pendingText.getBytes("UTF8");
                        parent.writeStorage();
                        parent.__c.Sleep(ba, this, 300);
                        this.state = 63;
                        return;
                    }
                    case 37: {
                        state = 40;
                        if (!(parent.vars.result.equals("OK"))) {
                            state = 39;
                        }
                        break;
                    }
                    case 39: {
                        state = 37;
                        parent.__c.Sleep(ba, this, 1);
                        this.state = 64;
                        return;
                    }
                    case 40: {
                        state = 41;
                        break;
                    }
                    case 41: {
                        state = 42;
                        // readSonde selects the block from var_._vsel_index and starts the
                        // line-by-line read, which the Storage branch of _manager_dataavailable
                        // keeps going until it hands over to MemDataShow.
                        parent.readSonde();
                        break;
                    }
                    case 42: {
                        state = 45;
                        // readSonde is followed by a poll until _lesefehler returns to 0.
                        if (parent.vars._lesefehler != 0) {
                            state = 44;
                        }
                        break;
                    }
                    case 44: {
                        state = 42;
                        parent.__c.Sleep(ba, this, 1);
                        this.state = 65;
                        return;
                    }
                    case 45: {
                        state = 56;
                        break;
                    }
                    case 47: {
                        state = 48;
                        break;
                    }
                    case 48: {
                        state = 55;
                        // Devices other than Speicher "4" read the file chosen on PSelect; with
                        // nothing chosen, the sub goes straight to its last step.
                        if (!(parent._pselect._selectedvalue.equals(""))) {
                            state = 50;
                        }
                        break;
                    }
                    case 50: {
                        state = 51;
                        parent._setmenuenabled(parent.__c.True);
                        parent.valuesPage._labelprogress.setWidth(0);
                        parent.valuesPage._labelprogress.setVisible(parent.__c.True);
                        // busy is cleared before ReadStorageDatei starts, and ReadStorageDatei
                        // sets it to true after parsing and going online again, so this wait
                        // covers the whole transfer.
                        parent.busy = parent.__c.False;
                        parent.readStorageData();
                        break;
                    }
                    case 51: {
                        state = 54;
                        if (!parent.busy) {
                            state = 53;
                        }
                        break;
                    }
                    case 53: {
                        state = 51;
                        parent.__c.Sleep(ba, this, 1);
                        this.state = 66;
                        return;
                    }
                    case 54: {
                        state = 55;
                        break;
                    }
                    case 55: {
                        state = 56;
                        break;
                    }
                    case 56: {
                        state = -1;
                        parent._setbuttonsenabled(parent.__c.True);
                        // The values page's buttons that its "Speicher" click locked are free again.
                        parent.valuesPage._unlockbuttons();
                        parent.valuesPage._lblwait.setVisible(parent.__c.False);
                        parent.valuesPage._updatedisplay(false);
                        parent.vars._progress_zaehler = 0;
                        break;
                    }
                    case 57: {
                        state = 5;
                        break;
                    }
                    case 58: {
                        state = 8;
                        _result = (Boolean) result[0];
                        break;
                    }
                    case 59: {
                        state = 8;
                        break;
                    }
                    case 60: {
                        state = 12;
                        break;
                    }
                    case 61: {
                        state = 18;
                        break;
                    }
                    case 62: {
                        state = 23;
                        break;
                    }
                    case 63: {
                        state = 37;
                        parent.vars.sendDone = parent.__c.False;
                        parent.vars.result = "";
                        parent._readstorage();
                        break;
                    }
                    case 64: {
                        state = 37;
                        break;
                    }
                    case 65: {
                        state = 42;
                        break;
                    }
                    case 66: {
                        state = 51;
                        break;
                    }
                }
            }
        }

    }


    /**
     * Resumable state machine for the device start-up sequence: each state runs a step, sets the
     * next state and either continues at once or returns to wait for Sleep or WaitFor. Resuming
     * re-enters the loop at the stored state, so the values of state set just before a return are
     * what decide where execution picks up again.
     *
     * Resumable state for the initialization sub. _i and _result keep the loop counter and a wait
     * result across Sleep calls, and limit2 and step2 keep the loop bounds.
     */
    public static class ResumableSub_Initialisierung extends BA.ResumableSub {
        public ResumableSub_Initialisierung(belmetix.app.b4xmainpage parent) {
            this.parent = parent;
        }
        b4xmainpage parent;
        int _i = 0;
        boolean _result = false;
        int limit2;
        int step2;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _i = 0;
                        continue;

                    case 1:
                        // State 1 sets up the For loop (_i from 0 to 2, step 1) and jumps to its
                        // test in state 193, which leads to the three battery reads.
                        state = 4;
                        step2 = 1;
                        limit2 = 2;
                        _i = 0;
                        state = 193;
                        continue;

                    case 3:
                        state = 194;
                        parent.vars.readStep = _i;
                        // Each read is awaited: run at once, the reads and the info read after them share one reply
                        // flag and one answer buffer, and the info answer is lost.
                        Common.WaitFor("complete", ba, this, parent.readBattery());
                        return;

                    case 4:
                        state = 5;
                        // After the three battery reads, readStep is fixed at 1 for the rest of
                        // the sequence.
                        parent.vars.readStep = 1;
                        continue;

                    case 5:
                        state = 12;
                        // An MTU of 128 is requested unless Speicher is "4". At this point
                        // Speicher still has its value from before this run, because state 16 sets
                        // it for this device only further down.
                        if (!parent.controlBar.Speicher.equals("4")) {
                            state = 7;
                        }
                        continue;

                    case 7:
                        state = 8;
                        // _lesefehler is set to 55 before the request; the wait in state 8 ends once
                        // the MTU event sets it back to 0.
                        parent.vars._lesefehler = 55;
                        parent._blemanager2.RequestMtu(128);
                        continue;

                    // Polling loop: states 8, 10 and 195 repeat with a 1 ms sleep until _lesefehler
                    // is 0.
                    case 8:
                        state = 11;
                        if (parent.vars._lesefehler != 0) {
                            state = 10;
                        }
                        continue;

                    case 10:
                        state = 8;
                        Common.Sleep(ba, this, 1);
                        state = 195;
                        return;

                    case 11:
                        state = 12;
                        continue;

                    // _online is set to true and then setOffline is called; state 13 then waits
                    // until setOffline has cleared it.
                    case 12:
                        state = 13;
                        parent.vars._online = true;
                        parent._setoffline();
                        continue;

                    case 13:
                        state = 16;
                        if (parent.vars._online) {
                            state = 15;
                        }
                        continue;

                    case 15:
                        state = 13;
                        Common.Sleep(ba, this, 1);
                        state = 196;
                        return;

                    case 16:
                        // Devices with these names use memory type 5, all others type 4
                        state = 20;
                        if (parent.vars.deviceName.contains("DX") || parent.vars.deviceName.contains("MEGA")
                                || parent.vars.deviceName.contains("PERM") || parent.vars.deviceName.contains("4000")
                                || parent.vars.deviceName.contains("240") || parent.vars.deviceName.contains("Ferro")
                                || parent.vars.deviceName.contains("FLUX") || parent.vars.deviceName.contains("LAB")
                                || parent.vars.deviceName.contains("MP6") || parent.vars.deviceName.contains("CT")) {
                            state = 18;
                        }
                        continue;

                    case 18:
                        state = 21;
                        parent.controlBar.Speicher = "5";
                        continue;

                    case 20:
                        state = 21;
                        parent.controlBar.Speicher = "4";
                        continue;

                    // _lesefehler is set to 55 before readInfoSonde is awaited; the following loop
                    // waits on the answer buffer being "Info", not on _lesefehler.
                    case 21:
                        state = 22;
                        parent.vars._lesefehler = 55;
                        Common.WaitFor("complete", ba, this, parent.readInfoSonde());
                        state = 197;
                        return;

                    case 22:
                        state = 25;
                        if (!parent.vars._ble_empfangspuffer.equals("Info")) {
                            state = 24;
                        }
                        continue;

                    // Sleep with 0 ms still yields and resumes through state 198, so this loop
                    // polls the answer buffer as often as the message queue allows until it equals
                    // "Info".
                    case 24:
                        state = 22;
                        Common.Sleep(ba, this, 0);
                        state = 198;
                        return;

                    case 25:
                        state = 26;
                        Common.LogImpl("73801162", "Nach Read INfo", 0);
                        // Trimmed because it comes straight out of the answer text. The trimmed
                        // number is both the folder name under the XUI default folder, created
                        // when it is missing, and, for TCB devices, the number tested against 7000
                        // to 7999.
                        parent.vars.fileName = parent.vars.fileName.trim();
                        continue;

                    case 26:
                        state = 29;
                        if (!Common.File.Exists(parent.xui.getDefaultFolder(), parent.vars.fileName)) {
                            state = 28;
                        }
                        continue;

                    case 28:
                        state = 29;
                        Common.File.MakeDir(parent.xui.getDefaultFolder(), parent.vars.fileName);
                        continue;

                    case 29:
                        state = 30;
                        // These colours are defaults; the manufacturer tests further down may
                        // replace the accent, dark and light colours.
                        parent.vars.folderPath = parent.xui.getDefaultFolder();
                        parent.vars.folderPath = parent.vars.folderPath + "/" + parent.vars.fileName;
                        parent.vars.accentColor = Common.Colors.RGB(51, 153, 255);
                        parent.vars.darkColor = Common.Colors.RGB(0, 99, 202);
                        parent.vars.lightColor = Common.Colors.RGB(176, 214, 252);
                        parent.valuesPage._btnexport.setTextColor(parent.xui.Color_White);
                        parent._pnlimg.setVisible(false);
                        parent.vars.manufacturer = "";
                        parent._pnlimg.setColor(parent.xui.Color_Red);
                        parent._lblname.setText(BA.ObjectToCharSequence(parent.vars.deviceName));
                        parent._lblname.setTextColor(parent.xui.Color_White);
                        continue;

                    case 30:
                        state = 33;
                        // A leading "." is dropped from the label only; var_.deviceName keeps it
                        // for the type tests below.
                        if (parent._lblname.getText().startsWith(".")) {
                            state = 32;
                        }
                        continue;

                    case 32:
                        state = 33;
                        parent._lblname.setText(BA.ObjectToCharSequence(parent._lblname.getText().substring(1)));
                        continue;

                    case 33:
                        // Derive the device type from the device name
                        state = 36;
                        // The type tests run one after another, and each match overwrites the one
                        // before, so the last test that matches wins: a name with both "DX" and
                        // "CT" ends as "CT", one with "MP6" and "240" as "FC2". A name that
                        // matches none leaves controlBar.geraet as it was.
                        if (parent.vars.deviceName.contains("DX") || parent.vars.deviceName.contains("MEGA")) {
                            state = 35;
                        }
                        continue;

                    case 35:
                        state = 36;
                        parent.controlBar.geraet = "DX";
                        continue;

                    case 36:
                        state = 39;
                        if (parent.vars.deviceName.contains("TOP")) {
                            state = 38;
                        }
                        continue;

                    case 38:
                        state = 39;
                        parent.controlBar.geraet = "TCB";
                        continue;

                    case 39:
                        state = 42;
                        if (parent.vars.deviceName.contains("CT")) {
                            state = 41;
                        }
                        continue;

                    case 41:
                        state = 42;
                        parent.controlBar.geraet = "CT";
                        continue;

                    case 42:
                        state = 45;
                        if (parent.vars.deviceName.contains("MP-8")) {
                            state = 44;
                        }
                        continue;

                    case 44:
                        state = 45;
                        parent.controlBar.geraet = "MP8";
                        continue;

                    case 45:
                        state = 48;
                        if (parent.vars.deviceName.contains("MP6")) {
                            state = 47;
                        }
                        continue;

                    case 47:
                        state = 48;
                        parent.controlBar.geraet = "MP6";
                        continue;

                    case 48:
                        state = 51;
                        if (parent.vars.deviceName.contains("PROCEMA")) {
                            state = 50;
                        }
                        continue;

                    case 50:
                        state = 51;
                        parent.controlBar.geraet = "MP8";
                        parent.vars.manufacturer = "Procvale";
                        continue;

                    case 51:
                        state = 54;
                        if (parent.vars.deviceName.contains("4000")) {
                            state = 53;
                        }
                        continue;

                    case 53:
                        state = 54;
                        parent.controlBar.geraet = "MP4";
                        continue;

                    case 54:
                        state = 57;
                        if (parent.vars.deviceName.contains("Ferro")) {
                            state = 56;
                        }
                        continue;

                    case 56:
                        state = 57;
                        parent.controlBar.geraet = "FP";
                        continue;

                    case 57:
                        state = 60;
                        if (parent.vars.deviceName.contains("240")) {
                            state = 59;
                        }
                        continue;

                    case 59:
                        state = 60;
                        parent.controlBar.geraet = "FC2";
                        continue;

                    case 60:
                        state = 63;
                        if (parent.vars.deviceName.contains("140")) {
                            state = 62;
                        }
                        continue;

                    case 62:
                        state = 63;
                        parent.controlBar.geraet = "FC1";
                        continue;

                    case 63:
                        state = 66;
                        if (parent.vars.deviceName.contains("FLUX")) {
                            state = 65;
                        }
                        continue;

                    case 65:
                        state = 66;
                        parent.controlBar.geraet = "FL";
                        continue;

                    case 66:
                        state = 69;
                        if (parent.vars.deviceName.contains("HO") && parent.vars.deviceName.contains("LINE")) {
                            state = 68;
                        }
                        continue;

                    case 68:
                        state = 69;
                        parent.vars.manufacturer = "Horvik Instruments";
                        parent.controlBar.geraet = "TCB";
                        continue;

                    case 69:
                        state = 72;
                        if (parent.vars.deviceName.contains("HO") && parent.vars.deviceName.contains("Lab")) {
                            state = 71;
                        }
                        continue;

                    case 71:
                        state = 72;
                        parent.vars.manufacturer = "Horvik Instruments";
                        parent.controlBar.geraet = "DX";
                        continue;

                    case 72:
                        state = 75;
                        if (parent.vars.deviceName.contains("Thickness")) {
                            state = 74;
                        }
                        continue;

                    case 74:
                        state = 75;
                        parent.vars.manufacturer = "Daetora Works";
                        parent.controlBar.geraet = "TCB";
                        continue;

                    case 75:
                        state = 78;
                        if (parent.vars.deviceName.contains("MICRO")) {
                            state = 77;
                        }
                        continue;

                    case 77:
                        state = 78;
                        parent.vars.manufacturer = "Soulvane Systems";
                        parent.controlBar.geraet = "TCB";
                        continue;

                    case 78:
                        state = 81;
                        if (parent.vars.deviceName.contains("PERM")) {
                            state = 80;
                        }
                        continue;

                    case 80:
                        state = 81;
                        parent.vars.manufacturer = "H\u00e4fling Scales";
                        parent.controlBar.geraet = "FP";
                        continue;

                    case 81:
                        state = 82;
                        // Worked example for an image base at left 10, top 20, 200 wide and 100
                        // high: the label gets top 40, width 140, height 50 and left 60.
                        parent._lblname.setTop((int) (parent._imagegeraet._mbase.getTop() + (parent._imagegeraet._mbase.getHeight() / (double) 5)));
                        parent._lblname.setWidth((int) (parent._imagegeraet._mbase.getWidth() * 70 / (double) 100));
                        parent._lblname.setHeight((int) (parent._imagegeraet._mbase.getHeight() / (double) 2));
                        parent._lblname.setLeft((int) (parent._imagegeraet._mbase.getLeft() + (parent._imagegeraet._mbase.getWidth() * 25 / (double) 100)));
                        parent._lblname.setTextSize((float) (12));
                        continue;

                    case 82:
                        state = 86;
                        // The text size of 12 set just above is replaced at once: 10 for names of
                        // 15 characters or more, 14 for shorter names.
                        if (parent.vars.deviceName.length() >= 15) {
                            state = 84;
                        }
                        continue;

                    case 84:
                        state = 87;
                        parent._lblname.setTextSize((float) (10));
                        continue;

                    case 86:
                        state = 87;
                        parent._lblname.setTextSize((float) (14));
                        continue;

                    case 87:
                        state = 124;
                        // Each type sets the image, the label visibility, the panel frame and
                        // three control-bar fields: Speicher ("4" or "5"), Werte ("+" or "-") and
                        // Typ. A geraet outside the ten names skips all of this and keeps the
                        // previous values.
                        switch (BA.switchObjectToInt(parent.controlBar.geraet, "TCB", "DX", "CT", "MP4", "MP6", "MP8", "FP", "FL", "FC1", "FC2")) {
                            case 0:
                                state = 89;
                                break;
                            case 1:
                                state = 95;
                                break;
                            case 2:
                                state = 103;
                                break;
                            case 3:
                                state = 105;
                                break;
                            case 4:
                                state = 107;
                                break;
                            case 5:
                                state = 109;
                                break;
                            case 6:
                                state = 111;
                                break;
                            case 7:
                                state = 119;
                                break;
                            case 8:
                                state = 121;
                                break;
                            case 9:
                                state = 123;
                                break;
                            default:
                                break;
                        }
                        continue;

                    case 89:
                        state = 90;
                        continue;

                    case 90:
                        state = 93;
                        // TCB devices whose number lies from 7000 to 7999 get a fixed label and
                        // manufacturer; var_.fileName has to parse as a number here, or
                        // parseDouble throws.
                        if (Double.parseDouble(parent.vars.fileName) >= 7000 && Double.parseDouble(parent.vars.fileName) <= 7999) {
                            state = 92;
                        }
                        continue;

                    case 92:
                        state = 93;
                        parent.vars.manufacturer = "Horvik Instruments";
                        parent._lblname.setText(BA.ObjectToCharSequence("HOLAC Line Tool V2"));
                        continue;

                    case 93:
                        state = 124;
                        parent._pnlimg.setVisible(false);
                        parent._lblname.setVisible(true);
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "Compakt.png"));
                        // TCB devices use Speicher "4" and type "SM", and type "SM" switches on
                        // the material checks in _updatestatistics.
                        parent.controlBar.Speicher = BA.NumberToString(4);
                        parent.controlBar.Werte = "+";
                        parent.controlBar.Typ = "SM";
                        continue;

                    case 95:
                        state = 96;
                        continue;

                    case 96:
                        state = 100;
                        if (!parent.vars.manufacturer.equals("")) {
                            state = 98;
                        }
                        continue;

                    case 98:
                        state = 101;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "leer.png"));
                        parent._lblname.setTop(parent._imagegeraet._mbase.getTop());
                        parent._lblname.setWidth(parent._imagegeraet._mbase.getWidth());
                        parent._lblname.setHeight(parent._imagegeraet._mbase.getHeight());
                        parent._lblname.setLeft(parent._imagegeraet._mbase.getLeft());
                        parent._lblname.setFont(parent.xui.CreateDefaultBoldFont((float) (16)));
                        parent._lblname.setVisible(true);
                        continue;

                    case 100:
                        state = 101;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "DX.png"));
                        parent._lblname.setVisible(false);
                        continue;

                    case 101:
                        state = 124;
                        parent.controlBar.Speicher = BA.NumberToString(5);
                        parent._pnlimg.setVisible(true);
                        parent._pnlimg.setColor(parent.xui.Color_Red);
                        parent._pnlimg.SetColorAndBorder(parent.vars.dxColor, Common.DipToCurrent(3), parent.xui.Color_Black, Common.DipToCurrent(5));
                        parent.controlBar.Werte = "+";
                        parent.controlBar.Typ = "SM";
                        continue;

                    case 103:
                        state = 124;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "ct.png"));
                        parent._lblname.setVisible(false);
                        parent.controlBar.Speicher = BA.NumberToString(5);
                        parent._pnlimg.setVisible(true);
                        parent._pnlimg.setColor(parent.xui.Color_Red);
                        parent._pnlimg.SetColorAndBorder(parent.xui.Color_Gray, Common.DipToCurrent(3), parent.xui.Color_Black, Common.DipToCurrent(5));
                        parent.controlBar.Werte = "+";
                        parent.controlBar.Typ = "CT";
                        continue;

                    case 105:
                        state = 124;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "MP4.png"));
                        parent.controlBar.Speicher = BA.NumberToString(5);
                        parent._pnlimg.setVisible(true);
                        parent._lblname.setVisible(false);
                        parent._pnlimg.setColor(parent.xui.Color_Red);
                        parent._pnlimg.SetColorAndBorder(parent.vars.mpColor, Common.DipToCurrent(3), parent.xui.Color_Black, Common.DipToCurrent(5));
                        parent.controlBar.Werte = "-";
                        parent.controlBar.Typ = "MF";
                        continue;

                    case 107:
                        state = 124;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "MP6000.png"));
                        parent.controlBar.Speicher = BA.NumberToString(5);
                        parent._pnlimg.setVisible(true);
                        parent._lblname.setVisible(false);
                        parent._pnlimg.setColor(parent.xui.Color_Red);
                        parent._pnlimg.SetColorAndBorder(parent.vars.mpColor, Common.DipToCurrent(3), parent.xui.Color_Black, Common.DipToCurrent(5));
                        parent.controlBar.Werte = "-";
                        parent.controlBar.Typ = "MF";
                        continue;

                    case 109:
                        state = 124;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "Compakt.png"));
                        parent._lblname.setVisible(true);
                        parent._pnlimg.setVisible(false);
                        parent.controlBar.Speicher = BA.NumberToString(4);
                        parent.controlBar.Werte = "-";
                        parent.controlBar.Typ = "MF";
                        continue;

                    case 111:
                        state = 112;
                        parent._pnlimg.setVisible(true);
                        parent._pnlimg.setColor(parent.xui.Color_Red);
                        parent._pnlimg.SetColorAndBorder(parent.vars.mp8Color, Common.DipToCurrent(3), parent.xui.Color_Black, Common.DipToCurrent(5));
                        continue;

                    case 112:
                        state = 116;
                        if (!parent.vars.manufacturer.equals("")) {
                            state = 114;
                        }
                        continue;

                    case 114:
                        state = 117;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "leer.png"));
                        parent._lblname.setTop(parent._imagegeraet._mbase.getTop());
                        parent._lblname.setWidth(parent._imagegeraet._mbase.getWidth());
                        parent._lblname.setHeight(parent._imagegeraet._mbase.getHeight());
                        parent._lblname.setLeft(parent._imagegeraet._mbase.getLeft());
                        parent._lblname.setFont(parent.xui.CreateDefaultBoldFont((float) (16)));
                        parent._lblname.setVisible(true);
                        parent._pnlimg.SetColorAndBorder(parent.vars.fpColor, Common.DipToCurrent(3), parent.xui.Color_Black, Common.DipToCurrent(5));
                        continue;

                    case 116:
                        state = 117;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "FP.png"));
                        parent._lblname.setVisible(false);
                        continue;

                    case 117:
                        state = 124;
                        parent.controlBar.Speicher = BA.NumberToString(5);
                        parent.controlBar.Werte = "-";
                        parent.controlBar.Typ = "FP";
                        continue;

                    case 119:
                        state = 124;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "FL.png"));
                        parent.controlBar.Speicher = BA.NumberToString(5);
                        parent._lblname.setVisible(false);
                        parent._pnlimg.setVisible(true);
                        parent._pnlimg.setColor(parent.xui.Color_Red);
                        parent._pnlimg.SetColorAndBorder(parent.xui.Color_Gray, Common.DipToCurrent(3), parent.xui.Color_Black, Common.DipToCurrent(5));
                        parent.controlBar.Werte = "-";
                        parent.controlBar.Typ = "FL";
                        continue;

                    case 121:
                        state = 124;
                        parent._lblname.setVisible(true);
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "Compakt.png"));
                        parent._pnlimg.setVisible(false);
                        parent.controlBar.Speicher = BA.NumberToString(4);
                        parent.controlBar.Werte = "-";
                        parent.controlBar.Typ = "FC";
                        continue;

                    case 123:
                        state = 124;
                        parent._imagegeraet._setimage(parent.xui.LoadBitmap(Common.File.getDirAssets(), "FC.png"));
                        parent.controlBar.Speicher = BA.NumberToString(5);
                        parent._lblname.setVisible(false);
                        parent._pnlimg.setVisible(true);
                        parent._pnlimg.setColor(parent.xui.Color_Red);
                        parent._pnlimg.SetColorAndBorder(parent.vars.fcColor, Common.DipToCurrent(3), parent.xui.Color_Black, Common.DipToCurrent(5));
                        parent.controlBar.Werte = "+";
                        parent.controlBar.Typ = "FC";
                        continue;

                    case 124:
                        state = 128;
                        // Werte "+" hides the chart's plus/minus button and sets plusMinusVisible
                        // to true, while "-" shows the button; for non-SM types, state 166 sets
                        // plusMinusVisible to true anyway.
                        if (parent.controlBar.Werte.equals("+")) {
                            state = 126;
                        }
                        continue;

                    case 126:
                        state = 129;
                        parent.vars.plusMinusVisible = true;
                        parent.chartPage._btnplusminus.setVisible(false);
                        continue;

                    case 128:
                        state = 129;
                        parent.vars.plusMinusVisible = false;
                        parent.chartPage._btnplusminus.setVisible(true);
                        continue;

                    case 129:
                        // Pick the manufacturer's logo
                        state = 132;
                        // The logo tests use short prefixes of the manufacturer text and run one
                        // after another; a manufacturer still empty after all of them gets the
                        // default text and logo in state 146.
                        if (parent.vars.manufacturer.contains("Ho")) {
                            state = 131;
                        }
                        continue;

                    case 131:
                        state = 132;
                        parent.vars.manufacturer = "Horvik Instruments";
                        parent.vars.logoBitmap = parent.xui.LoadBitmap(Common.File.getDirAssets(), "logohoba-48x48.png");
                        continue;

                    case 132:
                        state = 135;
                        if (parent.vars.manufacturer.contains("Sou")) {
                            state = 134;
                        }
                        continue;

                    case 134:
                        state = 135;
                        parent.vars.logoBitmap = parent.xui.LoadBitmap(Common.File.getDirAssets(), "soudronic.png");
                        continue;

                    case 135:
                        state = 138;
                        if (parent.vars.manufacturer.contains("Daet")) {
                            state = 137;
                        }
                        continue;

                    case 137:
                        state = 138;
                        parent.vars.logoBitmap = parent.xui.LoadBitmap(Common.File.getDirAssets(), "daetwyler.png");
                        continue;

                    case 138:
                        state = 141;
                        if (parent.vars.manufacturer.contains("Proc")) {
                            state = 140;
                        }
                        continue;

                    case 140:
                        state = 141;
                        parent.vars.logoBitmap = parent.xui.LoadBitmap(Common.File.getDirAssets(), "procema.png");
                        continue;

                    case 141:
                        state = 144;
                        if (parent.vars.manufacturer.contains("H\u00e4f")) {
                            state = 143;
                        }
                        continue;

                    case 143:
                        state = 144;
                        parent.vars.logoBitmap = parent.xui.LoadBitmap(Common.File.getDirAssets(), "Haefner.png");
                        continue;

                    case 144:
                        state = 147;
                        if (parent.vars.manufacturer.equals("")) {
                            state = 146;
                        }
                        continue;

                    case 146:
                        state = 147;
                        parent.vars.manufacturer = "Norvane Gauges";
                        parent.vars.logoBitmap = parent.xui.LoadBitmap(Common.File.getDirAssets(), "logolima80.png");
                        continue;

                    case 147:
                        state = 148;
                        parent.valuesPage._btnexport.setColor(parent.xui.Color_Transparent);
                        parent.valuesPage._btnexport.setTextColor(parent.xui.Color_White);
                        continue;

                    case 148:
                        // Apply the manufacturer's colours
                        state = 151;
                        // The colour tests repeat the same substring checks, and a manufacturer
                        // that matches none keeps the start colours from state 29.
                        if (parent.vars.manufacturer.contains("Ho")) {
                            state = 150;
                        }
                        continue;

                    case 150:
                        state = 151;
                        parent.vars.accentColor = parent.vars.hoColor;
                        continue;

                    case 151:
                        state = 154;
                        if (parent.vars.manufacturer.contains("Daet")) {
                            state = 153;
                        }
                        continue;

                    case 153:
                        state = 154;
                        parent.vars.accentColor = parent.vars.colorDaetAccent;
                        parent.vars.darkColor = parent.vars.colorDaetDark;
                        parent.vars.lightColor = parent.vars.colorDaetLight;
                        parent.valuesPage._btnexport.setTextColor(parent.vars.colorDaetLight);
                        continue;

                    case 154:
                        state = 157;
                        if (parent.vars.manufacturer.contains("Sou")) {
                            state = 156;
                        }
                        continue;

                    case 156:
                        state = 157;
                        parent.vars.accentColor = parent.vars.colorSoudAccent;
                        parent.vars.darkColor = parent.vars.colorSoudDark;
                        parent.vars.lightColor = parent.vars.colorSoudLight;
                        parent.valuesPage._btnexport.setTextColor(parent.vars.colorSoudLight);
                        continue;

                    case 157:
                        state = 160;
                        if (parent.vars.manufacturer.contains("Pr")) {
                            state = 159;
                        }
                        continue;

                    case 159:
                        state = 160;
                        parent.vars.accentColor = parent.vars.colorProcAccent;
                        parent.vars.darkColor = parent.vars.colorProcDark;
                        parent.vars.lightColor = parent.vars.colorProcLight;
                        parent.valuesPage._btnexport.setTextColor(parent.vars.colorProcLight);
                        continue;

                    case 160:
                        state = 163;
                        if (parent.vars.manufacturer.contains("H\u00e4f")) {
                            state = 162;
                        }
                        continue;

                    case 162:
                        state = 163;
                        parent.vars.accentColor = parent.vars.colorHaefAccent;
                        parent.vars.darkColor = parent.vars.colorHaefDark;
                        parent.layout._limazeichen._backgroundcolor = parent.vars.fpColor;
                        parent._pinfo.layoutRef._limazeichen._backgroundcolor = parent.vars.fpColor;
                        parent.chartPage.layoutRef._limazeichen._backgroundcolor = parent.vars.fpColor;
                        parent.valuesPage._buttonlayout._limazeichen._backgroundcolor = parent.vars.fpColor;
                        parent._pselect._navbar._limazeichen._backgroundcolor = parent.vars.fpColor;
                        parent.picPage.layoutRef._limazeichen._backgroundcolor = parent.vars.fpColor;
                        parent.onlinePage.layoutRef._limazeichen._backgroundcolor = parent.vars.fpColor;
                        parent.projectPage.layoutRef._limazeichen._backgroundcolor = parent.vars.fpColor;
                        continue;

                    case 163:
                        state = 164;
                        // Every page gets the accent colour and the logo here, so all pages must
                        // have been created in _b4xpage_created before the first connection; at
                        // the end the select page is closed through its own close handler.
                        parent.speechSubs._showspeech(ba, parent.dialog);
                        parent.layout.panelMain.setColor(parent.vars.accentColor);
                        parent._pinfo.layoutRef.panelMain.setColor(parent.vars.accentColor);
                        parent.chartPage.layoutRef.panelMain.setColor(parent.vars.accentColor);
                        parent.valuesPage._buttonlayout.panelMain.setColor(parent.vars.accentColor);
                        parent._pselect._navbar.panelMain.setColor(parent.vars.accentColor);
                        parent.picPage.layoutRef.panelMain.setColor(parent.vars.accentColor);
                        parent.helpPage._tpnlhelp.setColor(parent.vars.accentColor);
                        parent._timepage.layoutRef.panelMain.setColor(parent.vars.accentColor);
                        parent.limitPage.layoutRef.panelMain.setColor(parent.vars.accentColor);
                        parent.onlinePage.layoutRef.panelMain.setColor(parent.vars.accentColor);
                        parent.projectPage.layoutRef.panelMain.setColor(parent.vars.accentColor);
                        parent.valuesPage._pnlimport.setColor(parent.vars.accentColor);
                        parent.valuesPage._lblwait.setTextColor(parent.xui.Color_White);
                        parent.valuesPage.applyColors();
                        parent.layout._limazeichen._setimage(parent.vars.logoBitmap);
                        parent.layout._limazeichen._mbase.setVisible(true);
                        parent.layout.showLayout();
                        parent._pinfo.layoutRef._limazeichen._setimage(parent.vars.logoBitmap);
                        parent._pinfo.layoutRef._limazeichen._mbase.setVisible(true);
                        parent.chartPage.layoutRef._limazeichen._setimage(parent.vars.logoBitmap);
                        parent.chartPage.layoutRef._limazeichen._mbase.setVisible(true);
                        parent.valuesPage._buttonlayout._limazeichen._setimage(parent.vars.logoBitmap);
                        parent.valuesPage._buttonlayout._limazeichen._mbase.setVisible(true);
                        parent._pselect._navbar._limazeichen._setimage(parent.vars.logoBitmap);
                        parent._pselect._navbar._limazeichen._mbase.setVisible(true);
                        parent.picPage.layoutRef._limazeichen._setimage(parent.vars.logoBitmap);
                        parent.picPage.layoutRef._limazeichen._mbase.setVisible(true);
                        parent.onlinePage.layoutRef._limazeichen._setimage(parent.vars.logoBitmap);
                        parent.onlinePage.layoutRef._limazeichen._mbase.setVisible(true);
                        parent.projectPage.layoutRef._limazeichen._setimage(parent.vars.logoBitmap);
                        parent.projectPage.layoutRef._limazeichen._mbase.setVisible(true);
                        parent.pages._mainpage(ba)._pselect._selectclose_click();
                        // Logo in the dialog box
                        parent._msglima._mbase.setVisible(true);
                        parent._msglima._setimage(parent.vars.logoBitmap);
                        continue;

                    case 164:
                        state = 167;
                        // Material label and button are hidden on both pages for every type except
                        // "SM", since only SM devices run the material logic in _updatestatistics.
                        if (Common.Not(parent.controlBar.Typ.equals("SM"))) {
                            state = 166;
                        }
                        continue;

                    case 166:
                        state = 167;
                        parent.valuesPage._lblmaterial.setVisible(false);
                        parent.valuesPage._btnmaterial.setVisible(false);
                        parent.onlinePage._lblonlmaterial.setVisible(false);
                        parent.onlinePage._btnonlmaterial.setVisible(false);
                        parent.vars.plusMinusVisible = true;
                        continue;

                    case 167:
                        state = 168;
                        parent.vars.readResult = 0;
                        continue;

                    case 168:
                        state = 182;
                        // Speicher "5" devices are asked for $lima00. A version of 832 or more in
                        // that answer switches the device protocol with "$sdp?1!" and sets
                        // readResult to 1; otherwise readResult stays 0. readInfo2Result has to
                        // parse as a number.
                        if (parent.controlBar.Speicher.equals("5")) {
                            state = 170;
                        }
                        continue;

                    case 170:
                        state = 171;
                        parent.vars._lesefehler = 55;
                        parent.vars._ble_empfangspuffer = "";
                        Common.WaitFor("complete", ba, this, parent.readInfo());
                        state = 199;
                        return;

                    case 171:
                        state = 174;
                        if (!parent.vars._ble_empfangspuffer.equals("Info")) {
                            state = 173;
                        }
                        continue;

                    case 173:
                        state = 171;
                        Common.Sleep(ba, this, 1);
                        state = 200;
                        return;

                    case 174:
                        state = 181;
                        if (Double.parseDouble(parent._pinfo.readInfo2Result) >= 832) {
                            state = 176;
                        }
                        continue;

                    case 176:
                        state = 177;
                        parent.vars._lesefehler = 55;
                        Common.WaitFor("complete", ba, this, parent.setProtocolTo1());
                        state = 201;
                        return;

                    // Like the MTU wait, this polls every 1 ms until _lesefehler is 0 after
                    // setProtocolTo1 has finished.
                    case 177:
                        state = 180;
                        if (parent.vars._lesefehler != 0) {
                            state = 179;
                        }
                        continue;

                    case 179:
                        state = 177;
                        Common.Sleep(ba, this, 1);
                        state = 202;
                        return;

                    case 180:
                        state = 181;
                        parent.vars.readResult = 1;
                        continue;

                    case 181:
                        state = 182;
                        continue;

                    // The status text comes from the language table at index 28 for the current
                    // langIndex. After the battery read, state 203 restarts speech and pauses 500
                    // ms before _online is checked.
                    case 182:
                        state = 183;
                        // The connection caption switches to entry 28 before the battery read, the
                        // same entry that _b4xpage_appear shows while connected.
                        parent._connection.setText(BA.ObjectToCharSequence(parent.lang._texts[parent.vars.langIndex][28]));
                        parent.layout._bonline.setTextColor(parent.xui.Color_White);
                        Common.WaitFor("complete", ba, this, parent.readBattery());
                        state = 203;
                        return;

                    // If the link is offline, setOnline is called and the
                    // sequence waits until _online is true again; otherwise the status becomes
                    // "Online".
                    case 183:
                        state = 191;
                        if (!parent.vars._online) {
                            state = 185;
                        }
                        continue;

                    case 185:
                        state = 186;
                        parent._setonline();
                        continue;

                    case 186:
                        state = 189;
                        if (!parent.vars._online) {
                            state = 188;
                        }
                        continue;

                    case 188:
                        state = 186;
                        Common.Sleep(ba, this, 1);
                        state = 205;
                        return;

                    case 189:
                        state = 192;
                        continue;

                    case 191:
                        state = 192;
                        parent.vars.connectionText = "Online";
                        continue;

                    case 192:
                        state = -1;
                        // Both endings of the online check meet here, and the buttons are enabled
                        // with displayed true, which also turns on the time-set and info buttons.
                        parent._setbuttonsenabled(true);
                        continue;

                    // Loop test for the battery read loop, with _i running 0, 1, 2 in steps of 1,
                    // so readBattery is called three times, each with its own
                    // readStep, before state 4 is reached.
                    case 193:
                        state = 4;
                        if (step2 > 0 && _i <= limit2 || step2 < 0 && _i >= limit2) {
                            state = 3;
                        }
                        continue;

                    case 194:
                        state = 193;
                        _i += step2;
                        continue;

                    case 195:
                        state = 8;
                        continue;

                    case 196:
                        state = 13;
                        continue;

                    case 197:
                        state = 22;
                        _result = (Boolean) result[0];
                        continue;

                    case 198:
                        state = 22;
                        continue;

                    case 199:
                        state = 171;
                        _result = (Boolean) result[0];
                        continue;

                    case 200:
                        state = 171;
                        continue;

                    case 201:
                        state = 177;
                        _result = (Boolean) result[0];
                        continue;

                    case 202:
                        state = 177;
                        continue;

                    case 203:
                        state = 183;
                        _result = (Boolean) result[0];
                        Common.LogImpl("73801521", "nach READ BATT", 0);
                        parent.speechSubs._stopspeech(ba);
                        parent.speechSubs._startspeech(ba);
                        Common.Sleep(ba, this, 500);
                        state = 204;
                        return;

                    case 204:
                        state = 183;
                        Common.LogImpl("73801528", BA.ObjectToString(parent.vars._online), 0);
                        continue;

                    case 205:
                        state = 186;
                        continue;

                    default:
                        continue;
                }
            }
        }
    }

/**
 * Resets the connection UI and flags, then tries one reconnect when automatic reconnection is on
 * and var_._connected is still set: the BLE manager is initialised if needed, the UUIDs are set,
 * and after 200 ms _connect is awaited. A successful reconnect ends the sub there; otherwise, and
 * whenever no reconnect was tried, the stored values are cleared and subs._reset runs.
 */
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
Common.LogImpl("72097154",BA.NumberToString(parent._blemanager2.getState()),0);
 // show the "disconnected" text in the current language
parent._connection.setText(BA.ObjectToCharSequence(language._texts[var_._mylanguage][22]));
// The begin markers, the four local flags and the online button are reset before the reconnect
// decision, so they are cleared even when the reconnect succeeds.
var_._sbegin = 0;
var_._lastsbegin = 0.0;
parent._isenabled = false;
parent._isdatapending = false;
parent._ismanagerready = false;
parent._isonlineshown = false;
parent.layout._bonline.setTextColor(var_._mytextcolor);
parent.layout._bonline.setEnabled(false);
parent._setmenuenabled(false);
 if (true) break;

case 1:
//if
this.state = 8;
 // reconnect only when it is wanted and a connection existed
if (var_._autoreconnect && var_._connected) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 if (true) break;

case 4:
//if
this.state = 7;
if (!parent._blemanager2.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
parent._blemanager2.Initialize(ba,"manager");
 if (true) break;

case 7:
//C
this.state = 8;
parent._inituuids();
Common.Sleep(ba,this,200);
this.state = 9;
return;

case 8:
//C
this.state = -1;
 // reset the stored values and connection state
parent.valuesPage._txtspeicher.setText(BA.ObjectToCharSequence(""));
parent.valuesPage._btnspnr.setVisible(false);
var_._mymacaddress = "";
var_._mytest = false;
var_._k_wert = "";
var_._ispaired = false;
subs._reset(ba);
if (true) break;

case 9:
//C
this.state = 8;
// The reset runs after connect() completes, and only when the reconnect failed.
Common.WaitFor("complete", ba, this, b4xpages._mainpage(ba)._connect());
this.state = 10;
return;

case 10:
//C
this.state = 8;
_resultb = (Boolean) result[0];
// A reconnect that succeeded keeps the stored values and the connection state.
if (_resultb) {
this.state = -1;
 }
 if (true) break;
            }
        }
    }
}


	/**
	 * Shows data that has just arrived. Online, it passes one reading (two for a "DNF" answer)
	 * through fillRecord and _updatestatistics, colours the text by the limit sign, refreshes the
	 * table, shows POnline or PPic and speaks the value when speech is on. Otherwise it resets the
	 * row 1 statistics, fills every stored line from _mem_value, switches the link back online,
	 * shows PWerte and empties the memory slots.
	 */
	public static class ResumableSub_MemDataShow extends BA.ResumableSub {
		public ResumableSub_MemDataShow(belmetix.app.b4xmainpage parent) {
			this.parent = parent;
		}
		belmetix.app.b4xmainpage parent;
		int _poscrlf = 0;
		String _werttext = "";
		String _savetext = "";
		int step67;
		int limit67;
		int _i = 0;
		int step93;
		int limit93;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						_poscrlf = 0;
						_werttext = "";
						_savetext = "";
						// The values page is fetched again from the page registry, so this sub
						// works on the page registered as "PWerte".
						parent.valuesPage = (belmetix.app.b4xpwerte) parent.pages._getpage(ba,"PWerte");
						parent.vars.loading = parent.__c.False;
						if (true) break;

					case 1:
						//if
						state = 62;
						if (parent.vars.connectionState.equals("Online")) { 
							state = 3;
						}
						else {
							state = 37;
						}if (true) break;

					case 3:
						state = 4;
						if (true) break;

					case 4:
						//if
						state = 27;
						// A "DNF" answer carries two readings separated by CRLF; each is filled
						// and counted on its own, and the online text ends up showing both lines.
						if (parent.vars._ble_empfangspuffer.contains("DNF")) { 
							state = 6;
						}
						else {
							state = 14;
						}if (true) break;

					case 6:
						state = 7;
						parent.onlinePage._txtonline.setTextColor(parent.xui.Color_Yellow);
						_savetext = parent.vars._ble_empfangspuffer;
						// If the text has no CRLF, indexOf gives -1 and the substring below throws,
						// so a "DNF" text is expected to hold two lines.
						_poscrlf = parent.vars._ble_empfangspuffer.indexOf(parent.__c.CRLF);
						// the first line is shown on its own, the rest is appended below
						parent.vars._ble_empfangspuffer = _savetext.substring(0,_poscrlf);
						parent.fillRecord();
						parent._updatestatistics();
						parent.valuesPage._txtspeicher.setText(BA.ObjectToCharSequence("Online"));
						if (true) break;

					case 7:
						//if
						state = 12;
						// The font size follows the text length: more than 13 characters gives 24,
						// otherwise 30, so a 14-character text is shown at 24.
						if (parent.vars._txtonline.length()>13) { 
							state = 9;
						}
						else {
							state = 11;
						}if (true) break;

					case 9:
						state = 12;
						parent.onlinePage._txtonline.setFont(parent.xui.CreateDefaultFont((float) (24)));
						if (true) break;

					case 11:
						state = 12;
						parent.onlinePage._txtonline.setFont(parent.xui.CreateDefaultFont((float) (30)));
						if (true) break;

					case 12:
						state = 27;
						parent.onlinePage._txtonline.setText(BA.ObjectToCharSequence(parent.vars._txtonline));
						parent.vars._ble_empfangspuffer = _savetext.substring(_poscrlf+1);
						parent.fillRecord();
						parent._updatestatistics();
						parent.onlinePage._txtonline.setText(BA.ObjectToCharSequence(parent.onlinePage._txtonline.getText()+parent.__c.CRLF+parent.vars._txtonline));
						parent.vars._txtonline = parent.onlinePage._txtonline.getText();
						parent.picPage._lblmesswert.setText(BA.ObjectToCharSequence(parent.onlinePage._txtonline.getText()));
						parent.__c.LogImpl("71310751",parent.picPage._lblmesswert.getText(),0);
						if (true) break;

					case 14:
						state = 15;
						parent.fillRecord();
						parent._updatestatistics();
						parent.pages._mainpage(ba).valuesPage.SetEditable(parent.__c.False);
						parent.valuesPage._txtspeicher.setText(BA.ObjectToCharSequence("Online"));
						parent.__c.LogImpl("71310759",BA.NumberToString(parent.vars._txtonline.length()),0);
						if (true) break;

					case 15:
						//if
						state = 20;
						// Single readings use bold 32 for more than 11 characters and bold 40
						// otherwise.
						if (parent.vars._txtonline.length()>11) { 
							state = 17;
						}
						else {
							state = 19;
						}if (true) break;

					case 17:
						state = 20;
						parent.onlinePage._txtonline.setFont(parent.xui.CreateDefaultBoldFont((float) (32)));
						if (true) break;

					case 19:
						state = 20;
						parent.onlinePage._txtonline.setFont(parent.xui.CreateDefaultBoldFont((float) (40)));
						if (true) break;

					case 20:
						state = 21;
						parent.onlinePage._txtonline.setText(BA.ObjectToCharSequence(parent.vars._txtonline));
						if (true) break;

					case 21:
						//if
						state = 26;
						// a limit sign marks a value outside its limits
						if (parent.vars._limit_sign.equals("<") || parent.vars._limit_sign.equals(">")) { 
							state = 23;
						}
						else {
							state = 25;
						}if (true) break;

					case 23:
						state = 26;
						parent.onlinePage._txtonline.setTextColor(parent.xui.Color_Red);
						parent.onlinePage._lbllimit.setTextColor(parent.xui.Color_Red);
						parent.onlinePage._lbllimit.setText(BA.ObjectToCharSequence(parent.vars._limit_sign));
						if (true) break;

					case 25:
						state = 26;
						parent.onlinePage._txtonline.setTextColor(parent.xui.Color_Green);
						parent.onlinePage._lbllimit.setTextColor(parent.xui.Color_Green);
						parent.onlinePage._lbllimit.setText(BA.ObjectToCharSequence(""));
						if (true) break;

					case 26:
						state = 27;
						parent.onlinePage._txtonline.setText(BA.ObjectToCharSequence(parent.vars._txtonline));
						parent.picPage._lblmesswert.setText(BA.ObjectToCharSequence(parent.vars._txtonline));
						if (true) break;

					case 27:
						// The reading goes into the table and the statistics shown, as at the end of a memory read.
						parent._fulltable();
						parent.valuesPage._updatedisplay(false);
						//if
						state = 32;
						// In picMode the reading goes to the picture page, with the discard button
						// shown and OK hidden; otherwise the online page is shown.
						if (parent.vars.picMode) { 
							state = 29;
						}
						else {
							state = 31;
						}if (true) break;

					case 29:
						state = 32;
						parent.pages._mainpage(ba).picPage._btnverwerfen.setVisible(parent.__c.True);
						parent.pages._mainpage(ba).picPage._picok.setVisible(parent.__c.False);
						parent.layout.resetLayout();
						parent.pages._showpage(ba,"PPic");
						if (true) break;

					case 31:
						state = 32;
						parent.layout.resetLayout();
						parent.pages._showpage(ba,"POnline");
						if (true) break;

					case 32:
						//if
						state = 35;
						if (parent.vars._speech_active) { 
							state = 34;
						}if (true) break;

					case 34:
						state = 35;
						parent.speechSubs._spreche_wert(ba,parent.vars._txtonline,parent.vars._limit_sign);
						if (true) break;

					case 35:
						state = 62;
						if (true) break;

					case 37:
						state = 38;
						// Memory path: the row 1 statistics and record index are reset and
						// offlineCount restarts at 0, so the first stored line lands in column 1.
						parent._reset_statistic((int) (1),parent.__c.True,parent.__c.True);
						parent.vars.offlineCount = 0;
						if (true) break;

					case 38:
						//for
						state = 49;
						step67 = 1;
						// Inclusive loop from 1 to _mem_index, so _mem_value must hold at least
						// _mem_index+1 slots; with _mem_index 0 the body never runs.
						limit67 = parent.vars._mem_index;
						_i = (int) (1) ;
						state = 63;
						if (true) break;

					case 40:
						state = 41;
						parent.__c.LogImpl("71310815",BA.NumberToString(parent.currentColumn),0);
						if (true) break;

					case 41:
						//if
						state = 48;
						if (parent.vars._mem_index>=0 && (parent.vars._mem_value[_i]).equals("") == false) { 
							state = 43;
						}if (true) break;

					case 43:
						state = 44;
						parent.vars._progress_zaehler++;
						// The total is _mem_index*2, so this pass fills the bar only to about half;
						// e.g. 50 entries give 50 of 100.
						parent._updateprogress(parent.vars._progress_zaehler,parent.vars._mem_index*2);
						// A 1 ms sleep per line lets the progress bar be drawn between lines; 500
						// lines therefore take at least about half a second.
						parent.__c.Sleep(ba,this,(int) (1));
						state = 65;
						return;
					case 65:
						state = 44;
						// The stored line becomes the answer buffer that fillRecord reads; its
						// characters 6 to 8 are tested next, so each stored line needs at least 9
						// characters.
						parent.vars._ble_empfangspuffer = parent.vars._mem_value[_i];
						if (true) break;

					case 44:
						//if
						state = 47;
						// entries marked with *** are not shown
						if ((parent.vars._ble_empfangspuffer.substring(6,9).trim()).compareTo("***")!=0) { 
							state = 46;
						}if (true) break;

					case 46:
						state = 47;
						parent.fillRecord();
						parent._updatestatistics();
						if (true) break;

					case 47:
						state = 48;
						if (true) break;

					case 48:
						state = 64;
						if (true) break;

					case 49:
						state = 50;
						// After the loop the progress bar is hidden and its counter reset, so the
						// next read starts from an empty bar.
						parent.valuesPage._labelprogress.setVisible(parent.__c.False);
						parent.valuesPage._labelprogress.setWidth((int) (0));
						parent.vars._progress_zaehler = 0;
						if (true) break;

					case 50:
						//if
						state = 57;
						// Only a single check: if _online is already true, setOnline and the wait are
						// skipped.
						while (!parent.vars._online) {
							state = 52;
							if (true) break;
						}
						if (true) break;

					case 52:
						state = 53;
						parent._setonline();
						if (true) break;

					case 53:
						//do while
						state = 56;
						// Polls every 1 ms until _online becomes true, so this waits for setOnline's
						// work to start; if _online never turns true, the sub never finishes.
						while (!parent.vars._online) {
							state = 55;
							if (true) break;
						}
						if (true) break;

					case 55:
						state = 53;
						parent.__c.Sleep(ba,this,(int) (1));
						state = 66;
						return;
					case 66:
						state = 53;
						if (true) break;

					case 56:
						state = 57;
						if (true) break;

					case 57:
						state = 58;
						// The table is rebuilt and PWerte shown only after the link is online
						// again.
						parent._fulltable();
						parent.vars.status = "OK";
						parent.valuesPage._b4xpage_appear();
						parent.pages._showpage(ba,"PWerte");
						// The statistics of the values just read are shown once all have been taken.
						parent.valuesPage._updatedisplay(false);
						if (true) break;

					case 58:
						//for
						state = 61;
						step93 = 1;
						// All memMax slots, from 0 to memMax-1, are emptied so that the next read
						// starts on clean slots; _mem_index itself is reset by the next reader.
						limit93 = (int) (parent.vars.memMax-1);
						_i = (int) (0) ;
						state = 67;
						if (true) break;

					case 60:
						state = 68;
						parent.vars._mem_value[_i] = "";
						if (true) break;

					case 61:
						state = 62;
						parent._setbuttonsenabled(parent.__c.True);
						if (true) break;

					case 62:
						state = -1;
						parent.vars.stepIndex = (int) (0);
						if (true) break;

					case 63:
						state = 49;
						int step67 = this.step67;
						if (step67 > 0 && _i <= limit67 || step67 < 0 && _i >= limit67) state = 40;
						if (true) break;
					case 64:
						state = 63;
						_i = _i + this.step67 ;
						if (true) break;

					case 67:
						state = 61;
						int step93 = this.step93;
						if (step93 > 0 && _i <= limit93 || step93 < 0 && _i >= limit93) state = 60;
						if (true) break;
					case 68:
						state = 67;
						_i = _i + this.step93 ;
						if (true) break;
				}
			}
		}
	}

/**
 * File read over the UART commands: take the link offline, open the file with "$fr?<name>!" and
 * wait for its size, read it in 32-byte blocks with "$rd?<n> 32!" and the rest with one more
 * "$rd", close it with "$fc?<n>!", decode the gathered hex text with _parsememorydata, which leads
 * on to MemDataShow, then go online again and set busy.
 */
public static class ResumableSub_ReadStorageDatei extends BA.ResumableSub {
public ResumableSub_ReadStorageDatei(belmetix.app.b4xmainpage parent) {
this.parent = parent;
}
belmetix.app.b4xmainpage parent;
int _i = 0;
String _dateiname = "";
int _dateinummer = 0;
String _befehl = "";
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
// If the link is ready, it is taken offline first and this waits until _online drops, before the
// file is requested.
if (parent.vars._online) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._setoffline();
if (true) break;

case 4:
//do while
this.state = 7;
while (parent.vars._online) {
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
parent.vars.commandBytes = _befehl.getBytes("UTF8");
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._writelima("Datei"));
this.state = 41;
return;

case 9:
//do while
this.state = 12;
// var_._filesize was zeroed before the open command and is set by the "$fr" answer, so this loop
// sleeps until the device has reported the size.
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
parent.vars._ble_empfangspuffer = "";
// Block count is size/32 + 1, cut to an int, and the loop runs from 1 to count-1, so it makes
// floor(size/32) full reads. With 100 bytes the count is 4: three 32-byte reads cover 96 bytes and
// 4 are left for the last read. With 64 bytes the count is 3: two reads cover everything and no
// rest read follows.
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
this.limit37 = (int) (_counter-1);
_i = (int) (1) ;
this.state = 43;
if (true) break;

case 15:
// read one full 32-byte block
this.state = 16;
parent.vars._lesefehler = 55;
parent.vars._ble_empfangspuffer = "";
parent.vars._filenumber = 0;
// _filenumber is zeroed before each block, so the wait below ends only once the "$rd" answer for
// this file has been parsed, which also puts the block's hex text into the buffer.
_befehl = "$rd?"+BA.NumberToString(_dateinummer)+" 32!";
parent.vars.commandBytes = _befehl.getBytes("UTF8");
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._writelima("Datei"));
this.state = 45;
return;

case 16:
//do while
this.state = 19;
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
// Each full block takes 32 off the bytes still to be read and appends its hex text to
// var_._response.
_laengebytes = (long) (_laengebytes-32);
parent.vars._response = parent.vars._response+parent.vars._ble_empfangspuffer;
if (true) break;

case 20:
//if
this.state = 27;
// Only a positive rest is requested, with its exact length in the command, e.g. "$rd?7 4!" for the
// 4 bytes left of a 100-byte file.
if (_laengebytes>0) { 
this.state = 22;
}if (true) break;

case 22:
// read the remaining bytes
this.state = 23;
parent.vars._lesefehler = 55;
parent.vars._ble_empfangspuffer = "";
parent.vars._filenumber = 0;
_befehl = "$rd?"+BA.NumberToString(_dateinummer)+" "+BA.NumberToString(_laengebytes)+"!";
parent.vars.commandBytes = _befehl.getBytes("UTF8");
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
parent.vars._response = parent.vars._response+parent.vars._ble_empfangspuffer;
if (true) break;

case 27:
// close the file
this.state = 28;
parent.vars._lasttarget = "Datei";
parent.vars._lesefehler = 55;
// The close command uses the file number that the last "$rd" answer left in var_._filenumber,
// which equals the opened file's number once the waits above have ended.
_befehl = "$fc?"+BA.NumberToString(parent.vars._filenumber)+"!";
parent.vars.commandBytes = _befehl.getBytes("UTF8");
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._writelima("Datei"));
this.state = 49;
return;

case 28:
//do while
this.state = 31;
// Parsing must wait until the close reply clears _lesefehler; otherwise _response may be read before
// the transfer has finished.
while (parent.vars._lesefehler!=0) {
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
// _parsememorydata turns var_._response into lines in _mem_value and then runs _main_gehezu, so
// MemDataShow starts before the link is back online; MemDataShow does its own wait for _online.
parent._parsememorydata();
parent._setbuttonsenabled(anywheresoftware.b4a.keywords.Common.True);
parent.vars._ble_empfangspuffer = "";
if (true) break;

case 32:
//if
this.state = 39;
if (!parent.vars._online) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
parent._setonline();
if (true) break;

case 35:
//do while
this.state = 38;
while (!parent.vars._online) {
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
// busy becomes true only after the link is online again, and Datas_Click waits for exactly this.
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

    /**
     * File listing for Speicher "5" devices: take the link offline, send "$ls!" in Datei mode when
     * connected, cut the answer from index 14, split it at spaces, keep entries starting with "m",
     * "s" or "t" but not "se", sort them ascending and list them on PSelect, then go online again
     * and set busy.
     */
    public static class ResumableSub_ReadStorageInfoDatei extends BA.ResumableSub {
        int limit33;
        int limit42;
        int step33;
        int step42;
        int _i = 0;
        int _laenge = 0;
        String _befehlsstring = "";
        List _speicherliste = null;
        boolean _result = false;
        b4xmainpage parent;

        public ResumableSub_ReadStorageInfoDatei(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _i = 0;
                        _laenge = 0;
                        _befehlsstring = "";
                        _speicherliste = new List();
                        continue;
                    case 1:
                        // Go offline first if currently online
                        state = 8;
                        if (var_._online) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        this.parent._setoffline();
                        continue;
                    case 4:
                        state = 7;
                        if (var_._online) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 4;
                        Common.Sleep(ba, this, 1);
                        state = 44;
                        return;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = 9;
                        var_._leseart = "Datei";
                        _i = 0;
                        continue;
                    case 9:
                        state = 12;
                        // When not connected, no command is sent, and the previous answer buffer
                        // is parsed as the listing.
                        if (var_._connected) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        // Request the file listing and wait for the answer
                        state = 12;
                        // The command fields are set before _writelima runs, and _received and
                        // the answer buffer are cleared so the answer starts empty.
                        var_._lesefehler = 55;
                        _befehlsstring = "$ls!";
                        var_.commandBytes = _befehlsstring.getBytes("UTF8");
                        var_._ble_empfangspuffer = "";
                        var_._received = false;
                        // Suspends until the "complete" event of _writelima. Its Boolean result
                        // is stored in _result in state 45, but the listing is read from
                        // the answer buffer.
                        Common.WaitFor("complete", ba, this,
                                this.parent._writelima("Datei"));
                        state = 45;
                        return;
                    case 12:
                        state = 13;
                        // The listing was gathered in the answer buffer by the $ls handling of
                        // _manager_dataavailable, including any parts that came after the first
                        // one.
                        _laenge = var_._ble_empfangspuffer.length();
                        continue;
                    case 13:
                        state = 18;
                        // A response too short to hold the listing is not cut; the list is still
                        // cleared, and the online switch and the busy flag follow.
                        if (_laenge >= 14) {
                            state = 15;
                            continue;
                        }
                        state = 17;
                        continue;
                    case 15:
                        state = 18;
                        // Cuts the response down to the text from index 14 on.
                        var_._ble_empfangspuffer = var_._ble_empfangspuffer.substring(14, _laenge);
                        continue;
                    case 17:
                        state = 18;
                        continue;
                    case 18:
                        state = 19;
                        _speicherliste.Initialize();
                        _speicherliste.Clear();
                        Common.LogImpl("73670057", "Nach Info Lesen" + var_._ble_empfangspuffer, 0);
                        // The answer is split at single spaces, and the PSelect list is cleared,
                        // so each run rebuilds the list from scratch.
                        this.parent._infolines = Regex.Split(" ", var_._ble_empfangspuffer);
                        Common.LogImpl("73670061",
                                BA.NumberToString(this.parent._infolines.length),
                                0);
                        this.parent._pselect._clvselect._clear();
                        continue;
                    case 19:
                        state = 32;
                        this.step33 = 1;
                        limit33 = this.parent._infolines.length - 1;
                        _i = 0;
                        state = 46;
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        // Only entries starting with "m", "s" or "t" are considered
                        state = 31;
                        // Looks at the start of the trimmed entry; an empty entry, which
                        // Regex.Split gives for consecutive spaces, starts with none of them.
                        if (!this.parent._infolines[_i].trim().startsWith("m")
                                && !this.parent._infolines[_i].trim().startsWith("s")
                                && !this.parent._infolines[_i].trim().startsWith("t")) {
                            continue;
                        }
                        state = 24;
                        continue;
                    case 24:
                        state = 25;
                        continue;
                    case 25:
                        // Entries starting with "se" are skipped
                        state = 30;
                        // Among the kept prefixes, "se" entries are left out: "m01", "s02" and
                        // "t03" are listed, "se1" and "x04" are not.
                        if (this.parent._infolines[_i].length() > 1
                                && this.parent._infolines[_i].trim().startsWith("se")) {
                            state = 27;
                            continue;
                        }
                        state = 29;
                        continue;
                    case 27:
                        state = 30;
                        continue;
                    case 29:
                        state = 30;
                        _speicherliste.Add(this.parent._infolines[_i]);
                        continue;
                    case 30:
                        state = 31;
                        continue;
                    case 31:
                        state = 47;
                        continue;
                    case 32:
                        state = 33;
                        // Sort(true) orders the names ascending as text, so "m10" comes before
                        // "m9".
                        _speicherliste.Sort(true);
                        continue;
                    case 33:
                        state = 36;
                        this.step42 = 1;
                        limit42 = _speicherliste.getSize() - 1;
                        _i = 0;
                        state = 48;
                        continue;
                    case 35:
                        state = 49;
                        // Each name is both the row caption (style "D") and the value that PSelect
                        // returns when that row is picked.
                        this.parent._pselect._clvselect._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                this.parent._pselect._createitempanel(BA.ObjectToString(_speicherliste.Get(_i)),
                                "D").getObject()), _speicherliste.Get(_i));
                        continue;
                    case 36:
                        // Go back online if currently offline
                        state = 43;
                        if (!var_._online) {
                            state = 38;
                        }
                        continue;
                    case 38:
                        state = 39;
                        this.parent._setonline();
                        continue;
                    case 39:
                        state = 42;
                        if (!var_._online) {
                            state = 41;
                        }
                        continue;
                    case 41:
                        state = 39;
                        Common.Sleep(ba, this, 1);
                        state = 50;
                        return;
                    case 42:
                        state = 43;
                        continue;
                    case 43:
                        state = -1;
                        // busy set to true is the signal that Datas_Click waits for; it is set
                        // only after the link is back online.
                        this.parent.busy = true;
                        continue;
                    case 44:
                        state = 4;
                        continue;
                    case 45:
                        state = 12;
                        _result = (Boolean) os[0];
                        continue;
                    case 46:
                        {
                            state = 32;
                            int step33 = this.step33;
                            if (step33 > 0 && _i <= limit33 || step33 < 0 && _i >= limit33) {
                                state = 21;
                            }
                            continue;
                        }
                    case 47:
                        state = 46;
                        _i += this.step33;
                        continue;
                    case 48:
                        {
                            state = 36;
                            int step42 = this.step42;
                            if (step42 > 0 && _i <= limit42 || step42 < 0 && _i >= limit42) {
                                state = 35;
                            }
                            continue;
                        }
                    case 49:
                        state = 48;
                        _i += this.step42;
                        continue;
                    case 50:
                        state = 39;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * The if chain stands for a switch: state 0 starts the create-document picker and waits for
     * ion_event, state 5 stores the event's method name and arguments, state 1 checks the result
     * code, state 3 writes the file and completes with True, and state 4 completes with False.
     */
    public static class ResumableSub_SaveAs extends BA.ResumableSub {
        IntentWrapper _intent = null;
        String _methodname = "";
        Object[] _args = null;
        IntentWrapper _result = null;
        JavaObject _jo = null;
        JavaObject _ctxt = null;
        File.OutputStreamWrapper _out = null;
        b4xmainpage parent;
        File.InputStreamWrapper _source;
        String _mimetype;
        String _title;

        public ResumableSub_SaveAs(b4xmainpage parent, File.InputStreamWrapper source, String mimetype, String title) {
            this.parent = parent;
            _source = source;
            _mimetype = mimetype;
            _title = title;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    break;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 4) {
                                if (state != 5) {
                                    continue;
                                }
                                this.state = 1;
                                _methodname = (String) os[0];
                                _args = (Object[]) os[1];
                                continue;
                            }
                            this.state = -1;
                            Common.ReturnFromResumableSub(this, false);
                            return;
                        }
                        // Write the source stream to the document the user picked
                        this.state = 4;
                        _result = new IntentWrapper();
                        _result = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(),
                                (Intent) _args[1]);
                        _jo = new JavaObject();
                        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _result.getObject());
                        _ctxt = new JavaObject();
                        _out = new File.OutputStreamWrapper();
                        File.OutputStreamWrapper wrapper = new File.OutputStreamWrapper();
                        JavaObject context = _ctxt.InitializeContext(ba);
                        // The picked document's URI is opened for writing through the
                        // ContentResolver, and File.Copy2 copies the whole source stream into it
                        // before the output stream is closed.
                        JavaObject resolver = context.RunMethodJO("getContentResolver", (Object[]) Common.Null);
                        JavaObject resultIntent = _jo;
                        _out = (File.OutputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(wrapper,
                                (OutputStream) resolver.RunMethod("openOutputStream",
                                new Object[]{resultIntent.RunMethod("getData", (Object[]) Common.Null)}));
                        File.Copy2(_source.getObject(), _out.getObject());
                        _out.Close();
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    }
                    this.state = 4;
                    // -1 is Android's RESULT_OK; any other code, such as 0 when the picker is
                    // cancelled, completes with False without touching the source stream.
                    if (-1.0 == BA.ObjectToNumber(_args[0])) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
                (_intent = new IntentWrapper()).Initialize("android.intent.action.CREATE_DOCUMENT", "");
                _intent.AddCategory("android.intent.category.OPENABLE");
                _intent.PutExtra("android.intent.extra.TITLE", _title);
                _intent.SetType(_mimetype);
                parent._startintentforresult(_intent);
                Common.WaitFor("ion_event", ba, this, null);
                this.state = 5;
                return;
            }
            Common.ReturnFromResumableSub(this, null);
        }
    }

    // Drops the connection, requests the device time, shows it on the time page and reconnects.
    public static class ResumableSub_TimeSet_click extends BA.ResumableSub {
        b4xmainpage parent;
        /**
         * Counts the 10 ms waits for an answer; a new instance is made for each click, so the
         * count starts at 0 every time.
         */
        int _tries = 0;

        public ResumableSub_TimeSet_click(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 8;
                        if (var_._online) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        parent._setoffline();
                        break;
                    case 4:
                        state = 7;
                        // Polls every 1 ms until _online turns false, so the time request
                        // only starts once the link is down.
                        if (var_._online) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 4;
                        Common.Sleep(ba, this, 1);
                        state = 21;
                        return;
                    case 7:
                        state = 8;
                        break;
                    case 8:
                        state = 9;
                        // Both fields are cleared before the request because an empty answer buffer is
                        // the only signal that no answer has come yet.
                        var_._ble_empfangspuffer = "";
                        var_._devicetime = "";
                        // bleGetTime is started and not awaited; the sub watches the answer
                        // buffer, which the "$glt" answer fills together with var_._devicetime.
                        parent.bleGetTime();
                        break;
                    case 9:
                        state = 12;
                        // While the answer buffer stays empty, this loop retries every 10 ms; after 3 s,
                        // longer than the 20 reads of BLEGetTime take, the page shows what came.
                        if (var_._ble_empfangspuffer.equals("") && _tries < 300) {
                            state = 11;
                        }
                        break;
                    case 11:
                        state = 9;
                        Common.Sleep(ba, this, 10);
                        state = 22;
                        return;
                    case 12:
                        state = 13;
                        Common.LogImpl("71769487", "BLETextAfter:" + var_._ble_empfangspuffer, 0);
                        // The time page captions come from entries 88 to 90 of the language table,
                        // followed by the phone's current date and time and the device's date
                        // text.
                        b4xpages._mainpage(ba)._timepage._lblaktdatet.setText(BA.ObjectToCharSequence(language._texts[var_._langindex][89]));
                        b4xpages._mainpage(ba)._timepage._labeldatet.setText(BA.ObjectToCharSequence(language._texts[var_._langindex][88]));
                        b4xpages._mainpage(ba)._timepage._datetext.setText(BA.ObjectToCharSequence(language._texts[var_._langindex][90]));
                        // When no answer came within the wait, var_._devicetime is still "" at the
                        // point where it is formatted.
                        var_._devicedatetext = subs._formatdevicedate(ba, var_._devicetime);
                        DateTime.setDateFormat(DateTime.getDeviceDefaultDateFormat());
                        DateTime.setTimeFormat(DateTime.getDeviceDefaultTimeFormat());
                        Common.LogImpl("71769497", DateTime.getDeviceDefaultDateFormat(), 0);
                        B4XViewWrapper wrapper3 = b4xpages._mainpage(ba)._timepage._lblaktdate;
                        wrapper3.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.getNow()) + " / " + DateTime.Time(DateTime.getNow())));
                        b4xpages._mainpage(ba)._timepage._lbldate.setText(BA.ObjectToCharSequence(var_._devicedatetext));
                        // _ptimeshown is cleared before the page is shown, and state 13 then
                        // yields with 0 ms sleeps for as long as it stays false.
                        var_._ptimeshown = false;
                        b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvv5(ba, "PTime");
                        break;
                    case 13:
                        state = 16;
                        if (!var_._ptimeshown) {
                            state = 15;
                        }
                        break;
                    case 15:
                        state = 13;
                        Common.Sleep(ba, this, 0);
                        state = 23;
                        return;
                    case 16:
                        state = 17;
                        // Reconnects only after the time page is shown, then polls every 3 ms
                        // until _online is true; this wait also has no timeout.
                        parent._setonline();
                        break;
                    case 17:
                        state = 20;
                        if (!var_._online) {
                            state = 19;
                        }
                        break;
                    case 19:
                        state = 17;
                        Common.Sleep(ba, this, 3);
                        state = 24;
                        return;
                    case 20:
                        state = -1;
                        break;
                    case 21:
                        state = 4;
                        break;
                    case 22:
                        state = 9;
                        _tries++;
                        break;
                    case 23:
                        state = 13;
                        break;
                    case 24:
                        state = 17;
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
