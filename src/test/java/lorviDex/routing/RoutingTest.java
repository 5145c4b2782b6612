/*
 * Exercises the routing pages of both families through their tabs, selectors and route matrices.
 * Each choice must reach a second client on the same console. holds waits for that client's value,
 * so every check covers the whole trip through the console. leaveAndReturn shows another page and
 * then the first again, to check that selections reload. The last tests build an unconnected
 * ProcessorContext to check label tables, the matrix hit test and a detached slot.
 */
package lorviDex.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.controls.ChannelStrip;
import lorviDex.inputlist.InputList;
import lorviDex.inroute.InRouteSimple;
import lorviDex.inroute.InRouteUser;
import lorviDex.labels.LabelGroup;
import lorviDex.labels.LabelItem;
import lorviDex.labels.LabelSet;
import lorviDex.matrix.RouteMatrix;
import lorviDex.matrix.SourceItem;
import lorviDex.mixer.MixerModel;
import lorviDex.monitor.SignalSection;
import lorviDex.navigation.Route;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.outroute.OutRouteBase;
import lorviDex.outroute.OutRouteSlot;
import lorviDex.outroute.RouteOptions;
import lorviDex.patch.RoutingConfig;
import lorviDex.processor.ProcessorContext;
import lorviDex.routingmodel.Routing;
import lorviDex.routingmodel.UserRouting;
import lorviDex.screen.Screen;
import lorviDex.selector.Selector;
import lorviDex.selector.SelectorGroup;
import lorviDex.ui.Dimens;
import lorviDex.usb.MediaFixture;

