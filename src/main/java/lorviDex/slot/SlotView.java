/*
 * A table row that holds its rack number in index and an optional listener. The first bind stores
 * the listener, then forwards to the second with the accent colour, or with a null colour when
 * there is no listener. The second bind takes the rack's index.
 */
package lorviDex.slot;

import lorviDex.app.AppContext;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.processor.ProcessorContext;
import lorviDex.theme.ThemeColor;
import lorviDex.ui.PageListener;

/**
 * One row of the FX table: the controls of one rack. A row binds in one of two forms; the first
 * hands on to the second unless a row takes it. A press on the row outside its controls tells the
 * listener the rack (the FX page then shows its editor).
 */
public abstract class SlotView extends lorviDex.view.View {

	protected final lorviDex.style.Theme style = theme;
	protected int index;
	private PageListener listener;

	protected SlotView(AppContext context) {
		super(context);
	}

	public void bind(FxSlot rack, ProcessorContext<?> console, PageListener listener) {
		this.listener = listener;
		bind(rack, console, listener == null ? null : theme.accent);
	}

	public void bind(FxChannelInfo rack, ProcessorContext<?> console, ThemeColor color) {
		index = rack.index;
	}

	/** The rack this row shows. */
	public void setIndex(int rack) {
		index = rack;
	}

	public int getIndex() {
		return index;
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		// Any touch reaching the row selects its rack. Without a listener the touch is left
		// unhandled.
		if (listener != null) {
			listener.onPageSelected(index);
		}
		return listener != null;
	}
}
