package lorviDex.buses;

/**
 * A set of buses by id (see BusIndexList), as a bit mask: bit i for bus i, bit 30 for the main.
 */
public final class BusSelection {

	public static final int MAIN_BIT = 30;

	private final int mask;

	public BusSelection(BusIndexList ids) {
		int m = 0;
		for (int id : ids) {
			m |= bit(id);
		}
		mask = m;
	}

	/** The bit of one bus id. */
	public static int bit(int id) {
		// Any negative id maps to bit 30; ids 0 to 29 map to their own bit, so id 3 gives 8.
		return 1 << (id < 0 ? MAIN_BIT : id);
	}

	public int getMask() {
		return mask;
	}
}
