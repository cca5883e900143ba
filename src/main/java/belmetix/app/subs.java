package belmetix.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Code module with the helper subs the pages share: formatting of values and texts, device answers
 * to text, battery and limit evaluation, styling of buttons and dialogs, and speech output through
 * the main page's TTS. All subs are static, so they are reached both as subs._x and through the
 * module fields (speechSubs, _subs, subsModule), which are never assigned.
 */
public class subs
{
    /**
     * The module has no globals of its own.
     */
    public static String _process_globals() throws Exception
    {
        return "";
    }

    // Text of a received characteristic value (UTF8)
    public static String _bytes2string(BA _ba, byte[] _bytes) throws Exception
    {
        // "UTF8" is an accepted charset alias; a null array throws NullPointerException.
        return new String(_bytes, "UTF8");
    }

    // Formats a value with the decimals of its unit: mm 3, µm 1, any other unit or none 2. The value
    // formatted is left in var_.formattedValue.
    public static String _formatvalue(BA _ba, String _unit, double _value) throws Exception
    {
        int _decimals = 2;
        // Checked first; "µm" does not contain "mm", so the tests do not clash. Example: "mm",
        // 1.23456 gives "1.235"; "µm", 12.34 gives "12.3".
        if (_unit.contains("mm")) {
            _decimals = 3;
        } else if (_unit.contains("µm") || _unit.equalsIgnoreCase("um")) {
            _decimals = 1;
        }
        // The raw double is stored, not the rounded text.
        var_.formattedValue = _value;
        // Locale.US keeps a decimal point whatever the phone's locale is.
        return String.format(java.util.Locale.US, "%." + BA.NumberToString(_decimals) + "f", _value);
    }

    // Number text as shown in the table. True: prepared for Double.parseDouble (decimal point).
    // False: prepared for the ";" separated CSV export (decimal comma).
    public static String _formatvalue(BA _ba, String _text, boolean _fornumber) throws Exception
    {
        if (_fornumber) {
            return _normalizetext(_ba, _text, Common.True);
        }
        // Example: " 1.25 " becomes "1,25".
        return _text.trim().replace(".", ",");
    }

    // Trims a text; a number text (_isnumber) gets a decimal point in place of a decimal comma, so
    // values written with either separator can be parsed.
    public static String _normalizetext(BA _ba, String _text, boolean _isnumber) throws Exception
    {
        String _t = _text.trim();
        if (_isnumber) {
            _t = _t.replace(",", ".");
        }
        return _t;
    }

    // Unit text of a record line: trimmed, the ASCII spelling "um" written as "µm".
    public static String normalizeUnit(BA _ba, String _text) throws Exception
    {
        String _t = _text.trim();
        // Case is ignored, so "UM" and "Um" also become "µm".
        if (_t.equalsIgnoreCase("um")) {
            _t = "µm";
        }
        return _t;
    }

    // Unit text of the device's unit entry (U: of the info answer)
    public static String _convertunit(BA _ba, String _unit) throws Exception
    {
        return normalizeUnit(_ba, _unit);
    }

    // Converts a value from the device unit (var_.units) into the given unit (µm, mm, mils). Values
    // of other or equal units stay as they are.
    public static double convertValue(BA _ba, double _value, String _unit) throws Exception
    {
        double _from = 0;
        double _to = 0;
        // Factors are micrometres per unit; "mils" and "mil" both count as 25.4.
        switch (BA.switchObjectToInt(var_.units, "µm", "mm", "mils", "mil")) {
            case 0:
                _from = 1;
                break;
            case 1:
                _from = 1000;
                break;
            case 2:
            case 3:
                _from = 25.4;
                break;
        }
        switch (BA.switchObjectToInt(_unit, "µm", "mm", "mils", "mil")) {
            case 0:
                _to = 1;
                break;
            case 1:
                _to = 1000;
                break;
            case 2:
            case 3:
                _to = 25.4;
                break;
        }
        // An unknown source or target unit returns the value unchanged.
        if (_from == 0 || _to == 0) {
            return _value;
        }
        // Example: 2 mm to µm gives 2 * 1000 / 1 = 2000; 100 µm to mils gives 100 / 25.4 ≈ 3.94.
        return _value * _from / _to;
    }

    // Value divided by 10 to the power of the unit factor (the number of decimals)
    public static double _scaleby(BA _ba, double _value, String _unitfactor) throws Exception
    {
        // Example: 1234 with factor "2" gives 12.34. A factor that is no number throws
        // NumberFormatException.
        return _value / Math.pow(10, Double.parseDouble(_unitfactor));
    }

    // Value with the given number of decimals
    public static String _formatnumber(BA _ba, String _decimals, double _value) throws Exception
    {
        // The decimals are cut to an integer: "2.9" means two decimals, so 3.14159 gives "3.14".
        return String.format(java.util.Locale.US, "%." + BA.NumberToString((int) (Double.parseDouble(_decimals))) + "f", _value);
    }

