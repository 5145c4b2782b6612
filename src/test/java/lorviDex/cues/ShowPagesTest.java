/*
 * Works the cue, scene, snippet and safes pages through a ShowWindow against a ConsoleFixture of
 * type A. Results are checked both in the table rows the page shows and in the console's model.
 * Changes run through desk.run, and every console-side result is polled with desk.await. Menu
 * picks and confirmations use the window's pick, tap and confirm helpers, inside the same run
 * block as the click that opens them. Each test gets a fresh fixture and app folder, and close
 * shuts the fixture.
 */
package lorviDex.cues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.mixer.MixerModel;
import lorviDex.mixer.SafesModel;
import lorviDex.mixer.Snippet;
import lorviDex.rows.Row;
import lorviDex.show.ConsoleFixture;
import lorviDex.show.ShowWindow;
import lorviDex.showfile.ShowData;
import lorviDex.table.Table;

/** The show pages of family A, worked as a user would, against the console stand-in. */
public class ShowPagesTest {

	/**
	 * Gives each test its own app folder, which is removed after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ConsoleFixture<MixerModel> desk;
	private ShowData show;
	private ShowWindow win;

	@Before
	public void connect() throws Exception {
		desk = new ConsoleFixture<>("A", new MixerModel());
		show = desk.pc.showData;
		win = new ShowWindow(desk.pc, folder.newFolder("app"));
	}

	@After
	public void close() {
		desk.close();
	}

	/**
	 * The rows the page's table currently shows, in their shown order.
	 */
	private List<? extends Row<?>> rows() {
		return win.find(Table.class).getShownRows();
	}

	private float fader(int channel) {
		return desk.pc.channels[channel].mix.level.get();
	}

	/**
	 * Sets a channel's level inside desk.run, then waits until the model reports exactly that
	 * value. The test fails if await gives up.
	 */
	private void setFader(int channel, float db) throws Exception {
		desk.run(() -> desk.pc.channels[channel].mix.level.set(db, this));
		assertTrue(desk.await(() -> fader(channel) == db));
	}

	@Test
	public void theCueListLoadsACueAfterConfirmRefusesOfflineAndDeletes() throws Exception {
		show.scenes.save(0, "Opener");
		show.cues.add(110, "Intro");
		show.cues.add(120, "Verse");
		// Wait until the console has stored both the saved scene and the second cue.
		assertTrue(desk.await(() -> show.cues.entries[1].isUsed() && show.scenes.entries[0].isUsed()));
		// Cue 0 points at scene 0, saved before fader 0 moved. Loading the cue should bring that
		// fader back from -20 to 0.
		desk.run(() -> show.cues.entries[0].scene.set(0, this));
		setFader(0, -20f);
		CuePage page = new CuePage(win.window);
		desk.run(() -> win.window.show(page));
		assertEquals("Intro", rows().get(0).cells[1].get());
		// The scene column joins the scene's number and name, as in "0: Opener".
		assertEquals("0: Opener", rows().get(0).cells[2].get());

		// A double-click opens a confirmation, and confirm in the same block accepts it.
		desk.run(() -> {
			page.onRowDoubleClick(0, rows().get(0));
			win.confirm();
		});
		assertTrue(desk.await(() -> show.cues.currentIndex().get() == 0 && fader(0) == 0f));
		// After cue 0 loads, the next index moves on to 1.
		assertEquals(Integer.valueOf(1), show.cues.nextIndex().get());

		// Closing the context takes the client offline. The double-click and confirm that follow
		// must not change the current cue.
		desk.pc.close();
		desk.run(() -> {
			page.onRowDoubleClick(1, rows().get(1));
			win.confirm();
		});
		// After reconnecting and waiting 300 ms, the current cue must still be 0.
		desk.pc.connect("127.0.0.1", desk.console.getPort());
		Thread.sleep(300);
		assertEquals(Integer.valueOf(0), show.cues.currentIndex().get());

		// A single click opens the row's menu. Pick 1 ends with cue 1 no longer in use.
		desk.run(() -> {
			page.onRowClick(1, rows().get(1));
			win.pick(1);
		});
		assertTrue(desk.await(() -> !show.cues.entries[1].isUsed()));
	}

	@Test
	public void theCueEditorSetsTheCuesSkipOnTheConsole() throws Exception {
		show.cues.add(200, "Bows");
		assertTrue(desk.await(() -> show.cues.entries[0].isUsed()));
		CuePage page = new CuePage(win.window);
		desk.run(() -> win.window.show(page));
		desk.run(() -> {
			page.onRowClick(0, rows().get(0));
			win.pick(0);
			// Tapping Skip in the editor of cue 0 sets its skip flag on the console.
			win.tap("Skip");
		});
		assertTrue(desk.await(() -> show.cues.entries[0].skip.get()));
		// Cell 4, the skip column, shows X for a skipped cue.
		assertEquals("X", rows().get(0).cells[4].get());
		// With the only cue skipped there is no next cue, so nextIndex is -1.
		assertEquals(Integer.valueOf(-1), show.cues.nextIndex().get());
	}

