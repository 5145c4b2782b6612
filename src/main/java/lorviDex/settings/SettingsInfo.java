/*
 * Immutable pair of name and modelId, built by SettingsImporter from an info file or its
 * fallbacks.
 */
package lorviDex.settings;

/**
 * The description of a settings set: its name and the id of the console model it was made on
 * (-1 if unknown).
 */
public final class SettingsInfo {

	public final String name;
	public final int modelId;

	public SettingsInfo(String name, int modelId) {
		this.name = name;
		this.modelId = modelId;
	}
}
