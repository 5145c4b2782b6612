package lorviDex.storage;

import lorviDex.files.FileListing;
import lorviDex.item.NamedItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides access to storage files; can be used as a filesystem then, and derive subfolders
 * for those with a {@link Storage} object.
 */
public final class Storage
{
	public static String reconnectAction = "reconnect";

	/** The directory where everything happens. */
	public final File root;

	/**
	 * @param root Folder to operate on; must not be {@code null}
	 *
	 * @throws StorageException if {@code null} or could not be created
	 */
	public Storage(String root) throws StorageException
	{
		// A null path is reported as storage not ready rather than as a null pointer error.
		if (root == null) throw new StorageException("Storage not ready");
		this.root = new File(root);
		if (!this.root.exists())
		{
			// mkdir creates only the last level, so the parent must already exist.
			if (!this.root.mkdir()) throw new StorageException("Could not create app folder");
		}
	}

	/**
	 * Performs no existence check and creates nothing.
	 */
	public Storage(File root)
	{
		this.root = root;
	}

	/** @return Storage object representing not connected storage. */
	public static Storage unavailable()
	{
		// exists() reports false unless this fixed path exists, so requireReady rejects it.
		return new Storage(new File("/" + "notAvailable"));
	}

	/**
	 * @param file File or directory to query.
	 * @return Name without the extension; the full name if it has no extension.
	 */
	public static String baseName(File file)
	{
		String dirName = file.getName();
		final int index = dirName.lastIndexOf(".");
		if (index == -1) dirName = dirName.substring(dirName.lastIndexOf(".") + 1);
		else dirName = dirName.substring(0, index);
		return dirName;
	}

	/**
	 * @param file Path to delete
	 * @return Whether the file existed and was deleted.
	 */
	public static boolean deleteFile(File file)
	{
		// Also false for a file that never existed.
		return file.exists() && file.delete();
	}

	/**
	 * Lists items on the root of this storage.
	 *
	 * @param extension Filter by file extension, e.g. ".preset"
	 * @return Names of the entries.
	 */
	public final String[] listEntries(String extension)
	{
		return FileListing.list(root, extension);
	}

	/**
	 * @return List of subfolders.
	 */
	public final List<File> listSubfolders()
	{
		File[] items = root.listFiles();
		// listFiles gives null for a missing or unreadable root, which yields an empty list.
		if (items == null) return new ArrayList<>();
		List<File> tmp = new ArrayList<>();
		for (File item : items)
		{
			if (item.isDirectory()) tmp.add(item);
		}
		return tmp;
	}

	/** @return File inside the storage. */
	public final File resolve(String name)
	{
		// The name is not checked, so it may point outside root.
		return new File(root, name);
	}

	/** @return Subfolder for named item. */
	public final Storage openNamed(NamedItem named) throws IOException
	{
		return openFolder(named.getName());
	}

	/**
	 * @return Subfolder representing a file storage; created on the filesystem if needed.
	 *
	 * @throws IOException If could not be created or if a file exists with the same name.
	 */
	public final Storage openFolder(String name) throws IOException
	{
		File folder = new File(root, name);
		// An existing folder is reused. mkdirs creates any missing parents.
		if (folder.exists())
		{
			if (folder.isFile()) throw new IOException("Folder name used by file: " + name);
		}
		else if (!folder.mkdirs()) throw new IOException("Could not create folder: " + name);

		return new Storage(folder);
	}

	/** @return Whether the root exists and is a directory. */
	public final boolean exists()
	{
		// A plain file at root counts as not existing.
		return root.exists() && root.isDirectory();
	}

}
