package lorviDex.standin;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lorviDex.osc.OscMessage;

/**
 * Stand-in for the mixing console hardware: a small UDP program that plays a console of type A or
 * B so the program can be run and tested without a console. Start:
 * {@code java -cp <jar> lorviDex.standin.ConsoleStandIn --type A|B --name <name> [--host 127.0.0.1]
 * [--port 10100] [--usb <folder>] [--sd <folder>]}.
 * <p>
 * Every packet is one {@link OscMessage} (an address and typed arguments). Everything the stand-in
 * reports comes from what it stores; it answers each client at the address the packet came from
 * and sends changes to every client that has sent it more than {@code /info}.
 * <ul>
 * <li>{@code /info} is answered with {@code /info <type> <name>}.</li>
 * <li>A value: any other address with arguments is stored as sent (address -> typed arguments)
 * and echoed to every client, also when unchanged (the echo is what the program's sync waits
 * for). An address with no arguments is a query, answered with the stored value. The console
 * starts with the values the program's models document ({@link ConsoleLayout}); an address never
 * set and not documented gets no answer.</li>
 * <li>{@code /save}, {@code /load}, {@code /delete}, {@code /copy}, {@code /paste}: the show memory
 * (scenes, snippets, cues, snapshots, channel and FX library presets), see {@link ShowMemory}.</li>
 * <li>{@code /initialize}: every mix value (all but the show, card, USB and clock addresses) goes
 * back to its documented power-on value, or else to the zero of its type ({@code 0}, {@code 0.0},
 * {@code ""}, false, a zeroed blob); each changed one is echoed.</li>
 * <li>{@code /clock <epoch ms as long>} sets the console clock; {@code /clock} alone asks for it.
 * Both are answered with {@code /clock <console time in epoch ms>}.</li>
 * <li>{@code /card/...}: the SD recorder card ({@link RecorderCard}); {@code /usb/...}: the USB
 * player ({@link UsbStick}). Their addresses not named there are plain values.</li>
 * <li>{@code /meters <bank>}: meter levels, see {@link MeterBanks}.</li>
 * </ul>
 */
public final class ConsoleStandIn implements Closeable {

	private static final String[] NOT_MIX = {
		"/scene/", "/snippet/", "/cue/", "/libch/", "/libfx/", "/card/", "/usb/", "/clock", "/meters",
		"/snapshot/", "/safes/", "/clipboard", "/setup/net/", "/setup/security/", "/display/"
	};

	final String type;
	final String name;
	final ConsoleLayout layout;
	private final DatagramSocket socket;
	private final Map<String, Object[]> values = new TreeMap<>();
	private final Set<SocketAddress> clients = new LinkedHashSet<>();
	final ShowMemory show = new ShowMemory(this);
	final RecorderCard card;
	final UsbStick usb;
	final MeterBanks meters;
	private long clockOffset;
	private Thread receiver;
	private ScheduledExecutorService ticker;

