package lorviDex.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The channels of the console type the stand-in plays, with the addresses and power-on values the
 * program's console models document (lorviDex.mixer.MixerModel for type A, lorviDex.model.
 * MixerModel for type B, the parameters in lorviDex.console.ConsoleModel). The values of an FX rack
 * i (from 0) are below {@code /fx/<i + 1>/}.
 */
final class ConsoleLayout {

	enum Kind { INPUT, AUX, RETURN, BUS, MATRIX, MAIN, DCA }

	/** One channel context: its index in the model's order, kind and address prefix (no slash). */
	static final class Strip {
		final int index;
		final Kind kind;
		final String prefix;
		/** Its position among the channels of its kind. */
		final int number;

		Strip(int index, Kind kind, String prefix, int number) {
			this.index = index;
			this.kind = kind;
			this.prefix = prefix;
			this.number = number;
		}

		boolean hasSends() {
			return kind == Kind.INPUT || kind == Kind.AUX || kind == Kind.RETURN;
		}
	}

	final List<Strip> strips = new ArrayList<>();
	/** The number of sends each input, aux input and return has (mix/01 ...). */
	final int sends;
	final Map<String, Object[]> defaults = new TreeMap<>();

	private ConsoleLayout(int sends) {
		this.sends = sends;
	}

	static ConsoleLayout of(String type) {
		ConsoleLayout l;
		if (type.equals("A")) {
			l = new ConsoleLayout(16);
			l.add(Kind.INPUT, 32, "/ch/", true);
			l.add(Kind.AUX, 8, "/auxin/", true);
			l.add(Kind.RETURN, 8, "/fxrtn/", true);
			l.add(Kind.BUS, 16, "/bus/", true);
			l.add(Kind.MATRIX, 6, "/mtx/", true);
			l.add(Kind.MAIN, "/main/st");
			l.add(Kind.MAIN, "/main/m");
			l.routingA();
			l.setupA();
			l.libraries();
		} else {
			l = new ConsoleLayout(10);
			l.add(Kind.INPUT, 16, "/ch/", true);
			l.add(Kind.AUX, "/rtn/aux");
			l.add(Kind.RETURN, 4, "/rtn/", false);
			l.add(Kind.BUS, 6, "/bus/", false);
			l.add(Kind.BUS, 4, "/fxsend/", false);
			l.add(Kind.MAIN, "/lr");
			l.add(Kind.DCA, 4, "/dca/", false);
			l.routingB();
			l.setupB();
		}
		l.setupCommon();
		l.fx(type.equals("A") ? 8 : 4);
		l.processing();
		return l;
	}

	private void add(Kind kind, int count, String base, boolean twoDigits) {
		for (int i = 1; i <= count; i++) {
			add(kind, base + (twoDigits ? String.format("%02d", i) : String.valueOf(i)));
		}
	}

	private void add(Kind kind, String prefix) {
		int number = 0;
		for (Strip s : strips) {
			number += s.kind == kind ? 1 : 0;
		}
		Strip s = new Strip(strips.size(), kind, prefix, number);
		strips.add(s);
		String p = prefix + "/";
		defaults.put(p + "config/name", new Object[] { "" });
		defaults.put(p + "config/color", new Object[] { 0 });
		defaults.put(p + "mix/fader", new Object[] { 0f });
		defaults.put(p + "mix/on", new Object[] { true });
		if (kind != Kind.DCA) {
			defaults.put(p + "mix/pan", new Object[] { 0f });
		}
		if (s.hasSends()) {
			for (int b = 1; b <= sends; b++) {
				defaults.put(p + String.format("mix/%02d/level", b), new Object[] { -90f });
				defaults.put(p + String.format("mix/%02d/on", b), new Object[] { true });
			}
		}
		if (kind == Kind.INPUT || kind == Kind.AUX || kind == Kind.RETURN && sends == 10) {
			defaults.put(p + "config/source", new Object[] { sourceOf(s) });
			defaults.put(p + "preamp/trim", new Object[] { 0f });
			defaults.put(p + "preamp/invert", new Object[] { false });
			for (String part : new String[] { "gate", "dyn", "eq" }) {
				defaults.put(p + part + "/on", new Object[] { false });
			}
			for (int b = 1; b <= 4; b++) {
				defaults.put(p + "eq/" + b + "/gain", new Object[] { 0f });
				defaults.put(p + "eq/" + b + "/freq", new Object[] { 25f * (1 << (2 * b)) });
				defaults.put(p + "eq/" + b + "/q", new Object[] { 2f });
			}
		}
	}

