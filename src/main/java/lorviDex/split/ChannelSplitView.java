/*
 * Adds one layer as its only child and, when a processor exists, fills it with gate, compressor
 * and EQ views that all follow the mixer selection. layout gives the layer the full bounds and
 * splits its width equally among its children, in order.
 */
package lorviDex.split;

import lorviDex.channelview.ProcessorView;
import lorviDex.gui.Gui;
import lorviDex.layer.Layer;
import lorviDex.processors.ProcessorPanels;
import lorviDex.view.View;

/**
 * The selected channel's gate, compressor and EQ side by side, drawn on a layer of their own.
 */
public class ChannelSplitView extends View {

	private final Layer layer;

	public ChannelSplitView(Gui gui, Layer layer) {
		super(gui);
		this.layer = layer;
		addChild(layer);
		// Without a processor the layer stays empty, and layout's loop does not run.
		if (app.processor != null) {
			layer.addChild(new ProcessorView(gui, ProcessorPanels.createGate(gui), app.mixer.selection, app.processor));
			layer.addChild(new ProcessorView(gui, ProcessorPanels.createCompressor(gui), app.mixer.selection, app.processor));
			layer.addChild(new ProcessorView(gui, ProcessorPanels.createPeq(gui), app.mixer.selection, app.processor));
		}
	}

	@Override
	public void layout() {
		layer.setBounds(x, y, width, height);
		int n = layer.getChildren().size();
		for (int i = 0; i < n; i++) {
			// For example, a width of 900 with three views gives each 300, at x, x + 300 and x +
			// 600.
			layer.getChildren().get(i).setBounds(x + i * width / n, y, width / n, height);
		}
	}
}
