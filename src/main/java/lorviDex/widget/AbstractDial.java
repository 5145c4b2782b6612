/*
 * Base widget for a dial that edits one float held by an observable value source. The position is
 * kept normalized, and the bound ParameterScale converts it to and from the value, formats the
 * value label and supplies step sizes. Changes from the source arrive through dataChanged and
 * onValueChanged. Touch, drag, scroll and key input move the position and write the value back
 * with the dial itself as source, which onValueChanged then ignores. Subclasses supply applyAngle
 * to turn the position into drawing state, and getAngleSpan to set the touch sensitivity.
 */
package lorviDex.widget;

import lorviDex.app.AppContext;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.editor.EditorProvider;
import lorviDex.editor.ValueEditor;
import lorviDex.input.InputHandler;
import lorviDex.scale.ParameterScale;
import lorviDex.render.RenderBatch;
import lorviDex.scene.Widget;
import lorviDex.settings.DialSettings;
import lorviDex.label.Label;
import lorviDex.ui.ClickHandler;
import lorviDex.ui.DragHandler;
import lorviDex.ui.ScrollHandler;
import lorviDex.ui.TouchHandler;

public abstract class AbstractDial extends Widget implements ChangeListener, TouchHandler, ScrollHandler, DragHandler, ClickHandler, EditorProvider {

	public ParameterScale range;
	protected float position;
	protected boolean dragging;
	/**
	 * This class never stores null here: it starts as, and is reset on dispose to,
	 * Observables.EMPTY, so the null checks below only matter if a caller assigns null.
	 */
	public Observable<Float> valueSource = Observables.EMPTY;
	protected boolean pressed = false;
	/**
	 * Provider asked for the editor in openEditor; it defaults to the dial itself, whose
	 * createHandler builds a ValueEditor from the style.
	 */
	public EditorProvider owner = this;
	public boolean disabled = false;
	/**
	 * Field initializers run after the Widget constructor, so context is already set here.
	 */
	protected final Label label = new Label(context, "", 0, 0);
	protected final Label valueLabel = new Label(context, "", 0, 0);
	protected final InputHandler inputHandler = new InputHandler(this, this, this, this, this);
	protected DialSettings style;

	@Override
	public void dataChanged(Object value, Object source) {
		onValueChanged((Float) value, source);
	}

	public AbstractDial(AppContext context) {
		super(context);
		style = context.session.preferences.dial.getSettings();
	}

	public void updateLabels(float value) {
		label.setScale(value);
		valueLabel.setScale(value);
	}

	public final void setStyle(DialSettings style) {
		this.style = style;
	}

	/**
	 * Requires a non-null range. The touch sensitivity is the subclass's angle span times the
	 * range's own sensitivity, which applies only while a source is set, times the entry picked
	 * from the style table. E.g. span 0.09, range sensitivity 2 and a table entry of 0.5 give
	 * 0.09. The range is stored before onValueChanged runs, so the position is recomputed against
	 * it.
	 */
	public void setRange(ParameterScale range) {
		this.range = range;
		float span = getAngleSpan();
		if (valueSource != null) {
			span = getAngleSpan() * range.getSensitivity();
			onValueChanged(valueSource.getValue(), null);
		}
		// an out-of-range sensitivity index falls back to the entry at index 4
		span *= style.sensitivityIndex >= 0 && style.sensitivityIndex < DialSettings.sensitivities.length
				? DialSettings.sensitivities[style.sensitivityIndex]
				: DialSettings.sensitivities[4];
		inputHandler.sensitivity = span;
		inputHandler.step = range.step;
	}

	public final void setLabelSource(Observable<String> source) {
		label.bindText(source);
	}

	public final void bindValue(Observable<Float> valueSource) {
		if (valueSource == null) {
			setVisible(false);
			return;
		}
		// The range comes from the source itself and is stored before binding.
		ParameterScale range = valueSource.getScale();
		this.range = range;
		bindWithRangeAndLabel(valueSource, range, range.getName());
	}

	public final void bindWithLabel(Observable<Float> valueSource, String label) {
		if (valueSource == null) {
			setVisible(false);
			return;
		}
		bindWithRangeAndLabel(valueSource, valueSource.getScale(), label);
	}

	public final void bindWithRange(Observable<Float> valueSource, ParameterScale range) {
		if (valueSource == null) {
			setVisible(false);
			return;
		}
		bindWithRangeAndLabel(valueSource, range, range.getName());
	}

	public void bindWithRangeAndLabel(Observable<Float> valueSource, ParameterScale range, String label) {
		if (valueSource == null) {
			setVisible(false);
			return;
		}
		setVisible(true);
		setLabelText(label);
		this.valueSource = valueSource;
		valueSource.addListener(this);
		if (range != null) setRange(range);
	}