	/**
	 * A channel's own input: type A counts the ids of its input source list (1.. inputs, then the
	 * aux inputs), type B has the codes of its patch (local inputs from 18, aux 34, FX from 35).
	 */
	private int sourceOf(Strip s) {
		if (sends == 10) {
			return s.kind == Kind.INPUT ? 18 + s.number : s.kind == Kind.AUX ? 34 : 35 + s.number;
		}
		int inputs = 0;
		for (Strip x : strips) {
			inputs += x.kind == Kind.INPUT ? 1 : 0;
		}
		return 1 + (s.kind == Kind.INPUT ? s.number : inputs + s.number);
	}

	/**
	 * Type A's routing (lorviDex.routing.RoutingModel, routingmodel.UserRouting, outroute.OutRoute
	 * with lorviDex.mixer.MixerModel): input blocks, aux, AES50, card and XLR blocks, the recorder
	 * mode, user inputs and outputs, and the output slots (source, tap, polarity).
	 */
	private void routingA() {
		int[] aes = { 20, 21, 0, 1, 2, 3 };
		for (int i = 1; i <= 6; i++) {
			defaults.put("/routing/aes50a/" + i, new Object[] { aes[i - 1] });
			defaults.put("/routing/aes50b/" + i, new Object[] { aes[i - 1] });
		}
		int[] xlr = { 20, 20, 21, 21 };
		for (int i = 1; i <= 4; i++) {
			defaults.put("/routing/in/" + i, new Object[] { i - 1 });
			defaults.put("/routing/card/" + i, new Object[] { i - 1 });
			defaults.put("/routing/xlr/" + i, new Object[] { xlr[i - 1] });
		}
		defaults.put("/routing/aux", new Object[] { 0 });
		defaults.put("/routing/recorder", new Object[] { 0 });
		for (int i = 1; i <= 48; i++) {
			if (i <= 32) {
				defaults.put(String.format("/routing/user/in/%02d", i), new Object[] { i - 1 });
			}
			defaults.put(String.format("/routing/user/out/%02d", i), new Object[] { i - 1 });
		}
		for (int i = 1; i <= 16; i++) {
			slot(String.format("/outputs/main/%02d", i), i <= 2 ? i : i + 1, 8, true);
			slot(String.format("/outputs/p16/%02d", i), 25 + i, 6, true);
		}
		for (int i = 1; i <= 6; i++) {
			slot(String.format("/outputs/aux/%02d", i), 3 + i, 8, true);
		}
		for (int i = 1; i <= 2; i++) {
			slot(String.format("/outputs/rec/%02d", i), i, 8, true);
		}
	}

	/**
	 * Type B's outputs (lorviDex.patch.RoutingConfig): source and, but for the main outputs, tap;
	 * the USB player's record sources (lorviDex.usbroute.UsbRouting) Main L/R at Post Fader.
	 */
	private void routingB() {
		for (int i = 1; i <= 8; i++) {
			defaults.put("/outputs/main/" + i + "/src", new Object[] { i });
		}
		for (int i = 1; i <= 6; i++) {
			slot("/outputs/aux/" + i, 21 + i, 4, false);
		}
		for (int i = 1; i <= 16; i++) {
			slot("/outputs/p16/" + i, i, 3, false);
		}
		for (int i = 1; i <= 18; i++) {
			slot("/outputs/usb/" + i, i <= 16 ? i : 16 + i, 0, false);
		}
		for (int i = 1; i <= 2; i++) {
			slot("/outputs/rec/" + i, 31 + i, 4, false);
		}
	}

	private void slot(String prefix, int source, int tap, boolean typeA) {
		defaults.put(prefix + "/src", new Object[] { source });
		defaults.put(prefix + (typeA ? "/pos" : "/tap"), new Object[] { tap });
		if (typeA) {
			defaults.put(prefix + "/invert", new Object[] { false });
		}
	}

