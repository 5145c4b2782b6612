package lorviDex.standin;

import java.net.SocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The show memory of the console stand-in: scenes, snippets, cues and the channel and FX preset
 * libraries, kept as copies of the stored values. Commands (slots count from 0):
 * <ul>
 * <li>{@code /save scene|snippet <i> <name> [<description>]}: stores a copy of every mix value
 * (a snippet only those its masks select, below); sets {@code /<kind>/<i>/name},
 * {@code /description} and {@code /used} (1).</li>
 * <li>A snippet's masks are the values {@code /snippet/<i>/params|channels|buses|outputs}, set
 * before its save. params: bits 0-5 the channel sections of {@link ConsoleLayout#section}, bits
 * 13-20 FX racks 1-8, bits 21-24 the console values below no channel or rack. channels: input
 * channel k. buses: bits 0-7 aux inputs, 8-15 FX returns, 16-31 buses. outputs: bits 0-5
 * matrices, 6-7 the mains, 8-15 DCA groups.</li>
 * <li>{@code /load scene|snippet <i>}: sets each stored value that differs from the current one
 * (each is echoed), then {@code /<kind>/current} to i.</li>
 * <li>{@code /delete <kind> <i>}: drops the copy; name and description become "", used 0
 * (library presets: flags 0).</li>
 * <li>{@code /copy scene|snippet <i>} marks a slot; {@code /paste scene|snippet <j>} copies the
 * marked slot (values, name, description) to j and answers the sender {@code /paste/done <kind>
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
                    copied.put(kind, i);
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
        for (Map.Entry<String, Object[]> e : values.entrySet()) {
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
        console.put(b + "name", console.get(a + "name"));
        console.put(b + "description", console.get(a + "description"));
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
                        && bit(params, ConsoleLayout.section(a.substring(s.prefix.length() + 1)));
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
