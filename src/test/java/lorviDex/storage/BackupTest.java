/*
 * Tests ZipUtil and BackupFiles on files in a temporary folder. Unzipping must refuse an entry
 * that escapes the destination. A relative folder zipped with an extra directory entry must still
 * unpack. A failing output stream must leave the source file closed. A full backup export and
 * restore must return the storage root to its exported state. The write and read helpers use UTF-8
 * and create parent folders as needed.
 */
package lorviDex.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.backup.BackupFiles;
import lorviDex.files.FileListing;
import lorviDex.platform.paths.AppPaths;

public class BackupTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void zipSlipIsRefused() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(bytes)) {
			// Unpacked into dest, this entry would land in the temporary root beside it, which is
			// where the check looks.
			z.putNextEntry(new ZipEntry("../evil.txt"));
			z.write(1);
		}
		File dest = tmp.newFolder("dest");
		try {
			ZipUtil.unzip(new ByteArrayInputStream(bytes.toByteArray()), dest);
			fail("entry outside the destination was unpacked");
		} catch (IOException expected) {
			assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
		}
	}

	@Test
	public void aRelativeFolderIsZippedAndADirectoryEntryAfterItsFileIsUnpacked() throws Exception {
		File dir = new File(tmp.getRoot(), "app");
		write(new File(dir, "sub/a.txt"), "one");
		// This is dir's path relative to the working directory, so zipFolder is given a path that
		// is not absolute.
		File relative = new File(new File("").getAbsoluteFile().toPath().relativize(dir.toPath()).toString());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The callback adds an extra "sub/" directory entry; unzip must still cope and write
		// sub/a.txt.
		ZipUtil.zipFolder(relative, bytes, z -> z.putNextEntry(new ZipEntry("sub/")), null);
		File dest = tmp.newFolder("dest");
		ZipUtil.unzip(new ByteArrayInputStream(bytes.toByteArray()), dest);
		assertEquals("one", read(new File(dest, "sub/a.txt")));
	}

	@Test
	public void aFailedZipWriteClosesTheFileItRead() throws Exception {
		File dir = tmp.newFolder("big");
		// With 64 KiB of random bytes from seed 1, the zipped output goes well past the 100 bytes
		// the stream allows.
		byte[] data = new byte[65536];
		new java.util.Random(1).nextBytes(data);
		Files.write(new File(dir, "a.bin").toPath(), data);
		OutputStream full = new OutputStream() {
			int n;

			@Override
			public void write(int b) throws IOException {
				// The stream accepts 100 bytes, then fails every write.
				if (++n > 100) throw new IOException("disk full");
			}
		};
		try {
			ZipUtil.zipFolder(dir, full, null, null);
			fail("the write error was not reported");
		} catch (IOException expected) {
			// This lists the process's open descriptors; none may still resolve to a.bin once the
			// error has been thrown.
			for (File fd : new File("/proc/self/fd").listFiles()) {
				assertFalse(fd.getCanonicalPath().endsWith("a.bin"));
			}
		}
	}

	@Test
	public void backupRestoresTheStorageRoot() throws Exception {
		// The property points the app folder into the temporary folder, so the storage root is
		// created there.
		System.setProperty(AppPaths.APP_FOLDER_PROPERTY, new File(tmp.getRoot(), "app").getPath());
		StorageManager storage = new StorageManager();
		storage.resetRoot();
		File root = storage.getRoot().root;
		write(new File(root, "mixerA/layout.json"), "one");
		// The file under tmp is expected to be gone after the restore.
		write(new File(root, "tmp/junk"), "x");
		File zip = tmp.newFile("backup.msz");
		BackupFiles.exportBackup(storage.getRoot(), zip);

		// These changes come after the export, so the restore must revert layout.json and remove
		// extra.txt.
		write(new File(root, "mixerA/layout.json"), "changed");
		write(new File(root, "extra.txt"), "new");
		File unpacked = storage.tempDir();
		// The temp dir is emptied and recreated so only the backup's contents are unpacked into
		// it.
		FileListing.deleteRecursive(unpacked);
		unpacked.mkdir();
		ZipUtil.unzip(new FileInputStream(zip), unpacked);
		assertTrue(BackupFiles.hasMetaFile(unpacked));
		BackupFiles.restoreBackup(storage, unpacked);

		assertEquals("one", read(new File(root, "mixerA/layout.json")));
		assertFalse(new File(root, "extra.txt").exists());
		// The backup's meta file is found in the unpacked folder but must not be copied into the
		// root.
		assertFalse(new File(root, "backup_meta_info.json").exists());
		assertFalse(new File(root, "tmp/junk").exists());
	}

	private static void write(File f, String text) throws IOException {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
