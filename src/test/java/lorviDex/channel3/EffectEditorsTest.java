/*
 * Tests the FX editor panels for console type B using a console fixture, with a second
 * ProcessorContext connected to the same console port to see what the console keeps. Model work
 * runs inside fx.run, and values that travel over the link are awaited with fx.await. edit makes
 * an editor from a provider for an effect and FX slot, binds it to the effect's last part and
 * draws it once offscreen, so layout and paint errors fail the test. find walks the widget tree
 * depth-first for the first widget of a type.
 */
package lorviDex.channel3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.channel2.ChannelGroup;
import lorviDex.channel2.ChannelSearch;
import lorviDex.editor.EditorPanel;
import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.hostfx.HostDynamics;
import lorviDex.insert.InsertPage;
import lorviDex.mapping.MappingProvider;
import lorviDex.model.MixerModel;
import lorviDex.observable.Observables;
import lorviDex.params.DualMultibandParams;
import lorviDex.params.MidSideGainParams;
import lorviDex.processor.ProcessorContext;
import lorviDex.render.RenderBuffer;
import lorviDex.routing.FxTypeSelector;
import lorviDex.show.ConsoleFixture;
import lorviDex.show.ShowWindow;
import lorviDex.slot.FxSlot;
import lorviDex.sync2.ProcessorFactory;
import lorviDex.toggle.ToggleButton;
import lorviDex.ui.Widget;
import lorviDex.widget.RingDial;
import lorviDex.x32fx.PrecisionLimiter;

