package lorviDex.standin;

import java.net.SocketAddress;
import java.nio.ByteBuffer;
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
        if (bank.equals("channels") || bank.equals("inputs") || bank.equals("outputs") && console.type.equals("A")) {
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
                console.send(client.getKey(), "/meters/" + bank,
                        bank.equals("outputs") ? outputs(levels) : blob(levels, bank.equals("inputs")));
            }
        }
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
            int strip = src == 1 || src == 2 ? 70 : src == 3 ? 71 : src >= 4 && src <= 25 ? 44 + src
                    : src >= 26 && src <= 65 ? src - 26 : -1;
            double db = strip < 0 ? OFF : levels[console.intValue(slot + "pos", 8) == 8 ? 1 : 0][strip];
            b.putFloat(amplitude(db));
        }
        return b.array();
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
