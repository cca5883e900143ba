package belmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 9 on a table filled by a CSV import: recompute, material switch, delete the table, click a cell (info box /
 * delete a measurement), the values page's appear; rules: record shifting in _deleterow, DNF/DFE double delete.
 */
@RunWith(RobolectricTestRunner.class)
public class TableTest {
	static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }
	static void click(Object view) { ((View) view).performClick(); idle(500); }

	/** Starts the app, shows PWerte and imports the rows (Nr;Schicht;Material) through the content chooser. */
	static b4xpwerte importRows(String... rows) throws Exception {
		Activity activity = Robolectric.buildActivity(main.class).setup().get();
		idle(2000);
		StringBuilder csv = new StringBuilder("Datum;Nr;Schicht;Einheit;Material;Lim\n");
		for (String r : rows) {
			String[] f = r.split(";");
			csv.append(";").append(f[0]).append(";").append(f[1]).append(";µm;").append(f[2]).append(";\n");
		}
		csv.append("Ende;;;;;\nAnzahl;;;;;\nMin;;;;;\nMax;;;;;\nMittel;;;;;\nStd;;;;;\nR8020 ok;;;;;\n");
		Robolectric.setupContentProvider(CsvTest.CsvNames.class, "csvtest");
		return CsvTest.importCsv(activity, "werte.csv", csv.toString());
	}

	/** Three NF values and two FE values; the material button starts at "FE": NF values counted, FE ones are errors. */
	static b4xpwerte mixed() throws Exception {
		return importRows("1;12.5;NF", "2;14.5;NF", "3;40.0;FE", "4;13.0;NF", "5;42.0;FE");
	}

	/** The statistics labels: count, min | max | mean. */
	static String stats(b4xpwerte pw) {
		return pw._stanz.getText() + " " + pw._stmin.getText() + " | " + pw._stmax.getText() + " | " + pw._stmean.getText();
	}

	static View cell(b4xpwerte pw, String column, int row) throws Exception {
		return (View) pw._tabdata._getcolumn(column).CellsLayouts.Get(row);
	}

	static String nrs(b4xpwerte pw) throws Exception {
		StringBuilder s = new StringBuilder();
		for (long id = 1; id <= 8; id++)
			if (pw._tabdata._getrow(id).getSize() > 0) s.append(pw._tabdata._getrow(id).Get("Nr")).append(" ");
		return s.toString().trim();
	}

	@Test
	public void recomputeRebuildsTheStatisticsFromTheTable() throws Exception {
		b4xpwerte pw = mixed();
		assertEquals("5 12.5 | 14.5 | 13.33", stats(pw));
		click(pw._btnakt.getObject());
		assertEquals("5 12.5 | 14.5 | 13.33", stats(pw));
	}

	@Test
	public void materialSwitchCountsTheOtherMaterial() throws Exception {
		b4xpwerte pw = mixed();
		click(pw._btnmaterial.getObject());
		assertEquals("NF", pw._btnmaterial.getText());
		assertEquals("5 40.0 | 42.0 | 41.00", stats(pw));
		click(pw._btnmaterial.getObject());
		assertEquals("FE", pw._btnmaterial.getText());
		assertEquals("5 12.5 | 14.5 | 13.33", stats(pw));
	}

	@Test
	public void deleteTableAsksAndEmptiesTheTableOnYesOnly() throws Exception {
		b4xpwerte pw = mixed();
		click(pw._btndeltab.getObject());
		assertEquals("Löschen Import werte.csv", b4xpages._mainpage(null)._msgtitel.getText());
		click(pw.dialog._cancelbutton.getObject());
		assertEquals(5, pw._tabdata._getsize());
		assertEquals("5 12.5 | 14.5 | 13.33", stats(pw));
		click(pw._btndeltab.getObject());
		click(pw.dialog._yesbutton.getObject());
		assertEquals(0, pw._tabdata._getsize());
		assertEquals("0  |  | ", stats(pw));
	}

	@Test
	public void cellClickShowsTheValueOrDeletesTheMeasurement() throws Exception {
		b4xpwerte pw = mixed();
		click(cell(pw, "Datum", 2));
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Messwert 2", shadowOf(box).getTitle().toString());
		assertEquals("/   14.50 µm", shadowOf(box).getMessage().toString());
		box.dismiss();
		click(cell(pw, "Schicht", 2));
		assertEquals("Löschen Nr 2/14.5 µm", b4xpages._mainpage(null)._msgtitel.getText());
		click(pw.dialog._yesbutton.getObject());
		assertEquals("1 3 4 5", nrs(pw));
		assertEquals("4 12.5 | 13.0 | 12.75", stats(pw));
	}

	@Test
	public void appearShowsColumnTitlesAndSwitchesOnlineOnForTab0() throws Exception {
		Robolectric.buildActivity(main.class).setup();
		idle(2000);
		b4xmainpage mp = b4xpages._mainpage(null);
		click(mp.layout._bwerte.getObject());
		b4xpwerte pw = mp.valuesPage;
		assertEquals("Nr Messwert Einheit  0", title(pw, "Nr") + " " + title(pw, "Schicht") + " " + title(pw, "Einheit") + " "
				+ title(pw, "Material") + " " + pw._stanz.getText());
		assertTrue(var_._online); // the online switch of tab 0
	}

	static String title(b4xpwerte pw, String column) throws Exception {
		return ((TextView) ((android.view.ViewGroup) cell(pw, column, 0)).getChildAt(0)).getText().toString();
	}

	@Test
	public void deleteRowShiftsTheFollowingRecordsUp() throws Exception {
		b4xpwerte pw = importRows("1;12.5;FE");
		int a = var_._auswahl;
		var_._nrec[a] = 4;
		for (int i = 1; i <= 4; i++) { var_._gkprstart[a][i] = i; var_._gklinie[a][i] = "L" + i; }
		pw._deleterow(2);
		assertEquals(3, var_._nrec[a]);
		assertEquals("1.0 3.0 4.0 0.0", var_._gkprstart[a][1] + " " + var_._gkprstart[a][2] + " " + var_._gkprstart[a][3] + " " + var_._gkprstart[a][4]);
		assertEquals("L1 L3 L4 ", var_._gklinie[a][1] + " " + var_._gklinie[a][2] + " " + var_._gklinie[a][3] + " " + var_._gklinie[a][4]);
		pw._deleterow(3);
		assertEquals(2, var_._nrec[a]);
		assertEquals("1.0 3.0 0.0", var_._gkprstart[a][1] + " " + var_._gkprstart[a][2] + " " + var_._gkprstart[a][3]);
	}

	@Test
	public void dnfAndDfeRecordsAreDeletedInPairs() throws Exception {
		b4xpwerte pw = importRows("1;12.5;FE", "2;20.2;DNF", "3;7.9;DFE", "4;13.0;FE", "5;21.0;DNF", "6;8.1;DFE");
		click(cell(pw, "Schicht", 2));
		click(pw.dialog._yesbutton.getObject());
		assertEquals("1 4 5 6", nrs(pw));
		click(cell(pw, "Nr", 4));
		click(pw.dialog._yesbutton.getObject());
		assertEquals("1 4", nrs(pw));
	}
}