/** The FX editors of console type B against the stand-in; a second client sees what it keeps. */
public class EffectEditorsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ConsoleFixture<MixerModel> fx;
	private ProcessorContext<MixerModel> other;
	private ShowWindow ui;

	@Before
	public void connect() throws Exception {
		// The fixture owns the console and the context fx.pc; other connects to the fixture
		// console's port as a second client.
		fx = new ConsoleFixture<>("B", new MixerModel());
		other = new ProcessorContext<>(new MixerModel());
		other.connect("127.0.0.1", fx.console.getPort());
		ui = new ShowWindow(fx.pc, folder.getRoot());
	}

	@After
	public void close() {
		// The second client is closed before the fixture's console it talks to.
		other.close();
		fx.close();
	}

	/**
	 * Preorder search: the widget itself is checked before its children, the first match in child
	 * order wins, and null means none.
	 */
	private <T> T find(Widget in, Class<T> type) {
		if (type.isInstance(in)) {
			return type.cast(in);
		}
		for (Widget w : in.getChildren()) {
			T t = find(w, type);
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	/** The editor a provider gives an effect of a rack, bound to its last part, laid out and drawn. */
	private EditorPanel edit(lorviDex.device.EffectPanelProvider provider, Effect e, int r) {
		FxSlot rack = new FxSlot(fx.pc, r);
		EditorPanel editor = provider.createMapping(e, ui.window, rack);
		assertNotNull(e.getName(), editor);
		// Binds to the last part, getPartCount() - 1, so two-part effects exercise the controls of
		// their second half.
		editor.bind(e, rack, e.getPartCount() - 1);
		editor.setBounds(0, 0, 1000, 600);
		// Drawing into a 1000×600 ARGB image runs the paint code without a screen; any exception
		// fails the test.
		editor.draw(new RenderBuffer(new BufferedImage(1000, 600, BufferedImage.TYPE_INT_ARGB).createGraphics()), 1f);
		return editor;
	}

	@Test
	public void bothProvidersPickTheEditorOfEachMarkerAndEveryTypeBinds() throws Exception {
		// kinds is indexed by effect type 0 to 60; each entry of t is paired with the panel class
		// at the same index of mapping, e.g. t[1] = 6 gives kinds[6] = VoicePanel, the type of
		// VintageReverb; types left null are only checked for binding and for both providers
		// agreeing.
		Class<?>[] kinds = new Class<?>[61];
		int[] t = { 0, 6, 11, 12, 13, 17, 20, 21, 27, 31, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 53 };
		Class<?>[] mapping = { BusPanel.class, VoicePanel.class, ChannelSection.class, SendPanel.class, BusPanel.class,
			ModulationPanel.class, EnvelopePanel.class, EffectsPanel.class, Routing.class, StereoPanel.class,
			ParameterPanels.DualOperatorPanel.class, MasterSection.class, BandPanel.class, BandPanel.class,
			MixerPanel.class, MsPanel.class, DualPanel.class, WavePanel.class, LeftRightPanel.class,
			SpectrumPanel.class, SplitPanel.class, ChannelStrip.class };
		// mapping must be at least as long as t and in the same order, or the loop throws or pairs
		// a type with the wrong class.
		for (int i = 0; i < t.length; i++) {
			kinds[t[i]] = mapping[i];
		}
		MappingProvider a = new MappingProvider();
		ProcessorFactory b = new ProcessorFactory();
		fx.run(() -> {
			// Every type from 0 to 60 is created in slot 0 and edited by both providers.
			for (int type = 0; type <= 60; type++) {
				Effect e = fx.pc.effects.slots[0].createEffect(type);
				EditorPanel ea = edit(a, e, 0);
				EditorPanel eb = edit(b, e, 0);
				if (kinds[type] != null) {
					assertEquals(kinds[type], ea.getClass());
				}
				// ProcessorFactory may differ only for 31 and 32 (ChannelSearch) and 39 and 40
				// (ChannelGroup); every other type must get the same panel class from both
				// providers.
				if (type == 31 || type == 32) {
					assertEquals(ChannelSearch.class, eb.getClass());
				} else if (type == 39 || type == 40) {
					assertEquals(ChannelGroup.class, eb.getClass());
				} else {
					assertEquals(ea.getClass(), eb.getClass());
				}
			}
		});
	}

	@Test
	public void aDialOfAnEditorWritesItsParameterToTheConsole() throws Exception {
		EffectModel rack = fx.pc.effects.slots[1];
		// Slot 1 switches to type 38; the second client has to see a PrecisionLimiter there before
		// the dial is turned.
		fx.run(() -> rack.type.set(38, this));
		assertTrue(fx.await(() -> other.effects.slots[1].get() instanceof PrecisionLimiter));
		PrecisionLimiter limiter = (PrecisionLimiter) rack.get();
		float before = limiter.leftInput.get();
		// The first RingDial of the editor is scrolled by 0.1; leftInput has to rise and then
		// reach the other client with the same value.
		fx.run(() -> find(edit(new ProcessorFactory(), limiter, 1), RingDial.class).onScrolled(0.1f));
		assertTrue(limiter.leftInput.get() > before);
		assertTrue(fx.await(() -> ((PrecisionLimiter) other.effects.slots[1].get()).leftInput.get().equals(limiter.leftInput.get())));
	}

	@Test
	public void theTableRowSwitchesTheRacksEffectAndAssignsAndClearsAnInsert() throws Exception {
		// A one-element array lets the lambda hand the created page out of fx.run.
		InsertPage[] row = new InsertPage[1];
		fx.run(() -> {
			row[0] = new InsertPage(ui.window);
			row[0].bind(new FxSlot(fx.pc, 2), fx.pc, (lorviDex.ui.PageListener) null);
			// Selecting 38 in the row's type selector changes slot 2's effect locally at once, and
			// on the second client after the round trip.
			find(row[0], FxTypeSelector.class).select(38);
		});
		assertTrue(fx.pc.effects.slots[2].get() instanceof PrecisionLimiter);
		assertTrue(fx.await(() -> other.effects.slots[2].get() instanceof PrecisionLimiter));
		// Insert L of rack 3 (FX input 5) to the second channel, then off again
		fx.run(() -> find(row[0], lorviDex.insert.InsertModeSelector.class).select(2));
		// channels[1] is the second channel: mode 2 sets its insert fxSlot to 5, and mode 0 puts
		// it back to 0.
		assertEquals(5, (int) fx.pc.channels[1].insert.fxSlot.get());
		assertTrue(fx.await(() -> other.channels[1].insert.fxSlot.get() == 5));
		fx.run(() -> find(row[0], lorviDex.insert.InsertModeSelector.class).select(0));
		assertTrue(fx.await(() -> other.channels[1].insert.fxSlot.get() == 0));
	}

	@Test
	public void aDeEsserEditorBoundAgainShowsTheControlsOfTheNewEffectAndFollowsOnlyIt() throws Exception {
		fx.run(() -> {
			// Type 32 is created as MidSideGainParams and edited at part 0; the same editor is
			// then bound to a type 31 effect at part 1.
			MidSideGainParams ms = (MidSideGainParams) fx.pc.effects.slots[0].createEffect(32);
			EditorPanel editor = edit(new MappingProvider(), ms, 0);
			// Child 1 (a StereoChannel) and child 2 (the mid/side widget) are kept, so later binds
			// must update these same widgets.
			StereoPanel.StereoChannel b = (StereoPanel.StereoChannel) editor.getChildren().get(1);
			Widget midSide = editor.getChildren().get(2);
			editor.bind(fx.pc.effects.slots[0].createEffect(31), new FxSlot(fx.pc, 0), 1);
			// Bound to type 31 at part 1, the phase switch shows and the meter reads B.
			assertTrue(b.phaseSwitch.visible);
			assertEquals("B", b.meter.getText());
			((Observables<?>) ms.midSide).update(true, null, null);
			// A midSide change on the effect no longer bound must not reach the meter.
			assertEquals("B", b.meter.getText());
			// Back on the first effect at part 0, the mid/side widget shows and the meter reads
			// Side.
			editor.bind(ms, new FxSlot(fx.pc, 0), 0);
			assertTrue(midSide.visible);
			assertEquals("Side", b.meter.getText());
			editor.dispose();
			((Observables<?>) ms.midSide).update(false, null, null);
			// After dispose, a midSide change leaves the text as it was, so no listener outlives
			// the editor.
			assertEquals("Side", b.meter.getText());
		});
	}

	@Test
	public void bandAndLimiterEditorsBoundAgainFollowAndEnableForTheNewEffect() throws Exception {
		fx.run(() -> {
			// Type 40 is created as DualMultibandParams and edited by a BandPanel, bound twice and
			// then disposed.
			DualMultibandParams dual = (DualMultibandParams) fx.pc.effects.slots[0].createEffect(40);
			BandPanel bands = (BandPanel) edit(new MappingProvider(), dual, 0);
			bands.bind(dual, new FxSlot(fx.pc, 0), 0);
			bands.dispose();
			// Whatever the pan control's visibility is, a mode update after dispose must leave it
			// unchanged.
			boolean shown = bands.bands[0].panControl.visible;
			((Observables<?>) dual.second.mode).update(shown ? 1 : 0, null, null);
			assertEquals(shown, bands.bands[0].panControl.visible);

			// The type 38 editor is bound to a HostDynamics and then back to the limiter; its
			// toggle must still be enabled, so nothing from the other effect sticks.
			Effect limiter = fx.pc.effects.slots[1].createEffect(38);
			EditorPanel editor = edit(new MappingProvider(), limiter, 1);
			editor.bind(new HostDynamics(fx.pc.effects.slots[1], "Limiter", 0) {}, new FxSlot(fx.pc, 1), 0);
			editor.bind(limiter, new FxSlot(fx.pc, 1), 0);
			assertTrue(find(editor, ToggleButton.class).isEnabled());
		});
	}
}
