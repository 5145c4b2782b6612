/*
 * Shows the meters page, switches to the snapshot page and back, and checks that channel 1's meter
 * level is observed only while the meters page is current. All window changes run through
 * desk.run, on a family-B fixture that is built before each test and closed after it.
 */
package lorviDex.meters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.model.MixerModel;
import lorviDex.observable.Observables;
import lorviDex.show.ConsoleFixture;
import lorviDex.show.ShowWindow;

/** The meter groups of family B keep following the console when the page is shown again. */
public class MetersPageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ConsoleFixture<MixerModel> desk;

	@Before
	public void connect() throws Exception {
		desk = new ConsoleFixture<>("B", new MixerModel());
	}

	@After
	public void close() {
		desk.close();
	}

	@Test
	public void theMetersFollowTheConsoleAgainAfterAnotherPage() throws Exception {
		ShowWindow win = new ShowWindow(desk.pc, folder.newFolder("app"));
		MetersPage meters = new MetersPage(win.window);
		SnapshotPage other = new SnapshotPage(win.window);
		Observables<Float> level = (Observables<Float>) desk.pc.channels[0].meter.getLevel();
		desk.run(() -> win.window.show(meters));
		assertTrue(level.isObserved());
		desk.run(() -> win.window.show(other));
		assertFalse(level.isObserved());
		desk.run(() -> win.window.show(meters));
		assertTrue(level.isObserved());
		// Being observed is not enough here: the level must also read above zero again after the
		// page came back.
		assertTrue(desk.await(() -> level.get() > 0f));
	}
}
