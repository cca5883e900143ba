package belmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import belmetix.device.Device;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The value table, filled by a CSV import (the material switch on online readings of an SM device): recompute, material switch, delete the table, click a cell (info box /
 * delete a measurement), the values page's appear; rules: record shifting in deleteRow, DNF/DFE double delete.
 */
@RunWith(RobolectricTestRunner.class)
public class TableTest {
	/**
	 * Robolectric's main looper runs posted and delayed work only when it is idled, so every step
	 * that posts something has to be followed by idling.
	 */
	static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }
	/**
	 * Allows 500 ms of looper time so the work the click posts is finished before the next
	 * assertion.
	 */
	static void click(Object view) { ((View) view).performClick(); idle(500); }

	/** Starts the app, shows PWerte and imports the rows (Nr;Schicht;Material), dated 0Nr.02.2024, through the content chooser. */
	static b4xpwerte importRows(String... rows) throws Exception {
		Activity activity = Robolectric.buildActivity(main.class).setup().get();
		idle(2000);
		StringBuilder csv = new StringBuilder("Datum;Nr;Schicht;Einheit;Material;Lim\n");
		for (String r : rows) {
			String[] f = r.split(";");
			// The day is "0" plus Nr, so "2;14.5;NF" becomes "02.02.2024 10:11:12;2;14.5;µm;NF;".
			// Only Nr 1 to 9 give a two-digit day.
			csv.append("0" + f[0] + ".02.2024 10:11:12;").append(f[0]).append(";").append(f[1]).append(";µm;").append(f[2]).append(";\n");
		}
		csv.append("Ende;;;;;\nAnzahl;;;;;\nMin;;;;;\nMax;;;;;\nMittel;;;;;\nStd;;;;;\nR8020 ok;;;;;\n");
		// The content chooser resolves werte.csv through CsvTest's provider under the authority
		// "csvtest".
		Robolectric.setupContentProvider(CsvTest.CsvNames.class, "csvtest");
		return CsvTest.importCsv(activity, "werte.csv", csv.toString());
	}

	/** Three NF values and two FE values; without a device the material button stays hidden and all are counted. */
	static b4xpwerte mixed() throws Exception {
		// Mean is (12.5 + 14.5 + 40.0 + 13.0 + 42.0) / 5 = 24.40, min 12.5, max 42.0.
		return importRows("1;12.5;NF", "2;14.5;NF", "3;40.0;FE", "4;13.0;NF", "5;42.0;FE");
	}

	/** The statistics labels: count, min | max | mean. */
	static String stats(b4xpwerte pw) {
		return pw._stanz.getText() + " " + pw._stmin.getText() + " | " + pw._stmax.getText() + " | " + pw._stmean.getText();
	}

	static View cell(b4xpwerte pw, String column, int row) throws Exception {
		// Index 0 of CellsLayouts is the header cell (see title), so index n is data row n.
		return (View) pw._tabdata._getcolumn(column).CellsLayouts.Get(row);
	}

	static String nrs(b4xpwerte pw) throws Exception {
		StringBuilder s = new StringBuilder();
		// Rows with no data are skipped, so deleted ids leave no gap. Ids 1 to 8 cover the largest
		// import used here.
		for (long id = 1; id <= 8; id++)
			if (pw._tabdata._getrow(id).getSize() > 0) s.append(pw._tabdata._getrow(id).Get("Nr")).append(" ");
		return s.toString().trim();
	}

	@Test
	public void recomputeRebuildsTheStatisticsFromTheTable() throws Exception {
		b4xpwerte pw = mixed();
		assertEquals("5 12.5 | 42.0 | 24.40", stats(pw));
		click(pw._btnakt.getObject());
		assertEquals("5 12.5 | 42.0 | 24.40", stats(pw));
	}

	@Test
	public void materialSwitchCountsTheOtherMaterial() throws Exception {
		// online readings of an SM device: the DNF/DFE readings show the material button, all readings counted
		Device.clear();
		Device d = Device.add(new Device("DX 13", "C4:4F:33:10:20:31"));
		d.setVoltage(3.75).addInfo("N:4711").addLimaInfo("V:840").addLimaInfo("U:um");
		d.onlineInterval = 100;
		b4xmainpage mp = ConnectTest.connect(d);
		click(mp.layout._bwerte.getObject());
		b4xpwerte pw = mp.valuesPage;
		click(pw._btnonline.getObject());
		assertFalse(pw._btnmaterial.getVisible());
		for (String r : new String[] { OnlineTest.line(1, "15.4", "FE"), OnlineTest.line(2, "20.2", "DNF") + "\n" + OnlineTest.line(3, "7.9", "DFE"),
				OnlineTest.line(4, "21.0", "DNF") + "\n" + OnlineTest.line(5, "8.1", "DFE") }) {
			d.measure(r);
			idle(500);
		}
		assertTrue(pw._btnmaterial.getVisible());
		// (15.4 + 20.2 + 7.9 + 21.0 + 8.1) / 5 = 14.52.
		assertEquals("5 7.9 | 21.0 | 14.52", stats(pw));
		// FE: only the non-ferrous readings are taken, NF: only the ferrous ones
		click(pw._btnmaterial.getObject());
		assertEquals("FE", pw._btnmaterial.getText());
		// Only 20.2 and 21.0 are taken: mean 20.60. The count label stays 5.
		assertEquals("5 20.2 | 21.0 | 20.60", stats(pw));
		click(pw._btnmaterial.getObject());
		assertEquals("NF", pw._btnmaterial.getText());
		// (15.4 + 7.9 + 8.1) / 3 = 10.47. The count label still shows 5.
		assertEquals("5 7.9 | 15.4 | 10.47", stats(pw));
	}

	@Test
	public void deleteTableAsksAndEmptiesTheTableOnYesOnly() throws Exception {
		b4xpwerte pw = mixed();
		click(pw._btndeltab.getObject());
		assertEquals("Löschen Import werte.csv", b4xpages._mainpage(null)._msgtitel.getText());
		click(pw.dialog._cancelbutton.getObject());
		assertEquals(5, pw._tabdata._getsize());
		assertEquals("5 12.5 | 42.0 | 24.40", stats(pw));
		click(pw._btndeltab.getObject());
		click(pw.dialog._yesbutton.getObject());
		assertEquals(0, pw._tabdata._getsize());
		assertEquals("0  |  | ", stats(pw));
		assertEquals("", pw._stdev.getText());
		assertEquals(0.0, var_.values[2][1], 0);
		assertEquals("", var_.dateLabels[2][1]);
	}

	@Test
	public void cellClickShowsTheValueOrDeletesTheMeasurement() throws Exception {
		b4xpwerte pw = mixed();
		click(cell(pw, "Datum", 2));
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Messwert 2", shadowOf(box).getTitle().toString());
		assertEquals("02.02.2024/ 10:11:12   14.50 µm", shadowOf(box).getMessage().toString());
		box.dismiss();
		click(cell(pw, "Schicht", 2));
		assertEquals("Löschen Nr 2/14.5 µm", b4xpages._mainpage(null)._msgtitel.getText());
		click(pw.dialog._yesbutton.getObject());
		assertEquals("1 3 4 5", nrs(pw));
		// (12.5 + 40.0 + 13.0 + 42.0) / 4 = 26.88.
		assertEquals("4 12.5 | 42.0 | 26.88", stats(pw));
		// a flagged row first shows a notice; after its OK the delete is asked as for any row
		var_.flags[2][1] = true;
		click(cell(pw, "Schicht", 1));
		assertTrue(b4xpages._mainpage(null)._msgtitel.getText().startsWith(language._texts[0][113]));
		click(pw.dialog._yesbutton.getObject());
		assertEquals("Löschen Nr 1/12.5 µm", b4xpages._mainpage(null)._msgtitel.getText());
		click(pw.dialog._yesbutton.getObject());
		assertEquals("3 4 5", nrs(pw));
	}

	@Test
	public void appearShowsColumnTitlesAndSwitchesOnlineOnForTab0() throws Exception {
		Robolectric.buildActivity(main.class).setup();
		idle(2000);
		b4xmainpage mp = b4xpages._mainpage(null);
		click(mp.layout._bwerte.getObject());
		b4xpwerte pw = mp.valuesPage;
		// The Material column has an empty title, which gives the double space before the count 0.
		assertEquals("Nr Messwert Einheit  0", title(pw, "Nr") + " " + title(pw, "Schicht") + " " + title(pw, "Einheit") + " "
				+ title(pw, "Material") + " " + pw._stanz.getText());
		assertTrue(var_._online); // the online switch of tab 0
		// the online switch is no link: back on the main page the caption still offers to connect
		click(pw._buttonlayout._bmenu.getObject());
		assertEquals(language._texts[0][0], mp._connection.getText());
	}

	static String title(b4xpwerte pw, String column) throws Exception {
		// The header cell is a panel whose first child holds the title text.
		return ((TextView) ((android.view.ViewGroup) cell(pw, column, 0)).getChildAt(0)).getText().toString();
	}

	@Test
	public void deleteRowShiftsTheFollowingRecordsUp() throws Exception {
		b4xpwerte pw = importRows("1;12.5;FE");
		int a = var_._auswahl;
		var_._nrec[a] = 4;
		// Distinct values per record make the shift visible.
		for (int i = 1; i <= 4; i++) { var_._gkprstart[a][i] = i; var_._gklinie[a][i] = "L" + i; }
		pw.deleteRow(2);
		assertEquals(3, var_._nrec[a]);
		// Deleting record 2 moves records 3 and 4 up one place and zeroes the freed last slot,
		// whose line becomes "".
		assertEquals("1.0 3.0 4.0 0.0", var_._gkprstart[a][1] + " " + var_._gkprstart[a][2] + " " + var_._gkprstart[a][3] + " " + var_._gkprstart[a][4]);
		assertEquals("L1 L3 L4 ", var_._gklinie[a][1] + " " + var_._gklinie[a][2] + " " + var_._gklinie[a][3] + " " + var_._gklinie[a][4]);
		pw.deleteRow(3);
		assertEquals(2, var_._nrec[a]);
		// Record 3 is now the former record 4. Deleting it leaves 1 and 3 with the freed slot
		// zeroed.
		assertEquals("1.0 3.0 0.0", var_._gkprstart[a][1] + " " + var_._gkprstart[a][2] + " " + var_._gkprstart[a][3]);
	}

	@Test
	public void dnfAndDfeRecordsAreDeletedInPairs() throws Exception {
		b4xpwerte pw = importRows("1;12.5;FE", "2;20.2;DNF", "3;7.9;DFE", "4;13.0;FE", "5;21.0;DNF", "6;8.1;DFE");
		click(cell(pw, "Schicht", 2));
		click(pw.dialog._yesbutton.getObject());
		// Deleting the DNF reading Nr 2 also removes the DFE reading Nr 3 that follows it.
		assertEquals("1 4 5 6", nrs(pw));
		// Row 4 is now Nr 6 (DFE). Its DNF partner Nr 5 goes with it, and a click on the Nr column
		// asks to delete as well.
		click(cell(pw, "Nr", 4));
		click(pw.dialog._yesbutton.getObject());
		assertEquals("1 4", nrs(pw));
	}
}
