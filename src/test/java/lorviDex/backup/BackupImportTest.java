/*
 * Tests backup export and import of the app folder, and importing a console's settings zip, with a
 * temporary folder used as the app folder. Each flow runs on the AWT event thread through
 * invokeAndWait and drives dialogs by reading the overlay's top dialog, filling its text and
 * confirming or pressing Enter. The export finishes after invokeAndWait returns, so the test polls
 * the zip until its meta entry appears. The helpers build an in-memory settings zip, poll a
 * condition for up to five seconds and read and write UTF-8 files.
 */
package lorviDex.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.app.Services;
import lorviDex.consoles.Console;
import lorviDex.consoles.ConsoleType;
import lorviDex.device.DeviceState;
import lorviDex.dialog.Dialog;
import lorviDex.dialog.Overlay;
import lorviDex.dialogs.InputDialog;
import lorviDex.gui.Gui;
import lorviDex.platform.paths.AppPaths;
import lorviDex.screen.Screen;
import lorviDex.settings.SettingsStore;
import lorviDex.storage.StorageManager;

/** Export and import of the app folder, and a console's settings imported into its folder. */
public class BackupImportTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Gui app;
	private Overlay overlay;
	private File root;

	@Before
	public void setUp() throws Exception {
		// Points the app folder property at tmp/app before the storage is created and reset, so
		// root lies inside the temporary folder.
		System.setProperty(AppPaths.APP_FOLDER_PROPERTY, new File(tmp.getRoot(), "app").getPath());
		StorageManager storage = new StorageManager();
		storage.resetRoot();
		root = storage.getRoot().root;
		// An empty anonymous subclass gives a Screen built with null and 0; its services and
		// overlay fields are set by hand below.
		app = new Screen(null, 0) {
		};
		app.services = new Services(storage, new SettingsStore(storage.getRoot()));
		overlay = new Overlay(null);
		// No window sizes the overlay here, so it gets a fixed 1000×700 area.
		overlay.setBounds(0, 0, 1000, 700);
		app.overlay = overlay;
	}

	@Test
	public void anExportedBackupBringsTheAppFolderBackAfterConfirming() throws Exception {
		// One file at the top and one in a subfolder form the state the backup has to bring back.
		write(new File(root, "settings.json"), "{\"consoleHost\": \"127.0.0.1\"}");
		write(new File(root, "Desk B/presets/Vocals.preset"), "{}");
		File zip = new File(tmp.getRoot(), "backup.msz");
		// Confirming the export prompt with the zip path starts the export, which is still running
		// when invokeAndWait returns.
		EventQueue.invokeAndWait(() -> {
			BackupPrompts.showExport(app);
			InputDialog prompt = (InputDialog) overlay.top();
			prompt.text = zip.getPath();
			prompt.confirm();
		});
		// The export counts as done once backup_meta_info.json is an entry of the zip.
		assertTrue(await(() -> isComplete(zip)));

		// The folder is changed after export in three ways (edited, deleted, added file) so the
		// restore has to undo each of them.
		write(new File(root, "settings.json"), "{}");
		Files.delete(new File(root, "Desk B/presets/Vocals.preset").toPath());
		write(new File(root, "extra.txt"), "new");
		// Import asks a second question titled Restore backup; Enter accepts it while still on the
		// event thread.
		EventQueue.invokeAndWait(() -> {
			BackupPrompts.showImport(app);
			InputDialog prompt = (InputDialog) overlay.top();
			prompt.text = zip.getPath();
			prompt.confirm();
			assertEquals("Restore backup", overlay.top().title);
			overlay.keyDown(KeyEvent.VK_ENTER);
		});
		// The restored folder matches the export: the edited and deleted files are back, the added
		// file is gone, the meta entry isn't written out, and the source zip stays.
		assertEquals("{\"consoleHost\": \"127.0.0.1\"}", read(new File(root, "settings.json")));
		assertEquals("{}", read(new File(root, "Desk B/presets/Vocals.preset")));
		assertFalse(new File(root, "extra.txt").exists());
		assertFalse(new File(root, "backup_meta_info.json").exists());
		assertTrue("the user's zip is kept", zip.isFile());
	}

	@Test
	public void theExportIsRefusedInsideTheAppFolderButForItsTmp() throws Exception {
		// Creates root/tmp so that the accepted target inside it has an existing parent.
		new File(root, "tmp").mkdir();
		// checkTarget returns non-null to refuse: a target directly in the app folder and one
		// whose parent folder is missing are refused, one in root/tmp and one outside the root are
		// accepted.
		assertNotNull(BackupPrompts.checkTarget(new File(root, "backup.msz"), root));
		assertNotNull(BackupPrompts.checkTarget(new File(tmp.getRoot(), "missing/backup.msz"), root));
		assertNull(BackupPrompts.checkTarget(new File(root, "tmp/backup.msz"), root));
		assertNull(BackupPrompts.checkTarget(new File(tmp.getRoot(), "backup.msz"), root));
	}

	@Test
	public void settingsGoToTheConsoleFolderAndAClashAsksBeforeOverwriting() throws Exception {
		// The connected console's name, Desk A, selects the folder the settings go to.
		app.services.getDeviceState().connection = new DeviceState.Connection(
				new Console("127.0.0.1", 10100, ConsoleType.A, "Desk A"));
		// Expected path: console name, then the name from settings_info.json (Show 1), then the
		// zip entry path scenes/a.txt.
		File stored = new File(root, "Desk A/Show 1/scenes/a.txt");
		EventQueue.invokeAndWait(() -> {
			// A first import reports Success!; Enter closes it and the overlay is left empty.
			new BackupImporter(app).importStream(settingsZip("one"), null);
			assertEquals("Success!", overlay.top().title);
			overlay.keyDown(KeyEvent.VK_ENTER);
			assertNull(overlay.top());
		});
		assertEquals("one", read(stored));
		EventQueue.invokeAndWait(() -> {
			// Importing the same name again first asks Name already exists; Enter accepts the
			// overwrite and the import then succeeds with content two.
			new BackupImporter(app).importStream(settingsZip("two"), null);
			Dialog question = overlay.top();
			assertEquals("Name already exists", question.title);
			overlay.keyDown(KeyEvent.VK_ENTER);
			assertEquals("Success!", overlay.top().title);
		});
		assertEquals("two", read(stored));
	}

	/**
	 * Builds the zip an import expects in memory: settings_info.json with name Show 1 and modelId
	 * 1, then scenes/a.txt holding content; try-with-resources closes the stream, which finishes
	 * the zip before its bytes are taken.
	 */
	private static ByteArrayInputStream settingsZip(String content) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(bytes)) {
			z.putNextEntry(new ZipEntry("settings_info.json"));
			z.write("{\"name\": \"Show 1\", \"modelId\": 1}".getBytes(StandardCharsets.UTF_8));
			z.putNextEntry(new ZipEntry("scenes/a.txt"));
			z.write(content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new ByteArrayInputStream(bytes.toByteArray());
	}

	/**
	 * Opening fails with IOException while the file is absent or not yet a readable zip, which
	 * counts as not complete.
	 */
	private static boolean isComplete(File zip) {
		try (ZipFile z = new ZipFile(zip)) {
			return z.getEntry("backup_meta_info.json") != null;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Polls every 20 ms until the condition holds or 5000 ms pass; false on timeout lets the
	 * caller's assertTrue fail instead of waiting forever.
	 */
	private static boolean await(java.util.function.BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	private static void write(File f, String text) throws IOException {
		// Creates missing parent folders first; Files.write then replaces any existing content.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
