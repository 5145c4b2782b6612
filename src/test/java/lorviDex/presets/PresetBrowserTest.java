/*
 * Works the preset browser of channel 1 on a family-B fixture through its menus and dialogs, using
 * overlay pointer and key events. setUp points the app folder at a new temporary directory, then
 * fills in the page fields that showing the page would set. The test checks the file on disk, the
 * overwrite prompt, a load that applies only the EQ section, a rename and a delete.
 */
package lorviDex.presets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lorviDex.app.AppSettings;
import lorviDex.app.Services;
import lorviDex.bits.BitMasks;
import lorviDex.consoles.Console;
import lorviDex.consoles.ConsoleType;
import lorviDex.device.DeviceState;
import lorviDex.dialog.Dialog;
import lorviDex.dialog.Overlay;
import lorviDex.dialogs.InputDialog;
import lorviDex.frame.ScreenHost;
import lorviDex.model.MixerModel;
import lorviDex.observable.Observable;
import lorviDex.platform.paths.AppPaths;
import lorviDex.preset.PresetInfo;
import lorviDex.preset.PresetStore;
import lorviDex.rows.TableRow;
import lorviDex.settings.SettingsStore;
import lorviDex.show.ConsoleFixture;
import lorviDex.storage.StorageManager;
import lorviDex.ui.Dimens;

/**
 * Local preset files of a channel (family B): saved under the console's folder after an overwrite
 * check, loaded back to the console through the sync, renamed and deleted.
 */
public class PresetBrowserTest {

	private ConsoleFixture<MixerModel> f;
	private ScreenHost window;
	private Overlay overlay;
	private PresetBrowserPage page;
	private File root;

	@Before
	public void setUp() throws Exception {
		File folder = Files.createTempDirectory("presets").toFile();
		// Set before the storage manager is made, so that its root resolves inside the temporary
		// folder.
		System.setProperty(AppPaths.APP_FOLDER_PROPERTY, folder.getPath());
		StorageManager storage = new StorageManager();
		storage.resetRoot();
		root = storage.getRoot().root;
		SettingsStore store = new SettingsStore(storage.getRoot());
		window = new ScreenHost(new Services(storage, store), new AppSettings(store.load()));
		overlay = window.overlay;
		overlay.setBounds(0, 0, 1000, 700);
		f = new ConsoleFixture<>("B", new MixerModel());
		window.setConsole(f.pc);
		// The console named here gives the folder name seen below in Desk B/presets.
		window.services.getDeviceState().connection = new DeviceState.Connection(
				new Console("127.0.0.1", f.console.getPort(), ConsoleType.B, "Desk B"));
		page = new PresetBrowserPage(window);
		page.rack = f.pc;
		page.slotIndex = 0;
		page.slot = f.pc.channels[0];
		// as onShow does
		page.store = new PresetStore(window.services.storage.targetFolder(page.config.paths.presetRoot));
	}

	@After
	public void tearDown() {
		f.close();
	}

	@SuppressWarnings("unchecked")
	private Observable<Float> value(String address) {
		return (Observable<Float>) f.pc.parameters.lookup(address);
	}

	private void setAndWait(Observable<Float> v, float x) throws Exception {
		f.run(() -> v.set(x, null));
		assertTrue(f.await(() -> Math.abs(v.get() - x) < 0.01f));
	}

	private PresetInfo only() {
		List<PresetInfo> all = page.store.listPresets();
		assertEquals(1, all.size());
		return all.get(0);
	}

	/** Picks an entry of the row menu of a preset. */
	private void rowMenu(PresetInfo preset, int entry) {
		TableRow row = new PresetBrowserPage.PresetRowFactory(f.pc.model.getSections()).createRow(preset, 0);
		page.onRowMenu(0, row);
		Dialog menu = overlay.top();
		// Taps the middle of the menu at padding + (1.5 + entry) row heights; entry 3 gives
		// padding + 4.5 row heights.
		float y = menu.y + Dimens.padding + Dimens.rowHeight * (1.5f + entry);
		overlay.pointerDown((int) (menu.x + menu.width / 2), (int) y, 0, 0);
		overlay.pointerUp((int) (menu.x + menu.width / 2), (int) y, 0, 0);
	}

	@Test
	public void aPresetIsSavedAskedBeforeOverwritingLoadedRenamedAndDeleted() throws Exception {
		Observable<Float> eq = value("/ch/01/eq/1/gain");
		Observable<Float> trim = value("/ch/01/preamp/trim");
		setAndWait(eq, 6f);
		setAndWait(trim, 3f);
		// Only the EQ section is saved, so the later load brings EQ gain back to 6 while trim
		// stays at -4.
		page.sectionMask.set(1 << BitMasks.SECTION_EQ, null);
		f.run(() -> {
			// Menu item 37 opens the name prompt, which is filled in with New Preset.
			page.onMenuItem(37);
			InputDialog prompt = (InputDialog) overlay.top();
			assertEquals("New Preset", prompt.text);
			prompt.text = "Vox";
			prompt.confirm();
		});
		assertTrue(new File(root, "Desk B/presets/Vox.preset").isFile());
		assertEquals("Vox", only().name);

		f.run(() -> {
			page.onMenuItem(37);
			InputDialog prompt = (InputDialog) overlay.top();
			prompt.text = "Vox";
			prompt.confirm();
			// Confirming a name that already exists keeps the prompt open under an Overwrite
			// dialog. Enter accepts and closes both, and a single preset remains.
			assertEquals("Overwrite", overlay.top().title);
			assertTrue(prompt.isShowing());
			overlay.keyDown(KeyEvent.VK_ENTER);
			assertFalse(prompt.isShowing());
		});
		PresetInfo vox = only();

		setAndWait(eq, -2f);
		setAndWait(trim, -4f);
		f.run(() -> page.new PresetLoadClick(vox).onClick(0));
		// The wait also requires the overlay to be empty, so no dialog from the load is still
		// open.
		assertTrue(f.await(() -> Math.abs(eq.get() - 6f) < 0.01f && overlay.top() == null));
		f.run(() -> assertEquals(-4f, trim.get(), 0.01f));

		f.run(() -> {
			rowMenu(vox, 2);
			InputDialog prompt = (InputDialog) overlay.top();
			assertEquals("Rename", prompt.title);
			prompt.text = "Lead Vox";
			prompt.confirm();
		});
		PresetInfo renamed = only();
		assertEquals("Lead Vox", renamed.name);
		assertTrue(new File(root, "Desk B/presets/Lead Vox.preset").isFile());

		f.run(() -> {
			rowMenu(renamed, 3);
			assertEquals("Delete Preset", overlay.top().title);
			overlay.keyDown(KeyEvent.VK_ENTER);
			assertNull(overlay.top());
		});
		assertTrue(page.store.listPresets().isEmpty());
	}
}
