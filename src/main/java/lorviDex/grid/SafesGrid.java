/*
 * setBindings replaces every switch with a new one bound to its observable and labelled by the
 * channel of the same index, then lays them out in columns. reset writes false through each
 * switch's source.
 */
package lorviDex.grid;

import lorviDex.app.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * A grid of switches, one per channel context of the console and labelled with its name, sixteen
 * to a column. Each switch shows and sets its binding; reset switches them all off.
 */
public class SafesGrid extends View {

	private static final int ROWS = 16;

	private final ProcessorContext<?> processor;
	private ChannelStrip[] switches = new ChannelStrip[0];

	public SafesGrid(AppContext context, ProcessorContext<?> processor) {
		super(context);
		this.processor = processor;
	}

	/** One switch per binding; binding i belongs to channel context i. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setBindings(Observable[] bindings) {
		// Old switches are detached before removal so they stop following their bindings.
		for (ChannelStrip s : switches) {
			s.detach();
			removeChild(s);
		}
		switches = new ChannelStrip[bindings.length];
		for (int i = 0; i < bindings.length; i++) {
			// Needs at least as many channel contexts as bindings.
			switches[i] = new ChannelStrip(renderContext, processor.channels[i].toString());
			switches[i].bind(bindings[i]);
			addChild(switches[i]);
		}
		layout();
	}

	/** Switches every channel's safe off. */
	public void reset() {
		for (ChannelStrip s : switches) {
			Observable<Boolean> b = s.getSource();
			// Only sources that are on are set, so no change goes out for switches already off or
			// without a source.
			if (b != null && Boolean.TRUE.equals(b.get())) {
				b.set(false, this);
			}
		}
	}

	@Override
	public void layout() {
		// Columns round up: 20 switches give two columns, and switch 17 lands in column 1, row 1.
		int columns = Math.max(1, (switches.length + ROWS - 1) / ROWS);
		float gap = Dimens.gap;
		float w = (width - gap * (columns - 1)) / columns;
		// The row height is sized for a full sixteen rows even when there are fewer switches, and
		// it never exceeds a standard row.
		float h = Math.min(Dimens.rowHeight, (height - gap * (ROWS - 1)) / ROWS);
		for (int i = 0; i < switches.length; i++) {
			int c = i / ROWS;
			int r = i % ROWS;
			switches[i].setBounds(x + c * (w + gap), y + r * (h + gap), w, h);
		}
	}
}
