// Stand-in for the measuring device, not a rebuilt device: a Bluetooth LE peripheral that the BleManager2
// replacement finds through the static registry below. It answers the commands the app writes with what the
// app's own parser (b4xmainpage _manager_dataavailable) reads, computed from the content a run or test gives it
// (setters, or a description file read by load()). Nothing in here is a fixed answer.
package belmetix.device;

import android.os.Handler;
import android.os.Looper;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** One stand-in device, and the registry of the devices in range (with the phone's Bluetooth switch). */
public class Device {
	/** The one service of every device kind (UART service). */
	public static final String SERVICE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
	/** UART characteristic the app writes its commands to and reads the answers from. */
	public static final String UART_TX = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
	/** Second UART characteristic: takes commands too, reading it gives the same answer buffer. */
	public static final String UART_RX = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
	/** ESP devices (Speicher 4): storage info, "header\nblock,count\n...". */
	public static final String ESP_INFO = "0000ff01-0000-1000-8000-00805f9b34fb";
	/** ESP devices (Speicher 4): write "block" to select a block, each read gives its next lines. */
	public static final String ESP_STORAGE = "0000ff02-0000-1000-8000-00805f9b34fb";
	/** Online readings (all kinds): notified while notify is on. */
	public static final String ESP_ONLINE = "0000ff03-0000-1000-8000-00805f9b34fb";

	static final Charset UTF8 = Charset.forName("UTF-8");
	/** Largest value of one characteristic read (BLE attribute limit). */
	static final int MAX_VALUE = 512;

	/** What the manager connected to a device is told by it. */
	public interface Link {
		void notify(String service, String characteristic, byte[] value);

		void dropped();
	}

	/** A BLE manager listening to the phone's Bluetooth switch. */
	public interface Radio {
		void powerChanged(boolean on);
	}

	// ---- registry and Bluetooth switch ----
	static final ArrayList<Device> devices = new ArrayList<Device>();
	static final ArrayList<Radio> radios = new ArrayList<Radio>();
	static boolean bluetoothOn = true;
	static String loadedFromProperty;

	/** Puts a device in range, so that a scan reports it. */
	public static Device add(Device d) {
		devices.add(d);
		return d;
	}

	/** Removes all devices (links to them are dropped) and switches Bluetooth on again. */
	public static void clear() {
		for (Device d : new ArrayList<Device>(devices))
			d.dropLink();
		devices.clear();
		bluetoothOn = true;
		loadedFromProperty = null;
	}

	public static List<Device> all() {
		return new ArrayList<Device>(devices);
	}

	public static Device find(String address) {
		for (Device d : devices)
			if (d.address.equalsIgnoreCase(address))
				return d;
		return null;
	}

	/** The phone's Bluetooth switch; switching off drops every link. */
	public static void setBluetoothOn(boolean on) {
		bluetoothOn = on;
		if (!on)
			for (Device d : devices)
				d.dropLink();
		for (Radio r : new ArrayList<Radio>(radios))
			r.powerChanged(on);
	}

	public static boolean isBluetoothOn() {
		return bluetoothOn;
	}

	public static void addRadio(Radio r) {
		if (!radios.contains(r))
			radios.add(r);
	}

	/** Loads the devices of the description file named by the system property "belmetix.device", once. */
	public static void loadFromProperty() throws IOException {
		String path = System.getProperty("belmetix.device");
		if (path == null || path.equals(loadedFromProperty))
			return;
		loadedFromProperty = path;
		for (Device d : load(path))
			add(d);
	}

	/** Reads a description file (see sample-device.txt); each "name=" line starts a device. */
	public static List<Device> load(String path) throws IOException {
		Reader r = new InputStreamReader(new FileInputStream(path), UTF8);
		try {
			return load(r);
		} finally {
			r.close();
		}
	}

	public static List<Device> load(Reader reader) throws IOException {
		ArrayList<Device> result = new ArrayList<Device>();
		BufferedReader br = new BufferedReader(reader);
		Device d = null;
		String file = null;
		int block = -1;
		String line;
		while ((line = br.readLine()) != null) {
			if (line.trim().length() == 0 || line.trim().startsWith("#"))
				continue;
			int eq = line.indexOf('=');
			String key = line.substring(0, eq).trim();
			String value = line.substring(eq + 1);
			if (key.equals("name")) {
				d = new Device(value.trim(), "");
				result.add(d);
				file = null;
				block = -1;
			} else if (key.equals("address"))
				d.address = value.trim();
			else if (key.equals("rssi"))
				d.rssi = Integer.parseInt(value.trim());
			else if (key.equals("time"))
				d.setTime(value.trim());
			else if (key.equals("voltage"))
				d.setVoltage(value.trim());
			else if (key.equals("gpi"))
				d.addInfo(value.trim());
			else if (key.equals("lima"))
				d.addLimaInfo(value.trim());
			else if (key.equals("file")) {
				file = value.trim();
				block = -1;
				d.addFile(file, "");
			} else if (key.equals("block")) {
				block = Integer.parseInt(value.trim());
				file = null;
				d.blocks.putIfAbsent(block, new ArrayList<String>());
			} else if (key.equals("line")) {
				if (file != null)
					d.appendFileLine(file, value);
				else
					d.addStorageLine(block, value);
			} else if (key.equals("online"))
				d.measure(value.replace("\\n", "\n"));
			else if (key.equals("interval"))
				d.onlineInterval = Long.parseLong(value.trim());
			else if (key.equals("listpart"))
				d.listPart = Integer.parseInt(value.trim());
			else if (key.equals("mtu"))
				d.maxMtu = Integer.parseInt(value.trim());
			else
				throw new IOException("unknown key in device description: " + key);
		}
		return result;
	}

	// ---- content of one device ----
	public String name;
	public String address;
	public int rssi = -60;
	String time = "";
	String voltage = "";
	final ArrayList<String> gpiEntries = new ArrayList<String>();
	final ArrayList<String> limaEntries = new ArrayList<String>();
	final LinkedHashMap<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	final TreeMap<Integer, ArrayList<String>> blocks = new TreeMap<Integer, ArrayList<String>>();
	final ArrayDeque<String> online = new ArrayDeque<String>();
	/** Pause between two online readings while notify is on (ms). */
	public long onlineInterval = 500;
	/** Longest part of a $ls listing; longer listings come in several reads. */
	public int listPart = 120;
	/** Largest MTU the device accepts. */
	public int maxMtu = 247;

	// ---- state of the link ----
	Link link;
	final ArrayDeque<String> uartOut = new ArrayDeque<String>();
	final HashMap<Integer, OpenFile> openFiles = new HashMap<Integer, OpenFile>();
	int nextHandle = 1;
	int protocol = 0;
	int selectedBlock = -1;
	int storagePos = 0;
	boolean onlineNotify = false;
	boolean onlineScheduled = false;
	Handler handler;

	static class OpenFile {
		byte[] data;
		int pos;
	}

	public Device(String name, String address) {
		this.name = name;
		this.address = address;
	}

	// ---- setters of the content ----
	/** Device time, as the $glt answer carries it. */
	public Device setTime(String t) {
		time = t;
		return this;
	}

	/** Battery voltage, as the $gcv answer carries it. */
	public Device setVoltage(double v) {
		voltage = String.valueOf(v);
		return this;
	}

	public Device setVoltage(String v) {
		voltage = v;
		return this;
	}

	/** One entry "K:value" of the $gpi answer (value without ':' and '!'). */
	public Device addInfo(String entry) {
		gpiEntries.add(entry);
		return this;
	}

	/** One entry "K:value" of the $lima00 answer. */
	public Device addLimaInfo(String entry) {
		limaEntries.add(entry);
		return this;
	}

	/** A file of the device memory (Speicher 5), sent byte for byte by $rd. */
	public Device addFile(String fileName, byte[] data) {
		files.put(fileName, data);
		return this;
	}

	public Device addFile(String fileName, String content) {
		return addFile(fileName, content.getBytes(UTF8));
	}

	/** Appends one line (ended by "\n") to a file. */
	public Device appendFileLine(String fileName, String line) {
		byte[] old = files.get(fileName);
		String s = (old == null ? "" : new String(old, UTF8)) + line + "\n";
		return addFile(fileName, s);
	}

	/** One line of a storage block (Speicher 4 devices). */
	public Device addStorageLine(int block, String line) {
		ArrayList<String> l = blocks.get(block);
		if (l == null) {
			l = new ArrayList<String>();
			blocks.put(block, l);
		}
		l.add(line);
		return this;
	}

	/** Takes one online reading (a DNF reading holds two lines joined by "\n"); it is sent while notify is on. */
	public Device measure(String reading) {
		online.add(reading);
		scheduleOnline();
		return this;
	}

	public int getProtocol() {
		return protocol;
	}

	public boolean isConnected() {
		return link != null;
	}

	/** The link drops (out of range); the manager raises its disconnected event. */
	public void dropLink() {
		Link l = link;
		link = null;
		onlineNotify = false;
		if (l != null)
			l.dropped();
	}

	// ---- GATT side, used by BleManager2 ----
	public List<String> services() {
		ArrayList<String> l = new ArrayList<String>();
		l.add(SERVICE);
		return l;
	}

	public boolean connect(Link l) {
		if (link != null || !bluetoothOn)
			return false;
		link = l;
		uartOut.clear();
		openFiles.clear();
		selectedBlock = -1;
		storagePos = 0;
		onlineNotify = false;
		return true;
	}

	public void disconnect() {
		// Unlike dropLink, this does not call Link.dropped, because the app itself asked for the
		// disconnect.
		link = null;
		onlineNotify = false;
	}

	public int requestMtu(int mtu) {
		return Math.min(mtu, maxMtu);
	}

	public void setNotify(String characteristic, boolean on) {
		if (characteristic.equalsIgnoreCase(ESP_ONLINE)) {
			onlineNotify = on;
			scheduleOnline();
		}
	}

	/** The value a read of the characteristic returns now. */
	public byte[] read(String characteristic) {
		String c = characteristic.toLowerCase();
		if (c.equals(UART_TX) || c.equals(UART_RX)) {
			String s = uartOut.poll();
			return (s == null ? "" : s).getBytes(UTF8);
		}
		if (c.equals(ESP_INFO))
			return storageInfo().getBytes(UTF8);
		if (c.equals(ESP_STORAGE))
			return nextStorageLines().getBytes(UTF8);
		if (c.equals(ESP_ONLINE)) {
			String s = online.poll();
			return (s == null ? "" : s).getBytes(UTF8);
		}
		return new byte[0];
	}

	/** A write of the app; a command on the UART discards answer parts not read yet. */
	public void write(String characteristic, byte[] data) {
		String c = characteristic.toLowerCase();
		String text = new String(data, UTF8).trim();
		if (c.equals(UART_TX) || c.equals(UART_RX)) {
			// Answer parts still queued from an earlier command are dropped here. A read after a
			// new command therefore never returns the tail of an older answer.
			uartOut.clear();
			command(text);
		} else if (c.equals(ESP_STORAGE)) {
			int comma = text.indexOf(',');
			selectedBlock = Integer.parseInt((comma == -1 ? text : text.substring(0, comma)).trim());
			storagePos = 0;
		}
	}

	/** Answers one UART command. */
	void command(String text) {
		if (!text.startsWith("$") || !text.endsWith("!"))
			return;
		String body = text.substring(1, text.length() - 1);
		int q = body.indexOf('?');
		String cmd = q == -1 ? body : body.substring(0, q);
		String arg = q == -1 ? "" : body.substring(q + 1);
		if (cmd.equals("glt"))
			uartOut.add("$glt?" + time + "!");
		else if (cmd.equals("gcv"))
			uartOut.add("$gcv?" + voltage + "!");
		else if (cmd.equals("gpi"))
			uartOut.add("$gpi?" + join(gpiEntries) + "!");
		else if (cmd.equals("lima00"))
			uartOut.add("$lima00?" + join(limaEntries) + "!");
		else if (cmd.equals("sdp")) {
			protocol = Integer.parseInt(arg.trim());
			uartOut.add("$sdp?" + arg + " 0!");
		} else if (cmd.equals("ls"))
			listing();
		else if (cmd.equals("fr")) {
			byte[] data = files.get(arg);
			if (data == null) {
				uartOut.add("$fr?0 0!");
				return;
			}
			OpenFile f = new OpenFile();
			f.data = data;
			int h = nextHandle++;
			openFiles.put(h, f);
			uartOut.add("$fr?" + h + " " + data.length + "!");
		} else if (cmd.equals("rd")) {
			int sp = arg.indexOf(' ');
			int h = Integer.parseInt(arg.substring(0, sp).trim());
			int n = Integer.parseInt(arg.substring(sp + 1).trim());
			OpenFile f = openFiles.get(h);
			if (f == null) {
				uartOut.add("$rd?" + h + " 1 0 !");
				return;
			}
			n = Math.max(0, Math.min(n, f.data.length - f.pos));
			StringBuilder hex = new StringBuilder();
			for (int i = 0; i < n; i++)
				hex.append(String.format("%02X", f.data[f.pos + i] & 0xff));
			f.pos += n;
			uartOut.add("$rd?" + h + " 0 " + n + " " + hex + "!");
		} else if (cmd.equals("fc")) {
			int h = Integer.parseInt(arg.trim());
			uartOut.add("$fc?" + h + (openFiles.remove(h) != null ? " 0!" : " 1!"));
		}
	}

	static String join(List<String> entries) {
		StringBuilder sb = new StringBuilder();
		for (String e : entries) {
			if (sb.length() > 0)
				sb.append(' ');
			sb.append(e);
		}
		return sb.toString();
	}

	/** "$ls?" + bytes used (9 digits) + " " + names separated by " " + " !", in parts of at most listPart chars. */
	void listing() {
		long used = 0;
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, byte[]> e : files.entrySet()) {
			used += e.getValue().length;
			sb.append(e.getKey()).append(' ');
		}
		String all = "$ls?" + String.format("%09d", used) + " " + sb + "!";
		for (int i = 0; i < all.length(); i += listPart)
			uartOut.add(all.substring(i, Math.min(all.length(), i + listPart)));
	}

	/** Line 0 "blocks <n>", then one "block,count" line per block. */
	String storageInfo() {
		StringBuilder sb = new StringBuilder("blocks " + blocks.size());
		for (Map.Entry<Integer, ArrayList<String>> e : blocks.entrySet())
			sb.append('\n').append(e.getKey()).append(',').append(e.getValue().size());
		return sb.toString();
	}

	/** The next lines of the selected block (of all blocks when none is selected), "\n"-separated. */
	String nextStorageLines() {
		ArrayList<String> lines = new ArrayList<String>();
		if (selectedBlock == -1) {
			for (ArrayList<String> l : blocks.values())
				lines.addAll(l);
		} else if (blocks.containsKey(selectedBlock))
			lines.addAll(blocks.get(selectedBlock));
		StringBuilder sb = new StringBuilder();
		while (storagePos < lines.size()) {
			String l = lines.get(storagePos);
			// The first line is always taken, even when it is longer than MAX_VALUE, so that a
			// read never comes back empty while lines remain.
			if (sb.length() > 0 && sb.length() + 1 + l.length() > MAX_VALUE)
				break;
			if (sb.length() > 0)
				sb.append('\n');
			sb.append(l);
			storagePos++;
		}
		return sb.toString();
	}

	/** Sends the next online reading after onlineInterval ms, while notify is on. */
	void scheduleOnline() {
		// Only one reading is pending at a time, so repeated measure and setNotify calls do not
		// queue extra posts. The post goes to the main looper, so Link.notify runs on the main
		// thread.
		if (!onlineNotify || link == null || online.isEmpty() || onlineScheduled)
			return;
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
		onlineScheduled = true;
		handler.postDelayed(new Runnable() {
			public void run() {
				onlineScheduled = false;
				if (!onlineNotify || link == null || online.isEmpty())
					return;
				link.notify(SERVICE, ESP_ONLINE, online.poll().getBytes(UTF8));
				scheduleOnline();
			}
		}, onlineInterval);
	}
}
