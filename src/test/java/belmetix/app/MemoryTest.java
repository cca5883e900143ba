/*
 * Robolectric tests that read a simulated device's measurement memory into the value table and its
 * statistics, and that also call the record and statistics steps directly. The UI tests add a
 * belmetix.device.Device, connect it through ConnectTest.connect, and then call readMemory.
 * readMemory clicks the values page's Speicher button, lists and picks an entry on the select
 * page, and idles while watching the progress label. The lower-level tests first use start() to
 * reset tab 1. They then set the shared static var_ fields that the app reads (receive buffer,
 * current value, unit, limits) and call fillRecord, _manager_dataavailable or _updatestatistics.
 * Every assertion reads the resulting var_ arrays or the page's labels.
 */
package belmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import anywheresoftware.b4a.objects.collections.Map;
import belmetix.device.Device;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The values page's "Speicher" button reads the device memory into the value table, with its statistics. */
@RunWith(RobolectricTestRunner.class)
public class MemoryTest {
	@Before
	public void setUp() {
		// Empties the device registry so that each test sees only the devices it adds.
		Device.clear();
	}

	static void click(anywheresoftware.b4a.AbsObjectWrapper<?> w) {
		// Checks that the control is enabled first, so a disabled control fails the test instead
		// of swallowing the click. No idling follows.
		assertTrue(((View) w.getObject()).isEnabled());
		((View) w.getObject()).performClick();
	}

	/** The texts of the rows the select page lists; clicks the (last) row whose text starts with {@code pick}. */
	static ArrayList<String> listAndPick(b4xmainpage mp, String pick) {
		ArrayList<Button> l = new ArrayList<Button>();
		// Gathers every Button under the select list's scroll view, in view order.
		ConnectTest.collect((View) mp._pselect._clvselect._sv.getObject(), l);
		ArrayList<String> texts = new ArrayList<String>();
		Button hit = null;
		for (Button b : l) {
			texts.add(b.getText().toString());
			// hit is replaced on each match, so the last matching row is clicked. With no match
			// hit stays null, and performClick throws a NullPointerException.
			hit = b.getText().toString().startsWith(pick) ? b : hit;
		}
		hit.performClick();
		return texts;
	}

	/** A memory line: number 0-3, value 6-15, unit 17-20, status 22-24, time 26-44. */
	static String line(String nr, String value, String unit, String status, String time) {
		// Field widths 4, 10, 4 and 3 with the separators give those columns. For example, the
		// status "FE" becomes "FE " with a trailing space, which is why the tests expect "FE ".
		return String.format("%-4s  %-10s %-4s %-3s %s", nr, value, unit, status, time);
	}

	/** Values page, "Speicher", the listed row {@code pick}; the progress label grows on the way. */
	static b4xpwerte readMemory(b4xmainpage mp, String pick, ArrayList<String> listed) throws Exception {
		click(mp.layout._bwerte);
		ConnectTest.idle(500);
		b4xpwerte pw = mp.valuesPage;
		click(pw._btnspeicher);
		ConnectTest.idle(3000);
		listed.addAll(listAndPick(mp, pick));
		int widest = 0;
		// The first 300 steps idle 1 ms each, so the progress width is sampled closely while the
		// read starts. The next 150 steps idle 100 ms each, 15 s in all, to let the read complete.
		// The largest width must be above 0, which shows the label grew.
		for (int i = 0; i < 450; i++) {
			ConnectTest.idle(i < 300 ? 1 : 100);
			widest = Math.max(widest, ((View) pw._labelprogress.getObject()).getLayoutParams().width);
		}
		assertTrue(widest > 0);
		return pw;
	}

	/** Table row i (0 = first) as "Datum|Nr|Schicht|Einheit|Material". */
	static String row(b4xpwerte pw, int i) throws Exception {
		// _getrow counts from 1, so i + 1.
		Map m = pw._tabdata._getrow(i + 1);
		return m.Get("Datum") + "|" + m.Get("Nr") + "|" + m.Get("Schicht") + "|" + m.Get("Einheit") + "|" + m.Get("Material");
	}

