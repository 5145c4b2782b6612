package lorviDex.standin;

import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lorviDex.scale.LevelScale;

/**
 * Meter levels of the console stand-in, as lorviDex.connection.Subscriptions expects them:
 * {@code /meters <bank>} subscribes the sender to a bank for 10 seconds (repeat it to renew);
 * while subscribed it gets {@code /meters/<bank>} about 20 times a second with one blob of
 * big-endian 32-bit floats, each a level as a linear amplitude (1 = full scale, 0 = silence). Banks: {@code channels} has one level per channel context in the model's
 * order, after fader and on; {@code inputs} one per input, aux input and return, before the fader.
 * <p>
 * The levels follow the stored values: each input, aux input and return carries its own slowly
 * moving signal (-28..-8 dBFS) plus its trim; a channel's level adds its fader in dB and is off
 * while {@code mix/on} is false; a bus sums (by power) the channels sending to it
 * ({@code mix/NN/level} and {@code /on} of each channel); the mains sum every channel; then their
 * own fader and on apply. Matrices and DCA groups carry no signal.
 * <p>
 * Type A also has the bank {@code outputs}: one level per main output 1-16, that of the source
 * its {@code /outputs/main/NN/src} names (the route menu ids of lorviDex.mixer.MixerModel: 1-3 the
 * mains, 4-25 buses and matrices, 26-65 direct outs of the inputs and aux inputs), after the fader
 * when its {@code /pos} is Post Fader (8), else before it.
 * <p>
 * Both types also have: {@code main} the left and right level of the stereo main (as
 * {@code channels}); {@code monitor} left and right of the monitor: its source
 * ({@code /setup/monitor/src}: type A 0 main, 1 main and M/C, 2 M/C, then bus pairs; type B 0
 * main, then bus pairs) plus its level and trim, less the dim attenuation while dimmed;
 * {@code automix} one gain per automix channel (1 = none taken): in an enabled group
 * ({@code <ch>/automix/group} bit 1 X, bit 2 Y; {@code /automix/x}, {@code /automix/y}) a channel
 * keeps its share of the group's power, weighted by {@code <ch>/automix/weight} dB; {@code usb}
 * the left and right signal the USB player records (its {@code /outputs/rec/..} sources, see usb);
 * {@code fx} 14 levels per FX rack (see fx); {@code dynamics} two gains per channel context
 * (1 = none taken), its gate's and its compressor's, from its level before the fader (see dynamics).
 */
final class MeterBanks {

	private static final long TIMEOUT = 10_000;
	private static final double OFF = Double.NEGATIVE_INFINITY;

	private final ConsoleStandIn console;
	private final Map<SocketAddress, Map<String, Long>> subscribed = new HashMap<>();

	MeterBanks(ConsoleStandIn console) {
		this.console = console;
	}

	void subscribe(SocketAddress from, Object[] args) {
		String bank = args.length == 0 ? "" : String.valueOf(args[0]);
		if (bank.equals("channels") || bank.equals("inputs") || bank.equals("main") || bank.equals("usb") || bank.equals("monitor")
				|| bank.equals("automix") || bank.equals("fx") || bank.equals("dynamics") || bank.equals("outputs") && console.type.equals("A")) {
			subscribed.computeIfAbsent(from, f -> new HashMap<>()).put(bank, System.currentTimeMillis() + TIMEOUT);
		}
	}

	void tick(long now) {
		if (subscribed.isEmpty()) {
			return;
		}
		double[][] levels = levels(now);
		for (Iterator<Map.Entry<SocketAddress, Map<String, Long>>> it = subscribed.entrySet().iterator(); it.hasNext();) {
			Map.Entry<SocketAddress, Map<String, Long>> client = it.next();
			client.getValue().values().removeIf(until -> until < now);
			if (client.getValue().isEmpty()) {
				it.remove();
				continue;
			}
			for (String bank : client.getValue().keySet()) {
				console.send(client.getKey(), "/meters/" + bank, bank(levels, bank));
			}
		}
	}

