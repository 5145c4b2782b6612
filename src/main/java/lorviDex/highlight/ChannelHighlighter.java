/*
 * Keeps two synced integer parameters for the console display: the highlighted channel index and a
 * bit set of the parts shown. Every change goes through write, which skips equal values and passes
 * this as the sender.
 */
package lorviDex.highlight;

import lorviDex.param.Parameter;
import lorviDex.sync.SyncRegistry;

/**
 * The channel the console's screen highlights as the one the remote edits:
 * {@code /display/highlight} (int, channel index, -1 none) and {@code /display/flags} (int, the
 * parts shown: 1 config, 2 gate, 4 dynamics). Disabled it highlights nothing; frozen it stays.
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
		// A frozen highlighter ignores the request; a disabled one writes -1 instead of the index.
		if (!frozen) {
			write(channel, enabled ? index : -1);
		}
	}

	public void setEnabled(boolean on) {
		enabled = on;
		// Enabling rewrites the current value, which write skips as unchanged; disabling writes
		// -1.
		highlight(on ? channel.get() : -1);
	}

	public void setFlags(int bits) {
		// Bits are merged in or cleared: flags 1, then setFlags(4), gives 5; clearFlags(1) then
		// leaves 4.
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