	/** A line's time as the table shows it (phone's format). */
	static String time(String t) throws Exception {
		// Parses the line's time and formats it with the phone's time format, as the table shows
		// it.
		return anywheresoftware.b4a.keywords.DateTime.Time(new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm:ss").parse(t).getTime());
	}

	static String text(anywheresoftware.b4a.AbsObjectWrapper<?> w) {
		return ((TextView) w.getObject()).getText().toString();
	}

	@Test
	public void memoryFileIntoTable() throws Exception {
		Device d = Device.add(new Device("DX 13", "C4:4F:33:10:20:31"));
		d.setVoltage(3.75).addInfo("N:4711").addInfo("U:um").addLimaInfo("V:840").addLimaInfo("U:um");
		d.appendFileLine("m01", line("0001", "12.5", "um", "FE", "06.05.2024 10:00:01"));
		d.appendFileLine("m01", line("0002", "***", "um", "FE", "06.05.2024 10:00:02"));
		d.appendFileLine("m01", line("0003", "14.5", "um", "FE", "06.05.2024 10:00:03"));
		d.appendFileLine("m01", line("0004", "13.0", "um", "NF", "06.05.2024 10:00:04"));
		d.appendFileLine("m01", line("0005", "n.a.", "um", "FE", "06.05.2024 10:00:05"));
		// a name ending in a space gives an empty entry in the listing
		d.addFile("set.cfg", "x").addFile("xy", "y").addFile("t1 ", "z");
		b4xmainpage mp = ConnectTest.connect(d);
		ArrayList<String> listed = new ArrayList<String>();
		b4xpwerte pw = readMemory(mp, "m01", listed);
		assertEquals("[m01, t1]", listed.toString());
		// Record 2 ("***") is skipped, and the unit um is shown as µm with two decimals.
		assertEquals(" |1|12.50|µm|FE ", row(pw, 0));
		assertEquals(" |3|14.50|µm|FE ", row(pw, 1));
		assertEquals(" |4|13.00|µm|NF ", row(pw, 2));
		// a value that is no number keeps the cell's earlier value (0 in a new table)
		assertEquals(" |5|0.00|µm|FE ", row(pw, 3));
		// Only four rows exist, so row 5 is an empty map.
		assertEquals(0, pw._tabdata._getrow(5).getSize());
		// Values 12.5, 14.5, 13.0 and 0 give mean 40 / 4 = 10.00. The squared deviations 6.25 +
		// 20.25 + 9 + 100 = 135.5, divided by 3 and rooted, give 6.72.
		assertEquals("4", text(pw._stanz));
		assertEquals("0.0", text(pw._stmin));
		assertEquals("14.5", text(pw._stmax));
		assertEquals("10.00", text(pw._stmean));
		assertEquals("6.72", text(pw._stdev));
		// yellow statistics on the dark colour the connect pushed
		assertEquals(var_.darkColor, ((android.graphics.drawable.ColorDrawable) ((View) pw._pnlstat.getObject()).getBackground()).getColor());
		assertEquals(language._texts[0][85] + " m01", text(pw._txtspeicher));
		// After the read the progress label is hidden and the Speicher button works again.
		assertFalse(((View) pw._labelprogress.getObject()).getVisibility() == View.VISIBLE);
		assertTrue(((View) pw._btnspeicher.getObject()).isEnabled());
	}

	@Test
	public void memoryBlockIntoTable() throws Exception {
		Device d = Device.add(new Device("TOP 7", "C4:4F:33:10:20:32"));
		d.setVoltage(3.75).addInfo("N:7001").addLimaInfo("V:840").addLimaInfo("U:um");
		// Block 1 holds one line and block 2 holds two lines in mm.
		d.addStorageLine(1, line("0001", "50.0", "um", "FE", "06.05.2024 09:00:00"));
		d.addStorageLine(2, line("0001", "20.0", "mm", "FE", "07.05.2024 09:00:01"));
		d.addStorageLine(2, line("0002", "22.0", "mm", "FE", "07.05.2024 09:00:02"));
		b4xmainpage mp = ConnectTest.connect(d);
		ArrayList<String> listed = new ArrayList<String>();
		b4xpwerte pw = readMemory(mp, "2/", listed);
		// The listing shows each block as block/line count, and "2/" picks block 2.
		assertEquals("[1/1, 2/2]", listed.toString());
		// Numbering restarts at 1 in the picked block.
		assertEquals(" |1|20.00|mm|FE ", row(pw, 0));
		assertEquals(" |2|22.00|mm|FE ", row(pw, 1));
		assertEquals(0, pw._tabdata._getrow(3).getSize());
		assertEquals("2", text(pw._stanz));
		// Here the minimum and maximum show three decimals. With 20 and 22 the mean is 21.00 and
		// the sample deviation is √2 ≈ 1.41.
		assertEquals("20.000", text(pw._stmin));
		assertEquals("22.000", text(pw._stmax));
		assertEquals("21.00", text(pw._stmean));
		assertEquals("1.41", text(pw._stdev));
		assertEquals(language._texts[0][85] + " 2", text(pw._txtspeicher));
	}

	/** An empty storage block: nothing is read, the values page stays locked, and the menu is usable again. */
	@Test
	public void emptyBlockFreesTheMenu() throws Exception {
		// Device.load reads key=value lines. block=3 names a storage block that holds no lines.
		Device d = Device.add(Device.load(new java.io.StringReader("name=TOP 7\naddress=C4:4F:33:10:20:32\nvoltage=3.75\n"
				+ "gpi=N:7001\nlima=V:840\nlima=U:um\nblock=3\n")).get(0));
		b4xmainpage mp = ConnectTest.connect(d);
		click(mp.layout._bwerte);
		ConnectTest.idle(500);
		click(mp.valuesPage._btnspeicher);
		ConnectTest.idle(3000);
		assertEquals("[3/0]", listAndPick(mp, "3/").toString());
		ConnectTest.idle(3000);
		// Speicher stays disabled, while the values and menu buttons are enabled again.
		assertFalse(((View) mp.valuesPage._btnspeicher.getObject()).isEnabled());
		assertTrue(((View) mp.layout._bwerte.getObject()).isEnabled());
		assertTrue(((View) mp.layout._bmenu.getObject()).isEnabled());
	}

	@Test
	public void notConnected() throws Exception {
		// No device is added, so Speicher cannot read.
		Robolectric.buildActivity(main.class).setup();
		ConnectTest.idle(1000);
		b4xmainpage mp = b4xpages._mainpage(null);
		b4xpages._showpage(null, "PWerte");
		ConnectTest.idle(500);
		((View) mp.valuesPage._btnspeicher.getObject()).performClick();
		assertEquals(language._texts[0][22], text(mp.valuesPage._lblwait));
		ConnectTest.idle(2000);
		// After 2 s the main page is back and the values page is hidden.
		assertTrue(((View) mp.pageWrapper.getObject()).isShown());
		assertFalse(((View) mp.valuesPage._pageview.getObject()).isShown());
	}

	/** The app without a device; tab 1 reset as before a memory read. */
	static b4xmainpage start() throws Exception {
		Robolectric.buildActivity(main.class).setup();
		ConnectTest.idle(1000);
		b4xmainpage mp = b4xpages._mainpage(null);
		// Makes tab 1 current and clears its statistics, so each test starts from an empty series.
		var_._currentindex = 1;
		mp._reset_statistic(1, true, true);
		return mp;
	}

	@Test
	public void fillRecordTakesTheFieldsByPosition() throws Exception {
		b4xmainpage mp = start();
		// With Speicher "4" the unit is taken from the line itself.
		mp.controlBar.Speicher = "4";
		var_._ble_empfangspuffer = line("0007", "21.4", "um", "FE", "06.05.2024 11:00:00");
		mp.fillRecord();
		// Record 0007 becomes the first record of tab 1. The unit goes to texts, and the padded
		// status "FE " goes to units_.
		assertEquals(1, var_._counts[1]);
		assertEquals(7.0, var_.recordNumbers[1][1], 0);
		assertEquals(21.4, var_.values[1][1], 1e-9);
		assertEquals("µm", var_.texts[1][1]);
		assertEquals("FE ", var_.units_[1][1]);
		assertEquals(time("06.05.2024 11:00:00"), var_.timeLabels[1][1]);
		assertEquals(21.4, var_._currentvalue, 1e-9);
		assertEquals("FE ", var_._rawmaterial);
		assertEquals("µm", var_._unit);
		// a value that is no number keeps the cell's earlier value; a DFE status writes no time
		var_.values[1][2] = 3.0;
		var_._ble_empfangspuffer = line("0008", "n.a.", "mm", "DFE", "");
		mp.fillRecord();
		assertEquals(3.0, var_.values[1][2], 0);
		assertEquals("mm", var_.texts[1][2]);
		assertEquals(0L, var_.timestamps[1][2]);
		// Speicher 5: the unit is the device's (U: of the info answer), not the line's
		mp.controlBar.Speicher = "5";
		var_.labelText = "mm";
		var_._ble_empfangspuffer = line("0009", "0.250", "um", "FE", "06.05.2024 11:00:09");
		mp.fillRecord();
		assertEquals("mm", var_.texts[1][3]);
		assertEquals(0.25, var_.values[1][3], 1e-9);
	}

	@Test
	public void storageLinesSkipped() throws Exception {
		b4xmainpage mp = start();
		mp.controlBar.Speicher = "4";
		mp._inituuids();
		var_._leseart = "Storage";
		var_._mem_index = 0;
		var_._mem_blocks = 3;
		String a = line("0001", "10.0", "um", "FE", "06.05.2024 11:00:01");
		String b = line("0003", "11.0", "um", "FE", "06.05.2024 11:00:03");
		// Five lines: one too short, a dotted line and a "***" line between two valid records.
		// Only the records numbered 1 and 3 become rows.
		String lines = "short\n" + a + "\n........ ....... ...\n" + line("0002", "***", "um", "FE", "06.05.2024 11:00:02") + "\n" + b;
		// The map is keyed by the storage characteristic, which _inituuids sets up, and carries
		// the bytes passed to the data-available handler.
		Map m = new Map();
		m.Initialize();
		m.Put(mp._espstorage, lines.getBytes("UTF8"));
		mp._manager_dataavailable(mp._serviceuuid, m);
		ConnectTest.idle(1000);
		b4xpwerte pw = mp.valuesPage;
		assertEquals(" |1|10.00|µm|FE ", row(pw, 0));
		assertEquals(" |3|11.00|µm|FE ", row(pw, 1));
		assertEquals(0, pw._tabdata._getrow(3).getSize());
	}


	/**
	 * Sets the reading's value, status and µm unit, then runs one statistics update on the current
	 * tab.
	 */
	static void take(b4xmainpage mp, double value, String status) throws Exception {
		var_._currentvalue = value;
		var_._rawmaterial = status;
		var_._unit = "µm";
		mp._updatestatistics();
	}

	@Test
	public void statisticsFirstValueMeanAndSampleDeviation() throws Exception {
		b4xmainpage mp = start();
		take(mp, 12.5, "FE ");
		assertEquals(1, var_._valuecount[1]);
		// With one value the minimum and maximum equal it, and the mean stays empty.
		assertEquals("12.5", var_._anz_min[1]);
		assertEquals("12.5", var_._anz_max[1]);
		assertEquals("", var_._anz_mean[1]);
		take(mp, 14.5, "FE ");
		take(mp, 13.0, "FE ");
		assertEquals("12.5", var_._anz_min[1]);
		assertEquals("14.5", var_._anz_max[1]);
		// For 12.5, 14.5 and 13.0 the squared deviations sum to 2.1667. Dividing by 2 and taking
		// the root gives 1.04, whereas dividing by n would give 0.85.
		assertEquals("13.33", var_._anz_mean[1]);
		// sample deviation (n - 1)
		assertEquals("1.04", var_._anz_dev[1]);
		// another column counts its own values, and this column's count goes on after it
		var_._currentindex = 2;
		mp._reset_statistic(2, true, true);
		take(mp, 20.0, "FE ");
		take(mp, 30.0, "FE ");
		assertEquals("25.00", var_._anz_mean[2]);
		var_._currentindex = 1;
		take(mp, 13.0, "FE ");
		// Tab 1 resumes with its three values: (40 + 13) / 4 = 13.25.
		assertEquals("13.25", var_._anz_mean[1]);
		// a new series of one value has no deviation yet
		mp._reset_statistic(1, true, true);
		take(mp, 9.0, "FE ");
		assertEquals("", var_._anz_dev[1]);
	}

	@Test
	public void wrongMaterialIsCountedAsErrorAndLeftOut() throws Exception {
		b4xmainpage mp = start();
		mp.valuesPage._btnmaterial.setVisible(true);
		mp.valuesPage._btnmaterial.setText("FE");
		// With the button showing FE, the NF reading is counted and the FE reading counts as a
		// material error. The label then names NF.
		take(mp, 12.0, "NF ");
		take(mp, 99.0, "FE ");
		assertEquals(1, var_._valuecount[1]);
		assertEquals(1, var_._materialerrors[1]);
		assertEquals("NF", text(mp.valuesPage._lblmaterial));
		mp.valuesPage._btnmaterial.setText("NF");
		// With the button showing NF, an NF reading becomes the second error, and the maximum
		// stays at 12.0.
		take(mp, 98.0, "NF ");
		assertEquals(1, var_._valuecount[1]);
		assertEquals(2, var_._materialerrors[1]);
		assertEquals("FE", text(mp.valuesPage._lblmaterial));
		assertEquals("12.0", var_._anz_max[1]);
		// a value in another unit than the column's shows "Fehler" and is left out as well
		mp.valuesPage._btnmaterial.setVisible(false);
		var_._currentvalue = 50.0;
		var_._unit = "mm";
		mp._updatestatistics();
		assertEquals("Fehler", text(mp.valuesPage._lblanz));
		assertEquals(1, var_._valuecount[1]);
		assertEquals("12.0", var_._anz_max[1]);
	}

	@Test
	public void passedWhileAtMostTwentyPercentBelowTargetAndAllWithinLimits() throws Exception {
		b4xmainpage mp = start();
		// Target 10 with limits 5 to 20, and tolerance checking is switched on.
		var_._evaluatetolerance = true;
		var_._dbl_sollwert = 10;
		var_._dbl_min_limit = 5;
		var_._dbl_max_limit = 20;
		String yes = language._texts[0][7], no = language._texts[0][9];
		for (double v : new double[] { 12, 11, 13, 12 })
			take(mp, v, "FE ");
		assertEquals(yes, var_._result[1]);
		take(mp, 9, "FE ");
		assertEquals(yes, var_._result[1]); // 1 of 5 below the target: 20 %
		take(mp, 9.5, "FE ");
		assertEquals(no, var_._result[1]); // 2 of 6: 33 %
		// a value above the upper limit fails the series for good
		var_._currentindex = 2;
		mp._reset_statistic(2, true, true);
		take(mp, 12, "FE ");
		take(mp, 21, "FE ");
		assertEquals(no, var_._result[2]);
		take(mp, 12, "FE ");
		take(mp, 12, "FE ");
		assertEquals(no, var_._result[2]);
	}
}