/** The routing pages of both console types against the console stand-in. */
public class RoutingTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private MediaFixture desk;
	private ProcessorContext<?> other;

	@After
	public void close() {
		// desk stays null in tests that build no fixture, and so does other.
		if (desk != null) {
			other.close();
			desk.close();
		}
	}

	private void open(String type) throws Exception {
		desk = new MediaFixture(type, type.equals("A") ? new MixerModel() : new lorviDex.model.MixerModel(),
				folder.getRoot(), false);
		other = desk.other(type.equals("A") ? new MixerModel() : new lorviDex.model.MixerModel());
		desk.win.window.mixer.setConsole(desk.pc);
	}

	private void show(Screen page) throws Exception {
		desk.run(() -> desk.win.window.show(page));
	}

	/** What the console holds: the other client's value at the same address gets there. */
	private boolean holds(Observable<?> value, Object expected) throws Exception {
		return desk.await(() -> expected.equals(value.get()));
	}

	/** Leaves a page for another and comes back to it. */
	private void leaveAndReturn(Screen page, Screen elsewhere) throws Exception {
		show(elsewhere);
		show(page);
	}

	@Test
	public void outputsTakeASourceTapAndPolarity() throws Exception {
		open("A");
		OutRouteBase out = desk.pc.models.get(OutRouteBase.class);
		// Waits for the console's initial state, in which main route 2 has source 4, before
		// changing anything.
		assertTrue(desk.await(() -> out.mainRoutes[2].sourceIndex.get() == 4));
		out.mainRoutes[0].invert = null;
		lorviDex.routing3.OutputsPage page = new lorviDex.routing3.OutputsPage(desk.win.window);
		show(page);
		desk.run(() -> {
			SignalSection s = desk.all(SignalSection.class).get(0);
			s.tabs.items[0].select(2);
			s.tabs.items[1].select(30);
			s.tabs.items[2].select(2);
			assertTrue(desk.all(ChannelStrip.class).stream().filter(b -> b.getLabel().getText().equals("\u00d8"))
					.findFirst().get().visible);
			desk.win.tap("\u00d8");
		});
		OutRouteBase held = other.models.get(OutRouteBase.class);
		assertTrue(holds(held.mainRoutes[2].sourceIndex, 30));
		assertTrue(holds(held.mainRoutes[2].position, 2));
		assertTrue(holds(held.mainRoutes[2].invert, true));
		leaveAndReturn(page, new lorviDex.routing3.AuxOutsPage(desk.win.window));
		desk.run(() -> {
			SignalSection s = desk.all(SignalSection.class).get(0);
			s.tabs.items[0].select(2);
			// Back on the page, route 2's selected source 30 reads DirOut Ch 5.
			assertEquals("DirOut Ch 5", s.tabs.items[1].getOptionText(s.tabs.items[1].getSelected()));
		});
	}

	@Test
	public void auxAndUltranetOutputsTakeASource() throws Exception {
		open("A");
		show(new lorviDex.routing3.AuxOutsPage(desk.win.window));
		// Aux output 1 takes source 7 and ultranet output 1 takes source 0. Both are checked only
		// after their pages have been left.
		desk.run(() -> desk.all(SignalSection.class).get(0).tabs.items[1].select(7));
		show(new lorviDex.routing3.UltranetPage(desk.win.window));
		desk.run(() -> desk.all(SignalSection.class).get(0).tabs.items[1].select(0));
		assertTrue(holds(other.models.get(OutRouteBase.class).auxRoutes[0].sourceIndex, 7));
		assertTrue(holds(other.models.get(OutRouteBase.class).p16Routes[0].sourceIndex, 0));
	}

	@Test
	public void cardXlrAndAes50BlocksTakeASourceBlock() throws Exception {
		open("A");
		lorviDex.routing3.CardXlrPage card = new lorviDex.routing3.CardXlrPage(desk.win.window);
		show(card);
		desk.run(() -> {
			// On the card page, XLR selector 0 takes block 4, and item 1 of the tab group that
			// starts with Out 1-8 takes 9. On the AES50-B page, selector 1 takes 12, which is held
			// in output group 7.
			desk.all(lorviDex.monitor.XlrOutputs.class).get(0).xlrTabs.selectors[0].select(4);
			lorviDex.monitor.OutputsSection outs = desk.all(lorviDex.monitor.OutputsSection.class).get(0);
			desk.all(lorviDex.tabs.TabGroup.class).stream().filter(t -> t.items[0].label.equals("Out 1-8"))
					.findFirst().get().items[1].select(9);
			assertTrue(outs.visible);
		});
		show(new lorviDex.routing3.Aes50BPage(desk.win.window));
		desk.run(() -> desk.all(SelectorGroup.class).get(0).selectors[1].select(12));
		RoutingModel held = other.routing();
		assertTrue(holds(held.cardOutputs[0], 4));
		assertTrue(holds(held.sources[1], 9));
		assertTrue(holds(((RouteOptions) held.outputSources().getGroup(7)).selection, 12));
		// Back on the card page, the XLR selector shows block 4 as AES A 1-4.
		leaveAndReturn(card, new lorviDex.routing3.Aes50APage(desk.win.window));
		desk.run(() -> assertEquals("AES A 1-4",
				desk.all(lorviDex.monitor.XlrOutputs.class).get(0).xlrTabs.selectors[0].getOptionText(
						desk.all(lorviDex.monitor.XlrOutputs.class).get(0).xlrTabs.selectors[0].getSelected())));
	}

	@Test
	public void inputBlocksAndTheInputMatrixRouteTheChannels() throws Exception {
		open("A");
		lorviDex.routing3.InputBlocksPage blocks = new lorviDex.routing3.InputBlocksPage(desk.win.window);
		show(blocks);
		desk.run(() -> {
			SelectorGroup g = desk.all(SelectorGroup.class).get(0);
			g.selectors[1].select(5);
			// Selector 1 sets input group 5, selector 4 sets aux input 1, and Play sets the
			// recorder mode to 1.
			g.selectors[4].select(1);
			desk.win.tap("Play");
		});
		RoutingModel held = other.routing();
		assertTrue(holds(held.inputGroups.get()[1], 5));
		assertTrue(holds(held.auxInputs.get()[0], 1));
		assertTrue(holds(((RecorderRoutingModel) held).recorderMode, 1));
		show(new lorviDex.routing3.InputsPage(desk.win.window));
		// The source names already follow the group choice made above, so index 10 reads AES A 10.
		assertEquals("AES A 10", desk.pc.routing().inputSources().getText(10));
		desk.run(() -> {
			InputList list = desk.all(InputList.class).get(0);
			// Touches the middle of the second row, then picks source 10 for channel 2.
			list.touchDown(1, Dimens.rowHeight * 1.5f, 0);
			desk.win.pick(10);
		});
		assertTrue(holds(other.channels[1].config.source, 10));
	}

	@Test
	public void userInputsAndOutputsTakeASource() throws Exception {
		open("A");
		show(new lorviDex.routing4.InputRoutingPage(desk.win.window));
		desk.run(() -> {
			RouteMatrix grid = desk.all(RouteMatrix.class).get(0);
			// User input 2 takes source 36. On the output page, route 47 takes its last option,
			// which reads AuxOut Mon R and holds 199.
			grid.getRoute(2).select(36, null);
		});
		show(new lorviDex.routing4.OutputRoutingPage(desk.win.window));
		desk.run(() -> {
			RouteMatrix grid = desk.all(RouteMatrix.class).get(0);
			Route r = grid.getRoute(47);
			r.select(r.texts.length - 1, null);
			assertEquals("AuxOut Mon R", r.getText());
		});
		UserRouting held = (UserRouting) other.modules.find(Routing.class);
		assertTrue(holds(held.userInputs[2], 36));
		assertTrue(holds(held.userOutputs[47], 199));
	}

	@Test
	public void familyBOutputsAndUsbSendsTakeASource() throws Exception {
		open("B");
		lorviDex.routing.OutputsPage outputs = new lorviDex.routing.OutputsPage(desk.win.window);
		show(outputs);
		desk.run(() -> desk.all(SignalSection.class).get(0).tabs.items[1].select(5));
		show(new lorviDex.routing.UsbSendsPage(desk.win.window));
		desk.run(() -> {
			SignalSection s = desk.all(SignalSection.class).get(0);
			s.tabs.items[0].select(3);
			s.tabs.items[1].select(2);
			// Tab 0 chooses USB send 3, which gets source 2 and tap 4.
			s.tabs.items[2].select(4);
		});
		show(new lorviDex.routing.AuxOutsPage(desk.win.window));
		desk.run(() -> desk.all(SignalSection.class).get(0).tabs.items[1].select(40));
		show(new lorviDex.routing.UltranetPage(desk.win.window));
		desk.run(() -> desk.all(SignalSection.class).get(0).tabs.items[1].select(17));
		RoutingConfig held = other.services.get(RoutingConfig.class);
		assertTrue(holds(held.outputs[0].source, 5));
		assertTrue(holds(held.usbSends[3].source, 2));
		assertTrue(holds(held.usbSends[3].tap, 4));
		assertTrue(holds(held.auxOuts[0].source, 40));
		assertTrue(holds(held.ultranetOuts[0].source, 17));
		leaveAndReturn(outputs, new lorviDex.routing.UsbSendsPage(desk.win.window));
		// After the USB sends page, the outputs page still shows source 5.
		desk.run(() -> assertEquals(5, desk.all(SignalSection.class).get(0).tabs.items[1].getSelected()));
	}

	@Test
	public void familyBChannelsTakeAnInputOrAUsbReturn() throws Exception {
		open("B");
		lorviDex.routing2.InputRoutingPage inputs = new lorviDex.routing2.InputRoutingPage(desk.win.window);
		show(inputs);
		// Option 16 + 1 + 4 + 6 maps to RoutingConfig.USB + 6 and reads USB 7. On the USB return
		// page, option 3 maps to USB + 3.
		desk.run(() -> desk.all(RouteMatrix.class).get(0).getRoute(2).select(16 + 1 + 4 + 6, null));
		show(new lorviDex.routing2.UsbReturnRoutingPage(desk.win.window));
		desk.run(() -> desk.all(RouteMatrix.class).get(0).getRoute(17).select(3, null));
		assertTrue(holds(other.channels[2].config.source, RoutingConfig.USB + 6));
		assertTrue(holds(other.channels[17].config.source, RoutingConfig.USB + 3));
		leaveAndReturn(inputs, new lorviDex.routing.OutputsPage(desk.win.window));
		desk.run(() -> assertEquals("USB 7", desk.all(RouteMatrix.class).get(0).getRoute(2).getText()));
	}

	@Test
	public void aBlockSelectionRelabelsTheChannelSources() {
		ProcessorContext<MixerModel> pc = new ProcessorContext<>(new MixerModel());
		RoutingModel r = pc.routing();
		// Without a group choice, source 9 reads Local 9. Group 1 at 5 relabels sources 9 to 16 as
		// AES A 9 to 16. Aux group 0 at 1 makes 33 read Local 1, while 35 reads Aux 3 and 39 reads
		// USB L, out of 41 entries.
		assertEquals("Local 9", r.inputSources().getText(9));
		r.inputGroups.get()[1].set(5, null);
		assertEquals("AES A 9", r.inputSources().getText(9));
		assertEquals("AES A 16", r.inputSources().getText(16));
		r.auxInputs.get()[0].set(1, null);
		assertEquals("Local 1", r.inputSources().getText(33));
		assertEquals("Aux 3", r.inputSources().getText(35));
		assertEquals("USB L", r.inputSources().getText(39));
		assertEquals(41, r.inputSources().getEntries().size());
	}

	@Test
	public void userInputsNameTheChannelsOfAUserBlock() {
		ProcessorContext<MixerModel> pc = new ProcessorContext<>(new MixerModel());
		UserRouting user = (UserRouting) pc.modules.find(Routing.class);
		// With input group 0 at 20, user input 1 at 32 + 16 makes source 2 read AES A 17, and 129
		// makes it read Card 2. An InRouteUser built on the same groups finds the same label.
		user.userInputs[1].set(32 + 16, null);
		pc.routing().inputGroups.get()[0].set(20, null);
		assertEquals("AES A 17", pc.routing().inputSources().getText(2));
		user.userInputs[1].set(129, null);
		assertEquals("Card 2", pc.routing().inputSources().getText(2));
		InRouteUser built = new InRouteUser(pc.model, "In 1-8", 0, pc.routing().inputGroups);
		assertEquals("Card 2", built.find(2).label);
	}

	@Test
	public void xlrBlocksOfferHalvesOfTheOutputBlocks() {
		RoutingModel r = new ProcessorContext<>(new MixerModel()).routing();
		// true selects the upper half of a block, so Local 1-4 becomes Local 5-8. Entry 21 reads
		// Out 9-12, and routing table group 0 names entry 20 Out 1-8.
		assertEquals("Local 1-4", r.getCardSources(false).get(0).label);
		assertEquals("Local 5-8", r.getCardSources(true).get(0).label);
		assertEquals("Out 9-12", r.getCardSources(false).get(21).label);
		assertEquals("Out 1-8", r.getRoutingTable().getGroup(0).entries.get(20).name);
		InRouteSimple pairs = new InRouteSimple("AES50-A 1-8", 0, Observables.of(0), 2);
		assertEquals("Mon", pairs.find(99).label);
	}

	@Test
	public void aDetachedOutputSlotQueriesNoneOfItsValues() {
		ProcessorContext<MixerModel> pc = new ProcessorContext<>(new MixerModel());
		List<byte[]> sent = new ArrayList<>();
		pc.parameters.link = new lorviDex.remote.ValueHolder<Object>() {
			@Override
			public boolean isOffline() {
				// A link that is online and records every message, so any query the slot sends
				// would be counted.
				return false;
			}

			@Override
			public void send(byte[] message) {
				sent.add(message);
			}
		};
		// Built with false as its last argument, the slot must send nothing at all.
		new OutRouteSlot("/outputs/aux/", 6, pc, pc.parameters, false);
		assertEquals(0, sent.size());
	}

	@Test
	public void aTapOnAMatrixCellRoutesTheRowToThatLabel() {
		RouteMatrix m = new RouteMatrix(null, 3, 2);
		LabelSet labels = new LabelSet();
		LabelGroup g = new LabelGroup("USB", 0);
		for (int i = 0; i < 3; i++) {
			g.items.add(new LabelItem(7 + i, String.valueOf(i + 1)));
		}
		labels.addGroup(g);
		List<SourceItem> rows = new ArrayList<>();
		rows.add(new SourceItem(Observables.constant("Ch 1")));
		rows.add(new SourceItem(Observables.constant("Ch 2")));
		Observable<?>[] values = { Observables.of(0), Observables.of(0) };
		m.setLabels(labels);
		m.setItems(rows);
		m.setSelections(values);
		m.setBounds(0, 0, 600, 200);
		// Follows the matrix layout: the label column is the smaller of 150 units and 30% of the
		// width, the header is 2.6 label heights, and cells are capped at one row height high and
		// 1.5 row heights wide.
		float labelWidth = Math.min(Dimens.unit * 150f, 600 * 0.3f);
		float header = Dimens.labelHeight * 2.6f;
		float cellH = Math.min(Dimens.rowHeight, (200 - header) / 2);
		float cellW = Math.min(Dimens.rowHeight * 1.5f, (600 - labelWidth) / 3);
		// The middle of column 3 in row 2: row index 1 takes the third label's value, 7 + 2 = 9,
		// and reads USB 3, while row 0 stays 0.
		assertTrue(m.pointerDown((int) (labelWidth + 2.5f * cellW), (int) (header + 1.5f * cellH), 0, 1));
		assertEquals(9, values[1].get());
		assertEquals(0, values[0].get());
		assertEquals("USB 3", m.getRoute(1).getText());
	}

	@Test
	public void aRowNameOpensItsRouteDetailWhichRoutesTheRowAndGoesBack() throws Exception {
		open("A");
		lorviDex.routing4.OutputRoutingPage page = new lorviDex.routing4.OutputRoutingPage(desk.win.window);
		show(page);
		desk.run(() -> {
			RouteMatrix grid = desk.all(RouteMatrix.class).get(0);
			// Just below the header at x 2 is the first row's name, and tapping it opens the route
			// detail view.
			float y = Dimens.labelHeight * 2.6f + 2f;
			grid.touchDown(2f, y, 0);
			grid.touchUp(2f, y, 0);
			assertTrue(desk.win.window.getCurrent() instanceof lorviDex.monitor.RoutingView);
		});
		desk.run(() -> {
			lorviDex.view.View choices = desk.all(lorviDex.view.View.class).stream()
					.filter(w -> w.getClass().getSimpleName().equals("Choices")).findFirst().get();
			// Tapping 3.5 row heights down in Choices picks a row that routes user output 0 to 3
			// and goes back to the matrix page.
			float row = Dimens.rowHeight * 3.5f;
			choices.touchDown(1f, row, 0);
			choices.touchUp(1f, row, 0);
			assertEquals(page, desk.win.window.getCurrent());
		});
		assertTrue(holds(((UserRouting) other.modules.find(Routing.class)).userOutputs[0], 3));
	}
}
