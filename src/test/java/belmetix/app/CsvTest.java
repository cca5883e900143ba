package belmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A CSV imported into the value table through the content chooser; the table exported as CSV through the document picker. */
@RunWith(RobolectricTestRunner.class)
public class CsvTest {
	/** Answers the _display_name query for content://csvtest/<name>; the bytes are registered with the resolver. */
	public static class CsvNames extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] {"_display_name"});
			c.addRow(new Object[] {uri.getLastPathSegment()});
			return c;
		}
		public String getType(Uri uri) { return "text/csv"; }
		/**
		 * The write methods do nothing, because the tests only query names and read bytes through
		 * the resolver.
		 */
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * One header row, then three value rows: only the first has a date, and the second uses a
	 * decimal comma. Seven trailing rows follow in the layout of an export. The import drops the
	 * header and the last seven rows, which leaves 12.5, 14.5 and 13.0.
	 */
	static final String CSV = "Datum;Nr;Schicht;Einheit;Material;Lim\n"
			+ "01.02.2024 10:11:12;1;12.5;µm;NF;\n"
			+ ";2;14,5;µm;NF;\n"
			+ ";3;13.0;µm;NF;\n"
			+ "Ende;;;;;\nAnzahl;3;;;;\nMin;12,5;;;;\nMax;14,5;;;;\nMittel;13,3;;;;\nStd.Abw;1,0;;;;\nR8020 ok;;;;;\n";

	Activity activity;
	b4xmainpage mp;
	/**
	 * The texts of language 0, indexed by message number, as the page titles show them.
	 */
	String[] t;

	/**
	 * Advances the main looper's clock by ms and runs every task that falls due within that time.
	 */
	static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }
	/**
	 * The 500 ms idle lets the click's posted work finish before the next step.
	 */
	static void click(Object view) { ((View) view).performClick(); idle(500); }

	@Before
	public void start() throws Exception {
		activity = Robolectric.buildActivity(main.class).setup().get();
		// Gives startup work time to settle before the main page is fetched.
		idle(2000);
		mp = b4xpages._mainpage(null);
		t = language._texts[0];
		Robolectric.setupContentProvider(CsvNames.class, "csvtest");
	}

	/** Shows the values page and imports the CSV text through the content chooser. */
	static b4xpwerte importCsv(Activity activity, String name, String csv) throws Exception {
		Uri uri = Uri.parse("content://csvtest/" + name);
		// The supplier opens a new stream on each call, so the same URI can be read more than
		// once.
		shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri,
				() -> new ByteArrayInputStream(csv.getBytes(StandardCharsets.UTF_8)));
		b4xmainpage mp = b4xpages._mainpage(null);
		click(mp.layout._bwerte.getObject());
		b4xpwerte pw = mp.valuesPage;
		// Opening the export panel comes first, because the import entry sits on that panel.
		click(pw._btnexport.getObject());
		click(pw._txtimport.getObject());
		ShadowActivity sa = shadowOf(activity);
		Intent chooser = sa.getNextStartedActivityForResult().intent;
		assertEquals("text/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		// Delivers RESULT_OK with the URI as data, as if the user had picked the file. The idle
		// lets the read and the table fill finish.
		sa.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
		idle(2000);
		return pw;
	}

	static String cell(b4xpwerte pw, String column, long row) throws Exception {
		// _getrow counts rows from 1. A missing cell turns into the string "null".
		return String.valueOf(pw._tabdata._getrow(row).Get(column));
	}

	@Test
	public void importFillsTableWithItsStatistics() throws Exception {
		b4xpwerte pw = importCsv(activity, "werte.csv", CSV);
		assertEquals(3, pw._tabdata._getsize());
		// A row that carried a date shows "+" in Datum, and a row without one stays empty. The
		// date itself lands in var_.dateLabels.
		assertEquals("+", cell(pw, "Datum", 1));
		assertEquals("14.5", cell(pw, "Schicht", 2));
		assertEquals("", cell(pw, "Datum", 3));
		assertEquals("Import werte.csv", pw._txtspeicher.getText());
		// The second index is the 1-based row: row 1 holds the date and row 2 holds the value
		// 14,5, read as 14.5.
		assertEquals("01.02.2024", var_.dateLabels[2][1]);
		assertEquals(14.5, var_.values[2][2], 0);
		assertEquals("3", pw._stanz.getText());
		// Mean (12.5 + 14.5 + 13.0) / 3 = 40 / 3, shown as 13.33.
		assertEquals("12.5 14.5 13.33", pw._stmin.getText() + " " + pw._stmax.getText() + " " + pw._stmean.getText());
	}

	@Test
	public void exportCopiesTableIntoPickedDocument() throws Exception {
		b4xpwerte pw = importCsv(activity, "werte.csv", CSV);
		click(pw._btnexport.getObject());
		assertTrue(pw._pnlimport.getVisible());
		assertFalse(pw._btndeltab.getVisible());
		// Choosing CSV export closes the panel and starts an ACTION_CREATE_DOCUMENT whose title is
		// the imported name.
		click(pw._txtexportcsv.getObject());
		assertFalse(pw._pnlimport.getVisible());
		ShadowActivity sa = shadowOf(activity);
		Intent create = sa.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
		assertEquals("werte.csv", create.getStringExtra(Intent.EXTRA_TITLE));
		Uri doc = Uri.parse("content://csvtest/picked.csv");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The picked document writes into out, so the copied bytes can be compared with the saved
		// file.
		shadowOf(activity.getContentResolver()).registerOutputStream(doc, out);
		sa.receiveResult(create, Activity.RESULT_OK, new Intent().setData(doc));
		idle(2000);
		String saved = new String(Files.readAllBytes(new File(var_.dirPath, "werte.csv").toPath()), StandardCharsets.UTF_8);
		assertEquals(saved, out.toString("UTF-8"));
		// Written back, the date and time are separated by two spaces, 14,5 becomes 14.5 and the
		// end row becomes empty. The statistics use decimal commas, so the mean appears as 13,33.
		assertTrue(saved, saved.startsWith("Datum;Nr;Schicht;Einheit;Material;Lim\n"
				+ "01.02.2024  10:11:12;1;12.5;µm;NF;\n;2;14.5;µm;NF;\n;3;13.0;µm;NF;\n;;;;;\nAnzahl;3;;;;\n"
				+ "Min;"));
		assertTrue(saved, saved.contains("\nMin;12,5;;;;\nMax;14,5;;;;\nMittel;13,33;;;;\n"));
		assertFalse(t[140].equals(mp._msgtitel.getText()));
	}

	/** With the material button shown, the statistics of the other material follow: NFE switches to FE, as a click does. */
	@Test
	public void exportAddsTheOtherMaterialsStatistics() throws Exception {
		b4xpwerte pw = importCsv(activity, "werte.csv", CSV);
		// Forcing the material button visible with NFE triggers the second statistics block in the
		// export.
		pw._btnmaterial.setVisible(true);
		pw._btnmaterial.setText("NFE");
		click(pw._btnexport.getObject());
		click(pw._txtexportcsv.getObject());
		String saved = new String(Files.readAllBytes(new File(var_.dirPath, "werte.csv").toPath()), StandardCharsets.UTF_8);
		// The block after the values is tagged FE. A second block tagged NFE follows the row
		// starting "R8020 ok", and the button ends on FE.
		assertTrue(saved, saved.contains(";;;;;\nAnzahl;3   FE;;;;\n"));
		assertTrue(saved, saved.contains("R8020 ok;;;;;\nAnzahl;3   NFE;;;;\n"));
		assertEquals("FE", pw._btnmaterial.getText());
	}

	/** The name must hold ".csv" (else message 115); a row the arrays cannot take shows message 136, then the rows before it fill the table. */
	@Test
	public void importRefusesOtherNamesAndBadRows() throws Exception {
		// werte.txt lacks ".csv", so message 115 appears and the table stays empty.
		b4xpwerte pw = importCsv(activity, "werte.txt", CSV);
		assertEquals(t[115], mp._msgtitel.getText());
		assertEquals(0, pw._tabdata._getsize());
		click(pw.dialog._yesbutton.getObject());
		// A short date in the first value row fails before any row is taken.
		importCsv(activity, "kurz.csv", CSV.replace("01.02.2024 10:11:12", "01.02.24"));
		assertEquals(t[136], mp._msgtitel.getText());
		assertEquals(0, pw._tabdata._getsize());
		click(pw.dialog._nobutton.getObject());
		// Here the third row fails, so after the message the two rows before it remain.
		importCsv(activity, "mitte.csv", CSV.replace(";3;13.0;", "01.02.24;3;13.0;"));
		assertEquals(t[136], mp._msgtitel.getText());
		click(pw.dialog._nobutton.getObject());
		assertEquals(2, pw._tabdata._getsize());
		assertEquals("Import mitte.csv", pw._txtspeicher.getText());
	}

	/** The first row (header) and the last seven rows (end text and statistics of an export) are not values. */
	@Test
	public void importDropsHeaderAndLastSevenRows() throws Exception {
		StringBuilder csv = new StringBuilder();
		// Ten rows with Nr 0 to 9 and no header line. Dropping the first row and the last seven
		// leaves 10 − 1 − 7 = 2 rows, with Nr 1 and 2.
		for (int i = 0; i <= 9; i++)
			csv.append(";").append(i).append(";").append(i).append(".5;µm;NF;\n");
		b4xpwerte pw = importCsv(activity, "zehn.csv", csv.toString());
		assertEquals(2, pw._tabdata._getsize());
		assertEquals("1", cell(pw, "Nr", 1));
		assertEquals("2", cell(pw, "Nr", 2));
	}

	/** Without a table or picture nothing is offered: empty table → message 63, no picture → message 120. */
	@Test
	public void exportOfNothingShowsMessage() throws Exception {
		// In a fresh app the table is empty and there is no picture.
		click(mp.layout._bwerte.getObject());
		b4xpwerte pw = mp.valuesPage;
		click(pw._btnexport.getObject());
		click(pw._txtexportcsv.getObject());
		assertEquals(t[63], mp._msgtitel.getText());
		click(pw.dialog._nobutton.getObject());
		click(pw._btnexport.getObject());
		click(pw._txtexportpic.getObject());
		assertEquals(t[120], mp._msgtitel.getText());
		// Neither export started an activity for a result.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}
