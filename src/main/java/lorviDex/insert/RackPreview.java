/*
 * Draws one line naming an insert's FX rack, its effect and its current type value. show stores
 * the type observable and the effect info and makes the view visible; release clears the type so
 * nothing more is drawn.
 */
package lorviDex.insert;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.fx.EffectBank;
import lorviDex.fxinfo.EffectInfo;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.style.Metrics;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * What the rack an insert value names holds: its number, effect and effect type (read as drawn,
 * until released).
 */
public final class RackPreview extends View {

	/**
	 * One Metrics instance shared by every preview.
	 */
	private static final Metrics METRICS = new Metrics();
	private Observable<Integer> type;
	private EffectInfo info;

	public RackPreview(AppContext context) {
		super(context);
	}

	public void show(Observable<Integer> type, EffectInfo info, EffectBank<?> bank) {
		this.type = type;
		this.info = info;
		setVisible(true);
	}

	@Override
	public void release() {
		type = null;
		super.release();
	}

	public void expand() {
		layoutParams.weight = 1f;
	}

	public void setMinHeight(float height) {
		// The height only grows: a value below the current preferred height keeps the current one.
		setPreferredHeight(Math.max(height, preferredSize.height));
	}

	public Metrics getMetrics() {
		return METRICS;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		// Nothing is drawn after release, since type is then null.
		if (type != null) {
			batch.setColor(theme.text);
			// The type is read at draw time and the rack prints 1-based: rack 0 with type 3 reads
			// "FX 1: <name> (type 3)".
			batch.drawText("FX " + (info.rack + 1) + ": " + info.getName() + " (type " + type.get() + ")", x, y, width,
					Dimens.rowHeight, 0, 1, TextStyle.BUTTON);
		}
	}
}
