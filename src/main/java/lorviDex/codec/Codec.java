package lorviDex.codec;

/**
 * Codec with a name and a description.
 */
public abstract class Codec
{
	public abstract String getName();

	public abstract String getDescription();

	/** @return Display name of the codec id, or an empty string if unknown. */
	public static String codecName(int codecId)
	{
		// Any other id, including negatives, yields an empty string.
		switch (codecId)
		{
			case 0:
				return "Compressor";
			case 1:
				return "Comp";
			default:
				return "";
		}
	}

	/**
	 * No members and default CLASS retention, so it is not visible through reflection at runtime.
	 */
	public @interface Marker
	{ }

}
