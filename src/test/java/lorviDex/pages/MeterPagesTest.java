/*
 * Opens meter, dynamics, automix, channel and assignment pages against a media fixture, with a
 * second client, other, on the same console. open picks the model by family and waits until both
 * clients hold their first values. Changes made through other must show up in desk.pc, and taps on
 * desk's pages must show up in other. close releases both clients and sets the Dimens unit back to
 * 1.25.
 */
package lorviDex.pages;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.context.AppContext;
import lorviDex.meter.MeterView;
import lorviDex.meters.ChannelMeterControl;
import lorviDex.meters.DynamicsPage;
import lorviDex.mixer.MixerBusPage;
import lorviDex.mixer.MixerModel;
import lorviDex.mixer.MixerPage;
import lorviDex.processing.Processing;
import lorviDex.processor.ProcessorContext;
import lorviDex.surface.Display;
import lorviDex.ui.Dimens;
import lorviDex.usb.MediaFixture;
import lorviDex.widget4.Gauge;

/** The meters and automix pages and the family-B channel views, against the console stand-in. */
public class MeterPagesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private MediaFixture desk;
	private ProcessorContext<?> other;

	@After
	public void close() {
		other.close();
		desk.close();
		Dimens.setUnit(1.25f);
	}

	private void open(String type) throws Exception {
		desk = new MediaFixture(type, type.equals("A") ? new MixerModel() : new lorviDex.model.MixerModel(),
				folder.getRoot(), false);
		other = desk.other(type.equals("A") ? new MixerModel() : new lorviDex.model.MixerModel());
		// Both clients first ask for every value; changes are made once those answers are in.
		Thread.sleep(1500);
	}

	@Test
	public void theMetersMoveWithTheConsolesLevels() throws Exception {
		open("A");
		desk.run(() -> desk.win.window.show(new MetersPage(desk.win.window)));
		MeterView input = desk.all(MeterView.class).get(0);
		// The first meter must rise above 0.01 and then change again, so it keeps following the
		// console.
		assertTrue(desk.await(() -> input.level > 0.01f));
		float first = input.level;
		assertTrue(desk.await(() -> Math.abs(input.level - first) > 1e-4f));
	}

	@Test
	public void theDynamicsTabShowsTheGainTheGatesTake() throws Exception {
		open("B");
		desk.run(() -> {
			// Clears the console and starts a new family-B session on the fixture's port, so the
			// window goes through its whole session setup.
			desk.win.window.setConsole(null);
			desk.win.window.startSession(new lorviDex.factory.AppFactory(), desk.pc, new lorviDex.consoles.Console(
					"127.0.0.1", desk.console.getPort(), lorviDex.consoles.ConsoleType.of("B"), "Desk"));
		});
		// Opens window page 51. Tab 1 then switches to the dynamics page, and tab 0 goes back to
		// the meters page.
		desk.run(() -> desk.win.window.show(desk.win.window.get(51)));
		desk.run(() -> desk.win.find(DynamicsPage.Tabs.class).open(1));
		assertTrue(desk.win.window.getCurrent() instanceof DynamicsPage);
		// a gate over the whole signal closes, taking its range; the others take nothing
		((lorviDex.param.Parameter<Float>) other.channels[0].gate.threshold()).set(0f, this);
		other.channels[0].gate.enabled.set(true, this);
		// A reduction level of 1 means no gain is taken. Channel 1's gate must drop below 0.01,
		// while channel 2 stays at exactly 1.
		assertTrue(desk.await(() -> desk.pc.channels[0].gate.reduction.getLevel().get() < 0.01f
				&& desk.pc.channels[1].gate.reduction.getLevel().get() == 1f));
		assertTrue(desk.all(Gauge.class).stream().filter(g -> g.visible).count() >= 32);
		desk.run(() -> desk.win.find(DynamicsPage.Tabs.class).open(0));
		assertTrue(desk.win.window.getCurrent() instanceof lorviDex.meters.MetersPage);
	}

	@Test
	public void automixGroupsShareTheGainAndFamilyBShowsItOnTheConsoleScreen() throws Exception {
		open("A");
		desk.run(() -> desk.win.window.show(new AutomixPage(desk.win.window)));
		desk.run(() -> {
			// Taps X, then the second and third strips labelled X. The wait below expects channel
			// 1 to be flagged 1 and to take gain, while channel 3 takes none.
			desk.win.tap("X");
			desk.all(lorviDex.controls.ChannelStrip.class).stream()
					.filter(s -> s.getLabel().getText().equals("X")).skip(1).limit(2).forEach(s -> {
						s.touchDown(1, 1, 0);
						s.touchUp(1, 1, 0);
					});
		});
		Processing.EqData ch1 = desk.pc.channels[0].features.get(Processing.EqData.class);
		Processing.EqData ch3 = desk.pc.channels[2].features.get(Processing.EqData.class);
		assertTrue(desk.await(() -> ch1.reduction.getLevel().get() < 0.95f && ch1.flags.get() == 1
				&& ch3.reduction.getLevel().get() == 1f));
		// The family-A pair is closed here because open replaces both fields, and close after the
		// test reaches only the last pair.
		other.close();
		desk.close();

		open("B");
		Display screen = other.getDisplays().getPrimary();
		ChannelMeterControl page = new ChannelMeterControl(desk.win.window);
		desk.run(() -> desk.win.window.show(page));
		// Showing the channel meter page sets the other client's primary display mode to 7.
		// Leaving it for the monitor setup page sets it back to 0.
		assertTrue(desk.await(() -> screen.mode.get() == 7));
		desk.run(() -> desk.win.window.show(new lorviDex.setup.MonitorSetupPage(desk.win.window)));
		assertTrue(desk.await(() -> screen.mode.get() == 0));
	}

	@Test
	public void automixOpensWithoutAutomixDataShowingNoStrips() throws Exception {
		open("A");
		// a console model that keeps a screen but no automix data
		ProcessorContext<?> bare = new ProcessorContext<>(new lorviDex.console.ConsoleModel() {
			@Override
			public lorviDex.codec.Codec getCodec() {
				return null;
			}

			@Override
			public lorviDex.property.PropertyMap getProperties() {
				return new lorviDex.property.PropertyMap();
			}

			@Override
			public void build(ProcessorContext<?> pc) {
				pc.displays = new lorviDex.surface.Displays(pc.parameters);
			}
		});
		desk.run(() -> desk.win.window.setConsole(bare));
		AutomixPage page = new AutomixPage(desk.win.window);
		desk.run(() -> desk.win.window.show(page));
		assertTrue(desk.win.window.getCurrent() == page);
		assertTrue(desk.all(lorviDex.strips.AutomixStrip.class).isEmpty());
	}

	@Test
	public void aWheelNotchTurnsACoarseDialByOneStep() throws Exception {
		open("A");
		desk.run(() -> desk.win.window.show(new AutomixPage(desk.win.window)));
		lorviDex.widget.RingDial weight = desk.all(lorviDex.widget.RingDial.class).get(0);
		// One wheel notch of -1 at the dial's centre must move channel 1's amount to 0.5 on the
		// other client.
		desk.run(() -> desk.win.window.root.scrolled((int) (weight.x + weight.width / 2),
				(int) (weight.y + weight.height / 2), -1f));
		Processing.EqData ch1 = other.channels[0].features.get(Processing.EqData.class);
		assertTrue(desk.await(() -> ch1.amount.get() == 0.5f));
	}

	@Test
	public void theChannelViewsSwitchToUsbAndTheBusOffTheMain() throws Exception {
		open("B");
		AppContext ch1 = desk.pc.channels[0];
		AppContext bus1 = desk.pc.channels[21];
		MixerPage source = new MixerPage(desk.win.window);
		MixerBusPage bus = new MixerBusPage(desk.win.window);
		boolean[] usable = new boolean[1];
		// Binding an FX return first and then an input must leave every strip enabled. usable
		// holds that result because a lambda cannot assign a local variable.
		desk.run(() -> {
			// shown first for an FX return, which has no USB input
			source.bind(desk.pc.channels[17], desk.pc);
			source.bind(ch1, desk.pc);
			bus.bind(bus1, desk.pc);
			desk.win.window.setContent(source);
			usable[0] = desk.all(lorviDex.strip.ChannelStrip.class).stream().allMatch(s -> s.isEnabled());
			desk.win.tap("USB");
			desk.win.window.setContent(bus);
			desk.win.tap("LR");
		});
		// USB is switched on only for channel 1, so channel 2 must stay off. Channel index 21 is
		// the bus that loses the main LR.
		assertTrue(desk.await(() -> other.channels[0].inputStage.useUsb.get()
				&& !other.channels[21].mainBus.lrOn.get()));
		assertFalse(other.channels[1].inputStage.useUsb.get());
		assertTrue(usable[0]);
	}

	@Test
	public void theAssignableButtonsSwitchWhatTheirBankAssigns() throws Exception {
		open("A");
		AssignmentsPage page = new AssignmentsPage(desk.win.window);
		desk.run(() -> desk.win.window.show(page));
		// Showing another page between two opens of the same page checks that its controls come
		// back.
		desk.run(() -> desk.win.window.show(new MetersPage(desk.win.window)));
		// the bank selector and the channel bar are there again on the second open
		desk.run(() -> desk.win.window.show(page));
		desk.run(() -> press("Ch 2"));
		assertTrue(desk.await(() -> !other.channels[1].mix.enabled.get()));
		desk.run(() -> {
			desk.win.tap("B");
			// In bank B, Bus 3 switches channel index 50, and channel 3 keeps its mix enabled.
			press("Bus 3");
		});
		assertTrue(desk.await(() -> !other.channels[50].mix.enabled.get()));
		assertTrue(other.channels[2].mix.enabled.get());
	}

	/**
	 * Matches only a label that starts with the name and a space, so Ch 2 finds "Ch 2 ..." and
	 * never "Ch 20".
	 */
	private void press(String name) {
		lorviDex.controls.ChannelStrip button = desk.all(lorviDex.controls.ChannelStrip.class).stream()
				.filter(s -> s.getLabel().getText().startsWith(name + " ")).findFirst().get();
		button.touchDown(1, 1, 0);
		button.touchUp(1, 1, 0);
	}
}
