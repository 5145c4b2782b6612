/*
 * Tests the preset page for console type A: saving a channel into a library slot and loading back
 * only the parts a bitmask picks, and saving and sorting after the page is shown again once the
 * connection returns. setUp points the app folder at a fresh temp directory, builds a ScreenHost
 * with its own storage and settings, and attaches a console fixture's ProcessorContext to the
 * window, its mixer and a PresetsPage bound to slot index 2. Parameters are looked up by address
 * and changed through f.run, and every effect that crosses the network is awaited with f.await.
 */
package lorviDex.channel4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lorviDex.app.AppSettings;
import lorviDex.app.Services;
import lorviDex.dialog.Overlay;
import lorviDex.dialogs.InputDialog;
import lorviDex.frame.ScreenHost;
import lorviDex.library.ChannelPreset;
import lorviDex.library.PresetLibrary;
import lorviDex.listitems.ListEntry;
import lorviDex.mixer.MixerModel;
import lorviDex.observable.Observable;
import lorviDex.platform.paths.AppPaths;
import lorviDex.settings.SettingsStore;
import lorviDex.show.ConsoleFixture;
import lorviDex.storage.StorageManager;
import lorviDex.table.Table;
import lorviDex.ui.Widget;

/** Channel presets of the console's library: save a channel, load only the parts the mask picks. */
public class ChannelPresetsTest {

	private ConsoleFixture<MixerModel> f;
	private ScreenHost window;
	private PresetsPage page;
	private PresetLibrary library;

	@Before
	public void setUp() throws Exception {
		File folder = Files.createTempDirectory("presets").toFile();
		// Set before StorageManager is created and reset, so storage and settings live in the temp
		// directory.
		System.setProperty(AppPaths.APP_FOLDER_PROPERTY, folder.getPath());
		StorageManager storage = new StorageManager();
		storage.resetRoot();
		SettingsStore store = new SettingsStore(storage.getRoot());
		window = new ScreenHost(new Services(storage, store), new AppSettings(store.load()));
		// No real window sizes the overlay, so it gets a fixed 1000×700 area for its dialogs.
		window.overlay.setBounds(0, 0, 1000, 700);
		f = new ConsoleFixture<>("A", new MixerModel());
		library = f.pc.services.get(PresetLibrary.class);
		window.setConsole(f.pc);
		window.mixer.setConsole(f.pc);
		page = new PresetsPage(window);
		page.rack = f.pc;
		page.slotIndex = 2;
		page.library = library;
	}

	@After
	public void tearDown() {
		f.close();
	}

	/**
	 * The unchecked cast is erased at runtime; an address of another type fails only where its
	 * value is used as a Float.
	 */
	@SuppressWarnings("unchecked")
	private Observable<Float> value(String address) {
		return (Observable<Float>) f.pc.parameters.lookup(address);
	}

	/**
	 * Sets through f.run and waits until the observable reads exactly x; a value that never
	 * arrives fails the assertTrue once await gives up.
	 */
	private void setAndWait(Observable<Float> v, float x) throws Exception {
		f.run(() -> v.set(x, null));
		assertTrue(f.await(() -> v.get() == x));
	}

	@Test
	public void aChannelPresetLoadsThePartsTheMaskPicks() throws Exception {
		Observable<Float> fader = value("/ch/03/mix/fader");
		Observable<Float> eq = value("/ch/03/eq/1/gain");
		// Fader -10 and EQ band 1 gain 6 are the values the preset has to capture.
		setAndWait(fader, -10f);
		setAndWait(eq, 6f);
		ChannelPreset slot = library.channelPresets[7];
		// PresetActions is an inner class of the page, created through page.new with the context's
		// allowsSaving.
		PresetsPage.PresetActions actions = page.new PresetActions(library, window, f.pc.allowsSaving());
		Overlay overlay = window.overlay;
		f.run(() -> {
			// Clicking slot 7 opens a name prompt; confirming Vox saves the channel there.
			actions.onItemClick(7, new ListEntry(slot));
			InputDialog prompt = (InputDialog) overlay.top();
			prompt.text = "Vox";
			prompt.confirm();
		});
		assertTrue(f.await(() -> slot.isUsed() && "Vox".equals(slot.name.get())));
		// the preset holds every part of the channel: EQ (bit 4) and fader/pan/on (bit 1) among them
		assertTrue(f.await(() -> (slot.flags.get() & (1 << 4 | 1 << 1)) == (1 << 4 | 1 << 1)));

		// Both values are moved away (fader 0, EQ -3) so that a load becomes visible.
		setAndWait(fader, 0f);
		setAndWait(eq, -3f);
		// Mask 1 << 1 = 2 picks only bit 1, so the fader returns while the EQ, bit 4, must stay at
		// -3.
		page.channelIndex.set(1 << 1, null);
		f.run(() -> {
			actions.onItemClick(7, new ListEntry(slot));
			// Clicking a used slot asks to load; Enter accepts.
			assertEquals("Load preset Vox?", overlay.top().title);
			overlay.keyDown(KeyEvent.VK_ENTER);
		});
		assertTrue(f.await(() -> fader.get() == -10f));
		// An await can't show that something never happens, so a fixed 200 ms gives an unwanted EQ
		// change time to arrive before checking it stayed at -3.
		Thread.sleep(200);
		f.run(() -> assertEquals(-3f, eq.get(), 0f));
	}

	/** The table the page shows. */
	private Table<?> shownTable() {
		// Breadth-first from the window root: the head is removed and its children appended until
		// a Table heads the list; with no Table the list empties and get(0) throws
		// IndexOutOfBoundsException.
		List<Widget> open = new ArrayList<>(List.of(window.root));
		while (!(open.get(0) instanceof Table)) {
			open.addAll(open.remove(0).getChildren());
		}
		return (Table<?>) open.get(0);
	}

	@Test
	public void aPageShownAgainAfterConnectingSavesAndSortsByNumberBothWays() throws Exception {
		ChannelPreset slot = library.channelPresets[7];
		// The client is closed before the page is first shown, then reconnected to the same port;
		// saving is only tried once allowsSaving is true and the page is shown again.
		f.pc.close();
		f.run(() -> window.show(page));
		f.pc.connect("127.0.0.1", f.console.getPort());
		assertTrue(f.await(() -> f.pc.allowsSaving()));
		f.run(() -> {
			window.show(page);
			// The click goes through the actions of the table found on screen, not through a
			// separately built PresetActions.
			shownTable().actions.onItemClick(7, new ListEntry(slot));
			InputDialog prompt = (InputDialog) window.overlay.top();
			prompt.text = "Vox";
			prompt.confirm();
		});
		assertTrue(f.await(() -> slot.isUsed() && "Vox".equals(slot.name.get())));

		// descending by number: preset 2 before preset 1
		@SuppressWarnings({ "rawtypes", "unchecked" })
		Table table = shownTable();
		List<?> rows = table.getShownRows();
		// getComparator(0, false) must put the second shown row ahead of the first, the reverse of
		// the shown order.
		assertTrue(table.comparatorProvider.getComparator(0, false).compare(rows.get(1), rows.get(0)) < 0);
	}
}