	/** Type A's channel and FX preset libraries (lorviDex.library.PresetLibrary): 100 empty slots each. */
	private void libraries() {
		for (String kind : new String[] { "libch", "libfx" }) {
			for (int i = 0; i < 100; i++) {
				defaults.put("/" + kind + "/" + i + "/name", new Object[] { "" });
				defaults.put("/" + kind + "/" + i + "/flags", new Object[] { 0 });
				defaults.put("/" + kind + "/" + i + "/used", new Object[] { 0 });
			}
		}
	}

	String channelPrefix(int index) {
		return strips.get(index).prefix + "/";
	}

	/** The channel an address is below, or null. */
	Strip stripOf(String address) {
		for (Strip s : strips) {
			if (address.startsWith(s.prefix) && address.length() > s.prefix.length()
					&& address.charAt(s.prefix.length()) == '/') {
				return s;
			}
		}
		return null;
	}

	/**
	 * The FX racks (lorviDex.fx.FxParts): per rack {@code type}, {@code insert} false and the
	 * parameters {@code par/NN} of its power-on effect (rack 1 Hall Reverb (type 0), 2 Plate
	 * Reverb (5), 3 Stereo Delay (10), 4 Stereo Chorus (13); type A's racks 5-6 Dual GEQ (27) and
	 * 7-8 Stereo GEQ (28), all bands at 0 dB), the values the program's models start with.
	 * Type A's racks 1-4 take buses 13-16 ({@code source/l}, {@code source/r}). The inputs,
	 * buses, matrices and mains have an insert ({@code <prefix>/insert/sel} 0,
	 * {@code /insert/on} false).
	 */
	private void fx(int racks) {
		int[] types = { 0, 5, 10, 13, 27, 27, 28, 28 };
		float[][] pars = {
			{ 20, 1.8f, 60, 5000, 20, 0, 10, 20000, 1, 25, 120, 50 },
			{ 20, 2, 50, 5000, 20, 0, 10, 20000, 1, 100, 20, 2 },
			{ 30, 300, 0, 6, 6, 0, 10, 20000, 10, 40, 40, 20000 },
			{ 0.5f, 40, 40, 10, 12, 40, 10, 20000, 90, 50 },
			new float[64], new float[64], new float[32], new float[32] };
		for (int r = 0; r < racks; r++) {
			String p = fxPrefix(r);
			defaults.put(p + "type", new Object[] { types[r] });
			defaults.put(p + "insert", new Object[] { false });
			for (int i = 0; i < pars[r].length; i++) {
				defaults.put(p + String.format("par/%02d", i + 1), new Object[] { pars[r][i] });
			}
			if (racks == 8 && r < 4) {
				defaults.put(p + "source/l", new Object[] { 13 + r });
				defaults.put(p + "source/r", new Object[] { 13 + r });
			}
		}
		for (Strip s : strips) {
			if (s.kind == Kind.INPUT || s.kind == Kind.BUS || s.kind == Kind.MAIN || s.kind == Kind.MATRIX) {
				defaults.put(s.prefix + "/insert/sel", new Object[] { 0 });
				defaults.put(s.prefix + "/insert/on", new Object[] { false });
			}
		}
	}

	static String fxPrefix(int rack) {
		return "/fx/" + (rack + 1) + "/";
	}

	/** The strips of one kind, in order. */
	List<Strip> ofKind(Kind kind) {
		List<Strip> out = new ArrayList<>();
		for (Strip s : strips) {
			if (s.kind == kind) {
				out.add(s);
			}
		}
		return out;
	}

	/**
	 * The section of a channel value by its path below the channel prefix, as the bits of the
	 * program's channel presets: 0 config (config/, preamp/), 1 mix (fader, on, pan), 2 gate,
	 * 3 dynamics, 4 EQ, 5 sends (mix/NN/).
	 */
	static int section(String relative) {
		String[] parts = relative.split("/");
		switch (parts[0]) {
			case "gate": return 2;
			case "dyn": return 3;
			case "eq": return 4;
			case "mix": return parts.length > 2 ? 5 : 1;
			default: return 0;
		}
	}

