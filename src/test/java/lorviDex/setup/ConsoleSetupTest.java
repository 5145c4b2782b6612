package lorviDex.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.buses.BusIndexList;
import lorviDex.buses.BusSelection;
import lorviDex.clock.ClockSync;
import lorviDex.console.ConsoleGeneralPage;
import lorviDex.console.HeadampPage;
import lorviDex.console.MonitorPage;
import lorviDex.console.OscillatorPage;
import lorviDex.console.TalkbackPage;
import lorviDex.fields.Field;
import lorviDex.generator.OscillatorPanel;
import lorviDex.mixer.ConsoleConfig;
import lorviDex.mixer.MixerModel;
import lorviDex.osc.OscMessage;
import lorviDex.pages.SecurityPage;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.remote.ValueHolder;
import lorviDex.security.SecuritySettings;
import lorviDex.selector.Selector;
import lorviDex.settings.MonitorSettings;
import lorviDex.settings.NetworkSettings;
import lorviDex.text.TextField;
import lorviDex.ui.Dimens;
import lorviDex.usb.MediaFixture;
import lorviDex.widget.RingDial;

/** The console setup pages of both families and the security page, worked against the stand-in. */
public class ConsoleSetupTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private MediaFixture desk;
	/**
	 * The second client; it stays null until open runs.
	 */
	private ProcessorContext<?> other;

	@After
	public void close() {
		// The clock test never calls open, so both fields can still be null here.
		if (other != null) {
			other.close();
		}
		if (desk != null) {
			desk.close();
		}
		// ShowWindow sets the unit to 1.25; setting it back here keeps other tests from seeing a
		// changed value.
		Dimens.setUnit(1.25f);
	}

	/** A console of the type with the program connected, and a second client seeing what it stored. */
	private void open(String type) throws Exception {
		// Type "A" uses lorviDex.mixer.MixerModel and any other type uses
		// lorviDex.model.MixerModel, for both the fixture and the second client.
		desk = new MediaFixture(type, type.equals("A") ? new MixerModel() : new lorviDex.model.MixerModel(),
				folder.getRoot(), false);
		other = desk.other(type.equals("A") ? new MixerModel() : new lorviDex.model.MixerModel());
		// Both clients first ask for every value; changes are made once those answers are in.
		Thread.sleep(1500);
	}

	private void show(lorviDex.pagecore.Page page) throws Exception {
		desk.run(() -> desk.win.window.show(page));
	}

	@Test
	public void theGeneralTabSetsTheMuteSystemAndInitializesOnlyAfterYes() throws Exception {
		open("A");
		ConsoleConfig seen = other.modules.find(ConsoleConfig.class);
		show(new ConsoleGeneralPage(desk.win.window));
		desk.run(() -> desk.win.tap("Hard Mute"));
		assertTrue(desk.await(() -> seen.hardMute.get()));

		desk.run(() -> desk.win.tap("Initialize"));
		assertNotNull(desk.win.dialog());
		// After a pause the mute is still on, which shows Initialize does nothing until the dialog
		// is confirmed.
		Thread.sleep(300);
		assertTrue(seen.hardMute.get());
		desk.run(() -> desk.win.confirm());
		assertTrue(desk.await(() -> !seen.hardMute.get()));
	}

	@Test
	public void syncTimeSendsTheComputersClock() {
		List<OscMessage> sent = new ArrayList<>();
		// An in-memory link that is never offline and decodes every byte array it is sent into the
		// sent list.
		ValueHolder<Object> link = new ValueHolder<Object>() {
			@Override
			public boolean isOffline() {
				return false;
			}

			@Override
			public void send(byte[] message) {
				sent.add(OscMessage.decode(message, message.length));
			}
		};
		long before = System.currentTimeMillis();
		ClockSync.sync(link);
		assertEquals("/clock", sent.get(0).address);
		long time = (Long) sent.get(0).args[0];
		// The sent value must fall between the clock readings taken before and after the sync.
		assertTrue(time >= before && time <= System.currentTimeMillis());
	}

	@Test
	public void theHeadampTabSetsTheChosenBlockAndAsksBeforeGainSplit() throws Exception {
		open("A");
		ProcessorContext<?> pc = desk.pc;
		ConsoleConfig seen = other.modules.find(ConsoleConfig.class);
		show(new HeadampPage(desk.win.window));
		desk.run(() -> {
			// Selecting entry 5 picks the block the dial then changes; the assertions expect
			// headamp 40 to gain and headamp 0 to stay at 0.
			desk.win.find(Selector.class).select(5);
			desk.win.find(RingDial.class).onScrolled(0.25f);
		});
		assertTrue(desk.await(() -> other.headamps[40].getGain().get() > 0f));
		assertEquals(0f, other.headamps[0].getGain().get(), 0f);
		assertTrue(pc.headamps[40].getGain().get() > 0f);

		desk.run(() -> desk.win.tap("HA Gain Split"));
		assertNotNull(desk.win.dialog());
		// The flags stay 0 while the dialog is open; confirming is what sets them to 2.
		assertEquals(0, (int) seen.headampFlags.get());
		desk.run(() -> desk.win.confirm());
		assertTrue(desk.await(() -> seen.headampFlags.get() == 2));
	}

	@Test
	public void theMonitorTalkbackAndOscillatorTabsSetTheirValues() throws Exception {
		open("A");
		ConsoleConfig seen = other.modules.find(ConsoleConfig.class);
		show(new MonitorPage(desk.win.window));
		desk.run(() -> desk.win.tap("Mono"));
		assertTrue(desk.await(() -> seen.monitor.mono.get()));

		show(new TalkbackPage(desk.win.window));
		desk.run(() -> desk.win.tap("Bus 3"));
		// Tapping "Bus 3" should give channel mask 4, that is 1 << 2, on route A only; route B
		// stays 0.
		assertTrue(desk.await(() -> seen.talkback.routeA.channelMask.get() == 4));
		assertEquals(0, (int) seen.talkback.routeB.channelMask.get());

		show(new OscillatorPage(desk.win.window));
		desk.run(() -> {
			// This takes the second destination cell, and a touch down then up toggles it,
			// enabling oscillator destination 1.
			OscillatorPanel.DestinationCell cell = desk.all(OscillatorPanel.DestinationCell.class).get(1);
			cell.toggle.touchDown(1, 1, 0);
			cell.toggle.touchUp(1, 1, 0);
		});
		assertTrue(desk.await(() -> seen.oscillator.getDestinations()[1].getEnabled().get()));
	}

	@Test
	public void theFamilyBMonitorAndNetworkTabsApplyOnlyAfterYes() throws Exception {
		open("B");
		show(new MonitorSetupPage(desk.win.window));
		desk.run(() -> desk.win.tap("PFL Dim"));
		assertTrue(desk.await(() -> other.settings.get(MonitorSettings.class).pflDimOn.get()));

		// The second client registers the apply parameter itself so it can watch the value the
		// page sends.
		Parameter<Integer> applied = other.parameters.register(other.parameters.create("/setup/net/apply", null, 0));
		show(new NetworkSetupPage(desk.win.window));
		desk.run(() -> desk.win.tap("Apply"));
		Thread.sleep(300);
		assertEquals(0, (int) applied.get());
		desk.run(() -> desk.win.confirm());
		assertTrue(desk.await(() -> applied.get() == 1));

		NetworkSettings ns = desk.pc.settings.get(NetworkSettings.class);
		// The tenth Field on the page is taken as the wifi key, so this depends on the order of
		// fields.
		Field<?> wifiKey = desk.all(Field.class).get(9);
		// Security 0 must disable the key field and 1 must enable it again.
		desk.run(() -> ns.ap.security.set(0, this));
		assertTrue(desk.await(() -> !wifiKey.isEnabled()));
		desk.run(() -> ns.ap.security.set(1, this));
		assertTrue(desk.await(() -> wifiKey.isEnabled()));
		boolean[] valid = new boolean[2];
		desk.run(() -> {
			// isValid is asked on the event thread; a 3-character key is rejected and a
			// 5-character one accepted.
			valid[0] = ((TextField) wifiKey.input).isValid("abc");
			valid[1] = ((TextField) wifiKey.input).isValid("abcde");
		});
		assertFalse(valid[0]);
		assertTrue(valid[1]);
	}

	@Test
	public void securitySavesPasswordAndLocksOnHideAndRefusesANonAdmin() throws Exception {
		open("A");
		SecurityPage page = new SecurityPage(desk.win.window);
		show(page);
		desk.run(() -> {
			TextField pw = desk.win.find(TextField.class);
			pw.touchDown(1, 1, 0);
			// "se-cret" is typed, but the stored password is expected to be "secret", so the field
			// drops the hyphen.
			for (char c : "se-cret".toCharArray()) {
				pw.type(c);
			}
			pw.commit();
			// These taps lock buses; the assertions then expect ids 1 and -1 locked and id 0
			// unlocked.
			desk.win.tap("Bus 2");
			desk.win.tap("Main M/C");
		});
		// Showing another page hides the security page; the password and locks are only checked
		// after that.
		show(new MonitorPage(desk.win.window));
		SecuritySettings seen = other.security;
		assertTrue(desk.await(() -> seen.getPassword().equals("secret") && seen.isLocked(selection(1))
				&& seen.isLocked(selection(-1)) && !seen.isLocked(selection(0))));

		// The admin flag is cleared from the second client, and the program's current user must
		// lose admin.
		Parameter<Boolean> admin = other.parameters.create("/setup/security/admin", null, true);
		admin.set(false, this);
		assertTrue(desk.await(() -> !desk.pc.users.current.isAdmin()));
		SecurityPage refused = new SecurityPage(desk.win.window);
		show(refused);
		// Showing the page for a non-admin is refused: it is not the current page and is nowhere
		// in the tree.
		assertTrue(desk.win.window.getCurrent() != refused);
		assertNull(desk.win.find(SecurityPage.class));
	}

	/**
	 * Wraps a single bus id in a selection for isLocked.
	 */
	private static BusSelection selection(int id) {
		BusIndexList ids = new BusIndexList();
		ids.add(id);
		return new BusSelection(ids);
	}
}