	@Override
	public void dispose() {
		label.dispose();
		if (valueSource != null) {
			valueSource.removeListener(this);
			valueSource = Observables.EMPTY;
		}
	}

	public final void setLabelText(String text) {
		// A label bound through setLabelSource keeps its bound text; plain text is applied only to
		// an unbound label.
		if (!label.isBound()) label.setText(text);
	}

	public void onValueChanged(Float value, Object source) {
		// Updates are dropped while the user holds the dial, so they don't move it under the
		// finger. They are also dropped when the dial itself is the source, since it already set
		// the position before writing the value.
		if (pressed || source == this) {
			return;
		}
		if (range != null)
			setPosition(range.toNormalized(value.floatValue()));
	}

	@Override
	public final boolean isTouchable() {
		return true;
	}

	@Override public void layout() {}
	@Override public void draw(RenderBatch batch, float parentAlpha) {}

	protected abstract void applyAngle(float angle);
	protected abstract float getAngleSpan();

	@Override
	public final boolean onTouchDown(float x, float y, int pointer) {
		// Without a range there is no value to edit, so the touch is refused and pressed stays
		// false, which also makes touchDragged and touchUp do nothing.
		if (range == null) return false;
		pressed = true;
		inputHandler.touchDown(x, y, pointer);
		return true;
	}

	@Override
	public final void touchDragged(float x, float y) {
		if (!pressed) return;
		inputHandler.touchDragged(x, y);
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		if (!pressed) return;
		// pressed is cleared before the value is written, so onValueChanged returns on the source
		// check alone; setPosition re-applies the position to refresh the label and angle.
		pressed = false;
		inputHandler.touchUp();
		setPosition(position);
		if (range != null) {
			float value = range.fromNormalized(position);
			valueSource.setValue(Float.valueOf(value), this);
		}
	}

	public final boolean isActive() {
		return pressed || dragging;
	}

	@Override
	public boolean onDrag(float dx, float dy) {
		if (range == null || !dragging) {
			return false;
		}

		// A drag moves at least 0.025 per unit of dy, opposite to the sign of dy. E.g. step 0.01
		// and dy -4 give delta 0.1, taking position 0.5 to 0.6 before snapping and clamping.
		float factor = Math.max(range.step, 0.025F);
		float delta = -dy * factor;
		float newPos = ParameterScale.clamp(range.snap(position + delta));
		setPosition(newPos);
		valueSource.setValue(Float.valueOf(range.fromNormalized(newPos)), this);
		return true;
	}

	@Override
	public final void setDragging(boolean state) {
		dragging = state;
	}

	public final void setPosition(float position) {
		// Clamped first, so the label text and angle come from the clamped position.
		this.position = ParameterScale.clamp(position);
		if (range != null) {
			valueLabel.setText(range.format(this.position));
		}
		applyAngle(this.position);
	}

	/** One notch moves the dial by at least one step of its scale. */
	@Override
	protected float wheelStep() {
		return range == null ? WHEEL_STEP : Math.max(WHEEL_STEP, range.resolution);
	}

	@Override
	public void onScrolled(float amount) {
		// Requires a range. amount is snapped to the scale before it is added; setPosition clamps
		// the sum, and the value written comes from the clamped position, not from newPos.
		float newPos = position + range.snap(amount);
		setPosition(newPos);
		valueSource.setValue(Float.valueOf(range.fromNormalized(position)), this);
	}

	@Override
	public void onClick(int keyCode) {
		handleAction(style.clickAction);
	}

	@Override
	public final void onDecrease(int keyCode) {
		handleAction(style.decreaseAction);
	}

	@Override
	public final void onIncrease(int keyCode) {
		handleAction(style.increaseAction);
	}

	@Override
	public final ValueEditor createHandler(AppContext context) {
		return new ValueEditor(context, style);
	}

	// 1 opens the value editor, 2 resets to the default position
	private void handleAction(int action) {
		switch (action) {
			case 1:
				if (valueSource != null) openEditor();
				break;
			case 2:
				if (range != null)
					setPosition(range.getDefaultPosition());
				break;
			default:
				break;
		}
	}

	protected void openEditor() {
		// No editor opens without a range or while disabled. The editor comes from owner, so
		// another provider can supply it, and it is bound to this dial's source and range before
		// it is shown.
		if (range == null || disabled) return;
		ValueEditor editor = owner.createHandler(context);
		editor.bind(valueSource, range);
		editor.show();
	}
}
