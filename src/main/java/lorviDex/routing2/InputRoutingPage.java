/*
 * Shows the input routing matrix. Each load builds one source entry for each of the first 16
 * processor channels, colored when the channel's state is active, and gives the matrix each
 * channel's input observable as that entry's selection. The matrix panel is created on the first
 * load and kept in a field, so later loads reuse it and only refresh items and selections; unload
 * disposes it.
 */
package lorviDex.routing2;

import lorviDex.observable.Observable;
import lorviDex.host.Host;
import lorviDex.matrix.ColoredSourceItem;
import lorviDex.matrix.RouteMatrix;
import lorviDex.matrix.SourceItem;
import lorviDex.panel.BasePanel;
import lorviDex.page.Page;
import lorviDex.screen.Screen;

import java.util.ArrayList;

public final class InputRoutingPage extends Page {
	private InputMatrixPage page;

	public InputRoutingPage(Host host) {
		super(host, 29);
	}

	final static class InputMatrixPage extends BasePanel {
		final RouteMatrix router;

		public InputMatrixPage(Screen screen) {
			super(screen);
			var labels = ui.uiState.current().labels();
			// Sized from the label count and 16, the same count load uses for items and
			// selections.
			router = new RouteMatrix(screen, labels.count(), 16);
			router.setLabels(labels);
			addView(router);
		}

		@Override
		public void draw(float left, float top, float right, float bottom) {
			router.layout(left, top, right, bottom);
		}
	}

	@Override
	public void load() {
		screen.setTitle("Routing");
		screen.setSubtitle("Inputs");
		if (page == null) page = new InputMatrixPage(screen);
		var processor = app.processor;
		var items = new ArrayList<SourceItem>(16);
		// A raw array because Java cannot create generic arrays; slot i holds channel i's input
		// observable.
		@SuppressWarnings("rawtypes") Observable[] selections = new Observable[16];
		for (int i = 0; i < 16; ++i) {
			var ctx = processor.channels[i];
			if (ctx.state.active) items.add(new ColoredSourceItem(ctx.channel.name, 2, 0));
			else items.add(new SourceItem(ctx.channel.name));
			selections[i] = ctx.channel.input.value();

		}
		page.router.setItems(items);
		page.router.setSelections(selections);
		screen.show(page);
	}

	@Override
	public void unload() {
		if (page != null) page.dispose();
	}
}