    // Time field of a record line ("dd.MM.yyyy HH:mm:ss") into var_.timeStamp (ticks)
    public static String parseTimestamp(BA _ba, String _field) throws Exception
    {
        java.text.SimpleDateFormat _format = new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm:ss", java.util.Locale.US);
        // Unlike _formatdevicedate, this throws ParseException on a text that is no such time. The
        // format is lenient, so an out-of-range day or month rolls over instead of failing.
        var_.timeStamp = _format.parse(_field.trim()).getTime();
        return "";
    }

    // Device time of the $glt answer ("dd.MM.yyyy HH:mm:ss") shown as date / time in the phone's
    // formats, like the phone's own time beside it. A text that is no such time is shown as it is.
    public static String _formatdevicedate(BA _ba, String _devicetime) throws Exception
    {
        java.text.SimpleDateFormat _format = new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm:ss", java.util.Locale.US);
        // This parse form returns null instead of throwing and ignores text after the time.
        java.util.Date _date = _format.parse(_devicetime.trim(), new java.text.ParsePosition(0));
        if (_date == null) {
            return _devicetime.trim();
        }
        // Day and month order follows the phone's default patterns.
        return new java.text.SimpleDateFormat(DateTime.getDeviceDefaultDateFormat()).format(_date) + " / "
                + new java.text.SimpleDateFormat(DateTime.getDeviceDefaultTimeFormat()).format(_date);
    }

    // Text of a key in the current language: the key is looked up in the German texts and the text
    // of the same number in the current language is returned; an unknown key stays as it is.
    public static String translate(BA _ba, String _tag, String _key) throws Exception
    {
        // When a German text occurs twice, the first match wins.
        for (int _i = 0; _i < language._texts[0].length; _i++) {
            if (language._texts[0][_i].equals(_key)) {
                // The current language row must be at least as long as the German one.
                return language._texts[var_._languageindex][_i];
            }
        }
        return _key;
    }

    // Battery charge from the voltage of the $gcv answer (3.3 V empty, 4.2 V full), shown on the
    // main page in dark blue, red below 20 %; both dark enough for the light page.
    public static String _calcbattery(BA _ba) throws Exception
    {
        // Truncates toward zero: 3.75 V gives (0.45 / 0.9) * 100 = 50; 4.3 V gives 111, which is
        // capped at 100. Below 3.3 V the result is negative and is held at 0.
        int _percent = (int) ((var_._batteryvalue - 3.3) / (4.2 - 3.3) * 100);
        if (_percent > 100) {
            _percent = 100;
        }
        if (_percent < 0) {
            _percent = 0;
        }
        B4XViewWrapper _battery = b4xpages._mainpage(_ba)._batteryfa;
        _battery.setText(BA.ObjectToCharSequence(BA.NumberToString(_percent) + "%"));
        if (_percent < 20) {
            _battery.setTextColor(Common.Colors.RGB(198, 40, 40));
        } else {
            _battery.setTextColor(var_._colordarkblue);
        }
        _battery.setVisible(Common.True);
        return "";
    }

    // Compares the current value with the limits: the sign is "<" below the lower and ">" above the
    // upper limit, else "". Limits both 0 mean no limits; a negative limit switches its check off.
    // Outside the limits the mark of the table's limit column is the sign and a dot.
    public static String _evaluate_limit(BA _ba) throws Exception
    {
        // Both are cleared first, so a value back within the limits leaves no old sign.
        var_._limit_sign = "";
        var_._limitmark = "";
        // Both must be exactly 0.0; a single limit at 0 still counts as a limit.
        if (var_._dbl_min_limit == 0.0 && var_._dbl_max_limit == 0.0) {
            return "";
        }
        if (var_._currentvalue < var_._dbl_min_limit && var_._dbl_min_limit >= 0.0) {
            var_._limit_sign = "<";
        }
        // Checked after the lower limit, so when both tests hold (a lower limit above the upper
        // one) ">" wins.
        if (var_._currentvalue > var_._dbl_max_limit && var_._dbl_max_limit >= 0.0) {
            var_._limit_sign = ">";
        }
        if (!var_._limit_sign.equals("")) {
            // Example: limits 10 and 20, value 25 gives sign ">" and a mark of ">", two spaces and
            // the dot.
            var_._limitmark = var_._limit_sign + "  \u25d8";
        }
        return "";
    }

    // Clears the values of a device session after the link is lost
    public static String _reset(BA _ba) throws Exception
    {
        // Only the session fields are cleared; limits, units, language and colours stay as they
        // are.
        var_._connected = false;
        var_._online = false;
        var_._leseart = "";
        var_._lesefehler = 0;
        var_._ble_empfangspuffer = "";
        var_._response = "";
        var_._batteryvalue = 0;
        var_._devicetime = "";
        var_._dateiexist = false;
        return "";
    }