	private byte[] bank(double[][] levels, String bank) {
		switch (bank) {
			case "outputs":
				return outputs(levels);
			case "usb":
				return usb(levels);
			case "main":
				double main = levels[1][console.layout.ofKind(ConsoleLayout.Kind.MAIN).get(0).index];
				return floats(amplitude(main), amplitude(main));
			case "monitor":
				double m = monitor(levels[1]);
				return floats(amplitude(m), amplitude(m));
			case "automix":
				return floats(automix(levels[0]));
			case "fx":
				return floats(fx(levels[0]));
			case "dynamics":
				return floats(dynamics(levels[0]));
			default:
				return blob(levels, bank.equals("inputs"));
		}
	}

	private static byte[] floats(float... f) {
		ByteBuffer b = ByteBuffer.allocate(f.length * 4);
		for (float v : f) {
			b.putFloat(v);
		}
		return b.array();
	}

	/** The monitor's level in dB from the levels after the faders. */
	private double monitor(double[] post) {
		int src = console.intValue("/setup/monitor/src", 0);
		List<ConsoleLayout.Strip> mains = console.layout.ofKind(ConsoleLayout.Kind.MAIN);
		List<ConsoleLayout.Strip> buses = console.layout.ofKind(ConsoleLayout.Kind.BUS);
		int firstPair = mains.size() > 1 ? 3 : 1;
		double power = 0;
		if (src < firstPair) {
			if (src <= 1) {
				power += Math.pow(10, post[mains.get(0).index] / 10);
			}
			if (src >= 1 && mains.size() > 1) {
				power += Math.pow(10, post[mains.get(1).index] / 10);
			}
		} else {
			for (int i = 2 * (src - firstPair); i < 2 * (src - firstPair) + 2 && i < buses.size(); i++) {
				power += Math.pow(10, post[buses.get(i).index] / 10) / 2;
			}
		}
		if (power == 0) {
			return OFF;
		}
		double db = 10 * Math.log10(power) + value("/setup/monitor/level") + value("/setup/monitor/trim");
		return console.intValue("/setup/monitor/dim", 0) != 0 ? db + value("/setup/monitor/dimatt") : db;
	}

	/**
	 * Per FX rack r (from 0): input left and right, output left and right, then ten dynamics
	 * meters at 1 (no gain reduction). The inputs are, before the fader, the buses a send rack's
	 * {@code /fx/n/source/l} and {@code /r} name (1-16, 0 off), else the channels whose
	 * {@code insert/sel} takes the rack: input 2 r + 1 (left) or 2 r + 2 (right) of a mono channel,
	 * rack r + 1 (both) of the stereo main. The outputs follow the inputs.
	 */
	private float[] fx(double[] pre) {
		int racks = console.type.equals("A") ? 8 : 4;
		List<ConsoleLayout.Strip> buses = console.layout.ofKind(ConsoleLayout.Kind.BUS);
		float[] f = new float[racks * 14];
		for (int r = 0; r < racks; r++) {
			for (int side = 0; side < 2; side++) {
				String source = "/fx/" + (r + 1) + (side == 0 ? "/source/l" : "/source/r");
				double db = OFF;
				if (console.get(source) != null) {
					int bus = console.intValue(source, 0);
					db = bus >= 1 && bus <= buses.size() ? pre[buses.get(bus - 1).index] : OFF;
				} else {
					for (ConsoleLayout.Strip s : console.layout.strips) {
						int sel = console.intValue(s.prefix + "/insert/sel", 0);
						if (s.kind == ConsoleLayout.Kind.MAIN ? sel == r + 1 : sel == 2 * r + 1 + side) {
							db = pre[s.index];
						}
					}
				}
				f[r * 14 + side] = amplitude(db);
				f[r * 14 + 2 + side] = amplitude(db);
			}
			Arrays.fill(f, r * 14 + 4, r * 14 + 14, 1f);
		}
		return f;
	}

