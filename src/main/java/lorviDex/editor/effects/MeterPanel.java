/*
 * bind takes the effect's on switch and the meter level. draw then paints the frame and button
 * and, once bound, two bars side by side below the button: the input level growing upward and the
 * gain reduction hanging from the top.
 */
package lorviDex.editor.effects;

import lorviDex.controls.ChannelStrip;
import lorviDex.effect.Effect;
import lorviDex.render.RenderBatch;
import lorviDex.screen.ViewContext;
import lorviDex.ui.Dimens;

/**
 * The processor's switch and meters: the channel's input level (-60..0 dB, threshold marked) and
 * the gain reduction its curve gives there (0..30 dB). A locked panel draws its meters grey.
 */
public final class MeterPanel extends EditorPanel {

	private final ChannelStrip onButton;
	private Effect effect;
	private lorviDex.observable.Observable<Float> level;
	private boolean locked;

	public MeterPanel(ViewContext env) {
		super(env);
		onButton = new ChannelStrip(env, "On");
		addChild(onButton);
	}

	public void bind(Effect effect) {
		this.effect = effect;
		onButton.bind(effect.enabled);
		level = effect.meter.getLevel();
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	@Override
	public void layout() {
		// Only the switch is placed here; the bars are drawn into the space below it.
		onButton.setBounds(x + Dimens.padding, y + Dimens.padding, width - 2 * Dimens.padding, Dimens.buttonHeight);
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		super.draw(batch, alpha);
		if (effect == null) {
			return;
		}
		float p = Dimens.padding;
		float top = y + 2 * p + Dimens.buttonHeight;
		float h = y + height - p - top;
		float w = (width - 3 * p) / 2f;
		Float l = level.get();
		// The level is a linear factor turned into dB, and null or a value of 0 or less reads as
		// -120 dB. A level of 0.1 gives -20 dB, drawn two thirds full.
		float db = l == null || l <= 0f ? -120f : (float) (20 * Math.log10(l));
		float in = Math.max(0f, Math.min(1f, (db + 60f) / 60f));
		// Reduction is the curve's gain at this level, with 30 dB filling the bar: gainAt
		// returning -6 fills a fifth. An effect that is switched off shows none.
		float gr = Boolean.TRUE.equals(effect.enabled.get()) ? Math.min(1f, -effect.gainAt(db) / 30f) : 0f;
		float thr = Math.max(0f, Math.min(1f, (effect.threshold().get() + 60f) / 60f));
		batch.setColor(theme.meter.track);
		batch.fillRect(x + p, top, w, h);
		batch.fillRect(x + 2 * p + w, top, w, h);
		batch.setColor(locked ? theme.lineColor : theme.meter.bar);
		batch.fillRect(x + p, top + h * (1 - in), w, h * in);
		batch.fillRect(x + 2 * p + w, top, w, h * gr);
		batch.setColor(theme.text);
		batch.drawLine(x + p, top + h * (1 - thr), x + p + w, top + h * (1 - thr), Dimens.lineWidth);
	}
}
