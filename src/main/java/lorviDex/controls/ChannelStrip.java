/*
 * A bindable on/off button. bind registers it as a listener on an Observable<Boolean>, and
 * dataChanged shows changes from other senders. write shows a value and sets it on the source with
 * this button as sender, so its own echo is skipped. onTap hands the tap to a click listener if
 * one is set, else flips the state unless the button is momentary; in that mode touchDown and
 * touchUp write on and off. isOn combines the state, the inverted flag and the highlight, and
 * drawing uses it for the on fill, the LED indicator or, in Switch, the knob position.
 */
package lorviDex.controls;

import lorviDex.app.AppContext;
import lorviDex.buttons.Button;
import lorviDex.geom.Size;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.style.ButtonStyle;
import lorviDex.style.StateColors;
import lorviDex.theme.ThemeColor;
import lorviDex.ui.Dimens;

/**
 * An on/off button bound to a boolean value. A tap flips the value (written with the toggle as
 * sender, its own echo is ignored); with a click listener set the tap only tells the listener,
 * which decides (e.g. after asking). inverted shows the on look while the value is false.
 * Behaviour 1 is momentary: on while held. An unbound toggle flips only its own look.
 */
public class ChannelStrip extends Button implements ChangeListener<Object> {

	/** Display settings: mode 2 lets the text take two lines. */
	public static class Control {
		/**
		 * Only mode 2 is read, in drawContent, where it lets the label use two lines.
		 */
		public int mode;
	}

	public boolean inverted;
	public boolean labelVisible = true;
	protected Observable<Boolean> source;
	/** Draw a round indicator (filled while on) instead of the on fill. */
	protected boolean led;
	private volatile boolean state;
	/**
	 * Only 1 is treated specially; any other value toggles on taps like 0.
	 */
	private int behavior;
	private final Control control = new Control();

	public ChannelStrip(AppContext context, String text) {
		super(context, text, 0);
		// The pressed colours come from the toggle theme's accent, border and fill.
		style = new ButtonStyle<>(Styles.regular.released,
				new StateColors<>(theme.toggle.accent, theme.toggle.border, theme.toggle.fill));
	}

	public ChannelStrip(AppContext context, String text, ThemeColor accent) {
		this(context, text);
		if (accent != null) {
			setAccent(accent.color);
		}
	}

	/** Shows and sets source; null leaves the toggle unbound. */
	public void bind(Observable<Boolean> source) {
		// The old source is dropped first, so the button never listens to two sources. The new
		// value is shown at once without writing back.
		unbindSource();
		this.source = source;
		if (source != null) {
			source.addListener(this);
			show(source.get());
		}
	}

	public void bindState(Observable<Boolean> source) {
		bind(source);
	}

	public void bindSwitch(Observable<Boolean> source) {
		bind(source);
	}

	public void bindValue(Observable<Boolean> source) {
		bind(source);
	}

	public void setBinding(Observable<Boolean> source) {
		bind(source);
	}

	public Observable<Boolean> getSource() {
		return source;
	}

	public Observable<Boolean> getBound() {
		return source;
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
		// Skips changes this button wrote itself, since write already showed them.
		if (sender != this) {
			show((Boolean) value);
		}
	}

	/** Takes a value to show. */
	protected void show(Boolean value) {
		// null shows as off.
		state = value != null && value;
	}

	/** The value as last shown or written. */
	public boolean getState() {
		return state;
	}

	@Override
	protected boolean isOn() {
		// State true with inverted false is on; state false with inverted true is also on; a
		// highlight makes it on either way.
		return state != inverted || isHighlighted();
	}

	/** Writes a new value (or, unbound, only shows it). */
	protected void write(boolean value) {
		// Unbound, only the look changes.
		show(value);
		if (source != null) {
			source.set(value, this);
		}
	}

	@Override
	protected void onTap() {
		// A click listener takes over and nothing is written. Momentary buttons ignore taps,
		// because touchDown and touchUp already wrote.
		if (hasClickListener()) {
			fireClick(id);
		} else if (behavior != 1) {
			write(!state);
		}
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		// Always claims the touch. A momentary button writes !inverted, so an inverted one writes
		// false, which isOn shows as on while held.
		super.touchDown(px, py, pointer);
		if (behavior == 1 && !hasClickListener()) {
			write(!inverted);
		}
		return true;
	}