	/**
	 * The gains of the gates and compressors switched on ({@code gate/on}, {@code dyn/on}), at
	 * 2 i and 2 i + 1 for channel context i. A gate ({@code gate/thr}, {@code /range} dB) takes its
	 * range below the threshold (mode 0), above it (2 ducker), or expands below it by its
	 * {@code /ratio} (1 expander) up to the range; a compressor ({@code dyn/thr} dB, {@code /ratio}
	 * a RATIOS index) reduces what lies over the threshold (mode 0) or expands what lies under it (1).
	 */
	private float[] dynamics(double[] pre) {
		float[] f = new float[2 * console.layout.strips.size()];
		Arrays.fill(f, 1f);
		for (ConsoleLayout.Strip s : console.layout.strips) {
			double in = pre[s.index];
			if (on(s, "gate/on")) {
				int mode = (int) value(s.prefix + "/gate/mode");
				double under = value(s.prefix + "/gate/thr") - in;
				double range = value(s.prefix + "/gate/range");
				double db = mode == 1 ? Math.min(range, Math.max(0, under) * GATE_RATIOS[(int) value(s.prefix + "/gate/ratio")])
						: (mode == 2 ? under < 0 : under > 0) ? range : 0;
				f[2 * s.index] = amplitude(-db);
			}
			if (on(s, "dyn/on")) {
				double over = value(s.prefix + "/dyn/thr") - in;
				double r = RATIOS[(int) value(s.prefix + "/dyn/ratio")];
				double db = value(s.prefix + "/dyn/mode") == 1 ? Math.max(0, over) * (r - 1) : Math.max(0, -over) * (1 - 1 / r);
				f[2 * s.index + 1] = amplitude(-db);
			}
		}
		return f;
	}

	/** The expander ratios of gate/ratio, less one, and the compressor ratios of dyn/ratio. */
	private static final double[] GATE_RATIOS = { 0.5, 1, 2, 3 };
	private static final double[] RATIOS = { 1.1, 1.3, 1.5, 2, 2.5, 3, 4, 5, 7, 10, 20, 100 };

	private double value(String address) {
		Object[] v = console.get(address);
		return v == null || !(v[0] instanceof Number) ? 0 : ((Number) v[0]).doubleValue();
	}

	/** The gain the automixer gives each automix channel, from the levels before the faders. */
	private float[] automix(double[] pre) {
		List<ConsoleLayout.Strip> channels = console.layout.automix();
		float[] gain = new float[channels.size()];
		for (int group = 1; group <= 2; group++) {
			if (console.intValue(group == 1 ? "/automix/x" : "/automix/y", 0) == 0) {
				continue;
			}
			double total = 0;
			double[] weighted = new double[gain.length];
			for (int i = 0; i < gain.length; i++) {
				ConsoleLayout.Strip s = channels.get(i);
				if ((console.intValue(s.prefix + "/automix/group", 0) & group) != 0) {
					weighted[i] = Math.pow(10, (pre[s.index] + number(s, "automix/weight")) / 10);
					total += weighted[i];
				}
			}
			for (int i = 0; i < gain.length; i++) {
				if (weighted[i] > 0 && gain[i] == 0) {
					gain[i] = (float) Math.sqrt(weighted[i] / total);
				}
			}
		}
		for (int i = 0; i < gain.length; i++) {
			gain[i] = gain[i] == 0 ? 1f : gain[i];
		}
		return gain;
	}

	private byte[] blob(double[][] levels, boolean inputs) {
		List<ConsoleLayout.Strip> strips = console.layout.strips;
		ByteBuffer b = ByteBuffer.allocate(strips.size() * 4);
		for (ConsoleLayout.Strip s : strips) {
			if (!inputs || s.hasSends()) {
				b.putFloat(amplitude(levels[inputs ? 0 : 1][s.index]));
			}
		}
		return b.position() == b.capacity() ? b.array() : Arrays.copyOf(b.array(), b.position());
	}

	/** The levels of the 16 main outputs of type A, each following its route (see above). */
	private byte[] outputs(double[][] levels) {
		ByteBuffer b = ByteBuffer.allocate(16 * 4);
		for (int i = 1; i <= 16; i++) {
			String slot = String.format("/outputs/main/%02d/", i);
			int src = console.intValue(slot + "src", 0);
			int strip = routeStrip(src);
			double db = strip < 0 ? OFF : levels[console.intValue(slot + "pos", 8) == 8 ? 1 : 0][strip];
			b.putFloat(amplitude(db));
		}
		return b.array();
	}

	/** The strip a route menu id of type A carries, or -1. */
	private static int routeStrip(int src) {
		return src == 1 || src == 2 ? 70 : src == 3 ? 71 : src >= 4 && src <= 25 ? 44 + src
				: src >= 26 && src <= 65 ? src - 26 : -1;
	}

