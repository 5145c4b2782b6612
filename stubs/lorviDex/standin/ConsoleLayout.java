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
        }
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

    /** Type B's outputs (lorviDex.patch.RoutingConfig): source and, but for the main outputs, tap. */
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
    }

    private void slot(String prefix, int source, int tap, boolean typeA) {
        defaults.put(prefix + "/src", new Object[] { source });
        defaults.put(prefix + (typeA ? "/pos" : "/tap"), new Object[] { tap });
        if (typeA) {
            defaults.put(prefix + "/invert", new Object[] { false });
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
     * program's channel containers: 0 config (config/, preamp/), 1 gate, 2 dynamics, 3 EQ,
     * 4 sends (mix/NN/), 5 mix (fader, on, pan).
     */
    static int section(String relative) {
        String[] parts = relative.split("/");
        switch (parts[0]) {
            case "gate": return 1;
            case "dyn": return 2;
            case "eq": return 3;
            case "mix": return parts.length > 2 ? 4 : 5;
            default: return 0;
        }
    }
}
