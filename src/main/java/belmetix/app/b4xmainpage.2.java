package belmetix.app;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public b4xpwerte _xpwerte = null;
public b4xponline _xponline = null;
public var_._steuerleiste _steuerleiste = null;

    // Takes the current value into the statistics of the current column
    // (sum, min, max, mean, deviation) and evaluates it against the limits.
    public String _updatestatistics() throws Exception {
        if (var_._materialflag[var_._currentindex] == 1) {
            var_._material = var_._rawmaterial;
            if (var_._material.contains("NF")) {
                var_._material = "NF";
                if (var_._pendingaction.equals("FILL")) {
                    _xpwerte._btnmaterial.setText(BA.ObjectToCharSequence("FE"));
                }
            }
            if (var_._material.contains("FE")) {
                var_._material = "FE";
                if (var_._pendingaction.equals("FILL")) {
                    if (b4xpages._mainpage(ba)._steuerleiste.Speicher.equals(BA.NumberToString(4))) {
                        _xpwerte._btnmaterial.setText(BA.ObjectToCharSequence("NFE"));
                    } else {
                        _xpwerte._btnmaterial.setText(BA.ObjectToCharSequence("NF"));
                    }
                }
            }
        }
        // Cleared after the material buttons are labelled, so a pending FILL only labels them for
        // the current value.
        var_._pendingaction = "";
        if (!var_._rawmaterial.trim().equals(var_._material.trim())
                && !var_._material.equals("")
                && _steuerleiste.Typ.equals("SM")) {
            _xpwerte._btnmaterial.setVisible(true);
            _xponline._btnonlmaterial.setVisible(true);
        }
        // A value of the wrong material is counted as an error and not taken into the statistics
        if (_xpwerte._btnmaterial.getVisible()) {
            if (_xpwerte._btnmaterial.getText().trim().equals("FE")) {
                if (!var_._rawmaterial.trim().contains("NF")) {
                    var_._materialerrors[var_._currentindex] = var_._materialerrors[var_._currentindex] + 1;
                    // With Speicher 4 the non-ferrous label reads NFE, otherwise NF, as it does
                    // for the button above.
                    if (b4xpages._mainpage(ba)._steuerleiste.Speicher.equals(BA.NumberToString(4))) {
                        _xpwerte._lblmaterial.setText(BA.ObjectToCharSequence("NFE"));
                        _xponline._lblonlmaterial.setText(BA.ObjectToCharSequence("NFE"));
                    } else {
                        _xpwerte._lblmaterial.setText(BA.ObjectToCharSequence("NF"));
                        _xponline._lblonlmaterial.setText(BA.ObjectToCharSequence("NF"));
                    }
                    return "";
                }
            } else if (var_._rawmaterial.trim().contains("NF")) {
                var_._materialerrors[var_._currentindex] = var_._materialerrors[var_._currentindex] + 1;
                _xpwerte._lblmaterial.setText(BA.ObjectToCharSequence("FE"));
                _xponline._lblonlmaterial.setText(BA.ObjectToCharSequence("FE"));
                return "";
            }
        }
        // The unit of the current value always replaces the stored one, so the following check and
        // the "Fehler" display cannot trigger.
        var_._units[var_._currentindex] = var_._unit;
        if (var_._units[var_._currentindex].equals("")) {
            var_._units[var_._currentindex] = var_._unit;
        }
        if (!var_._units[var_._currentindex].equals(var_._unit)) {
            _xpwerte._lblanz.setText(BA.ObjectToCharSequence("Fehler"));
            _xponline._lblonlanz.setText(BA.ObjectToCharSequence("Fehler"));
        }
        var_._sumabs[var_._currentindex] = var_._sumabs[var_._currentindex] + Common.Abs(var_._currentvalue);
        var_._sumsquaresabs[var_._currentindex] = var_._sumsquaresabs[var_._currentindex]
                + Common.Abs(var_._currentvalue) * Common.Abs(var_._currentvalue);
        var_._sum[var_._currentindex] = var_._sum[var_._currentindex] + var_._currentvalue;
        var_._sumsquares[var_._currentindex] = var_._sumsquares[var_._currentindex]
                + var_._currentvalue * var_._currentvalue;
        // One count is shared by all columns, while the sums belong to the current column, so each
        // mean divides that column's sum by the count of all values taken.
        var_._valuecount++;
        // Min and max only update when the current value goes past them, so their starting values
        // in the arrays set the first result.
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
        if (var_._valuecount > 1) {
            // Mean and deviation are refreshed only from the second value on; after the first
            // value only sums, min and max change, so mean, deviation and result keep their
            // earlier values.
            var_._mean[var_._currentindex] = var_._sum[var_._currentindex] / (double) var_._valuecount;
            var_._meanabs[var_._currentindex] = var_._sumabs[var_._currentindex] / (double) var_._valuecount;
            var_._anz_mean[var_._currentindex] = subs._formatvalue(ba, "", var_._mean[var_._currentindex]);
            var_._anz_meanabs[var_._currentindex] = subs._formatvalue(ba, "", var_._meanabs[var_._currentindex]);
            // Sample variance from the sums of the absolute values
            var_._deviation[var_._currentindex] = (var_._sumsquaresabs[var_._currentindex]
                    - var_._sumabs[var_._currentindex] * var_._sumabs[var_._currentindex] / (double) var_._valuecount)
                    / (double) (var_._valuecount - 1);
            // Rounding in the subtraction can give a slightly negative variance; it is clamped to
            // 0 and the displayed deviation is then left unchanged.
            if (var_._deviation[var_._currentindex] < 0.0) {
                var_._deviation[var_._currentindex] = 0.0;
            } else {
                var_._deviation[var_._currentindex] = Common.Sqrt(var_._deviation[var_._currentindex]);
                var_._anz_dev[var_._currentindex] = subs._formatvalue(ba, "", var_._deviation[var_._currentindex]);
            }
            if (var_._evaluatetolerance) {
                // This first result is overwritten by the percentage rule below, so only that rule
                // decides what is shown.
                if (var_._mean[var_._currentindex] >= var_._dbl_sollwert) {
                    var_._result[var_._currentindex] = language._texts[var_._languageindex][7];
                } else {
                    var_._result[var_._currentindex] = language._texts[var_._languageindex][9];
                }
                // A negative limit switches its check off, so only limits of zero or more can mark
                // the column as out of limits.
                if (var_._currentvalue < var_._dbl_min_limit && var_._dbl_min_limit >= 0.0) {
                    // The flag is only ever set here, never cleared, so one value outside the
                    // limits fails the column for every later value.
                    var_._outoflimits[var_._currentindex] = true;
                }
                if (var_._currentvalue > var_._dbl_max_limit && var_._dbl_max_limit >= 0.0) {
                    var_._outoflimits[var_._currentindex] = true;
                }
                // Counted from the lower limit up to just below the target, so values under the
                // lower limit are still counted when that limit is negative.
                if (var_._currentvalue >= var_._dbl_min_limit
                        && var_._currentvalue < var_._dbl_sollwert) {
                    var_._belowtargetcount[var_._currentindex] = var_._belowtargetcount[var_._currentindex] + 1;
                }
                // Passed while at most 20 % of the values lie below the target and none is out of the limits
                if ((int) ((double) var_._belowtargetcount[var_._currentindex] / (double) var_._valuecount * 100.0) <= 20
                        && !var_._outoflimits[var_._currentindex]) {
                    var_._result[var_._currentindex] = language._texts[var_._languageindex][7];
                } else {
                    var_._result[var_._currentindex] = language._texts[var_._languageindex][9];
                }
            } else {
                var_._result[var_._currentindex] = "";
            }
        }
        return "";
    }
}
