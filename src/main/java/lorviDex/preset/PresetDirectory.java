/*
 * Opens the "presets" subfolder of the given storage, creating it if needed, and keeps it.
 */
package lorviDex.preset;

import lorviDex.storage.Storage;

import java.io.IOException;

/**
 * Holds the presets folder.
 */
public final class PresetDirectory
{
	public final Storage dir;

	public PresetDirectory(Storage rootDir) throws IOException
	{
		// Fails with IOException if a file already uses that name or creation fails.
		dir = rootDir.openFolder("presets");
	}
}
