/*
 * Packs a storage root into a zip with a backup metadata entry, and restores a storage root from a
 * backup that has already been unpacked into a directory. exportBackup zips storage.root, skips
 * the "tmp" and ".telemetry" folders, and adds a "backup_meta_info.json" entry that holds the
 * export time in seconds. hasMetaFile looks for that entry in an unpacked directory. restoreBackup
 * deletes the entry, clears the root except for the unpacked directory's name, then copies
 * everything in except backup.msz.
 */
package lorviDex.backup;

import lorviDex.files.FileListing;
import lorviDex.property.PropertyMap;
import lorviDex.property.io.PropertyWriter;
import lorviDex.storage.Storage;
import lorviDex.storage.StorageManager;
import lorviDex.storage.ZipUtil;
import lorviDex.storage.ZipUtil.EntryFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BackupFiles {
    public static boolean hasMetaFile(File file) {
        return (new File(file, "backup_meta_info.json")).exists();
    }

    public static void exportBackup(Storage storage, File file) throws IOException {
        PropertyMap map = new PropertyMap();
        // Whole seconds, by integer division: for example, 12345678 ms gives "12345".
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        PropertyWriter pw = new PropertyWriter();
        final String meta = pw.write(map);

        // The filters only match names that begin with the prefix followed by a separator, so the
        // top-level "tmp/..." and ".telemetry/..." entries are dropped.
        ZipUtil.zipFolder(storage.root, new FileOutputStream(file), (zos) -> writeMeta(meta, zos),
                new CompositeFilter(new PrefixExclusionFilter("tmp"), new PrefixExclusionFilter(".telemetry")));
    }

    private static void writeMeta(String meta, ZipOutputStream zos) throws IOException {
        ZipEntry entry = new ZipEntry("backup_meta_info.json");
        zos.putNextEntry(entry);
        zos.write(meta.getBytes(StandardCharsets.UTF_8));
    }

    public static void restoreBackup(StorageManager storageManager, File file) throws IOException {
        Storage dest = storageManager.getRoot();

        // Name of the directory holding the unpacked backup
        final String tmpDirName = file.getName();
        final File metaFile = new File(file, "backup_meta_info.json");

        if (!metaFile.exists()) throw new IOException("Meta file not found");
        // The meta file must go before the copy, or it would be copied into the storage root
        // together with the data.
        if (!metaFile.delete()) throw new IOException("Could not delete meta file");

        final File backupFile = new File(file, "backup.msz");

        // First remove all existing files except the unpacked backup
        for (File f : dest.root.listFiles()) {
            if (f.isDirectory()) {
                // The unpacked backup may sit directly in the root, so a directory with its name
                // is spared from deletion.
                if (!f.getName().equals(tmpDirName)) FileListing.deleteRecursive(f);
            } else if (f.isFile()) {
                f.delete();
            }
        }

        // Copy over the remaining files
        FileListing.copy(file, dest.root, true, (f) -> differs(backupFile, f));

        // Remove temporary dir
        file.delete();
    }

    /**
     * Compares paths with File.equals, so the copy filter rejects only backup.msz inside the
     * unpacked directory.
     */
    private static boolean differs(File file, File other) {
        return !other.equals(file);
    }

    private static final class PrefixExclusionFilter implements EntryFilter {
        private final String prefix;

        private PrefixExclusionFilter(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public final boolean accept(String name) {
            // Rejects "tmp/a" and "tmp\a" but accepts "tmpdata/a" and "a/tmp/b".
            return !((name.startsWith(prefix + "/") || name.startsWith(prefix + "\\")));
        }
    }

    /**
     * Accepts a name only if every wrapped filter accepts it, and stops at the first rejection.
     * With no filters it accepts everything.
     */
    private static final class CompositeFilter implements EntryFilter {
        private final EntryFilter[] filters;

        private CompositeFilter(EntryFilter... filters) {
            this.filters = filters;
        }

        @Override
        public final boolean accept(String name) {
            for (int i = 0; i < filters.length; i++) {
                if (!filters[i].accept(name)) return false;
            }
            return true;
        }
    }
}
