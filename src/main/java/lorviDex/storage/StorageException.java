package lorviDex.storage;

import java.io.IOException;

/** Indicates that the storage is not usable. */
public final class StorageException extends IOException
{

	/**
	 * Extends IOException, so handlers for IOException also catch it.
	 */
	public StorageException(String message)
	{
		super(message);
	}
}
