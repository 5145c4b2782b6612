/*
 * Shows a routing matrix of 21 return entries against a fixed set of 18 USB labels split into two
 * groups of nine. load names each entry by the channel's return name after casting it to a USB
 * return channel, colors entries whose channel state is active, and pairs each entry with that
 * channel's input observable. The panel is built on the first load and reused by later ones, and
 * unload disposes it.
 */
package lorviDex.routing2;

import lorviDex.observable.Observable;
import lorviDex.channels.UsbReturnChannel;
import lorviDex.labels.LabelGroup;
import lorviDex.labels.LabelItem;
import lorviDex.labels.LabelSet;
import lorviDex.host.Host;
import lorviDex.matrix.ColoredSourceItem;
import lorviDex.matrix.RouteMatrix;
import lorviDex.matrix.SourceItem;
import lorviDex.panel.BasePanel;
import lorviDex.page.Page;
import lorviDex.screen.Screen;

import java.util.ArrayList;

public final class UsbReturnRoutingPage extends Page {
	private UsbReturnMatrixPage page;

	public UsbReturnRoutingPage(Host host) {
		super(host, 200);
	}

	static final class UsbReturnMatrixPage extends BasePanel {
		final RouteMatrix router;

		UsbReturnMatrixPage(Screen screen) {
			super(screen);
			// 18 matches the labels built below, and 21 matches the items and selections load
			// supplies.
			router = new RouteMatrix(context, 18, 21);
			var labels = new LabelSet();
			var usb1 = new LabelGroup("USB 1-9", 0);
			// Index and shown text are offset by one: index 0 shows "1" and index 8 shows "9", and
			// the second group continues from index 9, which shows "10", up to index 17, which
			// shows "18".
			for (int i = 0; i < 9; ++i) usb1.items.add(new LabelItem(i, String.valueOf(i + 1)));
			labels.addGroup(usb1);
			var usb2 = new LabelGroup("USB 10-18", 0);
			for (int i = 9; i < 18; ++i) usb2.items.add(new LabelItem(i, String.valueOf(i + 1)));
			labels.addGroup(usb2);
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
		screen.setSubtitle("USB Returns");
		if (page == null) page = new UsbReturnMatrixPage(screen);
		var processor = app.processor;
		var items = new ArrayList<SourceItem>(21);
		@SuppressWarnings("rawtypes") Observable[] selections = new Observable[21];
		for (int i = 0; i < 21; ++i) {
			var ctx = processor.channels[i];
			// Each of the first 21 channels must be a UsbReturnChannel, or this cast throws
			// ClassCastException.
			var ch = (UsbReturnChannel) ctx.channel;
			if (ctx.state.active) items.add(new ColoredSourceItem(ch.returnName, 2, 0));
			else items.add(new SourceItem(ch.returnName));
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
