/*
 * Draws and edits the bands of the GraphicEq set last; with none set, it draws only the background
 * and centre line and ignores presses. A press is handled as a drag at the same point, so a single
 * tap already sets a band. The band touched last is remembered for the highlight drawn while
 * editing.
 */
package lorviDex.geqview;

import lorviDex.app.AppContext;
import lorviDex.geq.GraphicEq;
import lorviDex.param.Parameter;
import lorviDex.render.RenderBatch;
import lorviDex.scale.ParameterScale;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * The bands of a graphic EQ as bars from the 0 dB line; a press or drag on a band sets its gain to
 * the level under the pointer. While editing, the band touched last is marked.
 */
public final class GeqView extends View {

	private GraphicEq geq;
	private boolean editing;
	private int band = -1;

	public GeqView(AppContext context) {
		super(context);
	}

	public void setGeq(GraphicEq geq) {
		this.geq = geq;
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		touchDragged(px, py);
		// Claims the press only when there is a GEQ to edit.
		return geq != null;
	}

	@Override
	public void touchDragged(float px, float py) {
		if (geq != null) {
			// Maps the pointer across the width to a band and clamps it to the valid range: with
			// 31 bands in a width of 310, px 155 falls in band 15.
			band = Math.max(0, Math.min(geq.bands.length - 1, (int) (px * geq.bands.length / width)));
			Parameter<Float> p = geq.bands[band];
			// The top of the view is the highest level; the level is clamped, snapped to a step of
			// the scale and converted back to dB.
			float v = p.getScale().fromNormalized(p.getScale().quantize(ParameterScale.clamp(1f - py / height)));
			// Setting only on a change avoids sending the same value on every drag event.
			if (p.get() != v) {
				p.set(v, this);
			}
		}
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		batch.setColor(theme.meter.track);
		batch.fillRect(x, y, width, height);
		batch.setColor(theme.lineColor);
		batch.drawLine(x, y + height / 2f, x + width, y + height / 2f, Dimens.lineWidth);
		for (int i = 0; geq != null && i < geq.bands.length; i++) {
			float w = width / geq.bands.length;
			float pos = ParameterScale.clamp(geq.bands[i].getScale().toNormalized(geq.bands[i].get()));
			batch.setColor(editing && i == band ? theme.selection.color : theme.accent.color);
			// Bars grow from the middle line: a normalised level of 0.75 starts a quarter of the
			// height from the top and reaches the middle, while 0.25 starts at the middle and
			// reaches a quarter down. At 0.5 the bar is one line thick.
			batch.fillRect(x + i * w + 1, y + height * (1f - Math.max(pos, 0.5f)), w - 2,
					Math.max(Dimens.lineWidth, Math.abs(pos - 0.5f) * height));
			batch.setColor(theme.text);
			// Only every third band is labelled, and each label gets the width of two bands.
			if (i % 3 == 0) {
				batch.drawText(GraphicEq.label(i), x + i * w, y + height - Dimens.rowHeight / 2f, 2 * w,
						Dimens.rowHeight / 2f, 0, 1, lorviDex.font.TextStyle.SMALL);
			}
		}
	}
}
