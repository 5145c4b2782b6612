/*
 * An immutable pair of code and name. toString returns the name, so anything that prints an entry
 * shows only that.
 */
package lorviDex.ports;

/**
 * One routing source: its code as the console knows it and its name.
 */
public final class PortEntry {

	public final int code;
	public final String name;

	public PortEntry(int code, String name) {
		this.code = code;
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
