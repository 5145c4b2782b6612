/*
 * Keeps a bar position from 0 to 1 that mirrors one bound observable. Updates from the observable
 * are converted in through the scale. User input moves the position, quantizes it and writes the
 * real value back, with the gauge as sender. detach removes the listener.
 */
package lorviDex.gauge;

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
 * One parameter of any kind as a bar with its name and value: a number, a switch or a choice,
 * shown and set through the parameter's scale (a switch writes true from half way, a choice the
 * nearest index). A drag across moves it by the distance dragged, a tap steps a switch or choice
 * to its next value, the wheel and arrow keys step, Enter returns to the default.
 */
public class ParamGauge extends View implements ChangeListener<Object>, ScrollHandler, ClickHandler {

	private Observable<Object> source;
	private ParameterScale scale;
	private float position;
	private float pressAt;
	private float pressPosition;
	private boolean moved;

	public ParamGauge(AppContext context) {
		super(context);
	}

	@SuppressWarnings("unchecked")
	public void bind(Observable<?> parameter) {
		// The previous parameter's listener is removed first, so an old parameter no longer moves
		// the bar.
		detachSource();
		source = (Observable<Object>) parameter;
		setVisible(parameter != null);
		if (parameter != null) {
			scale = parameter.getScale();
			parameter.addListener(this);
			show(parameter.get());
		}
	}

	private void detachSource() {
		if (source != null) {
			source.removeListener(this);
			source = null;
		}
	}

	@Override
	public void detach() {
		detachSource();
		super.detach();
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		// The gauge's own writes are ignored, so setting the value does not feed back into the
		// position.
		if (sender != this) {
			show(value);
		}
	}

	private void show(Object value) {
		// Booleans map to 1 or 0, and other values that are not numbers map to 0, before scaling.
		float v = value instanceof Boolean ? ((Boolean) value ? 1f : 0f)
				: value instanceof Number ? ((Number) value).floatValue() : 0f;
		position = scale == null ? ParameterScale.clamp(v) : ParameterScale.clamp(scale.toNormalized(v));
	}

	/** Moves the bar and writes the value in the parameter's own type. */
	public void setPosition(float normalized) {
		position = ParameterScale.clamp(scale == null ? normalized : scale.quantize(ParameterScale.clamp(normalized)));
		if (source == null) {
			return;
		}
		float real = scale == null ? position : scale.fromNormalized(position);
		Object like = source.get();
		// The written value keeps the current value's type: a Boolean is true from 0.5, an Integer
		// is rounded, and anything else is written as a Float.
		source.set(like instanceof Boolean ? (Object) (real >= 0.5f)
				: like instanceof Integer ? (Object) Math.round(real) : (Object) real, this);
	}

	private float step() {
		// Without a scale step greater than 0, a step is 0.01 of the bar.
		return scale != null && scale.step > 0f ? scale.step : 0.01f;
	}

	private boolean stepped() {
		return scale != null && scale.choices().length > 0 || source != null && source.get() instanceof Boolean;
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		pressAt = px;
		pressPosition = position;
		moved = false;
		return true;
	}

	@Override
	public void touchDragged(float px, float py) {
		// A drag counts only once it has moved more than two units from the press. After that the
		// bar follows the pointer: e.g. 50 pixels on a gauge 200 wide add 0.25.
		if (Math.abs(px - pressAt) > Dimens.unit * 2f) {
			moved = true;
		}
		if (moved) {
			setPosition(pressPosition + (px - pressAt) / Math.max(1f, width));
		}
	}

	@Override
	public void touchUp(float px, float py, int pointer) {
		if (!moved && stepped()) {
			// A tap steps forward and wraps: with step 0.25, 0.75 goes to 1 and 1 goes back to 0.
			setPosition(position >= 1f - step() / 2f ? 0f : position + step());
		}
	}

	@Override
	public void onScrolled(float amount) {
		// Only the wheel's direction counts, not its amount.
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

	@Override
	public Size preferredSize() {
		return new Size(preferredSize.width > 0 ? preferredSize.width : Dimens.columnWidth * 2f,
				preferredSize.height > 0 ? preferredSize.height : Dimens.buttonHeight);
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		float r = Dimens.unit * 3f;
		batch.setPackedColor(theme.meter.track);
		batch.fillRoundRect(x, y, width, height, r);
		batch.setPackedColor(theme.accent.color);
		// The fill is at least two radii wide, so its rounded ends still show at 0.
		batch.fillRoundRect(x, y, Math.max(r * 2f, position * width), height, r);
		float pad = Dimens.padding;
		batch.setPackedColor(theme.text);
		batch.drawText(scale == null ? "" : scale.getName(), x + pad, y, width - 2 * pad, height, 0, 1, TextStyle.SMALL);
		batch.drawText(scale == null ? "" : scale.format(position), x + pad, y, width - 2 * pad, height, 2, 1,
				TextStyle.NORMAL);
	}
}
