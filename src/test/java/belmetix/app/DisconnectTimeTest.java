package belmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import anywheresoftware.b4a.keywords.DateTime;
import belmetix.device.Device;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Disconnect with the Connection button; the Time button shows the device's time on PTime. */
@RunWith(RobolectricTestRunner.class)
public class DisconnectTimeTest {
	Device d;

	@Before
	public void setUp() {
		// Empties the device list so only this test's device can be found.
		Device.clear();
		d = Device.add(new Device("DX 13", "C4:4F:33:10:20:31"));
		// The time uses the "dd.MM.yyyy HH:mm:ss" pattern that is parsed below.
		d.setVoltage(3.9).addInfo("N:4711").addLimaInfo("V:700").setTime("06.05.2024 14:03:22");
	}

	@Test
	public void connectionButtonDisconnects() throws Exception {
		b4xmainpage mp = ConnectTest.connect(d);
		// with auto-reconnect set, a dropped link is connected again and stays connected
		var_._autoreconnect = true;
		d.dropLink();
		// Three seconds give the reconnect time to finish.
		ConnectTest.idle(3000);
		assertTrue(d.isConnected());
		assertTrue(var_._connected);
		assertEquals(language._texts[0][28], mp._connection.getText());
		// Switched off before the click, or the disconnect would be reconnected.
		var_._autoreconnect = false;
		// Set so the disconnect can be seen clearing it.
		mp.valuesPage._txtspeicher.setText("Speicher 3");
		ConnectTest.click(mp._connection);
		ConnectTest.idle(1000);
		assertFalse(d.isConnected());
		assertFalse(var_._connected);
		assertEquals(language._texts[0][22], mp._connection.getText());
		assertEquals("", mp.valuesPage._txtspeicher.getText());
		assertFalse(((View) mp.layout._bonline.getObject()).isEnabled());
	}

	@Test
	public void timeButtonShowsDeviceTime() throws Exception {
		b4xmainpage mp = ConnectTest.connect(d);
		// The device time is shown in the phone's formats, as the phone's time beside it, on every click.
		java.util.Date device = new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm:ss").parse("06.05.2024 14:03:22");
		// Built from the device's default formats, so the expectation holds under any locale.
		String shown = new java.text.SimpleDateFormat(DateTime.getDeviceDefaultDateFormat()).format(device) + " / "
				+ new java.text.SimpleDateFormat(DateTime.getDeviceDefaultTimeFormat()).format(device);
		b4xptime pt = mp._timepage;
		ConnectTest.click(mp._timeset);
		ConnectTest.idle(3000);
		assertEquals(shown, pt._lbldate.getText());
		// Leaving through the menu and clicking again must ask for the time anew.
		ConnectTest.click(pt.layoutRef._bmenu);
		ConnectTest.click(mp._timeset);
		ConnectTest.idle(3000);
		assertTrue(pt._root.getVisible());
		assertFalse(mp.pageWrapper.getVisible());
		String[] t = language._texts[0];
		assertEquals(t[88], pt._labeldatet.getText());
		assertEquals(t[89], pt._lblaktdatet.getText());
		assertEquals(t[90], pt._datetext.getText());
		assertEquals(shown, pt._lbldate.getText());
		// Only the date and separator are compared, because the phone's seconds move on.
		assertTrue(pt._lblaktdate.getText().startsWith(DateTime.Date(DateTime.getNow()) + " / "));
		assertTrue(var_._online);
		assertTrue(d.isConnected());
		// a device without a time answers with none: after 3 s the page shows the phone's time, and the link is back online
		ConnectTest.click(pt.layoutRef._bmenu);
		d.setTime("");
		ConnectTest.click(mp._timeset);
		ConnectTest.idle(4000);
		assertTrue(pt._root.getVisible());
		assertEquals("", pt._lbldate.getText());
		assertTrue(var_._online);
	}
}
