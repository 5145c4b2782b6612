/*
 * Immutable name, flags and prefix, plus an entries list that callers fill. The two-argument
 * constructor uses an empty prefix.
 */
package lorviDex.ports;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of routing sources; prefix is what a short label puts before an entry's name.
 */
public final class PortGroup {

	public final String name;
	public final int flags;
	public final String prefix;
	public final List<PortEntry> entries = new ArrayList<>();

	public PortGroup(String name, int flags) {
		this(name, flags, "");
	}

	public PortGroup(String name, int flags, String prefix) {
		this.name = name;
		this.flags = flags;
		this.prefix = prefix;
	}
}
