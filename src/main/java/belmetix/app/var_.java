/*
 * Holds the app-wide state as static fields of one class, together with four small record types,
 * and `_process_globals` resets all of it. Every array field is declared null, so the tables exist
 * only after `_process_globals` has run, and it must run before any page reads them. Per-channel
 * values are one-dimensional arrays with three entries. Tables have three rows of `_arraysize`
 * entries each. Text fields start as "" rather than null, and colours are stored as packed ARGB
 * ints.
 */
package belmetix.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Code module holding the app's global values (process globals). Every member is static, so it is
 * reached both as var_._x and through the module fields of the pages (vars, settings,
 * _appglobals), which are never assigned. _process_globals gives every member its start value:
 * strings "", arrays created for the indices the code uses. Indexes of the first dimension are the
 * channel / tab / data source (0 online, 1 storage file, 2 import); the second dimension holds the
 * records of a table, slot 0 unused, slots 1 to _arraysize - 1.
 */
public class var_
{
    /**
     * Settings of the connected device type: storage kind ("4" ESP storage, "5" file storage),
     * device type ("SM", "CT", ...), sign mode ("+" / "-") and device family ("DX", "FL", ...).
     */
    public static class _steuerleiste {

        /**
         * Stays false until Initialize runs. Before that, every string field below is null, not
         * "".
         */
        public boolean IsInitialized;
        public String Speicher;
        public String Typ;
        public String Werte;
        public String geraet;

        /**
         * Marks the record as initialized and empties all four strings, so a reused record loses
         * the settings of the previous device.
         */
        public void Initialize() {
            IsInitialized = true;
            Speicher = "";
            Typ = "";
            Werte = "";
            geraet = "";
        }

