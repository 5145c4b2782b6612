package lorviDex.standin;

import java.net.SocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The show memory of the console stand-in: scenes, snippets, cues, snapshots and the channel and
 * FX preset libraries, kept as copies of the stored values. Commands (slots count from 0):
 * <ul>
 * <li>{@code /save scene|snippet|snapshot <i> <name> [<description>]}: stores a copy of every mix
 * value (a snippet only those its masks select, below); sets {@code /<kind>/<i>/name},
 * {@code /description} and {@code /used} (1).</li>
 * <li>A snippet's masks are the values {@code /snippet/<i>/params|channels|buses|outputs}, set
 * before its save. params: bits 0-12 the channel values of {@link #snippetPart}, bits
 * 13-20 FX racks 1-8, bits 21-24 the console values below no channel or rack. channels: input
 * channel k. buses: bits 0-7 aux inputs, 8-15 FX returns, 16-31 buses. outputs: bits 0-5
 * matrices, 6-7 the mains, 8-15 DCA groups.</li>
 * <li>{@code /load scene|snippet|snapshot <i>}: sets each stored value that differs from the
 * current one (each is echoed), then {@code /<kind>/current} to i. A scene leaves its safe values
 * as they are ({@link #safe}); a snapshot recalls only what its mask selects ({@link #recalled}).
 * </li>
 * <li>{@code /delete <kind> <i>}: drops the copy; name and description become "", used 0
 * (library presets: flags 0).</li>
 * <li>{@code /copy scene|snippet <i>} puts a stored slot on the one clipboard and sets
 * {@code /clipboard} to the kind; {@code /paste scene|snippet <j>} copies the slot on the
 * clipboard (values, name, description, a scene's safes, a snippet's masks) to j and answers the sender {@code /paste/done <kind>
 * <j>}, or {@code /paste/error <kind> <j> <text>} when nothing of that kind was copied.</li>
 * <li>Cues are kept sorted by number in {@code /cue/<i>/number|name|scene|snippet|skip|used} and
 * {@code /cue/count}. {@code /save cue <number> <name>} inserts a cue (scene and snippet -1, skip
 * 0; an existing number is renamed), {@code /delete cue <i>} removes one, both moving the cues
 * after it. {@code /load cue <i>} loads its scene and snippet (when not -1) and sets
 * {@code /cue/current}. Name, scene, snippet and skip of a cue are ordinary values.</li>
 * <li>{@code /save libch <id> <name> <channel>} stores the values of channel context
 * {@code <channel>} and sets {@code /libch/<id>/name}, {@code /used} and {@code /flags}: bit k
 * set when the preset holds section k ({@link ConsoleLayout#section}).
 * {@code /load libch <id> <channel> <mask>} applies the sections whose bit is in mask to that
 * channel. {@code /save libfx <id> <name> <rack>} and {@code /load libfx <id> <rack>} do the same
 * for an FX rack (below {@link ConsoleLayout#fxPrefix}; flags 1).</li>
 * </ul>
 */
final class ShowMemory {

	private final ConsoleStandIn console;
	private final Map<String, Map<String, Object[]>> stored = new HashMap<>();
	private final Map<String, Integer> copied = new HashMap<>();

	ShowMemory(ConsoleStandIn console) {
		this.console = console;
	}

	void command(String verb, Object[] args, SocketAddress from) {
		if (args.length < 2 || !(args[1] instanceof Number)) {
			return;
		}
		String kind = String.valueOf(args[0]);
		int i = ((Number) args[1]).intValue();
		if (kind.equals("cue")) {
			cue(verb, i, args);
			return;
		}
		String key = kind + "/" + i;
		String base = "/" + kind + "/" + i + "/";
		switch (verb) {
			case "save":
				save(kind, key, base, args);
				break;
			case "load":
				load(kind, key, i, args);
				break;
			case "delete":
				stored.remove(key);
				console.put(base + "name", "");
				if (kind.startsWith("lib")) {
					console.put(base + "flags", 0);
				} else {
					console.put(base + "description", "");
				}
				console.put(base + "used", 0);
				break;
			case "copy":
				if (stored.containsKey(key)) {
					copied.clear();
					copied.put(kind, i);
					console.put("/clipboard", kind);
				}
				break;
			case "paste":
				paste(kind, i, from);
				break;
			default:
		}
	}

	private void save(String kind, String key, String base, Object[] args) {
		String name = args.length > 2 ? String.valueOf(args[2]) : "";
		if (kind.equals("libch") || kind.equals("libfx")) {
			if (args.length < 4) {
				return;
			}
			String prefix = libraryPrefix(kind, ConsoleStandIn.toInt(args[3]));
			Map<String, Object[]> relative = new TreeMap<>();
			int flags = 0;
			for (Map.Entry<String, Object[]> e : console.mixValues(prefix).entrySet()) {
				String rest = e.getKey().substring(prefix.length());
				relative.put(rest, e.getValue());
				flags |= kind.equals("libfx") ? 1 : 1 << ConsoleLayout.section(rest);
			}
			stored.put(key, relative);
			console.put(base + "name", name);
			console.put(base + "flags", flags);
		} else {
			stored.put(key, kind.equals("snippet") ? snippetValues(base) : console.mixValues(""));
			console.put(base + "name", name);
			console.put(base + "description", args.length > 3 ? String.valueOf(args[3]) : "");
		}
		console.put(base + "used", 1);
	}

	private void load(String kind, String key, int i, Object[] args) {
		Map<String, Object[]> values = stored.get(key);
		if (values == null) {
			return;
		}
		if (kind.equals("libch") || kind.equals("libfx")) {
			if (args.length < 3) {
				return;
			}
			String prefix = libraryPrefix(kind, ConsoleStandIn.toInt(args[2]));
			int mask = kind.equals("libfx") ? 1 : args.length > 3 ? ConsoleStandIn.toInt(args[3]) : 0;
			for (Map.Entry<String, Object[]> e : values.entrySet()) {
				int bit = kind.equals("libfx") ? 0 : ConsoleLayout.section(e.getKey());
				if ((mask & 1 << bit) != 0) {
					console.change(prefix + e.getKey(), e.getValue().clone());
				}
			}
			return;
		}
		String base = "/" + kind + "/" + i + "/";
		int safes = kind.equals("scene") ? console.intValue(base + "safes", 0) : 0;
		Object[] mask = kind.equals("snapshot") ? console.get(base + "mask") : null;
		for (Map.Entry<String, Object[]> e : values.entrySet()) {
			if (kind.equals("scene") && safe(e.getKey(), safes)
					|| mask != null && !recalled(e.getKey(), String.valueOf(mask[0]))) {
				continue;
			}
			console.change(e.getKey(), e.getValue().clone());
		}
		console.put("/" + kind + "/current", i);
	}

	private void paste(String kind, int to, SocketAddress from) {
		Integer source = copied.get(kind);
		Map<String, Object[]> values = source == null ? null : stored.get(kind + "/" + source);
		if (values == null) {
			console.send(from, "/paste/error", kind, to, "Nothing copied");
			return;
		}
		stored.put(kind + "/" + to, new TreeMap<>(values));
		String a = "/" + kind + "/" + source + "/";
		String b = "/" + kind + "/" + to + "/";
		for (String f : new String[] { "name", "description", "safes", "params", "channels", "buses", "outputs" }) {
			if (console.get(a + f) != null) {
				console.put(b + f, console.get(a + f));
			}
		}
		console.put(b + "used", 1);
		console.send(from, "/paste/done", kind, to);
	}

	private String libraryPrefix(String kind, int slot) {
		return kind.equals("libch") ? console.layout.channelPrefix(slot) : ConsoleLayout.fxPrefix(slot);
	}

	/** The mix values a snippet holds: those its four masks select. */
	private Map<String, Object[]> snippetValues(String base) {
		int params = console.intValue(base + "params", 0);
		int channels = console.intValue(base + "channels", 0);
		int buses = console.intValue(base + "buses", 0);
		int outputs = console.intValue(base + "outputs", 0);
		Map<String, Object[]> out = new TreeMap<>();
		for (Map.Entry<String, Object[]> e : console.mixValues("").entrySet()) {
			String a = e.getKey();
			ConsoleLayout.Strip s = console.layout.stripOf(a);
			boolean keep;
			if (s != null) {
				keep = selected(s, channels, buses, outputs)
						&& bit(params, snippetPart(a.substring(s.prefix.length() + 1)));
			} else if (a.startsWith("/fx/")) {
				keep = bit(params, 12 + Integer.parseInt(a.split("/")[2]));
			} else {
				keep = (params & 0xF << 21) != 0;
			}
			if (keep) {
				out.put(a, e.getValue());
			}
		}
		return out;
	}

	/**
	 * The snippet parameter bit of a channel value by its path below the channel prefix: 0 name,
	 * 1 colour, 2 the other config values (source), 3 preamp, 4 gate, 5 dynamics, 6 EQ, 7 insert,
	 * 8 send levels, 9 send switches, 10 fader levels, 11 pan, 12 on switches (mix/on, st, mono).
	 */
	static int snippetPart(String relative) {
		String[] p = relative.split("/");
		String second = p.length > 1 ? p[1] : "";
		switch (p[0]) {
			case "config": return second.equals("name") ? 0 : second.equals("color") ? 1 : 2;
			case "preamp": return 3;
			case "gate": return 4;
			case "dyn": return 5;
			case "eq": return 6;
			case "insert": return 7;
			case "mix":
				if (p.length > 2) {
					return p[2].equals("on") ? 9 : 8;
				}
				return second.equals("pan") ? 11 : second.equals("fader") || second.equals("mlevel") ? 10 : 12;
			default: return -1;
		}
	}

	/**
	 * True when loading a scene leaves the value as it is (type A's scene safes): its channel is
	 * safe ({@code /safes/ch/<k / 16 + 1>} bit k % 16), its part is safe in {@code /safes/input}
	 * (inputs and aux inputs) or {@code /safes/bus} (buses, matrices, mains): bits 0 preamp
	 * (buses: their sends), 1 config, 2 EQ, 3 gate and dynamics, 4 insert, 5 groups, 6 fader and
	 * pan, 7 on switches; its send is safe in {@code /safes/sends} (bus k); a value below no
	 * channel is safe in {@code /safes/console} (bit 3 /outputs/, 2 /routing/, 1 /solo, 0 the
	 * rest; FX racks only by the scene); or the scene's own safes keep it (bit 1 /talkback/, 2 FX
	 * racks, 3 buses, matrices and mains, 4 channel processing, 5 channel config, 6 preamps,
	 * 7 output patch, 8 input routing and sources).
	 */
	private boolean safe(String a, int scene) {
		ConsoleLayout.Strip s = console.layout.stripOf(a);
		if (s == null) {
			int c = console.intValue("/safes/console", 0);
			if (a.startsWith("/fx/")) {
				return bit(scene, 2);
			} else if (a.startsWith("/outputs/")) {
				return bit(c, 3) || bit(scene, 7);
			} else if (a.startsWith("/routing/")) {
				return bit(c, 2) || bit(scene, 8);
			} else if (a.startsWith("/solo")) {
				return bit(c, 1);
			} else if (a.startsWith("/talkback/")) {
				return bit(scene, 1);
			}
			return bit(c, 0);
		}
		if (bit(console.intValue("/safes/ch/" + (s.index / 16 + 1), 0), s.index % 16)) {
			return true;
		}
		boolean input = s.kind == ConsoleLayout.Kind.INPUT || s.kind == ConsoleLayout.Kind.AUX;
		boolean bus = s.kind == ConsoleLayout.Kind.BUS || s.kind == ConsoleLayout.Kind.MATRIX
				|| s.kind == ConsoleLayout.Kind.MAIN;
		if (bus && bit(scene, 3)) {
			return true;
		}
		String[] p = a.substring(s.prefix.length() + 1).split("/");
		String second = p.length > 1 ? p[1] : "";
		int part;
		switch (p[0]) {
			case "preamp": part = 0; break;
			case "config": part = 1; break;
			case "eq": part = 2; break;
			case "gate":
			case "dyn": part = 3; break;
			case "insert": part = 4; break;
			case "mix":
				if (p.length > 2) {
					if (s.hasSends()) {
						return bit(console.intValue("/safes/sends", 0), number(p[1]) - 1);
					}
					part = 0;
				} else {
					part = second.equals("fader") || second.equals("pan") || second.equals("mlevel") ? 6 : 7;
				}
				break;
			default: return false;
		}
		if (part == 0 && input && bit(scene, 6) || part == 1 && bit(scene, second.equals("source") ? 8 : 5)
				|| part >= 2 && part <= 4 && bit(scene, 4)) {
			return true;
		}
		int safes = input ? console.intValue("/safes/input", 0) : bus ? console.intValue("/safes/bus", 0) : 0;
		return bit(safes, part);
	}

	/**
	 * True when a snapshot with this selection mask (type B, see lorviDex.snapshot.SnapshotBank)
	 * recalls the value: each channel (DCA groups last) and FX slot 1-4 by its position, a
	 * channel value only when its part is selected too (source, input, config, EQ, dynamics, the
	 * send to each bus, fader and pan, on); values below no channel by in/out (the input patch,
	 * /outputs/, /routing/) or config (the rest). A position past the mask counts as selected.
	 */
	private boolean recalled(String a, String mask) {
		int strips = console.layout.strips.size();
		int parts = strips + 4;
		int sends = console.layout.sends;
		ConsoleLayout.Strip s = console.layout.stripOf(a);
		if (s == null) {
			if (a.startsWith("/fx/")) {
				int rack = number(a.split("/")[2]);
				return rack <= 0 || plus(mask, strips + rack - 1);
			}
			boolean inOut = a.startsWith("501/") || a.startsWith("/outputs/") || a.startsWith("/routing/");
			return plus(mask, parts + 7 + sends + (inOut ? 0 : 1));
		}
		String[] p = a.substring(s.prefix.length() + 1).split("/");
		String second = p.length > 1 ? p[1] : "";
		int part;
		switch (p[0]) {
			case "config": part = second.equals("source") ? 0 : 2; break;
			case "preamp": part = 1; break;
			case "eq": part = 3; break;
			case "gate":
			case "dyn": part = 4; break;
			case "mix":
				if (p.length > 2) {
					part = number(second) > 0 ? 5 + number(second) - 1 : -1;
				} else {
					part = 5 + sends + (second.equals("fader") || second.equals("pan") ? 0 : 1);
				}
				break;
			default: part = -1;
		}
		return plus(mask, s.index) && (part < 0 || plus(mask, parts + part));
	}

	private static boolean plus(String mask, int k) {
		return k < 0 || k >= mask.length() || mask.charAt(k) == '+';
	}

	/** An address segment as a number, or -1. */
	private static int number(String segment) {
		try {
			return Integer.parseInt(segment);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static boolean selected(ConsoleLayout.Strip s, int channels, int buses, int outputs) {
		int n = s.number;
		switch (s.kind) {
			case INPUT: return bit(channels, n);
			case AUX: return n < 8 && bit(buses, n);
			case RETURN: return n < 8 && bit(buses, 8 + n);
			case BUS: return n < 16 && bit(buses, 16 + n);
			case MATRIX: return n < 6 && bit(outputs, n);
			case MAIN: return n < 2 && bit(outputs, 6 + n);
			default: return n < 8 && bit(outputs, 8 + n);
		}
	}

	private static boolean bit(int mask, int k) {
		return k >= 0 && k < 32 && (mask >>> k & 1) != 0;
	}

	private static final String[] CUE_FIELDS = { "number", "name", "scene", "snippet", "skip", "used" };

	private void cue(String verb, int i, Object[] args) {
		int count = console.intValue("/cue/count", 0);
		switch (verb) {
			case "save": {
				String name = args.length > 2 ? String.valueOf(args[2]) : "";
				int at = 0;
				while (at < count && console.intValue("/cue/" + at + "/number", 0) < i) {
					at++;
				}
				if (at < count && console.intValue("/cue/" + at + "/number", 0) == i) {
					console.put("/cue/" + at + "/name", name);
					return;
				}
				for (int k = count; k > at; k--) {
					moveCue(k - 1, k);
				}
				Object[][] fields = { { i }, { name }, { -1 }, { -1 }, { 0 }, { 1 } };
				for (int f = 0; f < CUE_FIELDS.length; f++) {
					console.put("/cue/" + at + "/" + CUE_FIELDS[f], fields[f]);
				}
				console.put("/cue/count", count + 1);
				int current = console.intValue("/cue/current", -1);
				if (current >= at) {
					console.put("/cue/current", current + 1);
				}
				break;
			}
			case "delete": {
				if (i < 0 || i >= count) {
					return;
				}
				for (int k = i; k < count - 1; k++) {
					moveCue(k + 1, k);
				}
				Object[][] empty = { { 0 }, { "" }, { -1 }, { -1 }, { 0 }, { 0 } };
				for (int f = 0; f < CUE_FIELDS.length; f++) {
					console.put("/cue/" + (count - 1) + "/" + CUE_FIELDS[f], empty[f]);
				}
				console.put("/cue/count", count - 1);
				int current = console.intValue("/cue/current", -1);
				if (current == i) {
					console.put("/cue/current", -1);
				} else if (current > i) {
					console.put("/cue/current", current - 1);
				}
				break;
			}
			case "load": {
				if (i < 0 || i >= count) {
					return;
				}
				int scene = console.intValue("/cue/" + i + "/scene", -1);
				int snippet = console.intValue("/cue/" + i + "/snippet", -1);
				if (scene >= 0) {
					load("scene", "scene/" + scene, scene, args);
				}
				if (snippet >= 0) {
					load("snippet", "snippet/" + snippet, snippet, args);
				}
				console.put("/cue/current", i);
				break;
			}
			default:
		}
	}

	private void moveCue(int from, int to) {
		for (String f : CUE_FIELDS) {
			Object[] v = console.get("/cue/" + from + "/" + f);
			if (v != null) {
				console.change("/cue/" + to + "/" + f, v);
			}
		}
	}
}