	/**
	 * Type A's console setup (lorviDex.setup.ConsoleSetup, MonitorConfig, TalkbackSettings,
	 * oscillator.OscillatorSettings), assignable buttons (assign.AssignmentData) and headamps
	 * (processing.Headamp).
	 */
	private void setupA() {
		for (String a : new String[] { "/setup/mute/hard", "/setup/mute/dca", "/setup/mute/lock", "/setup/link/ha",
			"/setup/link/eq", "/setup/link/dyn", "/setup/link/fader", "/setup/link/mclr", "/setup/monitor/dim",
			"/setup/monitor/mono", "/setup/monitor/excl", "/setup/talk/extmic", "/setup/osc/on" }) {
			defaults.put(a, new Object[] { false });
		}
		for (String a : new String[] { "/setup/clock/rate", "/setup/clock/source", "/setup/pan", "/setup/headamp/flags",
			"/setup/monitor/src", "/setup/osc/type" }) {
			defaults.put(a, new Object[] { 0 });
		}
		defaults.put("/setup/name", new Object[] { "" });
		defaults.put("/setup/monitor/level", new Object[] { 0f });
		defaults.put("/setup/monitor/bal", new Object[] { 0f });
		defaults.put("/setup/monitor/dimatt", new Object[] { -20f });
		defaults.put("/setup/monitor/trim", new Object[] { 0f });
		defaults.put("/setup/talk/enable", new Object[] { true });
		for (String r : new String[] { "a", "b" }) {
			defaults.put("/setup/talk/" + r + "/level", new Object[] { 0f });
			defaults.put("/setup/talk/" + r + "/autodim", new Object[] { false });
			defaults.put("/setup/talk/" + r + "/latch", new Object[] { false });
			defaults.put("/setup/talk/" + r + "/dest", new Object[] { 0 });
			defaults.put("/setup/talk/" + r + "/on", new Object[] { false });
		}
		defaults.put("/setup/osc/level", new Object[] { -30f });
		defaults.put("/setup/osc/freq", new Object[] { 1 });
		for (int i = 1; i <= sends; i++) {
			defaults.put(String.format("/setup/osc/dest/%02d", i), new Object[] { false });
		}
		for (int i = 1; i <= 2; i++) {
			defaults.put("/setup/osc/main/" + i, new Object[] { false });
		}
		int firstBus = ofKind(Kind.BUS).get(0).index;
		for (int i = 1; i <= 8; i++) {
			defaults.put("/assign/a/" + i, new Object[] { i });
			defaults.put("/assign/b/" + i, new Object[] { firstBus + i });
			defaults.put("/assign/c/" + i, new Object[] { strips.size() - 8 + i });
		}
		for (int i = 0; i < 128; i++) {
			defaults.put(String.format("/headamp/%03d/gain", i), new Object[] { 0f });
			defaults.put(String.format("/headamp/%03d/phantom", i), new Object[] { false });
		}
	}

	/**
	 * Type B's setup (lorviDex.settings.*Settings) and the USB inputs of the channels with an
	 * input stage (lorviDex.channelio.ChannelIo).
	 */
	private void setupB() {
		for (String a : new String[] { "/setup/mute/hard", "/setup/mute/dca", "/setup/mute/powerup", "/setup/link/ha",
			"/setup/link/eq", "/setup/link/dyn", "/setup/link/fader", "/setup/solo", "/setup/solo/chafl",
			"/setup/solo/busafl", "/setup/monitor/dim", "/setup/monitor/pfldim", "/setup/monitor/mono" }) {
			defaults.put(a, new Object[] { false });
		}
		for (String a : new String[] { "/setup/clock/rate", "/setup/usb/mode", "/setup/monitor/src", "/setup/net/lan/mode",
			"/setup/net/wifi/security" }) {
			defaults.put(a, new Object[] { 0 });
		}
		defaults.put("/setup/monitor/level", new Object[] { 0f });
		defaults.put("/setup/monitor/dimatt", new Object[] { -20f });
		defaults.put("/setup/monitor/trim", new Object[] { 0f });
		defaults.put("/setup/net/lan/ip", new Object[] { "192.168.1.20" });
		defaults.put("/setup/net/lan/gateway", new Object[] { "192.168.1.1" });
		defaults.put("/setup/net/lan/subnet", new Object[] { "255.255.255.0" });
		defaults.put("/setup/net/wifi/channel", new Object[] { 6 });
		defaults.put("/setup/net/wifi/ssid", new Object[] { "Console" });
		defaults.put("/setup/net/wifi/key", new Object[] { "" });
		defaults.put("/setup/net/ap/security", new Object[] { 3 });
		defaults.put("/setup/net/ap/mode", new Object[] { 1 });
		for (String a : new String[] { "ssid", "key", "ip", "subnet", "gateway" }) {
			defaults.put("/setup/net/ap/" + a, new Object[] { "" });
		}
		for (Strip s : strips) {
			if (s.kind == Kind.INPUT || s.kind == Kind.AUX) {
				defaults.put(s.prefix + "/config/usbsrc", new Object[] { s.index });
				defaults.put(s.prefix + "/preamp/usb", new Object[] { false });
				defaults.put(s.prefix + "/preamp/usbtrim", new Object[] { 0f });
			}
		}
	}