	/**
	 * The two signals the USB player records, those of {@code /outputs/rec/..}: type A's a route
	 * menu id as the outputs' with {@code /pos}, type B's a position in its source list (0 off, the
	 * channels but mains and DCAs, Main L, Main R) with {@code /tap}; after the fader at Post Fader
	 * (A 8, B 4), else before it; then {@code /usb/trim/1} and {@code /2} (dB) added.
	 */
	private byte[] usb(double[][] levels) {
		boolean a = console.type.equals("A");
		List<ConsoleLayout.Strip> carriers = new ArrayList<>();
		for (ConsoleLayout.Strip s : console.layout.strips) {
			if (s.kind != ConsoleLayout.Kind.MAIN && s.kind != ConsoleLayout.Kind.DCA) {
				carriers.add(s);
			}
		}
		int main = console.layout.ofKind(ConsoleLayout.Kind.MAIN).get(0).index;
		float[] f = new float[2];
		for (int i = 1; i <= 2; i++) {
			String slot = a ? String.format("/outputs/rec/%02d/", i) : "/outputs/rec/" + i + "/";
			int src = console.intValue(slot + "src", 0);
			int strip = a ? routeStrip(src) : src >= 1 && src <= carriers.size() ? carriers.get(src - 1).index
					: src == carriers.size() + 1 || src == carriers.size() + 2 ? main : -1;
			boolean post = a ? console.intValue(slot + "pos", 8) == 8 : console.intValue(slot + "tap", 4) == 4;
			f[i - 1] = amplitude(strip < 0 ? OFF : levels[post ? 1 : 0][strip] + value("/usb/trim/" + i));
		}
		return floats(f);
	}

	/** The level in dB of every channel context: [0] before the fader, [1] after fader and on. */
	double[][] levels(long now) {
		List<ConsoleLayout.Strip> strips = console.layout.strips;
		double[] pre = new double[strips.size()];
		double[] post = new double[strips.size()];
		for (ConsoleLayout.Strip s : strips) {
			if (s.hasSends()) {
				pre[s.index] = -18 + 10 * Math.sin(now / (700.0 + 37 * s.index) + s.index) + number(s, "preamp/trim");
				post[s.index] = after(s, pre[s.index]);
			}
		}
		List<ConsoleLayout.Strip> buses = console.layout.ofKind(ConsoleLayout.Kind.BUS);
		for (ConsoleLayout.Strip s : strips) {
			if (s.kind == ConsoleLayout.Kind.BUS || s.kind == ConsoleLayout.Kind.MAIN) {
				double power = 0;
				int send = buses.indexOf(s) + 1;
				for (ConsoleLayout.Strip c : strips) {
					if (!c.hasSends()) {
						continue;
					}
					if (s.kind == ConsoleLayout.Kind.MAIN) {
						power += Math.pow(10, post[c.index] / 10);
					} else if (send <= console.layout.sends && on(c, String.format("mix/%02d/on", send))) {
						power += Math.pow(10, (post[c.index] + number(c, String.format("mix/%02d/level", send))) / 10);
					}
				}
				pre[s.index] = power == 0 ? OFF : 10 * Math.log10(power);
				post[s.index] = after(s, pre[s.index]);
			} else if (!s.hasSends()) {
				pre[s.index] = OFF;
				post[s.index] = OFF;
			}
		}
		return new double[][] { pre, post };
	}

	private static float amplitude(double db) {
		return db <= -90 ? 0f : (float) Math.pow(10, db / 20);
	}

	private double after(ConsoleLayout.Strip s, double level) {
		return on(s, "mix/on") ? level + number(s, "mix/fader") : OFF;
	}

	private double number(ConsoleLayout.Strip s, String path) {
		Object[] v = console.get(s.prefix + "/" + path);
		if (v == null || !(v[0] instanceof Number)) {
			return 0;
		}
		double db = ((Number) v[0]).doubleValue();
		return db <= LevelScale.OFF ? OFF : db;
	}

	private boolean on(ConsoleLayout.Strip s, String path) {
		Object[] v = console.get(s.prefix + "/" + path);
		return v != null && ConsoleStandIn.toInt(v[0]) != 0;
	}
}
