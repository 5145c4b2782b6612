/*
 * Checks the control registry, the home screen that a ShowWindow opens onto, the dashboard menu
 * entry and a slider control's write path. Each window test builds a ShowWindow over a
 * ProcessorContext and calls the helper home, which sets the mixer's console before showing a
 * HomeScreen. Widgets are then found by class with find or all. The registry test needs no window
 * at all.
 */
package lorviDex.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;

import lorviDex.buttons.Button;
import lorviDex.channelview.CompositeView;
import lorviDex.channelview.ProcessorView;
import lorviDex.config.ConfigNode;
import lorviDex.home.HomeScreen;
import lorviDex.layers.Layer;
import lorviDex.lists.LayerList;
import lorviDex.menus.CommonMenuItems;
import lorviDex.mixerview.MixerPanel;
import lorviDex.observable.Observable;
import lorviDex.panel2.ListPanel;
import lorviDex.processor.ProcessorContext;
import lorviDex.sends.SendsPanel;
import lorviDex.show.ShowWindow;
import lorviDex.split.ChannelSplitView;
import lorviDex.ui.Widget;

/** The layout controls by saved id, the default home layout, the dashboard, and a fader control's write. */
public class HomeLayoutTest {

	@Test
	public void registryBuildsEachControlAndRoundTripsItsState() {
		// Every listed id gets the same mixed state, including keys a given control may not use.
		// The check is only that what saveState writes comes back unchanged after another
		// loadState.
		for (String id : "bg lbl btn knb slider spn layerBar meterbar mixer sofButtonList sofBar".split(" ")) {
			ConfigNode state = new ConfigNode();
			state.put("x", 3).put("orient", 2).put("style", 4).put("visibleChannels", 4).put("ch", "MAIN").put("param", "mix/on");
			Control c = Control.create(id);
			c.loadState(state);
			ConfigNode saved = c.saveState();
			// Joining both values into one string makes a single compare. For id "knb" the saved
			// id and x must read "knb3".
			assertEquals(id + 3, saved.get("id") + "" + saved.get("x"));
			Control copy = Control.create(id);
			copy.loadState(saved);
			// Comparing the toString forms checks the whole saved node after a save, load and save
			// cycle, not just id and x.
			assertEquals(saved.toString(), copy.saveState().toString());
		}
		// An unknown id gives null rather than throwing.
		assertNull(Control.create("nothing"));
	}

	/**
	 * Each call gets its own temporary folder, so no two windows share saved files.
	 */
	private static ShowWindow home(ProcessorContext<?> console) throws Exception {
		ShowWindow show = new ShowWindow(console, Files.createTempDirectory("home").toFile());
		show.window.mixer.setConsole(console);
		show.window.show(new HomeScreen(show.window));
		return show;
	}

	@Test
	public void defaultLayoutLoadsAndTheLayerBarChangesLayers() throws Exception {
		// The same layout is checked against both MixerModel classes, one from each model package.
		for (ProcessorContext<?> console : new ProcessorContext<?>[] { new ProcessorContext<>(new lorviDex.mixer.MixerModel()),
			new ProcessorContext<>(new lorviDex.model.MixerModel()) }) {
			ShowWindow show = home(console);
			assertNotNull(show.find(ListPanel.class));
			MixerPanel mixer = show.find(MixerPanel.class);
			assertEquals(8, mixer.getChildren().size());
			// Clicking entry 4 of the layer bar refills the mixer strips. The first child of the
			// first strip is its name button.
			show.find(LayerList.class).onClick(4);
			Widget name = mixer.getChildren().get(0).getChildren().get(0);
			// The expected text comes from Layer.build over the same channels with 8 per layer:
			// item 0 of layer 4.
			assertEquals(Layer.build(console.channels, 8).get(4).getItem(0).toString(), ((Button) name).getText());
		}
	}

	@Test
	public void dashboardShowsTheChannelPanelsAndBackLeavesIt() throws Exception {
		ShowWindow show = home(new ProcessorContext<>(new lorviDex.mixer.MixerModel()));
		Object home = show.window.getCurrent();
		// handleItem returns true when it handled menu item 46 for this window.
		assertTrue(CommonMenuItems.handleItem(46, show.window));
		assertNotNull(show.find(CompositeView.class));
		assertNotNull(show.find(ChannelSplitView.class));
		assertNotNull(show.find(SendsPanel.class));
		// The gate and sends panels and the split view's gate, compressor and PEQ.
		assertEquals(5, show.all(ProcessorView.class).size());
		show.window.back();
		// back must restore the very screen object shown before, not a rebuilt one.
		assertSame(home, show.window.getCurrent());
	}

	@Test
	public void faderControlWritesItsParameter() throws Exception {
		ProcessorContext<?> console = new ProcessorContext<>(new lorviDex.model.MixerModel());
		ShowWindow show = home(console);
		ConfigNode state = new ConfigNode();
		state.put("ch", "MAIN").put("param", "mix/fader");
		Control slider = Control.create("slider");
		slider.loadState(state);
		// attach returns the Widget that receives the pointer events below.
		Widget fader = slider.attach(new Controller(show.window, null), show.window);
		// Bounds are set before any pointer input, so the drag maps onto a track 200 pixels tall.
		fader.setBounds(0, 0, 40, 200);
		fader.pointerDown(20, 100, 0, 1);
		// The drag goes 50 pixels down, toward the fader's low end.
		fader.pointerDragged(20, 150, 0);
		fader.pointerUp(20, 150, 0, 1);
		// MAIN with mix/fader resolves to the /lr/mix/fader parameter.
		Observable<?> level = console.parameters.lookup("/lr/mix/fader");
		// Comparing normalized positions keeps the check independent of the scale's shape. The
		// level must sit more than 0.2 of the travel below the position of 0.
		assertTrue(level.getScale().toNormalized((Float) level.get()) < level.getScale().toNormalized(0f) - 0.2f);
	}
}
