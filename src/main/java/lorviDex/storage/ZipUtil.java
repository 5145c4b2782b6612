package lorviDex.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zips/unzips folders, {@link File}.
 */
public final class ZipUtil
{
	/**
	 * Allows adding more files to the zip.
	 */
	public interface ExtraEntries
	{
		/**
		 * Adds more items to the zip.
		 * @param z Output to write values to.
		 * @throws IOException On error.
		 */
		void addFiles(ZipOutputStream z) throws IOException;
	}


	/**
	 * Allows filtering for zip entries.
	 */
	public interface EntryFilter
	{

		/**
		 * @param entry Name of entry to note.
		 * @return Whether the file should be processed.
		 */
		boolean accept(String entry);

	}


	/**
	 * Zips recursively, omitting the folder containing the objects.
	 *
	 * @param dir       Base directory containing files to zip.
	 * @param zipStream Where to write data.
	 * @param extra     Adds more entries, or {@code null}.
	 * @param filter    Selects the files to zip, or {@code null} for all.
	 * @throws IOException on file write error
	 */
	public static void zipFolder(File dir, OutputStream zipStream, ExtraEntries extra, EntryFilter filter) throws IOException
	{
		List<String> paths = new ArrayList<>();
		// The trailing separator keeps the collected paths relative with no leading separator,
		// e.g. "sub" + separator + "a.txt".
		collectPaths(dir.getAbsolutePath() + File.separator, dir.getAbsoluteFile(), paths);

		try (ZipOutputStream zipBuilder = new ZipOutputStream(zipStream))
		{
			for (String relativePath : paths)
			{
				// The filter sees the relative path with platform separators.
				if (filter != null && !filter.accept(relativePath)) continue;

				zipBuilder.putNextEntry(new ZipEntry(relativePath));

				try (FileInputStream fileToZip = new FileInputStream(dir + File.separator + relativePath))
				{
					final byte[] buf = new byte[1024];
					do
					{
						final int len = fileToZip.read(buf);
						// read returns -1 at end of file, which ends the copy.
						if (len <= 0) break;
						zipBuilder.write(buf, 0, len);
					} while (true);
				}
			}

			// Extra entries are appended after all files. Closing the ZipOutputStream also closes
			// zipStream.
			if (extra != null) extra.addFiles(zipBuilder);
		}
	}

	/**
	 * @param in          Stream to read data from.
	 * @param destination Directory to write in.
	 * @throws IOException on file write error
	 */
	public static void unzip(InputStream in, File destination) throws IOException
	{
		// Closing the ZipInputStream also closes in.
		try (ZipInputStream zipIn = new ZipInputStream(in))
		{
			ZipEntry entry = zipIn.getNextEntry();

			while (entry != null)
			{
				final String filePath = entry.getName();

				final File realFile = new File(destination + File.separator + filePath);

				// entries must not point outside the destination
				if (!realFile.getCanonicalPath().startsWith(destination.getCanonicalPath() + File.separator))
					throw new IOException("Entry outside of destination: " + filePath);

				final File parentDir = realFile.getParentFile();
				// Parents are created even when the archive has no directory entries for them.
				if (!parentDir.exists() && !parentDir.mkdirs())
					throw new IOException("Could not create dir structure: " + parentDir.getAbsolutePath());

				// Directory entries end in "/".
				if (filePath.endsWith("/"))
				{
					if (!realFile.isDirectory() && !realFile.mkdirs()) throw new IOException("Could not create dir: " + realFile.getAbsolutePath());
				}
				else
				{
					try (FileOutputStream fos = new FileOutputStream(realFile))
					{
						final byte[] bytesIn = new byte[1024];
						do
						{
							// read returns -1 at the end of the current entry, not of the archive.
							final int len = zipIn.read(bytesIn);
							if (len <= 0) break;
							fos.write(bytesIn, 0, len);
						} while (true);
					}
				}
				entry = zipIn.getNextEntry();
			}
		}
	}

	private static void collectPaths(String prefix, File dir, List<String> paths)
	{
		// Strips the prefix to get the relative path.
		if (dir.isFile()) paths.add(dir.getPath().substring(prefix.length()));
		if (dir.isDirectory())
		{
			final String[] files = dir.list();
			// list returns null on an I/O error, and that directory is then skipped.
			if (files == null) return;

			for (String entry : files)
				collectPaths(prefix, new File(dir, entry), paths);
		}
	}

}
