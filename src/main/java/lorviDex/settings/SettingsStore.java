/*
 * Loads and saves the app settings file in the given storage folder; load never fails and gives an
 * empty map for a missing or broken file, and save writes through a temporary file.
 */
package lorviDex.settings;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import lorviDex.property.ParseException;
import lorviDex.property.PropertyMap;
import lorviDex.property.io.PropertyReader;
import lorviDex.property.io.PropertyWriter;
import lorviDex.storage.Storage;
import lorviDex.storage.StorageException;

/**
 * The app's own settings, kept as one JSON file (settings.json) in the app folder.
 */
public final class SettingsStore {

	public static final String FILE_NAME = "settings.json";

	private final File file;

	public SettingsStore(Storage folder) {
		this.file = folder.resolve(FILE_NAME);
	}

	/** @return Whether settings have been saved before (false on the first start). */
	public boolean exists() {
		return file.isFile();
	}

	/** @return The saved settings; an empty map if there are none or the file is unreadable. */
	public PropertyMap load() {
		if (!file.isFile()) {
			return new PropertyMap();
		}
		try {
			return PropertyReader.read(file);
		} catch (IOException | ParseException e) {
			return new PropertyMap();
		}
	}

	/**
	 * Saves the settings. With merge set, the keys of the map are written over the saved
	 * settings and the other saved keys stay; otherwise the map replaces them.
	 */
	public void save(PropertyMap map, boolean merge) throws StorageException {
		PropertyMap out = map;
		// Merging overlays the new keys on what load returns: saved {a:1, b:2} with map {b:3}
		// gives {a:1, b:3}, and without merge just {b:3}. A broken saved file merges as empty.
		if (merge) {
			out = load();
			for (String key : map.keys()) {
				out.put(key, map.get(key));
			}
		}
		// Writing to settings.json.tmp first means a failed write leaves the saved file as it was;
		// the temporary file is then deleted and the error becomes a StorageException.
		File tmp = new File(file.getPath() + ".tmp");
		try {
			new PropertyWriter().write(out, tmp);
			Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			tmp.delete();
			throw new StorageException("Could not save settings: " + e.getMessage());
		}
	}
}