	@Override
	public void touchUp(float px, float py, int pointer) {
		super.touchUp(px, py, pointer);
		if (behavior == 1 && !hasClickListener()) {
			// Writes the off value, inverted, when the touch ends.
			write(inverted);
		}
	}

	/** 0 flips on each tap, 1 is on only while held. */
	public void setBehavior(int behavior) {
		this.behavior = behavior;
	}

	public Control getControl() {
		return control;
	}

	/** The fill of the on state (a packed colour). */
	public void setColor(lorviDex.theme.ThemeColor color) {
		setAccent(color.color);
	}

	public void setAccent(float color) {
		style = new ButtonStyle<>(style.released, new StateColors<>(color, style.pressed.border, style.pressed.accent));
	}

	@Override
	public Size preferredSize() {
		// An LED toggle without text is square, one button height on a side, unless a preferred
		// size was set.
		if (led && getText().isEmpty()) {
			float s = Dimens.buttonHeight;
			return new Size(preferredSize.width > 0 ? preferredSize.width : s,
					preferredSize.height > 0 ? preferredSize.height : s);
		}
		return super.preferredSize();
	}

	@Override
	protected StateColors<Float> colors() {
		// With the LED look, the colours follow only the press; the indicator shows the on state.
		return led ? (pressed ? style.pressed : style.released) : super.colors();
	}

	@Override
	protected void drawContent(RenderBatch batch, float alpha, StateColors<Float> c) {
		// Raised once and never lowered here.
		if (control.mode == 2 && label.maxLines < 2) {
			label.maxLines = 2;
		}
		if (led) {
			// The indicator is 40% of the shorter side: 12 in a 50 by 30 button. With visible text
			// it is centred d from the left edge; otherwise it sits in the middle.
			float d = Math.min(width, height) * 0.4f;
			float cx = getText().isEmpty() || !labelVisible ? x + width / 2f : x + d;
			float cy = y + height / 2f;
			batch.setPackedColor(isOn() ? style.pressed.fill : style.released.border);
			batch.fillRoundRect(cx - d / 2f, cy - d / 2f, d, d, d / 2f);
		}
		if (labelVisible) {
			super.drawContent(batch, alpha, c);
		}
	}

	/** A slide switch without text: the knob sits right while on. */
	public static class Switch extends ChannelStrip {

		public Switch(AppContext context) {
			super(context, "");
		}

		@Override
		public Size preferredSize() {
			// Defaults to 1.6 button heights wide and one high.
			return new Size(preferredSize.width > 0 ? preferredSize.width : Dimens.buttonHeight * 1.6f,
					preferredSize.height > 0 ? preferredSize.height : Dimens.buttonHeight);
		}

		@Override
		public void draw(RenderBatch batch, float alpha) {
			// Button's drawing is never called; the switch draws everything itself.
			if (!visible) {
				return;
			}
			// Keeps a 1.6:1 track at 70% of the height that fits. In 100 by 40, h = min(40, 62.5)
			// × 0.7 = 28 and w = 44.8, centred.
			float h = Math.min(height, width / 1.6f) * 0.7f;
			float w = h * 1.6f;
			float sx = x + (width - w) / 2f;
			float sy = y + (height - h) / 2f;
			batch.setPackedColor(isOn() ? style.pressed.fill : style.released.fill);
			batch.fillRoundRect(sx, sy, w, h, h / 2f);
			batch.setPackedColor(style.released.border);
			batch.strokeRoundRect(sx, sy, w, h, h / 2f, Dimens.lineWidth);
			float k = h * 0.8f;
			// The knob is 80% of the track height, centred in the track's right end when on and
			// its left end when off.
			float kx = isOn() ? sx + w - h + (h - k) / 2f : sx + (h - k) / 2f;
			batch.setPackedColor(style.released.accent);
			batch.fillRoundRect(kx, sy + (h - k) / 2f, k, k, k / 2f);
			// A disabled switch is covered with the dim colour last.
			if (!isEnabled()) {
				batch.setPackedColor(palette.dim);
				batch.fillRoundRect(sx, sy, w, h, h / 2f);
			}
		}
	}

	/** A small toggle with an indicator and no text. */
	public static class Compact extends ChannelStrip {

		public Compact(AppContext context) {
			super(context, "");
			// Turns on the round indicator.
			led = true;
		}
	}
}
