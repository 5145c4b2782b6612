/*
 * An immutable pair of a display name and a bit position in a preset's mask; the bit is stored as
 * given, with no check for range or duplicates.
 */
package lorviDex.console;

/**
 * A part of a channel that a preset can store on its own (configuration, gate, dynamics, EQ,
 * sends); its bit is its place in a preset's section mask (see bits.BitMasks).
 */
public final class Section {

	private final String name;
	private final int bit;

	public Section(String name, int bit) {
		this.name = name;
		this.bit = bit;
	}

	public String getName() {
		return name;
	}

	public int getBit() {
		return bit;
	}
}
