package lorviDex.storage;

import lorviDex.platform.paths.AppPaths;
import lorviDex.source.NamedSource;
import lorviDex.target.NamedTarget;

import java.io.File;
import java.io.IOException;

/**
 * Keeps the app's root storage and the folders opened in it.
 */
public final class StorageManager
{
	/**
	 * The container folder of the whole app.
	 */
	protected Storage root = Storage.unavailable();

	/** Folder last opened for a {@link NamedSource}. */
	public Storage savedFolder = Storage.unavailable();

	/** Folder last opened for a {@link NamedTarget}. */
	public Storage cacheFolder = Storage.unavailable();

	/** Points {@link #root} at the app folder, creating it if needed. */
	public final void resetRoot() throws StorageException
	{
		// The Storage constructor creates the folder and throws StorageException if that fails.
		root = new Storage(AppPaths.getAppFolder());
	}

	/** @return Root directory, which can be used as a filesystem. */
	public final Storage getRoot() throws StorageException
	{
		// Throws until resetRoot has pointed root at an existing folder.
		return requireReady(root);
	}

	public static Storage requireReady(Storage storage) throws StorageException
	{
		if (storage.exists()) return storage;
		throw new StorageException("Storage not ready");
	}

	/**
	 * @param source Its name is used for a folder in {@link #root}, which becomes the result
	 *               of the call.
	 * @return Folder for the source; created if needed.
	 */
	public final Storage sourceFolder(NamedSource source) throws IOException
	{
		// savedFolder changes only if openFolder succeeds.
		final Storage folder = root.openFolder(source.getName());
		savedFolder = folder;
		return folder;
	}

	/**
	 * @return Folder for the target; created if needed.
	 */
	public final Storage targetFolder(NamedTarget target) throws IOException
	{
		// cacheFolder changes only if openFolder succeeds.
		final Storage folder = root.openFolder(target.getName());
		cacheFolder = folder;
		return folder;
	}

	/**
	 * @return Temp dir in the local storage; created if needed.
	 */
	public final File tempDir() throws IOException
	{
		File file = new File(root.root, "tmp");
		// mkdir creates one level only, so root must exist.
		if (!file.exists() && !file.mkdir())
			throw new IOException("Could not create " + file.getName());
		return file;
	}

}
