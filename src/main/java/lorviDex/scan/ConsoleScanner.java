/*
 * Finds consoles by sending an OSC /info query over UDP to a short run of ports, then collecting
 * the answers until every port has replied or the deadline passes. start takes the host and first
 * port from the settings and runs scan on the shared executor. It then returns to the AWT event
 * thread to show a toast or a ListDialog. The Console picked goes to the Listener as both the
 * console and its target.
 */
package lorviDex.scan;

import java.awt.EventQueue;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lorviDex.consoles.Console;
import lorviDex.consoles.ConsoleType;
import lorviDex.dialogs.ListDialog;
import lorviDex.gui.Gui;
import lorviDex.notify.Toast;
import lorviDex.osc.OscMessage;
import lorviDex.platform.paths.AppPaths;
import lorviDex.target.NamedTarget;

/**
 * Finds the consoles that answer at an address: sends /info to each port of a range and reads
 * the /info &lt;type&gt; &lt;name&gt; answers. As a dialog it lists the consoles found at the
 * address in the settings and hands the one picked to a listener.
 */
public final class ConsoleScanner {

	/** The first port probed; the default console port. */
	public static final int FIRST_PORT = 10100;
	/** How many ports from the first are probed. */
	public static final int PORT_COUNT = 4;
	/** How long answers are awaited, in milliseconds. */
	public static final int TIMEOUT = 700;

	/** Told which console was picked, with the target its settings belong to. */
	public interface Listener {
		void onConsoleSelected(Console console, NamedTarget target);
	}

	private final Gui app;
	private final Listener listener;

	public ConsoleScanner(Gui app, Listener listener) {
		this.app = app;
		this.listener = listener;
	}

	/**
	 * Looks for the consoles at the address in the settings (in the background) and lists them;
	 * the one picked goes to the listener, with itself as the target of its settings.
	 */
	public void start() {
		// Host and port are read before the background task starts, so the scan uses the settings
		// as they stood when start was called.
		String host = app.settings.consoleHost;
		int first = app.settings.consolePort;
		AppPaths.executor().execute(() -> {
			List<Console> found;
			try {
				found = scan(host, first, PORT_COUNT, TIMEOUT);
			} catch (IOException e) {
				// All UI work goes back to the event thread. Any IOException ends the search with
				// a toast, including an unknown host from name resolution.
				EventQueue.invokeLater(() -> Toast.show("Search failed: " + e.getMessage(), 1));
				return;
			}
			EventQueue.invokeLater(() -> pick(found, host));
		});
	}

	/**
	 * Runs on the event thread. An empty result shows a toast instead of a dialog, and a dialog
	 * index maps straight back into found.
	 */
	private void pick(List<Console> found, String host) {
		if (found.isEmpty()) {
			Toast.show("No console found at " + host, 1);
			return;
		}
		String[] names = new String[found.size()];
		for (int i = 0; i < names.length; i++) {
			Console c = found.get(i);
			names[i] = c.getName() + " (type " + c.getType() + ", port " + c.port + ")";
		}
		new ListDialog(app, "Select console", names, i -> {
			Console c = found.get(i);
			listener.onConsoleSelected(c, c);
		}).show();
	}

	/**
	 * Probes ports first .. first+count-1 of a host and returns the consoles that answered, in
	 * port order. Answers of a type the program does not know are left out.
	 */
	public static List<Console> scan(String host, int first, int count, int timeout) throws IOException {
		InetAddress address = InetAddress.getByName(host);
		// Keying by port keeps the result in port order, and a second answer from the same port
		// replaces the first.
		Map<Integer, Console> found = new TreeMap<>();
		try (DatagramSocket socket = new DatagramSocket()) {
			byte[] query = OscMessage.encode("/info");
			// Every query goes out before any wait, so all ports answer within one shared timeout.
			// For example, first 10100 with count 4 probes ports 10100 to 10103.
			for (int port = first; port < first + count; port++) {
				socket.send(new DatagramPacket(query, query.length, address, port));
			}
			long end = System.currentTimeMillis() + timeout;
			byte[] buffer = new byte[2048];
			while (found.size() < count) {
				// The socket timeout is reset to the time left on each pass, so no receive
				// outlasts the deadline. For example, 700 ms in total with 520 ms spent leaves 180
				// ms.
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					break;
				}
				socket.setSoTimeout((int) left);
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				try {
					socket.receive(packet);
				} catch (SocketTimeoutException e) {
					break;
				} catch (IOException e) {
					// an unreachable port reports an error on some systems: the others may answer
					continue;
				}
				Console console = parse(packet, host);
				// Only answers from probed ports count, so a stray packet cannot fill the count
				// and end the loop early.
				if (console != null && console.port >= first && console.port < first + count) {
					found.put(console.port, console);
				}
			}
		}
		return new ArrayList<>(found.values());
	}

	private static Console parse(DatagramPacket packet, String host) {
		OscMessage m;
		try {
			// Undecodable bytes are treated as no answer rather than ending the scan.
			m = OscMessage.decode(packet.getData(), packet.getLength());
		} catch (RuntimeException e) {
			return null;
		}
		if (m == null || !"/info".equals(m.address) || m.args.length < 2) {
			return null;
		}
		ConsoleType type = ConsoleType.of(String.valueOf(m.args[0]));
		if (type == null) {
			return null;
		}
		// The port recorded is the packet's source port, which is why scan checks it against the
		// probed range.
		return new Console(host, packet.getPort(), type, String.valueOf(m.args[1]));
	}
}
