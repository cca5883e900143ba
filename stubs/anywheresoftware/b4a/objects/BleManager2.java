// Replacement of the B4A BleManager2 library class, written for this app (the original library is not served by
// any registry). It reaches the stand-in devices of belmetix.device.Device instead of the phone's Bluetooth stack,
// and raises the library's events "<prefix>_..." on the main looper through ba.raiseEventFromUI.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import belmetix.device.Device;

/** BLE central: scan, connect, read, write, MTU and notify, raising StateChanged, DeviceFound, Connected,
 *  Disconnected, DataAvailable, WriteComplete and MtuChanged. */
public class BleManager2 {
	public static final int STATE_POWERED_OFF = 10;
	public static final int STATE_POWERED_ON = 12;
	public static final int STATE_UNSUPPORTED = 0;

	private BA ba;
	private String eventName;
	private Device device;
	private final Device.Link link = new Device.Link() {
		public void notify(String service, String characteristic, byte[] value) {
			raiseData(service, characteristic, value);
		}

		public void dropped() {
			device = null;
			ba.raiseEventFromUI(BleManager2.this, eventName + "_disconnected");
		}
	};
	private final Device.Radio radio = new Device.Radio() {
		public void powerChanged(boolean on) {
			ba.raiseEventFromUI(BleManager2.this, eventName + "_statechanged", getState());
		}
	};

	public void Initialize(BA ba, String eventPrefix) {
		this.ba = ba;
		this.eventName = eventPrefix.toLowerCase();
		Device.addRadio(radio);
		ba.raiseEventFromUI(this, eventName + "_statechanged", getState());
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	public int getState() {
		return Device.isBluetoothOn() ? STATE_POWERED_ON : STATE_POWERED_OFF;
	}

	/** Reports every device in range that offers one of the services of the filter (a null list: every device). */
	public void Scan2(List serviceFilter, boolean allowDuplicates) throws Exception {
		if (!Device.isBluetoothOn())
			return;
		Device.loadFromProperty();
		for (Device d : Device.all()) {
			if (serviceFilter.IsInitialized()) {
				boolean offered = false;
				for (String s : d.services())
					offered |= serviceFilter.getObject().contains(s);
				if (!offered)
					continue;
			}
			Map adv = new Map();
			adv.Initialize();
			adv.Put(9, d.name.getBytes("UTF8"));
			ba.raiseEventFromUI(this, eventName + "_devicefound", d.name, d.address, adv, (double) d.rssi);
		}
	}

	/**
	 * This stub does nothing here, because Scan2 reports every device at once and ends; the
	 * library stops a running scan.
	 */
	public void StopScan() {
	}

	/** Connects to the device with this id (address); raises Connected with its services, or Disconnected. */
	public void Connect(String deviceId) {
		Device d = Device.find(deviceId);
		if (d == null || !d.connect(link)) {
			ba.raiseEventFromUI(this, eventName + "_disconnected");
			return;
		}
		device = d;
		List services = new List();
		services.Initialize();
		for (String s : d.services())
			services.Add(s);
		ba.raiseEventFromUI(this, eventName + "_connected", services);
	}

	public void Disconnect() {
		if (device == null)
			return;
		device.disconnect();
		device = null;
		ba.raiseEventFromUI(this, eventName + "_disconnected");
	}

	public boolean RequestMtu(int mtu) {
		if (device == null)
			return false;
		ba.raiseEventFromUI(this, eventName + "_mtuchanged", true, device.requestMtu(mtu));
		return true;
	}

	public void WriteData(String service, String characteristic, byte[] data) {
		if (device == null)
			return;
		device.write(characteristic, data);
		// WriteComplete always reports status 0 right away, whatever the device did, unlike the
		// library, which waits for the write.
		ba.raiseEventFromUI(this, eventName + "_writecomplete", characteristic.toLowerCase(), 0);
	}

	/** Reads one characteristic; DataAvailable brings a Map with that one characteristic and its bytes. */
	public void ReadData2(String service, String characteristic) {
		if (device == null)
			return;
		raiseData(service, characteristic, device.read(characteristic));
	}

	/** Switches the notifications of a characteristic (the online readings) on or off. */
	public void SetNotify(String service, String characteristic, boolean notify) {
		if (device != null)
			device.setNotify(characteristic, notify);
	}

	private void raiseData(String service, String characteristic, byte[] value) {
		Map chars = new Map();
		chars.Initialize();
		chars.Put(characteristic.toLowerCase(), value);
		ba.raiseEventFromUI(this, eventName + "_dataavailable", service.toLowerCase(), chars);
	}
}
