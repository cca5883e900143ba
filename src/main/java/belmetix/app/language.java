/*
 * Holds the app's user-facing texts in two languages and a small table of device entries, both as
 * static string grids that any code can index directly. _process_globals must run first: it
 * allocates both grids and fills every cell with an empty string. _load_text then writes the known
 * device rows and the German and English texts into those grids. Calling _load_text before
 * _process_globals would fail with a NullPointerException, because both grids are null until then.
 * Calling _process_globals again afterwards resets every cell to an empty string. The same column
 * holds the same message in both language rows, so column 7 is "Ja" in row 0 and "Yes" in row 1.
 */
package belmetix.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.util.Arrays;

/**
 * Acts as a static code module: its tables and methods are static, and it has no constructor logic
 * of its own.
 */
public class language
{
    /**
     * Single instance created when the class loads; the instance fields declared below live on
     * this object, while _texts and _codes are static and shared by the whole process.
     */
    private static language mostCurrent = new language();

    /**
     * Always throws, so no module object can be obtained through this method; callers must use the
     * static members directly.
     */
    public static Object getObject()
    {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Fills both tables by direct index assignment and returns an empty string as its result.
     * Cells it does not name keep the empty string set by _process_globals. Every index used here
     * fits the sizes allocated there: column 27 is the highest in _codes, which has 40 columns,
     * and column 148 is the highest in _texts, which has 200. Running it twice writes the same
     * values again.
     */
    public static String _load_text(BA ba) throws Exception
    {
        // Device table: row 0 device code, row 1 device parameter, row 2 model name
        language._codes[0][1] = BA.NumberToString(101);
        // Row 1 holds a number stored as a decimal string, here "12" from BA.NumberToString(12). A
        // reader that needs it as a number must parse it back.
        language._codes[1][1] = BA.NumberToString(12);
        language._codes[2][1] = "DX52-D";
        language._codes[0][2] = BA.NumberToString(102);
        language._codes[1][2] = BA.NumberToString(12);
        language._codes[2][2] = "DX52-DP";
        language._codes[0][3] = BA.NumberToString(103);
        language._codes[1][3] = BA.NumberToString(7);
        language._codes[2][3] = "DX52-F";
        language._codes[0][4] = BA.NumberToString(104);
        language._codes[1][4] = BA.NumberToString(7);
        language._codes[2][4] = "DX52-FP";
        // After column 4, row 1 holds "7" for each of columns 5 through 8, and the row 0 codes
        // jump from 104 to 111.
        language._codes[0][5] = BA.NumberToString(111);
        language._codes[1][5] = BA.NumberToString(7);
        language._codes[2][5] = "DX1-F";
        language._codes[0][6] = BA.NumberToString(112);
        language._codes[1][6] = BA.NumberToString(7);
        language._codes[2][6] = "DX25-F";
        language._codes[0][7] = BA.NumberToString(113);
        language._codes[1][7] = BA.NumberToString(7);
        language._codes[2][7] = "DX1-FT";
        language._codes[0][8] = BA.NumberToString(114);
        language._codes[1][8] = BA.NumberToString(7);
        language._codes[2][8] = "DX3-FT";
        // Columns 9 to 19 are never written and stay empty. From column 20 on, only rows 0 and 2
        // are set, so row 1 keeps its empty string for columns 20 to 27.
        language._codes[0][20] = BA.NumberToString(201);
        language._codes[2][20] = "DmyFerr";
        language._codes[0][21] = BA.NumberToString(202);
        language._codes[2][21] = "DmyRarE";
        language._codes[0][22] = BA.NumberToString(221);
        language._codes[2][22] = "PM2-A";
        language._codes[0][23] = BA.NumberToString(222);
        language._codes[2][23] = "PM2-T";
        language._codes[0][24] = BA.NumberToString(223);
        language._codes[2][24] = "PM2-TR";
        language._codes[0][25] = BA.NumberToString(241);
        language._codes[2][25] = "PM4-A";
        language._codes[0][26] = BA.NumberToString(242);
        language._codes[2][26] = "PM4-T";
        language._codes[0][27] = BA.NumberToString(243);
        language._codes[2][27] = "PM4-TR";
        // German texts
        language._texts[0][0] = "Verbinde";
        language._texts[0][1] = "Drahtlos-Verbindung erfolgreich !";
        language._texts[0][2] = "Verbindungsfehler !";
        language._texts[0][3] = "Statistik";
        language._texts[0][4] = "Anzahl:";
        language._texts[0][5] = "Löschen";
        language._texts[0][6] = "Lösche Messwert?";
        language._texts[0][7] = "Ja";
        language._texts[0][8] = "Abbruch";
        language._texts[0][9] = "Nein";
        language._texts[0][10] = "Bitte Gerät verbinden.";
        // Column 11 differs in spelling between the languages: "mü" here and "micron" in row 1.
        // Only the column index ties the two together.
        language._texts[0][11] = "mü";
        language._texts[0][12] = "Komma";
        language._texts[0][13] = "Punkt";
        language._texts[0][14] = "Gerät auswählen:";
        language._texts[0][15] = "Datei laden:";
        language._texts[0][16] = "Messpunkt löschen";
        language._texts[0][17] = "Menü";
        language._texts[0][18] = "Speichern als";
        language._texts[0][19] = "Speichern";
        language._texts[0][20] = "Sprachausgabe an";
        language._texts[0][21] = "Sprachausgabe aus";
        language._texts[0][22] = "Gerät verbinden";
        language._texts[0][23] = "Öffnen";
        language._texts[0][24] = "Datei speichern";
        language._texts[0][25] = "Limits eingeben";
        language._texts[0][26] = "Online Messwert:";
        language._texts[0][27] = "Gerätespeicher einlesen";
        language._texts[0][28] = "Verbindung trennen";
        language._texts[0][29] = "Keine Datei gespeichert !";
        language._texts[0][30] = "TOP-CHECK Datentransfer starten !";
        language._texts[0][31] = "TOP-CHECK Verbindung getrennt !";
        language._texts[0][32] = "Datentransfer beendet !";
        language._texts[0][33] = "Lösche alle Messwerte?";
        // Column 34 is skipped in both language rows, so _texts[0][34] and _texts[1][34] stay
        // empty strings.
        language._texts[0][35] = "Unteres Limit (Min)";
        language._texts[0][36] = "Oberes Limit (Max)";
        language._texts[0][37] = "Bitte numerischen Wert eingeben!";
        // Common.Chr(10) is a line feed, and BA.ObjectToString turns it into a one-character
        // string. The result shows "Online Messwert" on one line and "Limit " on the next, ending
        // with a space ready for a value to be appended.
        language._texts[0][38] = "Online Messwert" + BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10)) + "Limit ";
        language._texts[0][39] = "Online Wert";
        language._texts[0][40] = "Limit überschritten";
        language._texts[0][41] = "Limit unterschritten";
        language._texts[0][42] = "Nr";
        language._texts[0][43] = "Messwert";
        language._texts[0][44] = "Metall";
        language._texts[0][45] = "Lim";
        language._texts[0][46] = "Einheit";
        language._texts[0][47] = "Feldstärke";
        language._texts[0][48] = "Datum";
        // Column 49 is skipped in both rows and stays an empty string; the sequence resumes at 50.
        language._texts[0][50] = "Messwerte";
        language._texts[0][51] = "Anzahl";
        language._texts[0][52] = "Balken";
        language._texts[0][53] = "Linie";
        language._texts[0][54] = "Bitte warten ...";
        language._texts[0][55] = "FE- oder NFE Speicher einlesen?";
        language._texts[0][56] = "FE-Speicher einlesen >";
        language._texts[0][57] = "Abbruch";
        language._texts[0][58] = "NFE-Speicher einlesen >";
        language._texts[0][59] = "MP-800 Datentransfer starten !";
        language._texts[0][60] = "MP-800 Verbindung getrennt !";
        language._texts[0][61] = "Minimum größer Maximum, beide auf 0 gesetzt!";
        language._texts[0][62] = "Erlaubnis zum Lesen/Schreiben wurde nicht erteilt";
        language._texts[0][63] = "Keine Werte zum Speichern vorhanden!";
        language._texts[0][64] = "Speicher1 oder Speicher2 einlesen?";
        language._texts[0][65] = "Speicher1 einlesen >";
        language._texts[0][66] = "Speicher2 einlesen >";
        // Columns 67 to 70 start with a space, and 68 and 69 also end with one. This lets them be
        // joined to neighbouring text without extra separators.
        language._texts[0][67] = " Achtung!";
        language._texts[0][68] = " verschied.";
        language._texts[0][69] = " Einheiten ";
        language._texts[0][70] = " Fehlerhafter Dateiname ! ";
        language._texts[0][71] = "Sollwert";
        language._texts[0][72] = "80/20-Regel";
        language._texts[0][73] = "Info zur 80/20-Regel";
        language._texts[0][74] = "Schließen";
        // The embedded "\n" sequences make this one cell a multi-line block. It states the
        // four-part rule, which the limit and target texts in columns 76 to 79 refer to.
        language._texts[0][75] = "Die 80/20 Regel nach ISO 19840 :\n1) Der Mittelwert aller Meßwerte muß gleich oder größer dem eingegeben Sollwert(NDFT) sein.\n2) Jeder gemessene Wert muss mindestens 80% des Sollwerts sein. Min Limit = 80% vom Sollwert\n3) Maximal 20 % aller Werte dürfen in einem Bereich zwischen Min Limit und Sollwert liegen\n4) Jeder Wert muss kleiner oder gleich dem Max Limit sein\n\n> über Max, < unter Min, - für Werte zwischen Min Limit und Sollwert\n";
        language._texts[0][76] = "Eingabe Sollwert bei 80/20 Regel erforderlich";
        language._texts[0][77] = "nach";
        language._texts[0][78] = "Min Limit  an 80/20 Regel angepasst von ";
        language._texts[0][79] = "Sollwert muss zwischen Minimum und Maximum liegen!";
        language._texts[0][80] = "Aktualisieren";
        language._texts[0][81] = "Bitte einen Speicher auswählen\n(Nr/AnzahlWerte)";
        language._texts[0][82] = "Bitte ein Gerät auswählen";
        language._texts[0][83] = "Bitte eine Datei auswählen";
        language._texts[0][84] = "Dateiname";
        language._texts[0][85] = "Speicher";
        language._texts[0][86] = "Bitte Dateinamen eingeben";
        language._texts[0][87] = "wurde erstellt";
        language._texts[0][88] = "Gerät Datum/Zeit ";
        language._texts[0][89] = "Aktuelles Datum/Zeit ";
        language._texts[0][90] = "Date/Time Aktualisieren? ";
        language._texts[0][91] = "Datum/Zeit wurde aktualisiert";
        language._texts[0][92] = "Deutsch";
        language._texts[0][93] = "Englisch";
        language._texts[0][94] = "Menü Sprache";
        language._texts[0][95] = "Seriennummer";
        language._texts[0][96] = "Gerät";
        language._texts[0][97] = "Hersteller";
        language._texts[0][98] = "Datum/Zeit aktualisieren";
        language._texts[0][99] = "Export .csv";
        language._texts[0][100] = "Daten";
        language._texts[0][101] = "Grafik";
        language._texts[0][102] = "Uhrzeit korr.";
        language._texts[0][103] = "Projektdaten";
        // A single-letter label; row 1 holds "M" in the same column, so the two languages differ
        // here.
        language._texts[0][104] = "S";
        language._texts[0][105] = "Messpunkt im Bild markieren";
        language._texts[0][106] = "Projektname";
        language._texts[0][107] = "Schriftgröße";
        language._texts[0][108] = "Alle Löschen";
        language._texts[0][109] = "Export Bild";
        language._texts[0][110] = "Nummer";
        language._texts[0][111] = "Mittel";
        language._texts[0][112] = "Std.Abw";
        language._texts[0][113] = "Löschen nicht möglich, da Wert auf Bild";
        language._texts[0][114] = "Bitte einen Projektnamen eingeben";
        language._texts[0][115] = "Bitte .csv Datei auswählern";
        language._texts[0][116] = "Fixieren";
        language._texts[0][117] = "Bild bereinigen";
        language._texts[0][118] = "Letztes Bild mit Messpunkten zeigen";
        language._texts[0][119] = "Bild ohne Messpunkte";
        language._texts[0][120] = "Kein Bild mit Messpunkten vorhanden";
        language._texts[0][121] = "auch im Gerät löschen";
        language._texts[0][122] = "Kein Speicher";
        language._texts[0][123] = "Kein Bild gewählt";
        language._texts[0][124] = "Bitte Verbindungseinstellungen prüfen";
        language._texts[0][125] = "MAC Adresse";
        language._texts[0][126] = "Bild speichern";
        language._texts[0][127] = "Um die Drahtlosverbindung nutzen zu können muss der genaue Standort ermittelt werden können";
        language._texts[0][128] = "Kamera Freigabe ist notwendig um Projektbilder aufnehmen zu können";
        language._texts[0][129] = "Freigabe für Bilder und Daten ist notwendig zur sinnvollen Nutzung der App";
        language._texts[0][130] = "Freigabe zum Auffinden von Drahtlos-Geräten ist zwingend notwendig zur Nutzung der App";
        language._texts[0][131] = "Speicher leer";
        language._texts[0][132] = "Werte";
        language._texts[0][133] = "Serienummer Gerät / Sonde";
        language._texts[0][134] = "Firmware  Gerät / Sonde";
        language._texts[0][135] = "Name  Gerät / Sonde";
        language._texts[0][136] = "Datei kann nicht geöffnet werden";
        language._texts[0][137] = "Zeit in ms";
        language._texts[0][138] = "Impuls(ms)";
        language._texts[0][139] = "je (µs)";
        language._texts[0][140] = "Fehler beim Abspeichern";
        language._texts[0][141] = "Bitte einen Speicher auswählen";
        language._texts[0][142] = "Keine Messwerte ";
        language._texts[0][143] = "in Tabelle, da Trigger";
        language._texts[0][144] = "Trigger-Kurve";
        language._texts[0][145] = "Impulszeit";
        // Columns 146 to 148 are written explicitly as empty strings, which matches what
        // _process_globals already stored. The English row does not write them, and there they are
        // empty for the same reason.
        language._texts[0][146] = "";
        language._texts[0][147] = "";
        language._texts[0][148] = "";
        // English texts
        language._texts[1][0] = "Connect wireless";
        language._texts[1][1] = "Connection success !";
        language._texts[1][2] = "Connection failed !";
        language._texts[1][3] = "Statistics";
        language._texts[1][4] = "Count:";
        language._texts[1][5] = "Delete";
        language._texts[1][6] = "Delete Value ?";
        language._texts[1][7] = "Yes";
        language._texts[1][8] = "Cancel";
        language._texts[1][9] = "No";
        language._texts[1][10] = "Please enable connection settings.";
        language._texts[1][11] = "micron";
        language._texts[1][12] = "comma";
        language._texts[1][13] = "point";
        language._texts[1][14] = "Select device";
        language._texts[1][15] = "Select file to load:";
        language._texts[1][16] = "Dismiss measure point";
        language._texts[1][17] = "Menu";
        language._texts[1][18] = "Save as";
        language._texts[1][19] = "Save";
        language._texts[1][20] = "Voice output on";
        language._texts[1][21] = "Voice output off";
        language._texts[1][22] = "Connect device";
        language._texts[1][23] = "Open";
        language._texts[1][24] = "Save File";
        language._texts[1][25] = "Input Limits";
        language._texts[1][26] = "Online Value:";
        language._texts[1][27] = "Read Device Memory";
        language._texts[1][28] = "Disconnect device";
        language._texts[1][29] = "No files saved !";
        language._texts[1][30] = "Start data transfer !";
        language._texts[1][31] = "TOP-CHECK disconnected!";
        language._texts[1][32] = "Data Transfer finished !";
        language._texts[1][33] = "Delete all values?";
        // Unlike the German columns 35 and 36, these English labels end with ": ", so the two
        // languages format differently when a value follows.
        language._texts[1][35] = "Minimum Limit: ";
        language._texts[1][36] = "Maximum Limit: ";
        language._texts[1][37] = "Please enter numeric value!";
        // Built the same way as column 38 in row 0: a line feed splits the label into two lines,
        // and the trailing "Limit " waits for a value to be appended.
        language._texts[1][38] = "Online Value" + BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10)) + "Limit ";
        language._texts[1][39] = "Online Value";
        language._texts[1][40] = "Limit exceeded";
        language._texts[1][41] = "Limit undercut";
        language._texts[1][42] = "Number";
        language._texts[1][43] = "Value";
        language._texts[1][44] = "Base";
        language._texts[1][45] = "Lim";
        language._texts[1][46] = "Unit";
        language._texts[1][47] = "Field";
        language._texts[1][48] = "Date";
        language._texts[1][50] = "Values";
        language._texts[1][51] = "Count";
        language._texts[1][52] = "Bar Chart";
        language._texts[1][53] = "Line Chart";
        language._texts[1][54] = "Please Wait ...";
        language._texts[1][55] = "Transfer FE- or NFE Memory?";
        language._texts[1][56] = "Transfer FE-Memory >";
        language._texts[1][57] = "Cancel";
        language._texts[1][58] = "Transfer NFE-Memory >";


        language._texts[1][59] = "Send data from MP-800 !";
        language._texts[1][60] = "MP-800 disconnected!";
        language._texts[1][61] = "MinValue higher than MaxValue, set to 0!";
        language._texts[1][62] = "Permission for Read/Write was denied";
        language._texts[1][63] = "No data to save!";
        language._texts[1][64] = "Transfer Memory1 or Memory2?";
        language._texts[1][65] = "Transfer Memory1 >";
        language._texts[1][66] = "Transfer Memory2 >";
        language._texts[1][67] = " Warning!";
        language._texts[1][68] = " different";
        language._texts[1][69] = " units";
        language._texts[1][70] = " incorrect filename ! ";
        language._texts[1][71] = "Target value";
        language._texts[1][72] = "80/20-rule";
        language._texts[1][73] = "Infomation 80/20-rule";
        language._texts[1][74] = "Close";
        // The Java string concatenation joins into one cell with line feeds between the numbered
        // points, like the single-literal German version in row 0.
        language._texts[1][75] = "The 80/20 rule according to ISO 19840 :\n" +
                "1) The arithmetic mean value has to be equal or higher than the target Value(NDFT Nominal Dry Film Thickness)\n" +
                "2) Each value has to be minimun 80% of the Target Value, Min Limit = 80% of target Limit\n" +
                "3) Maximum 20 % of all values are allowed to be between Min Limit and Target Value\n" +
                "4) Each value has to be less or equal than Max Limit\n" +
                "\n" +
                "Apperearance in Table > when higher Max Limit, < lower Min Limit, - between Min Limit and target value\n";
        language._texts[1][76] = "Please enter targe value when using 80/20 rule ";
        language._texts[1][77] = "to";

        // Ends with "from " and pairs with column 77 ("to"). This suggests a message built as
        // column 78 + old value + column 77 + new value, but the assembly happens outside this
        // method.
        language._texts[1][78] = "Min limit changed due to 80/20 rule from ";
        language._texts[1][79] = "Target value should be within Minimum and Maximum!";
        language._texts[1][80] = "Refresh";
        language._texts[1][81] = "Please select memory\n(No/Count)";
        language._texts[1][82] = "Please select device";
        language._texts[1][83] = "Please select file";
        language._texts[1][84] = "Filename";
        language._texts[1][85] = "Memory";
        language._texts[1][86] = "Please enter filename";
        language._texts[1][87] = "was created";
        language._texts[1][88] = "Device Date/Time ";
        language._texts[1][89] = "Current   Date/Time ";
        language._texts[1][90] = "Refresh Date/Time ? ";
        language._texts[1][91] = "Date/Time was refreshed ";
        language._texts[1][92] = "German";
        language._texts[1][93] = "English";
        language._texts[1][94] = "Menue Language";
        language._texts[1][95] = "Serial No";
        language._texts[1][96] = "Device";
        language._texts[1][97] = "Manufacturer";
        language._texts[1][98] = "Set Date/Time";
        language._texts[1][99] = "Exp .csv";
        language._texts[1][100] = "Data";
        language._texts[1][101] = "Chart";
        language._texts[1][102] = "Set Time";
        language._texts[1][103] = "Project data";
        language._texts[1][104] = "M";
        language._texts[1][105] = "Mark measure point in Picture";
        language._texts[1][106] = "name of project";
        language._texts[1][107] = "Font size";
        language._texts[1][108] = "Delete all";
        language._texts[1][109] = "Export Pic";
        language._texts[1][110] = "Number";
        language._texts[1][111] = "Mean";
        language._texts[1][112] = "Std.Dev";
        language._texts[1][113] = "Delete not allowed, measure point is in Picture";
        language._texts[1][114] = "Please enter name of project";
        language._texts[1][115] = "Please select .csv file";
        language._texts[1][116] = "Fixing";
        language._texts[1][117] = "Clear Pic";
        language._texts[1][118] = "Show last Pic with Measuring points";
        language._texts[1][119] = "Show plain pic";
        language._texts[1][120] = "There is no pic with measuring points";
        language._texts[1][121] = "delete as well in device";
        language._texts[1][122] = "no memory";
        language._texts[1][123] = "No picture choosen";
        language._texts[1][124] = "Please check connection settings";
        language._texts[1][125] = "MAC adress";
        language._texts[1][126] = "Save Pic";
        language._texts[1][127] = "In order to use wireless connection, it must be possible to determine the exact location.";
        language._texts[1][128] = "Camera release is necessary to be able to take project images";
        language._texts[1][129] = "Sharing for images and data is necessary for meaningful use of the app";
        language._texts[1][130] = "Enabling to find wireless devices is mandatory to use the app";
        language._texts[1][131] = "Memory empty";
        language._texts[1][132] = "values";
        language._texts[1][133] = "Serial number  Device / Probe";
        language._texts[1][134] = "Firmware  Device / Probe";
        language._texts[1][135] = "Name  Device / Probe";
        language._texts[1][136] = "File cannot be opened";
        language._texts[1][137] = "Time in ms";
        language._texts[1][138] = "Pulse (ms)";
        language._texts[1][139] = "each (µs)";
        language._texts[1][140] = "Error while saving";
        language._texts[1][141] = "Please select a memory";
        language._texts[1][142] = "No measuring values in";
        language._texts[1][143] = "table, because Trigger";
        language._texts[1][144] = "Trigger-Curve";
        language._texts[1][145] = "Pulse Time";
        // The empty string is only the method's return value; all work is done through the static
        // arrays.
        return "";
    }

    /**
     * Instance fields on the mostCurrent object, each null when constructed; the static table code
     * in this file reads none of them.
     */
    public Common __c = null;
    public dateutils _date1 = null;
    public main _mostcurrent$main = null;
    public subs _mostcurrent$subs = null;
    public charts _mostcurrent$charts = null;
    public starter _mostcurrent$starter = null;
    public var_ _mostcurrent$appglobals = null;
    public b4xcollections _mostcurrent$b4xcollections = null;
    public b4xpages _mostcurrent$b4xpages = null;
    public httputils2service _mostcurrent$httputils2service = null;
    public xuiviewsutils _mostcurrent$xuiviewsutils = null;
    /**
     * Language grid set up by _process_globals: row 0 German, row 1 English, 200 columns each. It
     * is null until that method runs.
     */
    public static String[][] _texts = null;
    /**
     * Device grid set up by _process_globals: row 0 code, row 1 parameter, row 2 model name, 40
     * columns each. It is null until that method runs.
     */
    public static String[][] _codes = null;

    /**
     * Allocates both grids as arrays of rows and pre-fills every cell with an empty string.
     * Returns an empty string. Any cell _load_text does not assign therefore reads as "" rather
     * than null. Calling this after _load_text replaces both grids and discards all loaded text.
     */
    public static String _process_globals() throws Exception
    {
        // texts(2, 200): row 0 German, row 1 English
        _texts = new String[(int) (2)][];
        {
            // The outer array has only null rows at this point, so each row must be allocated
            // before any cell can be written.
            int d0 = _texts.length;
            for (int i0 = 0;i0 < d0;i0++) {
                // Columns 0 to 199 per language. _load_text uses up to column 148, which leaves
                // room for later messages without resizing.
                _texts[i0] = new String[(int) (200)];
                // Without this fill every untouched cell would be null. Code that concatenates or
                // compares the texts could then print "null" or throw an exception for skipped
                // columns such as 34 or 49.
                Arrays.fill(_texts[i0], "");
            }
        }
        // Empty statement; it has no effect on the allocation.
        ;
        // codes(3, 40)
        _codes = new String[(int) (3)][];
        {
            int d0 = _codes.length;
            for (int i0 = 0;i0 < d0;i0++) {
                // Forty columns per row; _load_text fills columns 1 to 8 and 20 to 27, and the
                // rest stay empty.
                _codes[i0] = new String[(int) (40)];
                // Empty-string fill for the same reason as in _texts: unset device cells,
                // including row 1 for columns 20 to 27, read as "" instead of null.
                Arrays.fill(_codes[i0], "");
            }
        }
        ;
        // The empty string is a dummy result; callers rely on the side effect of the two allocated
        // grids.
        return "";
    }
}
