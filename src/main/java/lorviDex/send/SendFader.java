/*
 * Keeps the cap as a normalized position 0..1 and converts through the bound source's
 * ParameterScale on the way in (toNormalized) and on the way out (quantize, then fromNormalized).
 * All user input ends in setPosition, which clamps and writes; values from the source come in
 * through dataChanged and show. The held flag, set between touch down and touch up, keeps incoming
 * values from moving the cap under the finger. capLength, travel and textHeight are shared by
 * dragging and drawing, so the cap lands where the pointer moved it.
 */
package lorviDex.send;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.geom.Size;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.scale.ParameterScale;
import lorviDex.ui.ClickHandler;
import lorviDex.ui.Dimens;
import lorviDex.ui.ScrollHandler;
import lorviDex.view.View;

/**
 * A fader for a level: vertical, or horizontal when wider than high. A drag moves the cap by the
 * distance dragged (the full travel is the whole range); the wheel and the arrow keys move it by
 * one step of the value's scale, Enter returns it to the scale's default. Every move writes the
 * real value (scale.fromNormalized of the position) with the fader as sender; changes from
 * elsewhere move the cap unless it is held. In display mode the value text shows under the track.
 */
public class SendFader extends View implements ChangeListener<Object>, ScrollHandler, ClickHandler {

	protected Observable<Float> source;
	protected ParameterScale scale;
	/**
	 * Normalized 0..1, not the real value.
	 */
	protected float position;
	private boolean displayMode = true;
	private boolean held;
	private float pressAt;
	private float pressPosition;

	public SendFader(AppContext context) {
		super(context);
	}

	/** Shows and sets source, on the scale of source. */
	public void bind(Observable<Float> source) {
		// Unbinding first leaves at most one source being listened to; a null source also hides
		// the fader.
		unbindSource();
		this.source = source;
		if (source == null) {
			setVisible(false);
			return;
		}
		setVisible(true);
		scale = source.getScale();
		source.addListener(this);
		show(source.get());
	}

	private void unbindSource() {
		if (source != null) {
			source.removeListener(this);
			source = null;
		}
	}

	@Override
	public void detach() {
		unbindSource();
		super.detach();
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		// The fader's own writes are skipped, since setPosition already placed the cap, and so are
		// changes that arrive while the cap is held.
		if (sender != this && !held) {
			show((Float) value);
		}
	}

	private void show(Float value) {
		if (value != null) {
			// Without a scale the raw value is taken as the position, clamped to 0..1.
			position = clamp(scale != null ? scale.toNormalized(value) : value);
		}
	}

	/** Shows the value text (true) or only the cap. */
	public void setDisplayMode(boolean displayMode) {
		this.displayMode = displayMode;
	}

	/** The cap position, 0..1. */
	public float getPosition() {
		return position;
	}

	/** Moves the cap and writes the value. */
	public void setPosition(float normalized) {
		// The inner clamp keeps the input to quantize within 0..1, and the outer one clamps
		// whatever quantize returns.
		position = clamp(scale != null ? scale.quantize(clamp(normalized)) : normalized);
		if (source != null) {
			source.set(scale != null ? scale.fromNormalized(position) : position, this);
		}
	}

	private static float clamp(float f) {
		return f < 0f ? 0f : f > 1f ? 1f : f;
	}

	private boolean horizontal() {
		// A square fader counts as vertical.
		return width > height;
	}

	private float travel() {
		// Never below 1, so dividing a drag by it cannot divide by zero on a tiny view.
		return Math.max(1f, horizontal() ? width - capLength() : height - capLength() - textHeight());
	}

	private float capLength() {
		// Example: a vertical fader 300 high with a unit of 1 gets min(12, 60) = 12.
		return Math.min(Dimens.unit * 12f, (horizontal() ? width : height) * 0.2f);
	}

	private float textHeight() {
		return displayMode && !horizontal() ? Dimens.labelHeight : 0f;
	}

	private float step() {
		// scale.step is added to the normalized position directly; without a positive step, each
		// move is 0.01 of the travel.
		return scale != null && scale.step > 0f ? scale.step : 0.01f;
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		held = true;
		// Vertical coordinates are negated so that an upward drag, toward smaller y, raises the
		// value.
		pressAt = horizontal() ? px : -py;
		pressPosition = position;
		return true;
	}

