package lorviDex.preset;

/**
 * Collects flag bits depending on a mask.
 */
public final class BitFlags
{
	/** Accumulated flag bits, read after all conditions have been applied. */
	public int value = 0;

	private final int mask;

	public BitFlags(int mask)
	{
		this.mask = mask;
	}

	/** Sets {@code bits} in {@link #value} if {@code condition} shares a bit with the mask. */
	public final BitFlags orIfMasked(int condition, int bits)
	{
		// With mask 6, condition 2 adds bits; condition 1 leaves value unchanged.
		if ((condition & mask) != 0) value |= bits;
		// Returns this so calls can be chained.
		return this;
	}
}