    // Text entries used as buttons (import / export) get the button colour and a white border
    public static String _makebuttons(BA _ba, B4XViewWrapper _view) throws Exception
    {
        // 1 dip white border and 10 dip corners; _setbuttonstyle uses 15 dip corners.
        _view.SetColorAndBorder(var_._buttoncolor, Common.DipToCurrent(1), Common.Colors.White, Common.DipToCurrent(10));
        _view.setTextColor(Common.Colors.White);
        return "";
    }

    public static String _setbuttonstyle(BA _ba, B4XViewWrapper _view) throws Exception
    {
        _view.SetColorAndBorder(var_._buttoncolor, Common.DipToCurrent(1), Common.Colors.White, Common.DipToCurrent(15));
        _view.setTextColor(Common.Colors.White);
        return "";
    }

    // Button of a list row in the "D" style: flat colour, white text
    public static String _setitembuttonstyle(BA _ba, B4XViewWrapper _view) throws Exception
    {
        // Border width 0, so the white border colour does not show.
        _view.SetColorAndBorder(var_._flatcolor, Common.DipToCurrent(0), Common.Colors.White, Common.DipToCurrent(15));
        _view.setTextColor(Common.Colors.White);
        return "";
    }

    // Dialog in the app's panel and button colours
    public static String _setdialogstyle(BA _ba, b4xdialog _dialog) throws Exception
    {
        _dialog._backgroundcolor = var_._panelcolor;
        _dialog._buttonscolor = var_._buttoncolor;
        _dialog._buttonstextcolor = Common.Colors.White;
        return "";
    }

    // Dialog in the layout colours of the connected device (accent and dark colour)
    public static String _stylelayout(BA _ba, b4xdialog _dialog) throws Exception
    {
        _dialog._backgroundcolor = var_.darkColor;
        _dialog._buttonscolor = var_.accentColor;
        _dialog._buttonstextcolor = Common.Colors.White;
        return "";
    }

    // Title of the dialog in the current language
    public static String _applylanguage(BA _ba, b4xdialog _dialog) throws Exception
    {
        _dialog._title = language._texts[var_._languageindex][67].trim();
        return "";
    }

    // Shows the speech output state on the main page (caption 20 while off, 21 while on) with the
    // dialog in the device's layout colours.
    public static String _showspeech(BA _ba, b4xdialog _dialog) throws Exception
    {
        _stylelayout(_ba, _dialog);
        if (var_._speech_active) {
            b4xpages._mainpage(_ba)._sprachausgabe.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][21]));
        } else {
            b4xpages._mainpage(_ba)._sprachausgabe.setText(BA.ObjectToCharSequence(language._texts[var_._languageindex][20]));
        }
        return "";
    }

    // Starts the main page's text to speech engine
    public static String _startspeech(BA _ba) throws Exception
    {
        b4xmainpage _mp = b4xpages._mainpage(_ba);
        // Makes a new engine on every call; "tts" is the prefix its events are raised with.
        _mp.tts = new anywheresoftware.b4a.obejcts.TTS();
        _mp.tts.Initialize(_ba, "tts");
        return "";
    }

    // Stops and releases the engine, if one was started
    public static String _stopspeech(BA _ba) throws Exception
    {
        b4xmainpage _mp = b4xpages._mainpage(_ba);
        // Skipped when no engine exists, so it can be called before any speech has started.
        if (_mp.tts != null && _mp.tts.IsInitialized()) {
            _mp.tts.Stop();
            _mp.tts.Release();
        }
        return "";
    }

    // Speaks a value in the current language: µm as text 11, the decimal separator as its word
    // (texts 12 / 13), and for a value outside a limit text 40 (">") or 41 ("<").
    public static String _spreche_wert(BA _ba, String _text, String _limitsign) throws Exception
    {
        b4xmainpage _mp = b4xpages._mainpage(_ba);
        if (_mp.tts == null || !_mp.tts.IsInitialized()) {
            _startspeech(_ba);
        }
        String[] _t = language._texts[var_._languageindex];
        // "µm" is replaced before "µ", so the unit is spoken once: "12.5µm" becomes "12", text 13,
        // "5", text 11.
        String _spoken = _text.replace("µm", " " + _t[11]).replace("µ", " " + _t[11]);
        _spoken = _spoken.replace(",", " " + _t[12] + " ").replace(".", " " + _t[13] + " ");
        if (_limitsign.equals(">")) {
            _spoken = _spoken + " " + _t[40];
        } else if (_limitsign.equals("<")) {
            _spoken = _spoken + " " + _t[41];
        }
        // Language 0 speaks German; every other language uses US English.
        if (var_._languageindex == 0) {
            _mp.tts.SetLanguage("de", "DE");
        } else {
            _mp.tts.SetLanguage("en", "US");
        }
        // True drops any text still queued, so a new value is not held up behind older ones.
        _mp.tts.Speak(_spoken, Common.True);
        return "";
    }
}