	@Override
	public void touchDragged(float px, float py) {
		float moved = (horizontal() ? px : -py) - pressAt;
		// Relative to the press point, so the cap does not jump to the pointer; example: travel
		// 200 and a drag of 50 upward from position 0.3 give 0.3 + 0.25 = 0.55.
		setPosition(pressPosition + moved / travel());
	}

	@Override
	public void touchUp(float px, float py, int pointer) {
		// Releasing does not re-read the source, so a change skipped while held stays hidden until
		// the next one arrives.
		held = false;
	}

	@Override
	public void onScrolled(float amount) {
		// Only the sign of amount counts: one step per wheel event, upward for positive.
		setPosition(position + Math.signum(amount) * step());
	}

	@Override
	public void onClick(int keyCode) {
		if (scale != null) {
			setPosition(scale.getDefaultPosition());
		}
	}

	@Override
	public void onIncrease(int keyCode) {
		setPosition(position + step());
	}

	@Override
	public void onDecrease(int keyCode) {
		setPosition(position - step());
	}

	/** The value as text, from the scale. */
	public String getValueText() {
		// Without a scale the position shows as a percentage, e.g. 0.456 gives 46%.
		return scale != null ? scale.format(position) : Math.round(position * 100f) + "%";
	}

	@Override
	public Size preferredSize() {
		return new Size(preferredSize.width > 0 ? preferredSize.width : Dimens.faderWidth,
				preferredSize.height > 0 ? preferredSize.height : Dimens.faderHeight);
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		if (!visible) {
			return;
		}
		float cap = capLength();
		float line = Math.max(Dimens.lineWidth * 2f, Dimens.unit * 3f);
		if (horizontal()) {
			float cy = y + height / 2f;
			batch.setPackedColor(theme.meter.track);
			batch.fillRoundRect(x + cap / 2f, cy - line / 2f, width - cap, line, line / 2f);
			// At position 0 the cap centre sits at x + cap/2 and at 1 it sits at x + width -
			// cap/2, since travel is width - cap.
			float cx = x + cap / 2f + position * travel();
			batch.setPackedColor(theme.accent.color);
			// The filled part runs from the start of the track to the cap centre.
			batch.fillRect(x + cap / 2f, cy - line / 2f, cx - x - cap / 2f, line);
			batch.setPackedColor(held ? theme.accent.light : theme.surface.light);
			batch.fillRoundRect(cx - cap / 2f, y + height * 0.15f, cap, height * 0.7f, Dimens.unit * 2f);
			if (displayMode) {
				batch.setPackedColor(theme.text);
				batch.drawText(getValueText(), x, y, width, height, 1, 1, TextStyle.SMALL);
			}
		} else {
			float text = textHeight();
			float top = y + cap / 2f;
			// In vertical mode the value text takes the bottom textHeight, and the cap centre
			// moves between top and bottom.
			float bottom = y + height - text - cap / 2f;
			float cx = x + width / 2f;
			batch.setPackedColor(theme.meter.track);
			batch.fillRoundRect(cx - line / 2f, top, line, bottom - top, line / 2f);
			// Position 1 puts the cap centre at top, since travel equals bottom - top.
			float cy = bottom - position * travel();
			batch.setPackedColor(theme.accent.color);
			batch.fillRect(cx - line / 2f, cy, line, bottom - cy);
			batch.setPackedColor(held ? theme.accent.light : theme.surface.light);
			batch.fillRoundRect(x + width * 0.15f, cy - cap / 2f, width * 0.7f, cap, Dimens.unit * 2f);
			batch.setPackedColor(theme.surface.dark);
			batch.fillRect(x + width * 0.2f, cy - Dimens.lineWidth / 2f, width * 0.6f, Dimens.lineWidth);
			if (displayMode) {
				batch.setPackedColor(theme.text);
				batch.drawText(getValueText(), x, y + height - text, width, text, 1, 1, TextStyle.SMALL);
			}
		}
		if (!isEnabled()) {
			batch.setPackedColor(palette.dim);
			// The dim overlay covers the whole view, value text included.
			batch.fillRect(x, y, width, height);
		}
	}
}
