package lorviDex.highlight;

import lorviDex.param.Parameter;
import lorviDex.sync.SyncRegistry;

/**
 * The channel the console's screen highlights as the one the remote edits:
 * {@code /display/highlight} (int, the channel index, -1 none) and {@code /display/flags} (int,
 * which parts of it the screen shows: bits 1 config, 2 gate, 4 dynamics). While disabled nothing
 * is highlighted; while frozen the highlight stays where it is.
 */
public final class ChannelHighlighter {

    private final Parameter<Integer> channel;
    private final Parameter<Integer> flags;
    private boolean enabled = true;
    private boolean frozen;

    public ChannelHighlighter(SyncRegistry r) {
        channel = r.register(r.create("/display/highlight", null, -1));
        flags = r.register(r.create("/display/flags", null, 0));
    }

    public void highlight(int index) {
        if (!frozen) {
            write(channel, enabled ? index : -1);
        }
    }

    public void setEnabled(boolean on) {
        if (!on) {
            highlight(-1);
        }
        enabled = on;
    }

    public void setFlags(int bits) {
        write(flags, flags.get() | bits);
    }

    public void clearFlags(int bits) {
        write(flags, flags.get() & ~bits);
    }

    public void freeze() {
        frozen = true;
    }

    public void unfreeze() {
        frozen = false;
    }

    private void write(Parameter<Integer> p, int value) {
        if (p.get() != value) {
            p.set(value, this);
        }
    }
}
