/*
 * Imports a zip, given as a file or a stream, either as a full backup restore or as a settings
 * import for a console. importZip opens the file, passes it to importStream, and afterwards
 * deletes the zip unless keepZip is set. importStream unpacks into a freshly emptied storage temp
 * dir. If the backup metadata is present it hands off to BackupFiles.restoreBackup; otherwise the
 * settings go to the connected console's target, or to one picked with ConsoleScanner. A name
 * clash opens an overwrite-or-rename dialog, and failures are shown in an "Import failed" dialog
 * instead of being thrown.
 */
package lorviDex.backup;

import lorviDex.target.NamedTarget;
import lorviDex.consoles.Console;
import lorviDex.device.DeviceState;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.dialog.InputDialog;
import lorviDex.files.FileListing;
import lorviDex.gui.Gui;
import lorviDex.filters.NameFilter;
import lorviDex.scan.ConsoleScanner;
import lorviDex.settings.NameExistsException;
import lorviDex.settings.SettingsImporter;
import lorviDex.settings.SettingsInfo;
import lorviDex.storage.Storage;
import lorviDex.storage.StorageManager;
import lorviDex.storage.ZipUtil;
import lorviDex.toast.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BackupImporter {
    public static String extension = "msz";
    /**
     * Computed once when the class initializes, so assigning extension later does not change this
     * value.
     */
    public static String dottedExtension = "." + extension;

    private final Gui app;
    private final StorageManager backupStore;

    /**
     * While false, importZip deletes the source zip after every attempt, whether it succeeded or
     * failed.
     */
    private boolean keepZip = false;

    public BackupImporter(Gui app) {
        this.app = app;
        this.backupStore = app.services.storage;
    }

    public final void importZip(final File zipFile, final String name) {
        // A missing file returns before the try block, so no delete is attempted.
        if (!zipFile.exists()) {
            showError("File not found " + zipFile.getName());
            return;
        }

        try (FileInputStream fileInput = new FileInputStream(zipFile)) {
            importStream(fileInput, name);
        } catch (IOException e) {
            showError(e.getMessage());
        } finally {
            if (!keepZip && zipFile.exists()) {
                if (!zipFile.delete()) showError("Could not delete zip");
            }
        }
    }

    /**
     * The stream is read but not closed here; importZip closes its own stream through
     * try-with-resources.
     */
    public final void importStream(InputStream input, String name) {
        File dest;
        try {
            dest = backupStore.tempDir();
        } catch (IOException e) {
            showError(e.getMessage());
            return;
        }

        // Stale contents from an earlier import are cleared so they cannot mix with the new
        // archive.
        if (dest.exists()) FileListing.deleteRecursive(dest);
        if (!dest.exists()) {
            if (!dest.mkdir()) {
                showError("Could not create tmp dir");
                return;
            }
        }

        try {
            ZipUtil.unzip(input, dest);
        } catch (IOException e) {
            showError("Could not unpack data: " + e.getMessage());
            return;
        }

        // Metadata present means a full backup: it replaces the storage root's contents, and the
        // settings path below is skipped.
        if (BackupFiles.hasMetaFile(dest)) {
            try {
                BackupFiles.restoreBackup(backupStore, dest);
            } catch (IOException e) {
                showError(e.getMessage());
            }
            return;
        }

        try {
            importDir(dest, name);
        } catch (IOException e) {
            showError(e.getMessage());
        }
    }

    private void importDir(final File dir, String name) throws IOException {
        DeviceState uc = app.services.getDeviceState();
        // A live connection supplies both the console and its target directly, so no scan is
        // needed.
        if (uc != null && uc.connection != null) {
            importFromSource(dir, name, uc.connection.getConsole(), uc.connection.target);
            return;
        }

        // No connected console: let the user pick one first
        new ConsoleScanner(app, (source, target) -> {
            // Errors raised inside the scanner callback become dialogs here rather than reaching
            // importDir's caller.
            try {
                importFromSource(dir, name, source, target);
            } catch (IOException e) {
                showError(e.getMessage());
            }
        }).start();
    }

    private void importFromSource(final File dir, String name, final Console source,
                                  final NamedTarget target)
            throws IOException {
        // Settings are written into the named storage for this target, under the storage root.
        Storage dest = app.services.storage.getRoot().openNamed(target);

        SettingsImporter importer = new SettingsImporter(dest);
        // A null name keeps the name stored in the backup. A clash is ignored here, because
        // importFrom in applySettings can raise it again and prompt the user.
        if (name != null) {
            try {
                importer.setName(dir, name, true);
            } catch (IOException e) {
                showError(e.getMessage());
                return;
            } catch (NameExistsException e) {
                // Ignore for import
            }
        }
        applySettings(dir, source, importer, false);
    }

    /**
     * The first attempt passes replace=false. A NameExistsException shows a dialog: "Yes" reruns
     * with replace=true, and "No, rename" asks for a new name. Either answer ends by calling back
     * into this method.
     */
    private void applySettings(final File dir, final Console source, final SettingsImporter importer,
                               boolean replace) {
        SettingsInfo result;
        try {
            result = importer.importFrom(dir, replace);
        } catch (IOException e) {
            showError("Could not import settings: " + e.getMessage());
            return;
        } catch (NameExistsException e) {
            ConfirmDialog cv = new ConfirmDialog(app,
                    e.getMessage() + "\nOverwrite existing?");
            cv.setTitle("Name already exists");
            cv.setPositive("Yes", (result1) ->
                    applySettingsOverwrite(dir, source, importer, result1));
            cv.setNegative("No, rename", (result1) ->
                    askImportName(dir, source, importer, result1));
            cv.show();
            return;
        }

        // A model mismatch still counts as success; it only adds a warning line to the dialog.
        boolean valid = result.modelId == source.model.getId();

        String text = "Settings imported into " + source.getName();
        if (!valid) {
            text += "\nWarning: Console model doesn't match, some features might not work";
        }
        ConfirmDialog cv = new ConfirmDialog(app, text);
        cv.setTitle("Success!");
        cv.setPositive("Ok", null);
        cv.show();
    }

    private void applySettingsOverwrite(File backupDir, Console source, SettingsImporter importer, int result) {
        // Reruns the import with replace=true so the existing entry is overwritten.
        applySettings(backupDir, source, importer, true);
    }

    /**
     * Renames the unpacked settings and retries without replace. If the new name clashes again,
     * applySettings shows the overwrite/rename dialog once more. Returns false after toasting the
     * message on a clash or IO error from setName.
     */
    private boolean applySettingsRename(SettingsImporter importer, File dir, Console source, String name) {
        try {
            importer.setName(dir, name, false);
            applySettings(dir, source, importer, false);
            return true;
        } catch (NameExistsException | IOException e) {
            Toast.show(e.getMessage(), 0);
            return false;
        }
    }

    private void showError(String message) {
        showFailure(app, message);
    }

    /**
     * Static, so it can be called with just a Gui and no importer instance.
     */
    public static void showFailure(Gui app, String message) {
        ConfirmDialog.create(app, "Import failed", message).show();
    }

    private void askImportName(File backupDir, Console source, SettingsImporter importer,
                               int result) {
        SettingsInfo config = importer.readInfo(backupDir);
        InputDialog input = new InputDialog(app, app.window.overlay);
        NameFilter[] filters = SettingsImporter.nameFilters();
        // Only the first name filter is added.
        input.addFilter(filters[0]);
        input.title = "Import settings as";
        // Pre-fills the input with the name read from the backup's own settings info.
        input.text = config.name;
        input.show((s) -> applySettingsRename(importer, backupDir, source, s));
    }
}
