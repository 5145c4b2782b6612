/*
 * Immutable record of one listed preset file.
 */
package lorviDex.preset;

/**
 * One preset file as listed: its name, file name, the container mask it stores (-1 for an
 * old-style file) and when it was saved.
 */
public final class PresetInfo {

	public final String name;
	public final String fileName;
	public final int scope;
	/** The same container mask as scope. */
	public final int mask;
	/**
	 * Stored as given; nothing here converts it.
	 */
	public final long time;

	public PresetInfo(String name, String fileName, int scope, long time) {
		this.name = name;
		this.fileName = fileName;
		this.scope = scope;
		// Always equal to scope, since both come from the same argument.
		this.mask = scope;
		this.time = time;
	}
}
