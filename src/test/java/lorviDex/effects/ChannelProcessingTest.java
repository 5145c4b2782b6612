/*
 * Opens the slot screens of a type A session against a MediaFixture. Their effects are checked in
 * the local model and as read back from the console by a second client, other. connect builds a
 * BaseAppFactory with the base view factory and a MappingFactory screen spec, waits for both
 * clients to take in the console's values, and then starts the session inside desk.run. Screen
 * actions run through desk.run, and console-side values are polled through stored inside
 * desk.await. close shuts the second client before the fixture.
 */
package lorviDex.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.console.ConsoleModel;
import lorviDex.consoles.Console;
import lorviDex.consoles.ConsoleType;
import lorviDex.editor.effects.RangePanel;
import lorviDex.geq.GeqBinding;
import lorviDex.mapping.MappingFactory;
import lorviDex.mixer.MixerModel;
import lorviDex.mixerapp.BaseAppFactory;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.ScreenFactory;
import lorviDex.usb.MediaFixture;
import lorviDex.viewfactory.BaseViewFactory;

/** The slot screens of a console of type A with its base profile, against the console stand-in. */
public class ChannelProcessingTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private MediaFixture desk;
	private ProcessorContext<?> other;

	@Before
	public void connect() throws Exception {
		desk = new MediaFixture("A", new MixerModel(), folder.getRoot(), false);
		// A second client on the same console, used to read back what was stored.
		other = desk.other(new MixerModel());
		ConsoleModel model = desk.pc.model;
		BaseAppFactory factory = new BaseAppFactory(model) {
			@Override
			public BaseViewFactory createViewFactory(lorviDex.context.ViewContext context) {
				return new BaseViewFactory(context);
			}

			@Override
			public lorviDex.screenspec.ScreenSpec createScreenSpec(lorviDex.host.Screen screen) {
				return new MappingFactory(new ScreenFactory(screen), model.getCodec());
			}
		};
		// both clients first take in the console's values
		Thread.sleep(1500);
		desk.run(() -> {
			// The window's console is cleared, then the session starts with the factory, the
			// fixture's context and a Console entry at the fixture's port.
			desk.win.window.setConsole(null);
			desk.win.window.startSession(factory, desk.pc,
					new Console("127.0.0.1", desk.console.getPort(), ConsoleType.A, "Desk"));
		});
	}

	@After
	public void close() {
		other.close();
		desk.close();
	}

	/**
	 * Shows the screen on the window and returns it with its own type, so callers can reach its
	 * members.
	 */
	private <T extends SlotScreen> T show(T page) throws Exception {
		desk.run(() -> desk.win.window.show(page));
		return page;
	}

	/** What the console stored, as another client sees it (asking again each time). */
	private Object stored(String address) {
		// The query makes the console send the value again. The returned value is whatever other
		// holds at this moment, so it can lag behind, which is why callers poll.
		other.send(lorviDex.osc.OscMessage.encode(address));
		return other.parameters.lookup(address).get();
	}

	@Test(timeout = 60000)
	public void steppingWrapsOverTheSlotsWithAGate() throws Exception {
		GateScreen gate = show(new GateScreen(desk.win.window, 39));
		// Key 22 from slot 39, the last, wraps to 0. Key 21 from 0 wraps back to 39.
		desk.run(() -> gate.onKey(22));
		assertEquals(0, gate.slotIndex);
		desk.run(() -> gate.onKey(21));
		assertEquals(39, gate.slotIndex);
		// Stepping to slot 39 also updates the mixer's fxFocus selection.
		assertEquals(Integer.valueOf(39), desk.win.window.mixer.fxFocus.selectedSlot.get());
		// with no slot to show, a step stays on the fallback slot instead of searching forever, also
		// while the remote follows the console's selection
		MainScreen main = show(new MainScreen(desk.win.window, 5));
		desk.run(() -> {
			// Marking every channel unavailable leaves no slot to step to.
			for (lorviDex.context.AppContext c : desk.win.window.mixer.console.channels) {
				c.available = false;
			}
			main.onKey(22);
			main.onKey(21);
			// The remote's linked option is turned on and both steps are repeated in that mode.
			desk.win.window.mixer.options.remote.linked.set(true, null);
			main.onKey(22);
			main.onKey(21);
		});
		// Both rounds end on slot 0.
		assertEquals(0, main.slotIndex);
	}

	@Test
	public void theInsertPageAssignsAndClearsARackInput() throws Exception {
		lorviDex.channel4.PresetListPage page = show(new lorviDex.channel4.PresetListPage(desk.win.window, 0));
		// focus on a channel with no rack yet: there is no rack view to select
		desk.run(() -> page.contentView.setActive(true));
		lorviDex.insert.RackSelector racks = desk.win.find(lorviDex.insert.RackSelector.class);
		// Rack 9 is chosen for channel 1, and the console must report 9 under /ch/01/insert/sel.
		desk.run(() -> racks.select(9));
		assertTrue(desk.await(() -> Integer.valueOf(9).equals(stored("/ch/01/insert/sel"))));
		// Once a rack is assigned, a RackSlotView appears.
		assertTrue(desk.await(() -> desk.win.find(lorviDex.rack.RackSlotView.class) != null));
		// Choosing 0 clears the assignment, which reads back as 0.
		desk.run(() -> racks.select(0));
		assertTrue(desk.await(() -> Integer.valueOf(0).equals(stored("/ch/01/insert/sel"))));
	}

	@Test
	public void aGateThresholdChangeReachesTheConsole() throws Exception {
		show(new GateScreen(desk.win.window, 2));
		RangePanel dials = desk.win.find(RangePanel.class);
		// Half a scroll step on slot 2's threshold dial must store -40 under /ch/03/gate/thr.
		desk.run(() -> dials.thresholdDial.onScrolled(0.5f));
		assertTrue(desk.await(() -> Float.valueOf(-40f).equals(stored("/ch/03/gate/thr"))));
	}

	@Test
	public void linkingAsksFirstThenLinksThePair() throws Exception {
		show(new UtilityScreen(desk.win.window, 0));
		// LINK asks first: a dialog is open and the second channel's link state is still false.
		desk.run(() -> desk.win.tap("LINK"));
		assertNotNull(desk.win.dialog());
		Parameter<Boolean> link = desk.pc.linkState(desk.pc.channels[1].linkInfo.id);
		assertFalse(link.get());
		// After confirm, the console holds true under /link/ch/01, and channel 0's linked pair has
		// channel 1 as its second member.
		desk.run(() -> desk.win.confirm());
		assertTrue(desk.await(() -> Boolean.TRUE.equals(stored("/link/ch/01"))));
		assertEquals(desk.pc.channels[1], desk.pc.linkedPair(desk.pc.channels[0])[1]);
	}

	@Test
	public void theChannelHeaderShowsItsControlsAgainAfterAChannelOrSourceWithoutThem() throws Exception {
		UtilityScreen config = show(new UtilityScreen(desk.win.window, 0));
		lorviDex.routing5.LinkPanel header = desk.win.find(lorviDex.routing5.LinkPanel.class);
		Parameter<Integer> source = desk.pc.channels[0].config.source;
		// the main bus, one step back, has no input stage, link or preamp; source 0 has no preamp either
		desk.run(() -> config.onKey(21));
		desk.run(() -> config.onKey(22));
		desk.run(() -> source.set(0, this));
		desk.run(() -> source.set(1, this));
		assertTrue(desk.await(() -> header.getChildren().stream().allMatch(w -> w.visible)));
	}

	@Test
	public void configOnAChannelPanelOpensTheConfigScreenOfItsChannel() throws Exception {
		show(new MainScreen(desk.win.window, 1));
		// CONFIG replaces the current screen with a UtilityScreen on the same slot, 1.
		desk.run(() -> desk.win.tap("CONFIG"));
		assertTrue(desk.win.window.getCurrent() instanceof UtilityScreen);
		assertEquals(1, ((SlotScreen) desk.win.window.getCurrent()).slotIndex);
	}

	@Test
	public void aGeqResetAfterYesZeroesTheBands() throws Exception {
		GeqScreen geq = show(new GeqScreen(desk.win.window, 48));
		Parameter<Float> band = desk.pc.channels[48].geq.bands[10];
		// Attaching other to channel 48's GEQ lets stored read its bands. Band index 10 is read as
		// /bus/01/geq/11.
		new GeqBinding(other).attach(48);
		desk.run(() -> band.set(6f, this));
		assertTrue(desk.await(() -> Float.valueOf(6f).equals(stored("/bus/01/geq/11"))));
		// Menu item 17 only opens a confirmation. The band keeps 6 until confirm, after which the
		// console reads 0.
		desk.run(() -> geq.onMenuItem(17));
		assertEquals(Float.valueOf(6f), band.get());
		desk.run(() -> desk.win.confirm());
		assertTrue(desk.await(() -> Float.valueOf(0f).equals(stored("/bus/01/geq/11"))));
	}

	@Test
	public void aRackInputIsInUseByTheChannelOnItOrAStereoOneOnTheRack() {
		// No connection here: a fresh context over the model package's MixerModel, checked
		// directly.
		ProcessorContext<?> b = new ProcessorContext<>(new lorviDex.model.MixerModel());
		lorviDex.context.AppContext ch1 = b.channels[0];
		// main is the fifth channel from the end of the list.
		lorviDex.context.AppContext main = b.channels[b.channels.length - 5];
		// Channel 1 takes rack input 1.
		ch1.insert.rack.set(1, this);
		// Channel 2 finds channel 1's rack as the user of input 1, and no user for input 2.
		assertEquals(ch1.insert.rack, b.channels[1].insert.findRackUser(ch1, 1));
		assertEquals(null, b.channels[1].insert.findRackUser(ch1, 2));
		// The main channel also reports channel 1's rack for input 1.
		assertEquals(ch1.insert.rack, main.insert.findRackUser(ch1, 1));
		// Option 2 of channel 1's rack options reads "FX 1 R".
		assertEquals("FX 1 R", ch1.insert.rackOptions(b.effectBank)[2].value);
	}
}
