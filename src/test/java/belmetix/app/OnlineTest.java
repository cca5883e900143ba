package belmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import belmetix.device.Device;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Online measurement from the values page's Online button, and speech output of the readings. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
	/**
	 * Opaque ARGB colours, as getCurrentTextColor returns them.
	 */
	static final int GREEN = 0xFF00FF00, RED = 0xFFFF0000, YELLOW = 0xFFFFFF00;
	Device dev;
	b4xmainpage mp;

	@Before
	public void setUp() throws Exception {
		Device.clear();
		// "CT" in the name: a Speicher 5 device of type CT (no material check on the statistics)
		dev = Device.add(new Device("CT 5", "C4:4F:33:10:20:31"));
		dev.setVoltage(3.75).addInfo("N:4711").addLimaInfo("V:840").addLimaInfo("U:um");
		// The device sends a reading every 100 ms.
		dev.onlineInterval = 100;
		mp = ConnectTest.connect(dev);
		// Limits 10 to 20 decide the colour and the limit sign.
		var_._dbl_min_limit = 10;
		var_._dbl_max_limit = 20;
		click(mp.layout._bwerte);
		click(mp.valuesPage._btnonline);
	}

	static void click(B4XViewWrapper w) {
		((View) w.getObject()).performClick();
		ConnectTest.idle(500);
	}

	/** A reading line: record 0-3, value 6-15, unit 17-20, status 22-24, time 26-44. */
	static String line(int nr, String value, String status) {
		// The record is zero-padded and the value right-aligned to 10 places, so the shown text is
		// trimmed before comparing.
		return String.format("%04d  %10s %-4s %-3s %s", nr, value, "um", status, "08.05.2024 11:00:00");
	}

	/** The device takes a reading; the app gets it on the online characteristic. */
	void measure(String reading) {
		dev.measure(reading);
		ConnectTest.idle(500);
	}

	String shown() {
		return mp.onlinePage._txtonline.getText();
	}

	int colour() {
		return ((TextView) mp.onlinePage._txtonline.getObject()).getCurrentTextColor();
	}

	@Test
	public void onlineReadingsShownInColourAndCounted() throws Exception {
		measure(line(1, "15.4", "FE"));
		assertEquals("15.4 µm FE", shown().trim());
		assertEquals(GREEN, colour());
		assertEquals("", mp.onlinePage._lbllimit.getText());
		// The reading sits on a black background.
		assertEquals(0xFF000000, ((android.graphics.drawable.ColorDrawable) ((View) ((View) mp.onlinePage._txtonline.getObject()).getParent()).getBackground()).getColor());
		// The picture page shows the same text.
		assertEquals(shown(), mp.picPage._lblmesswert.getText());
		measure(line(2, "21.4", "FE"));
		assertEquals("21.4 µm FE", shown().trim());
		assertEquals(RED, colour());
		assertEquals(">", mp.onlinePage._lbllimit.getText());
		// Two readings in one message; 20.2 lies above 20, yet a D status shows yellow, not red.
		measure(line(3, "20.2", "DNF") + "\n" + line(4, "7.9", "DFE"));
		// Each reading line ends in padding before the line break.
		assertEquals("20.2 µm DNF\n7.9 µm DFE", shown().replace(" \n", "\n").trim());
		assertEquals(YELLOW, colour());
		assertTrue(((View) mp.onlinePage._root.getObject()).isShown());
		// four records in the online tab and its table, all four in the statistics of both pages
		assertEquals(4, var_._counts[0]);
		assertEquals(4, mp.valuesPage._tabdata._getsize());
		assertEquals("7.90", String.valueOf(mp.valuesPage._tabdata._getrow(4).Get("Schicht")));
		assertEquals("Online", mp.valuesPage._txtspeicher.getText());
		b4xpwerte pw = mp.valuesPage;
		// Mean 64.9 / 4 = 16.23; squared deviations sum to 112.57, / 3 gives 37.52, root 6.13.
		assertEquals("4 7.9 21.4 16.23 6.13", pw._stanz.getText() + " " + pw._stmin.getText() + " " + pw._stmax.getText() + " "
				+ pw._stmean.getText() + " " + pw._stdev.getText());
		b4xponline po = mp.onlinePage;
		assertEquals("4 7.9 21.4 16.23 6.13", po._stonlanz.getText() + " " + po._stonlmin.getText() + " " + po._stonlmax.getText() + " "
				+ po._stonlmean.getText() + " " + po._stonldev.getText());
	}

	@Test
	public void speechOutputTogglesAndSpeaksTheValue() throws Exception {
		String[] t = language._texts[0];
		click(mp._sprachausgabe);
		assertEquals(t[21], mp._sprachausgabe.getText());
		measure(line(1, "21.4", "FE"));
		TextToSpeech tts = mp.tts.getObject();
		// the value with the decimal point and the unit as words, then the limit sign's text
		assertEquals("21 " + t[13] + " 4 " + t[11] + " FE " + t[40], shadowOf(tts).getLastSpokenText().replaceAll("\\s+", " "));
		click(mp._sprachausgabe);
		assertEquals(t[20], mp._sprachausgabe.getText());
		measure(line(2, "15.4", "FE"));
		assertEquals("15.4 µm FE", shown().trim());
		// With speech off, the last spoken text is still the first reading.
		assertTrue(shadowOf(tts).getLastSpokenText().startsWith("21 "));
	}

	/** Outside a limit: red with "<" / ">"; on a limit, inside, without limits (both 0) or past a switched-off (negative) limit: green. */
	@Test
	public void limitColouring() throws Exception {
		// Each case: lower limit, upper limit, reading, expected colour, expected sign.
		Object[][] cases = { { 10.0, 20.0, "9.9", RED, "<" }, { 10.0, 20.0, "20.1", RED, ">" }, { 10.0, 20.0, "10.0", GREEN, "" },
				{ 10.0, 20.0, "20.0", GREEN, "" }, { 0.0, 0.0, "99.0", GREEN, "" }, { -1.0, 20.0, "0.5", GREEN, "" },
				{ 10.0, -1.0, "99.0", GREEN, "" } };
		// Each reading gets the next record number.
		int nr = 1;
		for (Object[] c : cases) {
			var_._dbl_min_limit = (Double) c[0];
			var_._dbl_max_limit = (Double) c[1];
			measure(line(nr++, (String) c[2], "FE"));
			String what = c[2] + " in " + c[0] + ".." + c[1];
			assertEquals(what, c[2] + " µm FE", shown().trim());
			assertEquals(what, c[3], colour());
			assertEquals(what, c[4], mp.onlinePage._lbllimit.getText());
		}
	}
}
