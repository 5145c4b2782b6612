package lorviDex.preset;

import lorviDex.context.AppContext;
import lorviDex.property.ParseException;
import lorviDex.property.PropertyMap;
import lorviDex.property.io.PropertyReader;
import lorviDex.property.io.PropertyWriter;
import lorviDex.storage.Storage;
import lorviDex.text.NameSanitizer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Managing preset files in the preset storage. Presets are created in presets/.
 */
public final class PresetStore
{
	public final Storage presetDir;

	public PresetStore(Storage presetDir) throws IOException
	{
		// Presets live in a "presets" subfolder, created if missing; a file of that name makes
		// this throw.
		this.presetDir = presetDir.openFolder("presets");
	}

	/** @return List of preset info available in presets folder. */
	public final List<PresetInfo> listPresets()
	{
		// Only entries ending in ".preset" are considered.
		final String[] files = presetDir.listEntries(".preset");
		final PropertyReader reader = new PropertyReader();

		final List<PresetInfo> tmp = new ArrayList<>();
		for (String file : files)
		{
			try
			{
				PropertyMap data = reader.read(presetDir.resolve(file));

				long time = data.getLong("time");
				int scope = data.getInt("scope", -1);
				String name = data.getString("name", "-");
				// old-style presets have no scope, so they are listed by file name
				if (scope == -1) name = file;

				// Result order follows listEntries. Files that fail to read or parse are left out,
				// so the list can be shorter than the folder.
				tmp.add(new PresetInfo(name, file, scope, time));
			}
			catch (IOException | ParseException e)
			{
				// unreadable presets are skipped
			}
		}
		return tmp;
	}

	/**
	 * Saves the current state as a preset.
	 */
	public final PresetInfo savePreset(AppContext s, int scope, String name) throws IOException
	{
		final long time = System.currentTimeMillis();
		// The file name comes from the sanitized name, so two names sanitizing alike write to the
		// same file.
		final String fileName = NameSanitizer.sanitize(name) + ".preset";

		final File file = presetDir.resolve(fileName);

		PresetCodec pm = new PresetCodec(s);
		PropertyMap data = new PropertyMap();

		data.putLong("time", time);
		data.putString("name", name);
		data.putInt("scope", scope);
		// The scope is passed on as the container selection of the snapshot.
		PropertyMap values = pm.snapshot(scope);
		data.putMap("data", values);

		new PropertyWriter().write(data, file);

		return new PresetInfo(name, fileName, scope, time);
	}

	/**
	 * Renames a preset in the index and on the disk.
	 *
	 * @param preset PresetInfo of the preset to rename
	 * @param name   New name of the setting
	 */
	public final PresetInfo renamePreset(PresetInfo preset, String name) throws IOException
	{
		final File file = presetDir.resolve(preset.fileName);
		final String fileName = NameSanitizer.sanitize(name) + ".preset";
		// A name whose file holds another preset is refused, so that preset is not replaced.
		final File target = presetDir.resolve(fileName);
		if (target.exists() && !Files.isSameFile(target.toPath(), file.toPath()))
			throw new IOException("A preset named " + name + " exists");

		PropertyReader reader = new PropertyReader();
		PropertyMap data;
		try
		{
			data = reader.read(file);
			// A file without a "data" entry is wrapped and written back first; the new name then
			// goes into the wrapped root, read back from the file.
			if (unwrapData(file, name, data) == data) data = reader.read(file);
		}
		catch (ParseException e)
		{
			throw new IOException("Invalid syntax");
		}

		// set new name
		data.putString("name", name);

		PropertyWriter writer = new PropertyWriter();
		writer.write(data, file);

		// The new name is already in the file here, so a failed rename leaves the old file name
		// with the new "name" entry.
		if (!file.renameTo(presetDir.resolve(fileName))) throw new IOException("Could not rename file");

		return new PresetInfo(name, fileName, data.getInt("scope", -1), data.getLong("time"));
	}

	/**
	 * Upgrades an old preset file: if it has no "data" entry, its contents are wrapped in a new
	 * structure with name, time and scope, which is written to the file.
	 *
	 * @return The preset data.
	 */
	public static PropertyMap unwrapData(File presetFile, String defaultName, PropertyMap el) throws IOException
	{
		// A null result marks an old-style preset.
		PropertyMap data = el.getMap("data");
		if (data == null)
		{
			// old style found, promotes it to new data structure

			PropertyMap newRoot = new PropertyMap();
			newRoot.putMap("data", el);
			newRoot.putString("name", defaultName);
			newRoot.putLong("time", System.currentTimeMillis());
			// Promoted presets get scope 0, so listPresets no longer lists them by file name.
			newRoot.putInt("scope", 0);

			PropertyWriter writer = new PropertyWriter();
			writer.write(newRoot, presetFile);
			// The original map is the preset data, not the new root.
			data = el;
		}
		return data;
	}

}
