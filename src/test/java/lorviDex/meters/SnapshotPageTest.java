/*
 * Drives the snapshot page of a family-B fixture the way a user would: select a slot, type into
 * the overlay, pick menu entries and confirm. Each test then waits for the console's snapshot bank
 * to show the result. A fader is set before saving so that a later load can be told apart from the
 * current state. setUp shows the page on the window before any helper runs.
 */
package lorviDex.meters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.model.MixerModel;
import lorviDex.show.ConsoleFixture;
import lorviDex.show.ShowWindow;
import lorviDex.snapshot.Snapshot;
import lorviDex.snapshot.SnapshotBank;

/** The snapshot page of family B against the console stand-in. */
public class SnapshotPageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ConsoleFixture<MixerModel> desk;
	private SnapshotBank bank;
	private ShowWindow win;
	private SnapshotPage page;

	@Before
	public void connect() throws Exception {
		desk = new ConsoleFixture<>("B", new MixerModel());
		bank = desk.pc.snapshotStore;
		win = new ShowWindow(desk.pc, folder.newFolder("app"));
		page = new SnapshotPage(win.window);
		desk.run(() -> win.window.show(page));
	}

	@After
	public void close() {
		desk.close();
	}

	private float fader(int channel) {
		return desk.pc.channels[channel].mix.level.get();
	}

	/**
	 * Blocks until the fader reads back exactly db, so the next step starts from a known level.
	 */
	private void setFader(int channel, float db) throws Exception {
		desk.run(() -> desk.pc.channels[channel].mix.level.set(db, this));
		assertTrue(desk.await(() -> fader(channel) == db));
	}

	/**
	 * Selects the slot, types the name one character at a time and confirms, all in a single run.
	 */
	private void save(int index, String name) throws Exception {
		desk.run(() -> {
			page.onSnapshotSelected(index);
			for (char c : name.toCharArray()) {
				win.window.overlay.keyTyped(c);
			}
			win.confirm();
		});
	}

	@Test
	public void aSnapshotIsSavedLoadedAndDeleted() throws Exception {
		setFader(2, -6f);
		save(3, "Sixteen chars ok");
		Snapshot s = bank.scenes[3];
		// A 16-character name is stored as its first 15 characters.
		assertTrue(desk.await(() -> "Sixteen chars o".equals(s.name.get())));
		setFader(2, -40f);
		desk.run(() -> {
			page.onSnapshotSelected(3);
			// Slot menu entry 1 loads the slot, and entry 2 below deletes it, which leaves the
			// name empty.
			win.pick(1);
			win.confirm();
		});
		assertTrue(desk.await(() -> fader(2) == -6f && bank.currentIndex.get() == 3));
		desk.run(() -> {
			page.onSnapshotSelected(3);
			win.pick(2);
			win.confirm();
		});
		assertTrue(desk.await(() -> "".equals(s.name.get())));
	}

	@Test
	public void theSelectionMaskChoosesWhatALoadRecalls() throws Exception {
		setFader(2, -6f);
		save(0, "Mix");
		assertTrue(desk.await(() -> bank.scenes[0].isUsed()));
		desk.run(() -> page.onMenuItemSelected(1));
		// Menu item 1 turns every mask character to '-', so the next load leaves the fader at -40.
		assertTrue(desk.await(() -> bank.scenes[0].selectionMask.get().matches("-+")));
		setFader(2, -40f);
		desk.run(() -> bank.load(0));
		assertTrue(desk.await(() -> bank.currentIndex.get() == 0));
		assertEquals(-40f, fader(2), 0f);

		desk.run(() -> {
			page.onMenuItemSelected(0);
			win.tap("Mute");
		});
		// After menu item 0 and the Mute toggle, the 59-character mask is all '+' except index 56.
		// The fader is included again, so the load brings back -6.
		assertTrue(desk.await(() -> bank.scenes[0].selectionMask.get().matches("\\+{56}-\\+\\+")));
		desk.run(() -> bank.load(0));
		assertTrue(desk.await(() -> fader(2) == -6f));
		// the channel toggles bear the channels' names
		desk.run(() -> win.tap("Ch 16"));
		assertTrue(desk.await(() -> bank.scenes[0].selectionMask.get().charAt(15) == '-'));
	}
}
