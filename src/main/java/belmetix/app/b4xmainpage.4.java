package belmetix.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import java.util.Arrays;

public class b4xmainpage extends B4AClass.ImplB4AClass implements
        BA.SubDelegator {


    public int currentColumn = 0;
    public var_._steuerleiste controlBar = null;

    // Stores one received measurement line in the tables of the current row.
    // Fixed-width lines carry the value in columns 6-16, the unit in 17-21,
    // the status code in 22-25 and the time in 26-45; otherwise the line is split at blanks.
    public String fillRecord() throws Exception
    {
        // The row counter is raised first, so it already counts this line if a later parse or
        // substring throws.
        var_.rowCounts[var_.rowIndex] = (int) (var_.rowCounts[var_.rowIndex] + 1);
        var_.fillMode = "FILL";
        String[] splitData = null;
        // Fields are split at single blanks after removing "!", so fields 1 to 4 are found by
        // position only when the separators are single blanks.
        if (var_.splitMode == 1) {
            Arrays.fill(new String[0], "");
            var_.rawLine = var_.rawLine.replace("!", "");
            splitData = Common.Regex.Split(" ", var_.rawLine);
        }
        if (var_.connectionState.equals("Online")) {
            var_.onlineCount = (int) (var_.onlineCount + 1);
            // The online column comes from the counter of row 0, whatever rowIndex is.
            currentColumn = (int) var_.rowCounts[0];
            var_.recordNumbers[var_.rowIndex][currentColumn] = var_.onlineCount;
        } else {
            var_.offlineCount = (int) (var_.offlineCount + 1);
            currentColumn = (int) var_.offlineCount;
            // Offline, the column follows offlineCount, and the record number is the first four
            // characters, e.g. "0012" gives 12.0. A non-numeric prefix throws
            // NumberFormatException.
            var_.recordNumbers[var_.rowIndex][currentColumn] = Double.parseDouble(var_.rawLine.substring((int) (0), (int) (4)));
        }

        if (var_.splitMode == 1) {
            double numberValue = Double.parseDouble(splitData[1]);
            var_.values[var_.rowIndex][currentColumn] = (double) (numberValue);
        } else {
            // substring(6, 16) takes indices 6 to 15, ten characters. If the field is not numeric,
            // the cell keeps its earlier value. A line shorter than 16 characters throws.
            if (Common.IsNumber(var_.rawLine.substring((int) (6), (int) (16)).trim())) {
                Common.LogImpl("71441830", var_.rawLine.substring((int) (6), (int) (16)).trim(), 0);
                double numberValue = Double.parseDouble(var_.rawLine.substring((int) (6), (int) (16)).trim());
                var_.values[var_.rowIndex][currentColumn] = (double) (numberValue);
            }
        }
        if ((controlBar.Speicher.equals("5"))) {

            if (var_.splitMode == 1) {
                var_.texts[var_.rowIndex][currentColumn] = (String) (splitData[2]);
                var_.texts[var_.rowIndex][currentColumn] = var_.texts[var_.rowIndex][currentColumn].trim();
                var_.texts[var_.rowIndex][currentColumn] = (String) (subs.normalizeText(ba, var_.texts[var_.rowIndex][currentColumn]));
            } else {
                if (((controlBar.geraet.equals("FL")))) {

                    var_.texts[var_.rowIndex][currentColumn] = (String) (var_.rawLine.substring((int) (17), (int) (21)).trim());
                    var_.texts[var_.rowIndex][currentColumn] = (String) (subs.normalizeText(ba, var_.texts[var_.rowIndex][currentColumn]));
                    // units takes the normalized device text before labelText overwrites the cell
                    // at line 63.
                    var_.units = (String) (var_.texts[var_.rowIndex][currentColumn]);
                    // The conversion runs on the value parsed above and uses labelText as its
                    // second argument.
                    var_.values[var_.rowIndex][currentColumn] = (double) (subs.convertValue(ba, var_.values[var_.rowIndex][currentColumn], var_.labelText));
                    var_.texts[var_.rowIndex][currentColumn] = (String) (var_.labelText);
                } else {

                    var_.texts[var_.rowIndex][currentColumn] = (String) (var_.labelText);
                    var_.values[var_.rowIndex][currentColumn] = (double) (subs.convertValue(ba, var_.values[var_.rowIndex][currentColumn], var_.labelText));
                }
            }

            if (var_.splitMode == 1) {
                subs.formatValue(ba, var_.texts[var_.rowIndex][currentColumn], var_.values[var_.rowIndex][currentColumn]);
            } else {
                subs.formatValue(ba, var_.labelText, var_.values[var_.rowIndex][currentColumn]);
            }

            // After formatting, the cell holds resetValue, so currentValue at line 110 reads
            // resetValue rather than the parsed number.
            var_.values[var_.rowIndex][currentColumn] = (double) (var_.resetValue);
        } else {
            var_.texts[var_.rowIndex][currentColumn] = (String) (var_.rawLine.substring((int) (17), (int) (21)).trim());
            var_.texts[var_.rowIndex][currentColumn] = (String) (subs.normalizeText(ba, var_.texts[var_.rowIndex][currentColumn]));
            
            // In this branch labelText is set from the line, so the online text below uses the
            // value of this record.
            var_.labelText = (String) (var_.texts[var_.rowIndex][currentColumn]);

            subs.formatValue(ba, var_.labelText, var_.values[var_.rowIndex][currentColumn]);
            var_.values[var_.rowIndex][currentColumn] = (double) (var_.resetValue);
        }
        if (var_.splitMode == 1) {
            var_.units_[var_.rowIndex][currentColumn] = (String) (splitData[3]);
        } else {
            // These three characters are stored untrimmed, so the status text keeps any blanks and
            // the "DFE" test still matches inside them.
            var_.units_[var_.rowIndex][currentColumn] = (String) (var_.rawLine.substring((int) (22), (int) (25)));
        }

        // When the status contains "DFE", no timestamp and no time or date labels are written for
        // this cell.
        if (var_.units_[var_.rowIndex][currentColumn].contains("DFE")) {
        }
        else{
            String captureIndex = "";
            if (var_.splitMode == 1) {
                captureIndex = splitData[4];
            } else {
                // parseTimestamp sets var_.timeStamp, which is read below. In split mode nothing
                // is parsed, so the previous timeStamp is reused.
                subs.parseTimestamp(ba, var_.rawLine.substring((int) (26), (int) (45)));
            }

            var_.timestamps[var_.rowIndex][currentColumn] = (long) (var_.timeStamp);
            // These formats are process-wide, so the labels follow the device defaults and later
            // DateTime calls see them as well.
            DateTime.setDateFormat(DateTime.getDeviceDefaultDateFormat());
            DateTime.setTimeFormat(DateTime.getDeviceDefaultTimeFormat());
            var_.timeLabels[var_.rowIndex][(int) (currentColumn)] = (String) (DateTime.Time(var_.timestamps[var_.rowIndex][currentColumn]));
            var_.dateLabels[var_.rowIndex][(int) (currentColumn)] = (String) (DateTime.Date(var_.timestamps[var_.rowIndex][currentColumn]));
        }
        
        var_.currentValue = (double) (var_.values[var_.rowIndex][currentColumn]);
        var_.currentUnit = (String) (var_.units_[var_.rowIndex][currentColumn]);

        
        Common.LogImpl("71441907", "MDFill" + BA.NumberToString(var_.recordNumbers[var_.rowIndex][currentColumn]), 0);
        
        if (var_.connectionState.equals("Online")) {
            // The limit is evaluated only for online records, and this happens before the display
            // text is built.
            subs._evaluate_limit(ba);
            // The FL text leaves out the status field. Other devices append it.
            if (((controlBar.geraet.equals("FL")))) {
                if (var_.splitMode == 1) {
                    var_._txtonline = (String) (subs.formatValue(ba, var_.texts[var_.rowIndex][currentColumn], var_.values[var_.rowIndex][currentColumn]) + " " + var_.texts[var_.rowIndex][currentColumn]);
                } else {
                    var_._txtonline = (String) (subs.formatValue(ba, var_.labelText, var_.values[var_.rowIndex][currentColumn]) + " " + var_.texts[var_.rowIndex][currentColumn]);
                }
            } else {
                if (var_.splitMode == 1){
                    var_._txtonline = (String) (subs.formatValue(ba, var_.texts[var_.rowIndex][currentColumn], var_.values[var_.rowIndex][currentColumn]) + " " + var_.texts[var_.rowIndex][currentColumn] + " " + var_.units_[var_.rowIndex][currentColumn]);
                } else {
                    var_._txtonline = (String) (subs.formatValue(ba, var_.labelText, var_.values[var_.rowIndex][currentColumn]) + " " + var_.texts[var_.rowIndex][currentColumn] + " " + var_.units_[var_.rowIndex][currentColumn]);
                }
            }
        }

        return "";
    }

}
