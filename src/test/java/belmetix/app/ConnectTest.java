/*
 * Drives the real app under Robolectric against simulated devices registered through `Device`, and
 * checks what the main page and the `var_` statics hold after scanning, connecting and receiving
 * device answers. Each test starts `main`, then advances the main looper's fake clock by fixed
 * amounts so posted work and timers run before assertions. `setUp` calls `Device.clear` before
 * each test, so devices added in one test are not listed in the next.
 */
package belmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import belmetix.device.Device;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Connect to a device from the main page's Connection button, and the device is identified. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
	@Before
	public void setUp() {
		Device.clear();
	}

	/**
	 * Runs the main-looper tasks that fall due within `ms` of fake time. `connect` waits 10000 ms
	 * so the whole start-up exchange has finished before any assertion.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Clicks the Android view behind a B4A wrapper. `performClick` calls its click listener before
	 * returning.
	 */
	static void click(anywheresoftware.b4a.AbsObjectWrapper<?> w) {
		((View) w.getObject()).performClick();
	}

	/** The buttons of the rows the select page lists. */
	static ArrayList<Button> rows(b4xmainpage mp) {
		// Rows are found by type, so any Button under the select list's scroll view counts as a
		// row.
		ArrayList<Button> l = new ArrayList<Button>();
		collect((View) mp._pselect._clvselect._sv.getObject(), l);
		return l;
	}

	/**
	 * Depth-first over child indices, so the buttons come out in child order, which
	 * `scanListsNamedDevices` relies on when it checks `rows.get(0)` and `rows.get(1)`.
	 */
	static void collect(View v, ArrayList<Button> l) {
		if (v instanceof Button)
			l.add((Button) v);
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), l);
	}

	/** Starts the app, clicks Connection, clicks the listed row of the device and waits for the start-up sequence. */
	static b4xmainpage connect(Device d) throws Exception {
		Robolectric.buildActivity(main.class).setup();
		idle(1000);
		b4xmainpage mp = b4xpages._mainpage(null);
		click(mp._connection);
		idle(1000);
		// Every row whose text starts with the device name is clicked. Two devices whose names
		// share that prefix would both be clicked.
		for (Button b : rows(mp))
			if (b.getText().toString().startsWith(d.name))
				b.performClick();
		idle(10000);
		return mp;
	}

	/**
	 * Compares pixels with the asset bitmap using `Bitmap.sameAs`. The cast throws if the view's
	 * drawable is not a `BitmapDrawable`.
	 */
	static boolean shows(b4ximageview v, String asset) throws Exception {
		Bitmap b = ((BitmapDrawable) v._iv.getDrawable()).getBitmap();
		return b.sameAs(B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(), asset).getObject());
	}

	@Test
	public void connectIdentifiesFileDevice() throws Exception {
		Device d = Device.add(new Device("DX 13", "C4:4F:33:10:20:31"));
		d.setVoltage(3.75).addInfo("N:4711").addInfo("V:1.2").addLimaInfo("V:840").addLimaInfo("U:um");
		b4xmainpage mp = connect(d);
		assertTrue(d.isConnected());
		assertEquals(language._texts[0][28], mp._connection.getText());
		assertTrue(((View) mp._timeset.getObject()).isEnabled());
		assertTrue(((View) mp.layout._bwerte.getObject()).isEnabled());
		assertEquals("5", mp.controlBar.Speicher);
		assertEquals("DX", mp.controlBar.geraet);
		assertEquals("SM", mp.controlBar.Typ);
		assertEquals("+", mp.controlBar.Werte);
		assertEquals("DX 13", mp._lblname.getText());
		assertTrue(shows(mp._imagegeraet, "DX.png"));
		assertEquals("Norvane Gauges", var_.manufacturer);
		assertTrue(shows(mp.valuesPage._buttonlayout._limazeichen, "logolima80.png"));
		// A voltage of 3.75 is expected to show as 50%, and 4.2 in the ESP test as 100%.
		assertEquals("50%", mp._batteryfa.getText());
		assertEquals("840", mp._pinfo.readInfo2Result);
		assertEquals(1, d.getProtocol());
		// The `N:` info value 4711 becomes the name of a folder under the app's default folder.
		assertTrue(new java.io.File(mp.xui.getDefaultFolder(), "4711").isDirectory());
		assertEquals("um", var_._mem_unit);
	}
	@Test
	public void connectIdentifiesEspDevice() throws Exception {
		Device d = Device.add(new Device("TOP 7", "C4:4F:33:10:20:32"));
		d.setVoltage(4.2).addInfo("N:7100");
		b4xmainpage mp = connect(d);
		assertEquals(language._texts[0][28], mp._connection.getText());
		assertEquals("4", mp.controlBar.Speicher);
		assertEquals("TCB", mp.controlBar.geraet);
		assertEquals("HOLAC Line Tool V2", mp._lblname.getText());
		assertTrue(shows(mp._imagegeraet, "Compakt.png"));
		assertEquals("Horvik Instruments", var_.manufacturer);
		assertTrue(shows(mp._pselect._navbar._limazeichen, "logohoba-48x48.png"));
		assertEquals(var_.hoColor, var_.accentColor);
		assertEquals("100%", mp._batteryfa.getText());
		assertEquals(0, d.getProtocol());
	}

	/** T, R and S mean other fields in a $gpi answer than in a $lima00 answer; long $lima00 T values keep their last two characters. */
	@Test
	public void infoEntriesByAnswerKind() throws Exception {
		Robolectric.buildActivity(main.class).setup();
		idle(1000);
		b4xmainpage mp = b4xpages._mainpage(null);
		mp._inituuids();
		// Sets the reading kind directly, because `answer` bypasses the connect sequence that
		// would otherwise set it.
		var_._leseart = "DeviceInfo";
		answer(mp, "$gpi?T:21 R:5 S:7 M:C44F33102031!");
		assertEquals("21", mp._pinfo._s_temp);
		assertEquals("5", mp._pinfo._s_io_count);
		assertEquals("7", mp._pinfo._s_switch_count);
		assertEquals("", mp._pinfo._s_rear);
		assertEquals("C44F33102031", mp._pinfo._txtmacadresse.getText());
		assertEquals("Info", var_._ble_empfangspuffer);
		// The 8-character T value 00012345 keeps only its last two characters, 45. The 4-character
		// 0832 sent below is kept whole.
		answer(mp, "$lima00?T:00012345 R:3 S:MP6 V:840!");
		assertEquals("45", mp._pinfo._t_rest);
		assertEquals("3", mp._pinfo._s_rear);
		assertEquals("MP6", mp._pinfo._s_switch);
		assertEquals("MP6", var_._mem_model);
		// The temperature from the earlier `$gpi` answer survives a `$lima00` answer.
		assertEquals("21", mp._pinfo._s_temp);
		assertEquals("840", mp._pinfo.readInfo2Result);
		answer(mp, "$lima00?T:0832!");
		assertEquals("0832", mp._pinfo._t_rest);
	}

	/**
	 * Feeds the text as if it arrived on the `UART_TX` characteristic of `SERVICE`, calling the
	 * data-available handler directly without Bluetooth.
	 */
	static void answer(b4xmainpage mp, String text) throws Exception {
		anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
		m.Initialize();
		m.Put(Device.UART_TX, text.getBytes("UTF8"));
		mp._manager_dataavailable(Device.SERVICE, m);
	}

	/** Names with a known prefix get the "D" row with the end of the address, others the "T" row, unnamed devices none. */
	@Test
	public void scanListsNamedDevices() throws Exception {
		Device.add(new Device("MP6-x", "C4:4F:33:10:20:31"));
		Device.add(new Device("Gauge", "C4:4F:33:10:20:33"));
		Device.add(new Device("", "C4:4F:33:10:20:34"));
		Robolectric.buildActivity(main.class).setup();
		idle(1000);
		b4xmainpage mp = b4xpages._mainpage(null);
		click(mp._connection);
		idle(1000);
		ArrayList<Button> rows = rows(mp);
		assertEquals(2, rows.size());
		assertEquals("MP6-x (20:31)", rows.get(0).getText().toString());
		assertEquals("C4:4F:33:10:20:31/MP6-x", mp._pselect._clvselect._getvalue(0));
		assertEquals("Gauge", rows.get(1).getText().toString());
		assertEquals("C4:4F:33:10:20:33/Gauge", mp._pselect._clvselect._getvalue(1));
		assertEquals(0, ((android.graphics.drawable.GradientDrawable) rows.get(1).getBackground()).getColor().getDefaultColor());
	}

	@Test
	public void bluetoothOffShowsMessageAndCloses() throws Exception {
		Device.add(new Device("DX 13", "C4:4F:33:10:20:31"));
		Device.setBluetoothOn(false);
		Robolectric.buildActivity(main.class).setup();
		idle(1000);
		b4xmainpage mp = b4xpages._mainpage(null);
		click(mp._connection);
		idle(1000);
		// With Bluetooth off the message box opens. Confirming it hides the box, shows the main
		// page again and leaves no rows listed.
		assertEquals(language._texts[0][124], mp._msgtitel.getText());
		assertTrue(mp._pselect._mb.getVisible());
		click(mp._pselect._dialog._yesbutton);
		idle(1000);
		assertFalse(mp._pselect._mb.getVisible());
		assertTrue(mp.pageWrapper.getVisible());
		assertEquals(0, rows(mp).size());
	}
}
