/*
 * Static file helpers for the storage folders. list returns the sorted names of plain files,
 * deleteRecursive removes a file or a whole folder tree depth first, and copy copies or moves a
 * folder's contents through a filter.
 */
package lorviDex.files;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File helpers for the storage: listing by extension, recursive delete and tree copy.
 */
public final class FileListing {

	private FileListing() {
	}

	/** @return Names of the plain files in the folder ending in the extension, sorted. */
	public static String[] list(File dir, String extension) {
		File[] files = dir.listFiles();
		// listFiles gives null when dir is not a folder or cannot be read, and the result is then
		// empty rather than an error.
		if (files == null) {
			return new String[0];
		}
		List<String> names = new ArrayList<>();
		for (File f : files) {
			// A null extension takes every plain file; the match is a case-sensitive suffix test,
			// and subfolders never appear.
			if (f.isFile() && (extension == null || f.getName().endsWith(extension))) {
				names.add(f.getName());
			}
		}
		String[] result = names.toArray(new String[0]);
		Arrays.sort(result);
		return result;
	}

	/** Deletes the file, or the folder with everything in it. @return Whether it is gone. */
	public static boolean deleteRecursive(File file) {
		// Children go first because a folder only deletes when empty; their results are ignored,
		// since a leftover child makes the parent's delete fail.
		File[] children = file.isDirectory() ? file.listFiles() : null;
		if (children != null) {
			for (File child : children) {
				deleteRecursive(child);
			}
		}
		// Also true when the file did not exist to begin with.
		return file.delete() || !file.exists();
	}

	/**
	 * Copies the contents of the folder src into the folder dest (created if needed), replacing
	 * files of the same name. With move set, each copied file and each emptied folder of src is
	 * deleted afterwards. Files and folders the filter refuses are left where they are.
	 */
	public static void copy(File src, File dest, boolean move, FileFilter filter) throws IOException {
		File[] children = src.listFiles();
		if (children == null) {
			throw new IOException("Could not read " + src.getName());
		}
		if (!dest.isDirectory() && !dest.mkdirs()) {
			throw new IOException("Could not create " + dest.getName());
		}
		for (File child : children) {
			// A refused folder is skipped whole, because the filter runs on every entry at every
			// depth.
			if (filter != null && !filter.accept(child)) {
				continue;
			}
			File target = new File(dest, child.getName());
			if (child.isDirectory()) {
				copy(child, target, move, filter);
				if (move) {
					// The result is ignored: a folder still holding refused entries stays behind.
					child.delete();
				}
			} else {
				Files.copy(child.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				// The delete follows the copy, so a failure leaves the file in both places and
				// stops the loop with the remaining entries untouched.
				if (move && !child.delete()) {
					throw new IOException("Could not move " + child.getName());
				}
			}
		}
	}
}
