/*
 * Drives the backup export and import dialogs. showExport checks the chosen path and asks before
 * overwriting; it then writes the zip on the app executor and reports back on the event thread.
 * showImport checks that the file is a zip and treats it as a full backup when it holds the meta
 * entry. It asks before restoring such a backup and hands the file to BackupImporter. Typed paths
 * go through toFile, which expands a leading ~.
 */
package lorviDex.backup;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipFile;

import lorviDex.dialogs.ConfirmDialog;
import lorviDex.dialogs.InputDialog;
import lorviDex.gui.Gui;
import lorviDex.notify.Toast;
import lorviDex.platform.paths.AppPaths;
import lorviDex.storage.Storage;

/**
 * The prompts behind the menu items that export the app folder as a backup zip and import a zip
 * (a backup, restored after a confirmation, or a console's settings set).
 */
public final class BackupPrompts {

	/** The entry that marks a zip as a full backup (BackupFiles writes it). */
	private static final String META_FILE = "backup_meta_info.json";

	private BackupPrompts() {
	}

	/** Asks where to save the backup, then writes it in the background. */
	public static void showExport(Gui app) {
		// Minute-precision stamp in the default file name, so two exports in the same minute
		// propose the same name.
		String stamp = new SimpleDateFormat("yyyyMMdd-HHmm").format(new Date());
		InputDialog dlg = new InputDialog(app, app.overlay);
		dlg.title = "Export backup";
		dlg.message = "Save the app folder as";
		dlg.text = new File(System.getProperty("user.home"), "backup-" + stamp + BackupImporter.dottedExtension).getPath();
		dlg.confirmText = "Export";
		// The callback returns false after a notice when the path cannot be used. It returns true
		// once an export or an overwrite question is under way.
		dlg.show(text -> {
			File file = toFile(text);
			Storage root;
			try {
				root = app.services.storage.getRoot();
			} catch (IOException e) {
				Toast.show(e.getMessage(), 1);
				return false;
			}
			// root.root is the app folder's File, checked against the target before anything is
			// written.
			String problem = checkTarget(file, root.root);
			if (problem != null) {
				Toast.show(problem, 1);
				return false;
			}
			if (file.exists()) {
				ConfirmDialog ask = new ConfirmDialog(app, "Overwrite " + file.getName() + "?");
				ask.setTitle("File exists");
				// Export starts only on Yes; No does nothing.
				ask.setPositiveButton("Yes", i -> export(app, root, file));
				ask.setNegativeButton("No", null);
				ask.show();
			} else {
				export(app, root, file);
			}
			return true;
		});
	}

	/**
	 * Why the backup cannot be written to the file, or null: it must be named, its folder must
	 * exist, and it may not lie in the app folder (but for its tmp folder), which it would then
	 * contain.
	 */
	static String checkTarget(File file, File root) {
		if (file == null) {
			return "Enter a file name";
		}
		// Made absolute first, so a bare name like backup.zip is checked against the working
		// folder.
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent == null || !parent.isDirectory()) {
			return "Folder not found";
		}
		if (file.isDirectory()) {
			return file.getName() + " is a folder";
		}
		// Normalised so a path with ".." is compared by where it ends up. With base /data/app,
		// /data/app/b.zip is refused and /data/app/tmp/b.zip is allowed. /data/app2/b.zip is also
		// allowed, because the separator is part of the prefix.
		String path = file.getAbsoluteFile().toPath().normalize().toString();
		String base = root.getAbsoluteFile().toPath().normalize().toString();
		String tmp = new File(base, "tmp").getPath();
		if (path.startsWith(base + File.separator) && !path.startsWith(tmp + File.separator)) {
			return "Choose a file outside the app folder";
		}
		return null;
	}

	private static void export(Gui app, Storage root, File file) {
		Toast.show("Exporting backup...", 0);
		// The write runs off the event thread; only the result notice returns to it.
		AppPaths.executor().execute(() -> {
			String error = null;
			try {
				BackupFiles.exportBackup(root, file);
			} catch (IOException e) {
				error = e.getMessage();
			}
			String failure = error;
			EventQueue.invokeLater(() -> {
				if (failure == null) {
					Toast.show("Backup saved: " + file.getPath(), 1);
				} else {
					ConfirmDialog.create(app, "Export failed", failure).show();
				}
			});
		});
	}

	/**
	 * Asks for a zip to import. A backup replaces the app folder, so it is restored only after
	 * the user agrees; any other zip is imported as a console's settings.
	 */
	public static void showImport(Gui app) {
		InputDialog dlg = new InputDialog(app, app.overlay);
		dlg.title = "Import";
		dlg.message = "Backup or settings zip to import";
		dlg.text = System.getProperty("user.home") + File.separator;
		dlg.confirmText = "Import";
		dlg.show(text -> {
			File file = toFile(text);
			if (file == null || !file.isFile()) {
				Toast.show("File not found", 1);
				return false;
			}
			boolean backup;
			// Only the presence of the meta entry decides. Opening fails for anything that is not
			// a readable zip.
			try (ZipFile zip = new ZipFile(file)) {
				backup = zip.getEntry(META_FILE) != null;
			} catch (IOException e) {
				Toast.show(file.getName() + " is not a zip file", 1);
				return false;
			}
			if (backup) {
				ConfirmDialog ask = new ConfirmDialog(app,
						"Everything in the app folder is replaced by the backup.\nContinue?");
				ask.setTitle("Restore backup");
				// Restoring waits for the user's answer; a settings zip is imported at once.
				ask.setPositiveButton("Restore", i -> importFile(app, file));
				ask.setNegativeButton("Cancel", null);
				ask.show();
			} else {
				importFile(app, file);
			}
			return true;
		});
	}

	private static void importFile(Gui app, File file) {
		// the user's file stays: the importer only deletes zips it was handed to import
		try (InputStream in = new FileInputStream(file)) {
			new BackupImporter(app).importStream(in, null);
		} catch (IOException e) {
			// A failure to open the file is reported the same way as a failed import.
			BackupImporter.showFailure(app, e.getMessage());
		}
	}

	/** The file a typed path names ("~" for the home folder), or null for a blank one. */
	private static File toFile(String text) {
		String path = text == null ? "" : text.trim();
		if (path.isEmpty()) {
			return null;
		}
		// Only a bare ~ or a ~/ prefix is expanded, so "~/b.zip" becomes the home folder plus
		// /b.zip while ~name is left as typed.
		if (path.equals("~") || path.startsWith("~/")) {
			path = System.getProperty("user.home") + path.substring(1);
		}
		return new File(path);
	}
}