	@Test
	public void theSceneListLoadsDeletesCopiesAndPastesSortedByNumber() throws Exception {
		// Scene 2 is saved with fader 3 at -15 and given safes 5. The fader then moves to -50 so
		// that a later load is visible.
		setFader(3, -15f);
		show.scenes.save(2, "Band");
		assertTrue(desk.await(() -> show.scenes.entries[2].isUsed()));
		desk.run(() -> show.scenes.entries[2].safes.set(5, null));
		setFader(3, -50f);
		ScenePage page = new ScenePage(win.window);
		desk.run(() -> win.window.show(page));
		// Sorting column 0 ascending puts the rows in numeric order. So row 10 holds "10", where
		// text order would have placed it right after "1".
		desk.run(() -> win.find(Table.class).sortBy(0, true));
		assertEquals("2", rows().get(2).cells[0].get());
		assertEquals("10", rows().get(10).cells[0].get());
		// descending by number: 10 before 2
		assertTrue(win.find(Table.class).sorter.getComparator(0, false).compare(rows().get(10), rows().get(2)) < 0);

		Row<?> band = rows().get(2);
		desk.run(() -> {
			page.onRowDoubleClick(2, band);
			win.confirm();
		});
		// Loading restores the saved -15 and makes scene 2 current.
		assertTrue(desk.await(() -> fader(3) == -15f && show.scenes.currentIndex().get() == 2));

		desk.run(() -> {
			page.onRowClick(2, band);
			// Pick 0 copies scene 2. Once the copy is held, the mixer reports canPaste(2) as true.
			win.pick(0);
		});
		assertTrue(desk.await(() -> desk.pc.mixer.canPaste(2)));
		desk.run(() -> {
			page.onRowClick(7, rows().get(7));
			// Pick 1 on row 7 pastes into scene 7.
			win.pick(1);
		});
		// the pasted scene keeps the copied one's safes
		assertTrue(desk.await(() -> "Band".equals(show.scenes.entries[7].name.get())
				&& show.scenes.entries[7].safes.get() == 5));

		desk.run(() -> {
			page.onRowClick(2, band);
			// Pick 4 asks for confirmation before deleting scene 2.
			win.pick(4);
			win.confirm();
		});
		assertTrue(desk.await(() -> !show.scenes.entries[2].isUsed()));
	}

	@Test
	public void aSnippetStoresWhatItsMasksChooseAndLoadsAndDeletes() throws Exception {
		SnippetsScreen page = new SnippetsScreen(win.window);
		desk.run(() -> win.window.show(page));
		desk.run(() -> {
			// Fader chooses the parameter mask and CH 1 the channel mask before the snippet is
			// saved.
			win.tap("Fader");
			win.tap("CH 1");
		});
		// Both faders are set, so a later load can show that only channel 1's fader was stored.
		setFader(0, -12f);
		setFader(1, -12f);

		desk.run(() -> {
			page.onSnippetSelected(5, rows().get(5));
			// Typed keys go to the window's overlay, which holds the name dialog opened by
			// selecting snippet 5.
			for (char c : "A very long snippet name".toCharArray()) {
				win.window.overlay.keyTyped(c);
			}
			win.confirm();
		});
		Snippet snippet = show.snippets.entries[5];
		assertTrue(desk.await(() -> snippet.isUsed()));
		// The 24-character name is cut to its first 16 characters.
		assertEquals("A very long snip", snippet.name.get());
		// Fader sets bit 10 of the parameter mask, and CH 1 sets bit 0 of the channel mask.
		assertEquals(Integer.valueOf(1 << 10), snippet.paramMask.get());
		assertEquals(Integer.valueOf(1), snippet.channelMask.get());

		setFader(0, -30f);
		setFader(1, -30f);
		// Pick 1 with confirm loads snippet 5. Only fader 0 returns to -12; fader 1, outside the
		// channel mask, stays at -30.
		desk.run(() -> {
			page.onSnippetSelected(5, rows().get(5));
			win.pick(1);
			win.confirm();
		});
		assertTrue(desk.await(() -> fader(0) == -12f));
		assertEquals(-30f, fader(1), 0f);

		desk.run(() -> {
			page.onSnippetSelected(5, rows().get(5));
			// Pick 2 with confirm deletes the snippet.
			win.pick(2);
			win.confirm();
		});
		assertTrue(desk.await(() -> !snippet.isUsed()));
	}

	@Test
	public void channelSafesAreSetPerChannelAndReset() throws Exception {
		SafesModel safes = ((MixerModel) desk.pc.model).safes;
		ChannelSafesCompact page = new ChannelSafesCompact(win.window);
		desk.run(() -> win.window.show(page));
		// Aux 6 sets bit 5 of channelBlock3, which is 1 << 5 = 32.
		desk.run(() -> win.tap("Aux 6"));
		assertTrue(desk.await(() -> safes.channelBlock3.get() == 1 << 5));
		// Menu item 17 resets the page's safes, so the block goes back to 0.
		desk.run(() -> page.onMenuItem(17));
		assertTrue(desk.await(() -> safes.channelBlock3.get() == 0));
	}

	@Test
	public void parameterSafesAreSetAndReset() throws Exception {
		SafesModel safes = ((MixerModel) desk.pc.model).safes;
		ChannelSafesScene page = new ChannelSafesScene(win.window);
		desk.run(() -> win.window.show(page));
		desk.run(() -> {
			win.tap("Mix 16 Send");
			win.tap("Mute");
		});
		// Mix 16 Send sets bit 15 of mixSends and Mute sets bit 7 of inputParams. A single poll
		// waits for both.
		assertTrue(desk.await(() -> safes.mixSends.get() == 1 << 15 && safes.inputParams.get() == 1 << 7));
		desk.run(() -> page.onMenuItem(17));
		assertTrue(desk.await(() -> safes.mixSends.get() == 0 && safes.inputParams.get() == 0));
	}
}
