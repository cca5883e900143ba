package belmetix.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Main page of the app: holds the child pages, the BLE manager, device UUIDs and labels, and
 * refreshes its captions whenever it appears.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper pageWrapper = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
	public Object activityResult = null;
	public b4xdialog dialog = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper dialogPanel = null;
	public b4xplimit limitPage = null;
	public b4xpselect selectPage = null;
	public b4xpchart chartPage = null;
	public b4xpwerte valuesPage = null;
	public b4xponline onlinePage = null;
	public b4xptime timePage = null;
	public b4xpprojekt projectPage = null;
	public b4xpinfo infoPage = null;
	public b4xppic picPage = null;
	public b4xphelp helpPage = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _lblname = null;
	public String deviceName = "";
	public String deviceAddress = "";
	public anywheresoftware.b4a.obejcts.TTS tts = null;
	public anywheresoftware.b4a.objects.BleManager2 bleManager = null;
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
	public boolean busy = false;
	public playout navPanel = null;
	public String serviceUuid = "";
	public String characteristicUuid = "";
	public String deviceInfoKeyB = "";
	public String infoUuid = "";
	public String connectText = "";
	public String characteristicUuid2 = "";
	public String notifyCharUuid = "";
	public String charUuid = "";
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
	public boolean isManagerReady = false;
	public boolean isDataPending = false;
	public boolean isEnabled = false;
	public boolean isOnlineShown = false;
	public int currentColumn = 0;
	public b4xswitch_adjsize _msprache = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _lbldeutsch = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _lblenglisch = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _pnlsprache = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _info = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _tpnlmenu = null;
	public b4ximageview _msglima = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _msgtitel = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper pnlMessage = null;
	public String messageText = "";
	public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bitmap = null;
	public fileprovider fileProvider = null;
	public anywheresoftware.b4a.phone.Phone.ContentChooser contentChooser = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _projekt = null;
	public var_._spvaluesstruct spValues = null;
	public var_._spheaderstruct spHeader = null;
	public var_._flagstringstruct flagString = null;
	public var_._steuerleiste controlBar = null;
	public anywheresoftware.b4a.objects.Timer timer = null;
	public int counter = 0;
	public String[] vars = null;
	public b4a.example.dateutils dateUtils = null;
	public belmetix.app.main mainModule = null;
	public belmetix.app.subs subsModule = null;
	public belmetix.app.charts chartsModule = null;
	public belmetix.app.language lang = null;
	public belmetix.app.starter starterModule = null;
	public belmetix.app.var_ globals = null;
	public b4xcollections collections = null;
	public b4xpages pages = null;
	public httputils2service httpService = null;
	public xuiviewsutils xuiViewsUtils = null;

private void innerInitialize(BA _ba) throws Exception {
        // Initialization is idempotent for the BA object; a second call keeps the existing BA but
        // still reruns the class globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "belmetix.app.b4xmainpage");
            // The sub table is static and shared by all instances: only the first instance loads
            // it by reflection, later ones reuse the cached map passed to the BA constructor.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell (debug) mode the globals initializer is called by reflection; otherwise it is
        // raised as the "class_globals" event, so it runs exactly once per initialization either
        // way.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

// Refreshes all captions in the current language and shows the navigation bar.
public java.lang.String _b4xpage_appear() throws Exception{
// Dialog captions are switched first so the dialog and the page show the same language.
subs._applylanguage(ba,dialog);
// The connection caption mirrors the shared connected flag, using text index 28 when connected and
// index 0 otherwise.
if (var_.connected) { 
_connection.setText(BA.ObjectToCharSequence(language.texts[var_.currentLanguage][28]));
 }else {
_connection.setText(BA.ObjectToCharSequence(language.texts[var_.currentLanguage][0]));
 };
// Every caption is looked up by fixed index in the row of the current language; an index beyond
// the row length throws, so new texts must be added to every language row.
_timeset.setText(BA.ObjectToCharSequence(language.texts[var_.currentLanguage][102]));
// The speech-output caption names the action the button toggles, so it reads index 20 while speech
// is off and index 21 while it is on.
if (anywheresoftware.b4a.keywords.Common.Not(var_._speech_active)) { 
_sprachausgabe.setText(BA.ObjectToCharSequence(language.texts[var_.currentLanguage][20]));
 }else {
_sprachausgabe.setText(BA.ObjectToCharSequence(language.texts[var_.currentLanguage][21]));
 };
_projekt.setText(BA.ObjectToCharSequence(language.texts[var_.currentLanguage][103]));
_lbldeutsch.setText(BA.ObjectToCharSequence(language.texts[var_.currentLanguage][92]));
_lblenglisch.setText(BA.ObjectToCharSequence(language.texts[var_.currentLanguage][93]));
navPanel._bwerte.setText(BA.ObjectToCharSequence(language.texts[var_.currentLanguage][100]));
navPanel._bchart.setText(BA.ObjectToCharSequence(language.texts[var_.currentLanguage][101]));
navPanel._bmenu.setText(BA.ObjectToCharSequence(language.texts[var_.currentLanguage][17]));
// This caption is the same in every language and is not looked up.
navPanel._bonline.setText(BA.ObjectToCharSequence("Online"));
// Marking this page active before showing the navigation bar lets the bar reflect the current
// page.
activePage = this;
navPanel._show();
return "";
}
}
