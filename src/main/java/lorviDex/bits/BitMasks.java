/*
 * Translates a section-bit mask into an AppContext container mask with a chain of
 * BitFlags.orIfMasked calls, one per section. Every section maps to a single container except
 * sends, which also brings MIX.
 */
package lorviDex.bits;

import lorviDex.context.AppContext;
import lorviDex.preset.BitFlags;

/**
 * Maps the preset sections a user picks (bits of a section mask, as the console model's sections
 * give them) to the containers of a channel's value tree a preset stores (AppContext.CONFIG ...).
 */
public final class BitMasks {

	/** Section bits of the console models' preset sections, as mapping.MappingWriter gives the slot pages. */
	public static final int SECTION_CONFIG = 0;
	/**
	 * These are bit positions, shifted with 1 << before use; position 1 has no constant and no
	 * mapping in remap.
	 */
	public static final int SECTION_GATE = 2;
	public static final int SECTION_DYNAMICS = 3;
	public static final int SECTION_EQ = 4;
	public static final int SECTION_SENDS = 5;

	private BitMasks() {
	}

	/** @return The container mask that stores the sections of the section mask. */
	public static int remap(int sections) {
		return new BitFlags(sections)
				.orIfMasked(1 << SECTION_CONFIG, AppContext.CONFIG)
				.orIfMasked(1 << SECTION_GATE, AppContext.GATE)
				.orIfMasked(1 << SECTION_DYNAMICS, AppContext.DYNAMICS)
				.orIfMasked(1 << SECTION_EQ, AppContext.EQ)
				.orIfMasked(1 << SECTION_SENDS, AppContext.SENDS | AppContext.MIX)
				.value;
	}
}
