/*
 * Tests the FX preset actions and list of a family-A fixture. A bare Display and a separate
 * Overlay sized 1000 by 700 let dialogs be hit by coordinates. setUp sets FX 2 parameter 1 to 0.25
 * and waits for it, so a saved preset holds that value. Clicking an empty slot saves, clicking a
 * used one asks to load, and a long press opens a row menu with delete.
 */
package lorviDex.rack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lorviDex.dialog.Dialog;
import lorviDex.dialog.Overlay;
import lorviDex.dialogs.InputDialog;
import lorviDex.display.Display;
import lorviDex.library.Preset;
import lorviDex.library.PresetLibrary;
import lorviDex.listitems.ListEntry;
import lorviDex.mixer.MixerModel;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.rows.Row;
import lorviDex.show.ConsoleFixture;
import lorviDex.ui.Dimens;

/** FX presets of the console's library: save from a rack, load into it, delete, as the page's row actions do. */
public class FxPresetsTest {

	private ConsoleFixture<MixerModel> f;
	private Overlay overlay;
	private Display display;
	private PresetLibrary library;
	private Observable<Float> level;

	@Before
	public void setUp() throws Exception {
		f = new ConsoleFixture<>("A", new MixerModel());
		overlay = new Overlay(null);
		overlay.setBounds(0, 0, 1000, 700);
		display = new Display(null, 0) {
		};
		display.overlay = overlay;
		library = f.pc.services.get(PresetLibrary.class);
		level = value("/fx/2/par/01");
		f.run(() -> level.set(0.25f, null));
		assertTrue(f.await(() -> level.get() == 0.25f));
	}

	@SuppressWarnings("unchecked")
	private Observable<Float> value(String address) {
		Observable<Float> v = (Observable<Float>) f.pc.parameters.lookup(address);
		// If the model has no parameter at that address, one is created at 0 and registered, so
		// later set calls have a value to change.
		return v != null ? v : f.pc.parameters.register(f.pc.parameters.create(address, null, 0f));
	}

	@After
	public void tearDown() {
		f.close();
	}

	@Test
	public void aSavedPresetLoadsBackIntoTheRackAndIsDeleted() throws Exception {
		Preset slot = library.fxPresets[5];
		FxPresetsPage.FxPresetActions actions = new FxPresetsPage.FxPresetActions(library, display,
				Observables.of(1), f.pc.allowsSaving());
		f.run(() -> {
			actions.onItemClick(5, new ListEntry(slot));
			InputDialog prompt = (InputDialog) overlay.top();
			assertEquals("Save preset", prompt.title);
			prompt.text = "Hall";
			prompt.confirm();
		});
		assertTrue(f.await(() -> slot.isUsed() && "Hall".equals(slot.name.get())));

		// The value moves to 0.75, so the load can be seen to bring back the saved 0.25.
		f.run(() -> level.set(0.75f, null));
		assertTrue(f.await(() -> level.get() == 0.75f));
		f.run(() -> {
			actions.onItemClick(5, new ListEntry(slot));
			assertEquals("Load preset Hall?", overlay.top().title);
			overlay.keyDown(KeyEvent.VK_ENTER);
		});
		assertTrue(f.await(() -> level.get() == 0.25f));

		f.run(() -> {
			actions.onItemLongPress(5, new ListEntry(slot));
			Dialog menu = overlay.top();
			// Taps the middle of the third menu row, which opens the delete prompt.
			float rowY = menu.y + Dimens.padding + Dimens.rowHeight * 2.5f;
			overlay.pointerDown((int) (menu.x + menu.width / 2), (int) rowY, 0, 0);
			overlay.pointerUp((int) (menu.x + menu.width / 2), (int) rowY, 0, 0);
			assertEquals("Delete Preset", overlay.top().title);
			overlay.keyDown(KeyEvent.VK_ENTER);
		});
		assertTrue(f.await(() -> !slot.isUsed() && slot.name.get().isEmpty()));
	}

	@Test
	public void nothingIsSavedWhileTheConsoleCannotStorePresets() throws Exception {
		Preset slot = library.fxPresets[6];
		FxPresetsPage.FxPresetActions actions = new FxPresetsPage.FxPresetActions(library, display,
				Observables.of(1), false);
		f.run(() -> {
			actions.onItemClick(6, new ListEntry(slot));
			InputDialog prompt = (InputDialog) overlay.top();
			prompt.text = "Plate";
			prompt.confirm();
			// With saving off, the prompt still closes on confirm but nothing is stored. The sleep
			// lets any reply arrive before the slot is checked.
			assertFalse(prompt.isShowing());
		});
		Thread.sleep(300);
		f.run(() -> assertFalse(slot.isUsed()));
	}

	@Test
	public void theNrColumnSortsByNumberBothWays() throws Exception {
		display.app = display;
		display.setConsole(f.pc);
		Row<Preset> first = new Row<>();
		first.item = library.fxPresets[1];
		Row<Preset> second = new Row<>();
		second.item = library.fxPresets[2];
		FxPresetsPage.FxPresetList list = new FxPresetsPage.FxPresetList(display, library);
		// Column 0 sorts preset 1 before 2 in ascending order and 2 before 1 in descending order.
		assertTrue(list.presetTable.comparatorProvider.getComparator(0, true).compare(first, second) < 0);
		assertTrue(list.presetTable.comparatorProvider.getComparator(0, false).compare(second, first) < 0);
	}
}