	/**
	 * What both types have: security (lorviDex.security.*), the automixer on the first
	 * {@value #AUTOMIX} inputs (lorviDex.automix.Automix) and the console screen (surface.Display).
	 */
	private void setupCommon() {
		defaults.put("/setup/security/password", new Object[] { "" });
		defaults.put("/setup/security/locks", new Object[] { 0 });
		defaults.put("/setup/security/admin", new Object[] { true });
		defaults.put("/automix/x", new Object[] { false });
		defaults.put("/automix/y", new Object[] { false });
		for (Strip s : automix()) {
			defaults.put(s.prefix + "/automix/group", new Object[] { 0 });
			defaults.put(s.prefix + "/automix/weight", new Object[] { 0f });
		}
		defaults.put("/display/mode", new Object[] { 0 });
		defaults.put("/display/active", new Object[] { false });
	}

	static final int AUTOMIX = 8;

	/** The automix channels: the first inputs. */
	List<Strip> automix() {
		List<Strip> in = ofKind(Kind.INPUT);
		return in.subList(0, Math.min(AUTOMIX, in.size()));
	}

	/**
	 * The channel processing (lorviDex.dynamics.ChannelProcessing): gate and compressor with their
	 * key signals on the channels with an input, the 31-band GEQ of buses, matrices and mains, the
	 * link switch of each linkable pair, the screen's channel highlight and the selected channel.
	 */
	private void processing() {
		for (Strip s : strips) {
			String p = s.prefix + "/";
			if (defaults.containsKey(p + "gate/on")) {
				defaults.put(p + "gate/mode", new Object[] { 0 });
				defaults.put(p + "gate/thr", new Object[] { -80f });
				defaults.put(p + "gate/range", new Object[] { 60f });
				defaults.put(p + "gate/ratio", new Object[] { 1f });
				defaults.put(p + "dyn/mode", new Object[] { 0 });
				defaults.put(p + "dyn/thr", new Object[] { 0f });
				defaults.put(p + "dyn/ratio", new Object[] { 3f });
				defaults.put(p + "dyn/knee", new Object[] { 0f });
				defaults.put(p + "dyn/attack", new Object[] { 10f });
				defaults.put(p + "dyn/release", new Object[] { 100f });
				for (String a : new String[] { "auto", "log", "rms" }) {
					defaults.put(p + "dyn/" + a, new Object[] { false });
				}
				defaults.put(p + "dyn/posteq", new Object[] { true });
				for (String part : new String[] { "gate", "dyn" }) {
					defaults.put(p + part + "/key/src", new Object[] { 0 });
					defaults.put(p + part + "/key/on", new Object[] { false });
					defaults.put(p + part + "/key/type", new Object[] { 0 });
					defaults.put(p + part + "/key/freq", new Object[] { 1000f });
				}
			}
			if (s.kind == Kind.BUS || s.kind == Kind.MATRIX || s.kind == Kind.MAIN) {
				for (int b = 1; b <= 31; b++) {
					defaults.put(p + String.format("geq/%02d", b), new Object[] { 0f });
				}
			}
			boolean stereo = s.kind == Kind.AUX && sends == 10;
			if ((s.kind == Kind.INPUT || s.kind == Kind.AUX || s.kind == Kind.BUS || s.kind == Kind.MATRIX) && !stereo
					&& s.number % 2 == 0) {
				defaults.put("/link" + s.prefix, new Object[] { false });
			}
		}
		defaults.put("/display/highlight", new Object[] { -1 });
		defaults.put("/display/flags", new Object[] { 0 });
		defaults.put("/select", new Object[] { 0 });
	}
}