        @Override
        public String toString() {
            // The text form is built by `BA.TypeToString` from this object.
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Header of a stored record: its description and the summary figures of the record (count,
     * minimum, maximum, mean, deviation, duration, timestamp).
     */
    public static class _spheaderstruct {

        /**
         * False until Initialize runs. Until then `descript` is null and all figures are 0.
         */
        public boolean IsInitialized;
        public String descript;
        public int count;
        public double Minimum;
        public double Maximum;
        public double avr;
        public double std;
        public double duration;
        /**
         * Held as a double like the other figures, not as a long.
         */
        public double timestemp;

        /**
         * Empties the description and sets every figure to 0, so a header reused for another
         * record carries over no old summary.
         */
        public void Initialize() {
            IsInitialized = true;
            descript = "";
            count = 0;
            Minimum = 0;
            Maximum = 0;
            avr = 0;
            std = 0;
            duration = 0;
            timestemp = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Carries no data fields. Initialize only sets the `IsInitialized` flag.
     */
    public static class _spvaluesstruct {

        public boolean IsInitialized;

        public void Initialize() {
            IsInitialized = true;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Like `_spvaluesstruct`, it has no data fields, only the `IsInitialized` flag.
     */
    public static class _flagstringstruct {

        public boolean IsInitialized;

        public void Initialize() {
            IsInitialized = true;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Every array field below starts as null and is only allocated by `_process_globals`. Any
     * index access before that call throws a `NullPointerException`.
     */
    public static String[] _anz_dev = null;
    public static String[] _anz_max = null;
    public static String[] _anz_maxabs = null;
    public static String[] _anz_mean = null;
    public static String[] _anz_meanabs = null;
    public static String[] _anz_min = null;
    public static String[] _anz_minabs = null;
    /**
     * Stays 0 until `_process_globals` sets it to 10001. All table rows and `memMax` take their
     * length from it.
     */
    public static int _arraysize = 0;
    public static int _auswahl = 0;
    public static boolean _autoreconnect = false;
    public static double _batteryvalue = 0;
    public static int[] _belowtargetcount = null;
    public static String _ble_empfangspuffer = "";
    public static boolean _busy = false;
    /**
     * Colour fields are 0, which is fully transparent black as ARGB, until `_process_globals`
     * assigns them.
     */
    public static int _buttoncolor = 0;
    public static int _colordarkblue = 0;
    public static int _colorlightgray = 0;
    public static int _colorprogress = 0;
    public static String _confindex = "";
    public static String _confstatevalue = "";
    public static boolean _connected = false;
    public static long _constlinien5x = 0L;
    public static int[] _counts = null;
    public static int _currentindex = 0;
    public static double _currentvalue = 0;
    public static int _datasource = 0;
    public static boolean _dateiexist = false;
    public static double _dbl_max_limit = 0;
    public static double _dbl_min_limit = 0;
    public static double _dbl_sollwert = 0;
    public static double[] _deviation = null;
    public static String _deviceaddress = "";
    public static String _devicedatetext = "";
    public static String _devicetime = "";
    public static String _displayformat = "";
    public static boolean _espbleauto = false;
    public static boolean _evaluatetolerance = false;
    public static String _filename = "";
    public static int _filenumber = 0;
    public static long _filesize = 0L;
    public static int _flatcolor = 0;
    /**
     * Tables are indexed [channel][record]. The rows are created only in `_process_globals`.
     */
    public static String[][] _gkdatum = null;
    public static String[][] _gklinie = null;
    public static long[][] _gklinielong = null;
    public static boolean[][] _gkmaxrecord = null;
    public static String[][] _gkordnr = null;
    public static double[][] _gkprende = null;
    public static double[][] _gkprstart = null;
    public static String[][] _gkteilebesch = null;
    public static String[][] _gkteileid = null;
    public static String _importtype = "";
    public static boolean _initialized = false;
    public static boolean _ispaired = false;
    public static boolean _isstopreading = false;
    public static String _k_wert = "";
    public static int _langindex = 0;
    public static int _languageindex = 0;
    public static double _lastsbegin = 0;
    public static String _lasttarget = "";
    public static String _leseart = "";
    public static int _lesefehler = 0;
    public static String _limit_sign = "";
    public static int[] _limitcount = null;
    public static String[] _limitinfo = null;
    public static String _limitmark = "";
    public static boolean[] _limitreached = null;
    public static String[] _limittext = null;
    public static String _macadresseesp32 = "";
    public static String _material = "";
    public static int[] _materialerrors = null;
    public static int[] _materialflag = null;
    /**
     * These are per-channel figures, one entry for each of the three indices. `_min` and `_max`
     * get opposite extreme start values.
     */
    public static double[] _max = null;
    public static String _max_limit = "";
    public static double[] _maxabs = null;
    public static int[] _maxcounts = null;
    public static double[] _mean = null;
    public static double[] _meanabs = null;
    public static int _mem_blocks = 0;
    public static int _mem_index = 0;
    public static String[] _mem_line = null;
    public static String _mem_model = "";
    public static String _mem_unit = "";
    public static String[] _mem_value = null;
    public static double[] _min = null;
    public static String _min_limit = "";
    public static double[] _minabs = null;
    public static int _mode = 0;
    public static int _mylanguage = 0;
    public static String _mymacaddress = "";
    public static boolean _mytest = false;
    public static int _mytextcolor = 0;
    public static String _nextstep = "";
    public static int[] _nrec = null;
    public static boolean _offline = false;
    public static boolean _online = false;
    public static boolean[] _outoflimits = null;
    public static int _panelcolor = 0;
    public static String _pendingaction = "";
    public static int _progress_total = 0;
    public static int _progress_zaehler = 0;
    public static int _progresswidth = 0;
    public static boolean _ptimeshown = false;
    public static int _ptxt = 0;
    public static String[] _r8020values = null;
    public static String _rawmaterial = "";
    public static int _readcount = 0;
    public static int _readcounter = 0;
    public static boolean _received = false;
    public static int[] _recordindex = null;
    public static String _response = "";
    public static String[] _result = null;
    public static boolean[][] _rowlimitflags = null;
    public static double[][] _rowlines = null;
    public static String[][] _rowmarkers = null;
    public static String[][] _rowstatus = null;
    public static int _sbegin = 0;
    public static String _selectedname = "";
    /**
     * The byte buffers are null here and become empty arrays, not null, after `_process_globals`.
     */
    public static byte[] _sendbuffer = null;
    public static boolean _showr8020 = false;
    public static String _source = "";
    public static boolean _speech_active = false;
    public static String _spinnername = "";
    public static int _statcount = 0;
    public static String _storagemode = "";
    public static String _storagename = "";
    public static double[] _sum = null;
    public static double[] _sumabs = null;
    public static double[] _sumsquares = null;
    public static double[] _sumsquaresabs = null;
    public static int _tablebackcolor = 0;
    public static int _totalcount = 0;
    public static int[] _totals = null;
    public static String _txtonline = "";
    public static String _unit = "";
    public static String _unitfactor = "";
    public static String[] _units = null;
    public static int[] _valuecount = null;
    public static String[][] _valuelimit = null;
    public static int[] _valueoffset = null;
    public static boolean[][] _valuepicture = null;
    public static int _vbackgroundcolor = 0;
    public static int _vcurrentcounter = 0;
    public static int _vexportcounter = 0;
    public static String _vprgmode = "";
    public static String _vprgselect = "";
    public static int _vprgtype = 0;
    public static int[] _vprogress = null;
    public static int _vprogress_step = 0;
    public static String _vsel_index = "";
    public static int _vselcount = 0;
    public static int _vtargetcolor = 0;
    public static int _waitcolor = 0;
    /**
     * Starts at the same value as `_flatcolor`. The connect test expects it to equal `hoColor`
     * after an ESP device connects, so it is reassigned at run time.
     */
    public static int accentColor = 0;
    public static int colorDaetAccent = 0;
    public static int colorDaetDark = 0;
    public static int colorDaetLight = 0;
    public static int colorHaefAccent = 0;
    public static int colorHaefDark = 0;
    public static int colorProcAccent = 0;
    public static int colorProcDark = 0;
    public static int colorProcLight = 0;
    public static int colorSoudAccent = 0;
    public static int colorSoudDark = 0;
    public static int colorSoudLight = 0;
    public static byte[] commandBytes = null;
    public static boolean connectionLost = false;
    public static String connectionState = "";
    public static String connectionText = "";
    public static boolean connectPending = false;
    public static int currentLanguage = 0;
    public static int darkColor = 0;
    public static byte[] dataBytes = null;
    public static String[][] dateLabels = null;
    public static String defaultName = "";
    public static String deviceName = "";
    public static String dirPath = "";
    public static int dxColor = 0;
    public static int fcColor = 0;
    public static String fileName = "";
    public static boolean[][] flags = null;
    public static String folderPath = "";
    public static int fpColor = 0;
    public static int hoColor = 0;
    public static String labelText = "";
    public static int langIndex = 0;
    public static int languageIndex = 0;
    public static int lightColor = 0;
    public static boolean loading = false;
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper logoBitmap = null;
    public static String manufacturer = "";
    /**
     * Set from `_arraysize`, so after a reset it is 10001, one past the last used slot 10000.
     */
    public static int memMax = 0;
    public static int memoryIndex = 0;
    public static int mp8Color = 0;
    public static int mpColor = 0;
    public static double newValue = 0;
    public static int offlineCount = 0;
    public static int onlineCount = 0;
    public static String pendingText = "";
    public static boolean picMode = false;
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper picture = null;
    public static boolean plusMinusVisible = false;
    public static String progress = "";
    public static double[][] ranges = null;
    public static int readCount = 0;
    public static boolean readDone = false;
    public static int readResult = 0;
    public static int readStep = 0;
    public static double[][] recordNumbers = null;
    /**
     * A double despite its name; it starts at 0.0.
     */
    public static double formattedValue = 0;
    public static String result = "";
    public static boolean sendDone = false;
    public static String[] speechKeys = null;
    public static String speechTag = "";
    public static int splitMode = 0;
    public static String status = "";
    public static int stepIndex = 0;
    public static String tableEndText = "";
    public static String[][] texts = null;
    public static String[][] timeLabels = null;
    public static long timeStamp = 0L;
    public static long[][] timestamps = null;
    public static String units = "";
    /**
     * A table of texts, separate from the single string `units` and the per-channel array
     * `_units`.
     */
    public static String[][] units_ = null;
    public static String valueFormat = "";
    public static double[][] values = null;

    /**
     * Sets the start values. Runs once from main before the pages are created; running it again
     * resets every value.
     */
    public static String _process_globals() throws Exception
    {
        // channels, tabs and data sources use the indices 0 to 2
        int _channels = 3;
        // records of a table: slots 1 to 10000
        _arraysize = 10001;
        // `_arraysize` is set above before any table is built, because every row and `memMax` read
        // it. If it were moved lower, those rows would have length 0. Each call replaces every
        // array with a new one, so a reference kept from before a reset still sees the old
        // contents.
        _anz_dev = new String[_channels];
        java.util.Arrays.fill(_anz_dev,"");
        _anz_max = new String[_channels];
        java.util.Arrays.fill(_anz_max,"");
        _anz_maxabs = new String[_channels];
        java.util.Arrays.fill(_anz_maxabs,"");
        _anz_mean = new String[_channels];
        java.util.Arrays.fill(_anz_mean,"");
        _anz_meanabs = new String[_channels];
        java.util.Arrays.fill(_anz_meanabs,"");
        _anz_min = new String[_channels];
        java.util.Arrays.fill(_anz_min,"");
        _anz_minabs = new String[_channels];
        java.util.Arrays.fill(_anz_minabs,"");
        // Scalars are reset to their declared start values, so a second call also clears counters
        // and flags that were set at run time.
        _auswahl = 0;
        _autoreconnect = false;
        _batteryvalue = 0.0;
        _belowtargetcount = new int[_channels];
        _ble_empfangspuffer = "";
        _busy = false;
        // `Colors.RGB` gives an opaque colour with alpha 255. `_buttoncolor`, `_panelcolor`,
        // `_vbackgroundcolor` and `darkColor` get the same value, and so do `_colorprogress`,
        // `_flatcolor`, `_vtargetcolor` and `accentColor`. Each is still a separate int, so
        // changing one leaves the others as they are.
        _buttoncolor = Common.Colors.RGB(0, 99, 202);
        _colordarkblue = Common.Colors.RGB(0, 51, 102);
        _colorlightgray = Common.Colors.RGB(211, 211, 211);
        _colorprogress = Common.Colors.RGB(51, 153, 255);
        _confindex = "";
        _confstatevalue = "";
        _connected = false;
        _constlinien5x = 0L;
        // Per-channel int arrays start at 0 for all three indices without an explicit fill.
        _counts = new int[_channels];
        _currentindex = 0;
        _currentvalue = 0.0;
        _datasource = 0;
        _dateiexist = false;
        _dbl_max_limit = 0.0;
        _dbl_min_limit = 0.0;
        _dbl_sollwert = 0.0;
        _deviation = new double[_channels];
        _deviceaddress = "";
        _devicedatetext = "";
        _devicetime = "";
        _displayformat = "";
        _espbleauto = false;
        _evaluatetolerance = false;
        _filename = "";
        _filenumber = 0;
        _filesize = 0L;
        _flatcolor = Common.Colors.RGB(51, 153, 255);
        // Each table below is built the same way: one row per channel, each row its own array of
        // `_arraysize` entries (10001), so 30003 slots per table. String rows are filled with ""
        // so no entry is null.
        _gkdatum = new String[_channels][];
        {
            int d0 = _gkdatum.length;
            for (int i0 = 0;i0 < d0;i0++) {
                _gkdatum[i0] = new String[_arraysize];
                java.util.Arrays.fill(_gkdatum[i0],"");
            }
        }
        ;
        _gklinie = new String[_channels][];
        {
            int d0 = _gklinie.length;
            for (int i0 = 0;i0 < d0;i0++) {
                _gklinie[i0] = new String[_arraysize];
                java.util.Arrays.fill(_gklinie[i0],"");
            }
        }
        ;
        // Numeric and boolean rows are not filled, because Java already sets them to 0 and false.
        _gklinielong = new long[_channels][];
        {
            int d0 = _gklinielong.length;
            for (int i0 = 0;i0 < d0;i0++) {
                _gklinielong[i0] = new long[_arraysize];
            }
        }
        ;
        _gkmaxrecord = new boolean[_channels][];
        {
            int d0 = _gkmaxrecord.length;
            for (int i0 = 0;i0 < d0;i0++) {
                _gkmaxrecord[i0] = new boolean[_arraysize];
            }
        }
        ;
        _gkordnr = new String[_channels][];
        {
            int d0 = _gkordnr.length;
            for (int i0 = 0;i0 < d0;i0++) {
                _gkordnr[i0] = new String[_arraysize];
                java.util.Arrays.fill(_gkordnr[i0],"");
            }
        }
        ;
        _gkprende = new double[_channels][];
        {
            int d0 = _gkprende.length;
            for (int i0 = 0;i0 < d0;i0++) {
                _gkprende[i0] = new double[_arraysize];
            }
        }
        ;
        _gkprstart = new double[_channels][];
        {
            int d0 = _gkprstart.length;
            for (int i0 = 0;i0 < d0;i0++) {
                _gkprstart[i0] = new double[_arraysize];
            }
        }
        ;
        _gkteilebesch = new String[_channels][];
        {
            int d0 = _gkteilebesch.length;
            for (int i0 = 0;i0 < d0;i0++) {
                _gkteilebesch[i0] = new String[_arraysize];
                java.util.Arrays.fill(_gkteilebesch[i0],"");
            }
        }
        ;
        _gkteileid = new String[_channels][];
        {
            int d0 = _gkteileid.length;
            for (int i0 = 0;i0 < d0;i0++) {
                _gkteileid[i0] = new String[_arraysize];
                java.util.Arrays.fill(_gkteileid[i0],"");
            }
        }
        ;
        _importtype = "";
        // Resetting this to false means a second call to `_process_globals` also marks the app as
        // not initialized.
        _initialized = false;
        _ispaired = false;
        _isstopreading = false;
        _k_wert = "";
        _langindex = 0;
        _languageindex = 0;
        _lastsbegin = 0.0;
        _lasttarget = "";
        _leseart = "";
        _lesefehler = 0;
        _limit_sign = "";
        // `_limitinfo` and `_limittext` are filled with "", while `_limitcount` and
        // `_limitreached` start at 0 and false.
        _limitcount = new int[_channels];
        _limitinfo = new String[_channels];
        java.util.Arrays.fill(_limitinfo,"");
        _limitmark = "";
        _limitreached = new boolean[_channels];
        _limittext = new String[_channels];
        java.util.Arrays.fill(_limittext,"");
        _macadresseesp32 = "";
        _material = "";
        _materialerrors = new int[_channels];
        _materialflag = new int[_channels];
        // Unlike the other per-channel int arrays, which start at 0, `_materialflag` starts at 1
        // for every channel.
        java.util.Arrays.fill(_materialflag,1);
        _max = new double[_channels];
        // `_max` and `_maxabs` start at -65000.0, while `_min` and `_minabs` start at 65000.0. A
        // channel with no values recorded therefore shows a minimum of 65000 above a maximum of
        // -65000.
        java.util.Arrays.fill(_max,-65000.0);
        _max_limit = "";
        _maxabs = new double[_channels];
        java.util.Arrays.fill(_maxabs,-65000.0);
        _maxcounts = new int[_channels];
        _mean = new double[_channels];
        _meanabs = new double[_channels];
        _mem_blocks = 0;
        _mem_index = 0;
        // An array of length 0, so any index access throws until it is replaced by a sized array.
        _mem_line = new String[0];
        _mem_model = "";
        _mem_unit = "";
        // A single row of `_arraysize` entries, not one row per channel like the tables.
        _mem_value = new String[_arraysize];
        java.util.Arrays.fill(_mem_value,"");
        _min = new double[_channels];
        java.util.Arrays.fill(_min,65000.0);
        _min_limit = "";
        _minabs = new double[_channels];
        java.util.Arrays.fill(_minabs,65000.0);
        _mode = 0;
        _mylanguage = 0;
        _mymacaddress = "";
        _mytest = false;
        _mytextcolor = Common.Colors.RGB(187, 187, 187);
        _nextstep = "";
        _nrec = new int[_channels];
        _offline = false;
        _online = false;
        _outoflimits = new boolean[_channels];
        _panelcolor = Common.Colors.RGB(0, 99, 202);
        _pendingaction = "";
        _progress_total = 0;
        _progress_zaehler = 0;
        // full width of the progress label on the values page
        _progresswidth = Common.DipToCurrent(300);
        _ptimeshown = false;
        _ptxt = 0;
        _r8020values = new String[_channels];
        java.util.Arrays.fill(_r8020values,"");
        _rawmaterial = "";
        _readcount = 0;
        _readcounter = 0;
        _received = false;
        _recordindex = new int[_channels];
        _response = "";
        _result = new String[_channels];
        java.util.Arrays.fill(_result,"");
        _rowlimitflags = new boolean[_channels][];
        {
            int d0 = _rowlimitflags.length;
            for (int i0 = 0;i0 < d0;i0++) {
                _rowlimitflags[i0] = new boolean[_arraysize];
            }
        }
        ;
        _rowlines = new double[_channels][];
        {
            int d0 = _rowlines.length;
            for (int i0 = 0;i0 < d0;i0++) {
                _rowlines[i0] = new double[_arraysize];
            }
        }
        ;
        _rowmarkers = new String[_channels][];
        {
            int d0 = _rowmarkers.length;
            for (int i0 = 0;i0 < d0;i0++) {
                _rowmarkers[i0] = new String[_arraysize];
                java.util.Arrays.fill(_rowmarkers[i0],"");
            }
        }
        ;
        _rowstatus = new String[_channels][];
        {
            int d0 = _rowstatus.length;
            for (int i0 = 0;i0 < d0;i0++) {
                _rowstatus[i0] = new String[_arraysize];
                java.util.Arrays.fill(_rowstatus[i0],"");
            }
        }
        ;
        _sbegin = 0;
        _selectedname = "";
        // An empty array, not null, so reading its length gives 0.
        _sendbuffer = new byte[0];
        _showr8020 = false;
        _source = "";
        _speech_active = false;
        _spinnername = "";
        _statcount = 0;
        _storagemode = "";
        _storagename = "";
        // The sums and sums of squares start at 0.0 for each channel, as do `_mean` and `_meanabs`
        // above.
        _sum = new double[_channels];
        _sumabs = new double[_channels];
        _sumsquares = new double[_channels];
        _sumsquaresabs = new double[_channels];
        _tablebackcolor = Common.Colors.RGB(230, 240, 255);
        _totalcount = 0;
        _totals = new int[_channels];
        _txtonline = "";
        _unit = "";
        // Starts as the text "0", not "" like the other text fields.
        _unitfactor = BA.NumberToString(0);
        _units = new String[_channels];
        java.util.Arrays.fill(_units,"");
        _valuecount = new int[_channels];
        _valuelimit = new String[_channels][];
        {
            int d0 = _valuelimit.length;
            for (int i0 = 0;i0 < d0;i0++) {
                _valuelimit[i0] = new String[_arraysize];
                java.util.Arrays.fill(_valuelimit[i0],"");
            }
        }
        ;
        _valueoffset = new int[_channels];
        _valuepicture = new boolean[_channels][];
        {
            int d0 = _valuepicture.length;
            for (int i0 = 0;i0 < d0;i0++) {
                _valuepicture[i0] = new boolean[_arraysize];
            }
        }
        ;
        _vbackgroundcolor = Common.Colors.RGB(0, 99, 202);
        _vcurrentcounter = 0;
        _vexportcounter = 0;
        _vprgmode = "";
        _vprgselect = "";
        _vprgtype = 0;
        _vprogress = new int[_channels];
        _vprogress_step = 0;
        _vsel_index = "";
        _vselcount = 0;
        _vtargetcolor = Common.Colors.RGB(51, 153, 255);
        _waitcolor = Common.Colors.RGB(255, 193, 7);
        accentColor = Common.Colors.RGB(51, 153, 255);
        colorDaetAccent = Common.Colors.RGB(0, 150, 136);
        colorDaetDark = Common.Colors.RGB(0, 105, 92);
        colorDaetLight = Common.Colors.RGB(178, 223, 219);
        colorHaefAccent = Common.Colors.RGB(230, 81, 0);
        colorHaefDark = Common.Colors.RGB(191, 54, 12);
        colorProcAccent = Common.Colors.RGB(103, 58, 183);
        colorProcDark = Common.Colors.RGB(69, 39, 160);
        colorProcLight = Common.Colors.RGB(209, 196, 233);
        colorSoudAccent = Common.Colors.RGB(56, 142, 60);
        colorSoudDark = Common.Colors.RGB(27, 94, 32);
        colorSoudLight = Common.Colors.RGB(200, 230, 201);
        // Like `_sendbuffer`, both byte buffers start empty instead of null.
        commandBytes = new byte[0];
        connectionLost = false;
        connectionState = "";
        connectionText = "";
        connectPending = false;
        currentLanguage = 0;
        darkColor = Common.Colors.RGB(0, 99, 202);
        dataBytes = new byte[0];
        dateLabels = new String[_channels][];
        {
            int d0 = dateLabels.length;
            for (int i0 = 0;i0 < d0;i0++) {
                dateLabels[i0] = new String[_arraysize];
                java.util.Arrays.fill(dateLabels[i0],"");
            }
        }
        ;
        // Unlike most text fields, this one starts non-empty, with the value "werte".
        defaultName = "werte";
        deviceName = "";
        // The app's folder (exported CSV files and pictures).
        dirPath = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.getDefaultFolder();
        dxColor = Common.Colors.RGB(255, 235, 59);
        fcColor = Common.Colors.RGB(0, 188, 212);
        fileName = "";
        flags = new boolean[_channels][];
        {
            int d0 = flags.length;
            for (int i0 = 0;i0 < d0;i0++) {
                flags[i0] = new boolean[_arraysize];
            }
        }
        ;
        folderPath = "";
        fpColor = Common.Colors.RGB(255, 152, 0);
        hoColor = Common.Colors.RGB(121, 85, 72);
        labelText = "";
        langIndex = 0;
        languageIndex = 0;
        lightColor = Common.Colors.RGB(176, 214, 252);
        loading = false;
        // Both bitmap wrappers are created without a bitmap. Each holds no image until one is
        // loaded into it.
        logoBitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        manufacturer = "";
        // Must come after the `_arraysize` assignment; otherwise it would copy the declared value
        // 0.
        memMax = _arraysize;
        memoryIndex = 0;
        mp8Color = Common.Colors.RGB(233, 30, 99);
        mpColor = Common.Colors.RGB(156, 39, 176);
        newValue = 0.0;
        offlineCount = 0;
        onlineCount = 0;
        pendingText = "";
        picMode = false;
        picture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        plusMinusVisible = false;
        progress = "";
        ranges = new double[_channels][];
        {
            int d0 = ranges.length;
            for (int i0 = 0;i0 < d0;i0++) {
                ranges[i0] = new double[_arraysize];
            }
        }
        ;
        readCount = 0;
        readDone = false;
        readResult = 0;
        readStep = 0;
        recordNumbers = new double[_channels][];
        {
            int d0 = recordNumbers.length;
            for (int i0 = 0;i0 < d0;i0++) {
                recordNumbers[i0] = new double[_arraysize];
            }
        }
        ;
        formattedValue = 0.0;
        result = "";
        sendDone = false;
        // Unlike the per-channel arrays, this one has `_channels` + 1 = 4 entries, indices 0 to 3,
        // all "".
        speechKeys = new String[_channels+1];
        java.util.Arrays.fill(speechKeys,"");
        speechTag = "";
        splitMode = 0;
        status = "";
        stepIndex = 0;
        tableEndText = "";
        texts = new String[_channels][];
        {
            int d0 = texts.length;
            for (int i0 = 0;i0 < d0;i0++) {
                texts[i0] = new String[_arraysize];
                java.util.Arrays.fill(texts[i0],"");
            }
        }
        ;
        timeLabels = new String[_channels][];
        {
            int d0 = timeLabels.length;
            for (int i0 = 0;i0 < d0;i0++) {
                timeLabels[i0] = new String[_arraysize];
                java.util.Arrays.fill(timeLabels[i0],"");
            }
        }
        ;
        timeStamp = 0L;
        timestamps = new long[_channels][];
        {
            int d0 = timestamps.length;
            for (int i0 = 0;i0 < d0;i0++) {
                timestamps[i0] = new long[_arraysize];
            }
        }
        ;
        units = "";
        units_ = new String[_channels][];
        {
            int d0 = units_.length;
            for (int i0 = 0;i0 < d0;i0++) {
                units_[i0] = new String[_arraysize];
                java.util.Arrays.fill(units_[i0],"");
            }
        }
        ;
        valueFormat = "";
        values = new double[_channels][];
        {
            int d0 = values.length;
            for (int i0 = 0;i0 < d0;i0++) {
                values[i0] = new double[_arraysize];
            }
        }
        ;
        // Returns "" as its only result.
        return "";
    }
}