	public ConsoleStandIn(String type, String name, String host, int port, File usbFolder, File sdFolder)
			throws IOException {
		this.type = type;
		this.name = name;
		this.layout = ConsoleLayout.of(type);
		values.putAll(layout.defaults);
		this.socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(host), port));
		socket.setReceiveBufferSize(1 << 20);
		this.card = new RecorderCard(this, sdFolder);
		this.usb = new UsbStick(this, usbFolder);
		this.meters = new MeterBanks(this);
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	public void start() {
		receiver = new Thread(this::receive, "console stand-in");
		receiver.start();
		ticker = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r, "console stand-in clock");
			t.setDaemon(true);
			return t;
		});
		ticker.scheduleAtFixedRate(this::tick, 50, 50, TimeUnit.MILLISECONDS);
	}

	@Override
	public void close() {
		if (ticker != null) {
			ticker.shutdownNow();
		}
		socket.close();
	}

	private void receive() {
		byte[] buffer = new byte[65536];
		while (!socket.isClosed()) {
			DatagramPacket p = new DatagramPacket(buffer, buffer.length);
			try {
				socket.receive(p);
			} catch (IOException e) {
				return;
			}
			OscMessage m;
			try {
				m = OscMessage.decode(p.getData(), p.getLength());
			} catch (RuntimeException e) {
				continue;
			}
			handle(m, p.getSocketAddress());
		}
	}

	synchronized void handle(OscMessage m, SocketAddress from) {
		String a = m.address;
		Object[] args = m.args;
		if (a.equals("/info")) {
			send(from, "/info", type, name);
			return;
		}
		clients.add(from);
		switch (a) {
			case "/save":
			case "/load":
			case "/delete":
			case "/copy":
			case "/paste":
				show.command(a.substring(1), args, from);
				return;
			case "/initialize":
				initialize();
				return;
			case "/clock":
				if (args.length > 0 && args[0] instanceof Number) {
					clockOffset = ((Number) args[0]).longValue() - System.currentTimeMillis();
				}
				send(from, "/clock", System.currentTimeMillis() + clockOffset);
				return;
			case "/meters":
				meters.subscribe(from, args);
				return;
			default:
		}
		if (args.length == 0) {
			Object[] v = values.get(a);
			if (v != null) {
				send(from, a, v);
			}
			return;
		}
		if (!card.handle(a, args) && !usb.handle(a, args)) {
			put(a, args);
		}
	}

	private synchronized void tick() {
		long now = System.currentTimeMillis();
		card.tick(now);
		usb.tick(now);
		meters.tick(now);
	}

	/** Stores a value and sends it to every client. */
	void put(String address, Object... args) {
		values.put(address, args.clone());
		broadcast(address, args);
	}

	/** Like put, but only when the value differs from the stored one. */
	void change(String address, Object... args) {
		if (!Arrays.deepEquals(values.get(address), args)) {
			put(address, args);
		}
	}

	Object[] get(String address) {
		return values.get(address);
	}

	int intValue(String address, int otherwise) {
		Object[] v = values.get(address);
		return v == null || v.length == 0 ? otherwise : toInt(v[0]);
	}

	/** The values the mix consists of (what scenes and snippets store), as a copy. */
	Map<String, Object[]> mixValues(String prefix) {
		Map<String, Object[]> copy = new TreeMap<>();
		for (Map.Entry<String, Object[]> e : values.entrySet()) {
			if (e.getKey().startsWith(prefix) && isMix(e.getKey())) {
				copy.put(e.getKey(), e.getValue().clone());
			}
		}
		return copy;
	}

	static boolean isMix(String address) {
		for (String p : NOT_MIX) {
			if (address.startsWith(p)) {
				return false;
			}
		}
		return true;
	}

	private void initialize() {
		for (Map.Entry<String, Object[]> e : mixValues("").entrySet()) {
			Object[] reset = layout.defaults.get(e.getKey());
			if (reset == null) {
				reset = e.getValue();
				for (int i = 0; i < reset.length; i++) {
					reset[i] = zeroOf(reset[i]);
				}
			}
			change(e.getKey(), reset.clone());
		}
	}

	private static Object zeroOf(Object v) {
		if (v instanceof Integer) {
			return 0;
		} else if (v instanceof Float) {
			return 0f;
		} else if (v instanceof Long) {
			return 0L;
		} else if (v instanceof Double) {
			return 0d;
		} else if (v instanceof Boolean) {
			return false;
		} else if (v instanceof byte[]) {
			return new byte[((byte[]) v).length];
		} else if (v instanceof String) {
			return "";
		}
		return v;
	}

	void broadcast(String address, Object... args) {
		byte[] b = OscMessage.encode(address, args);
		for (SocketAddress c : clients.toArray(new SocketAddress[0])) {
			sendPacket(c, b);
		}
	}

	void send(SocketAddress to, String address, Object... args) {
		sendPacket(to, OscMessage.encode(address, args));
	}

	private void sendPacket(SocketAddress to, byte[] b) {
		try {
			socket.send(new DatagramPacket(b, b.length, to));
		} catch (IOException e) {
			clients.remove(to);
		}
	}

	static int toInt(Object o) {
		if (o instanceof Number) {
			return ((Number) o).intValue();
		} else if (o instanceof Boolean) {
			return (Boolean) o ? 1 : 0;
		}
		return 0;
	}

	public static void main(String[] args) throws IOException {
		String type = "A";
		String name = "Stand-in";
		String host = "127.0.0.1";
		int port = 10100;
		File usb = null;
		File sd = null;
		for (int i = 0; i + 1 < args.length; i += 2) {
			switch (args[i]) {
				case "--type": type = args[i + 1].toUpperCase(); break;
				case "--name": name = args[i + 1]; break;
				case "--host": host = args[i + 1]; break;
				case "--port": port = Integer.parseInt(args[i + 1]); break;
				case "--usb": usb = new File(args[i + 1]); break;
				case "--sd": sd = new File(args[i + 1]); break;
				default: throw new IllegalArgumentException("Unknown option " + args[i]);
			}
		}
		if (!type.equals("A") && !type.equals("B")) {
			throw new IllegalArgumentException("--type must be A or B");
		}
		ConsoleStandIn console = new ConsoleStandIn(type, name, host, port, usb, sd);
		Runtime.getRuntime().addShutdownHook(new Thread(console::close));
		console.start();
		System.out.println("Console stand-in type " + type + " \"" + name + "\" on " + host + ":"
				+ console.getPort());
	}
}
