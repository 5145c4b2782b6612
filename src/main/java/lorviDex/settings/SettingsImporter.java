/*
 * Brings an unpacked settings folder into the destination storage: readInfo gets the set's name
 * and model id, setName can rename it by rewriting its info file first, and importFrom copies the
 * folder under the sanitized name. Name clashes are checked against the sanitized folder name, so
 * two names that sanitize alike count as the same set.
 */
package lorviDex.settings;

import java.io.File;
import java.io.IOException;

import lorviDex.files.FileListing;
import lorviDex.filters.NameFilter;
import lorviDex.property.ParseException;
import lorviDex.property.PropertyMap;
import lorviDex.property.io.PropertyReader;
import lorviDex.property.io.PropertyWriter;
import lorviDex.storage.Storage;
import lorviDex.text.NameSanitizer;

/**
 * Imports an unpacked settings set into a console's storage folder. A set is a folder with its
 * files and an info file (settings_info.json: name, modelId); it is stored in the console's
 * folder under its (sanitized) name.
 */
public final class SettingsImporter {

	public static final String INFO_FILE = "settings_info.json";

	private final Storage dest;

	public SettingsImporter(Storage dest) {
		this.dest = dest;
	}

	/** Names that can be typed for a settings set: they must also make a folder name. */
	public static NameFilter[] nameFilters() {
		return new NameFilter[] { new NameFilter() {
			@Override
			public boolean accept(CharSequence current, char c) {
				// Keeps whatever the base filter accepts and also refuses / \ : * ? < > and |,
				// which cannot appear in folder names on common file systems.
				return super.accept(current, c) && "/\\:*?<>|".indexOf(c) < 0;
			}
		} };
	}

	/** @return The info of the unpacked set; the folder name and -1 if it has none. */
	public SettingsInfo readInfo(File dir) {
		try {
			PropertyMap info = PropertyReader.read(new File(dir, INFO_FILE));
			return new SettingsInfo(info.getString("name", dir.getName()), info.getInt("modelId", -1));
		} catch (IOException | ParseException e) {
			return new SettingsInfo(dir.getName(), -1);
		}
	}

	/**
	 * Gives the unpacked set a new name. With force the name is taken even if a set of that name
	 * is stored (importing then asks to overwrite); otherwise that is refused.
	 */
	public void setName(File dir, String name, boolean force) throws IOException, NameExistsException {
		if (!force && exists(name)) {
			throw new NameExistsException("Settings \"" + name + "\" already exist");
		}
		// The old info is read only for its modelId; the file is then written afresh with just
		// name and modelId, so any other key it held is dropped.
		SettingsInfo old = readInfo(dir);
		PropertyMap info = new PropertyMap();
		info.putString("name", name);
		info.putInt("modelId", old.modelId);
		new PropertyWriter().write(info, new File(dir, INFO_FILE));
	}

	/**
	 * Copies the unpacked set into the console's folder. A stored set of the same name is
	 * replaced only with replace set.
	 */
	public SettingsInfo importFrom(File dir, boolean replace) throws IOException, NameExistsException {
		SettingsInfo info = readInfo(dir);
		// Refused before any file is touched when the name has no text.
		if (!NameSanitizer.hasText(info.name)) {
			throw new IOException("Settings have no name");
		}
		File target = dest.resolve(NameSanitizer.sanitize(info.name));
		if (target.exists()) {
			if (!replace) {
				throw new NameExistsException("Settings \"" + info.name + "\" already exist");
			}
			// The old folder is removed first, so no file of the replaced set stays beside the new
			// ones.
			FileListing.deleteRecursive(target);
		}
		FileListing.copy(dir, target, false, null);
		return info;
	}

	private boolean exists(String name) {
		return dest.resolve(NameSanitizer.sanitize(name)).exists();
	}
}
