/*
 * Tracks one press through onDown, onDrag and onUp, which the owning widget must call in that
 * order. A drag outside the widget clears the pressed flag until the next onDown, so the release
 * then does nothing.
 */
package lorviDex.gesture;

import lorviDex.ui.ClickListener;
import lorviDex.ui.Widget;

/**
 * Makes a click of a press released over its widget: dragging off the widget cancels it. A press
 * held longer than LONG_PRESS_MS goes to the long-press listener instead, when there is one.
 */
public class PressHandler {

	public static final long LONG_PRESS_MS = 600;

	private final Widget view;
	private final ClickListener click;
	private final ClickListener longPress;
	private boolean pressed;
	private long downTime;

	public PressHandler(Widget view, ClickListener click, ClickListener longPress) {
		this.view = view;
		this.click = click;
		this.longPress = longPress;
	}

	public void onDown() {
		pressed = true;
		downTime = System.currentTimeMillis();
	}

	/** x, y relative to the widget. */
	public void onDrag(float x, float y) {
		// The bounds are inclusive, so a point exactly on the right or bottom edge still counts as
		// inside.
		if (x < 0 || y < 0 || x > view.width || y > view.height) {
			pressed = false;
		}
	}

	public void onUp() {
		if (!pressed) {
			return;
		}
		pressed = false;
		// A long press needs both a long-press listener and a hold of at least 600 ms; otherwise
		// the click listener, if there is one, gets the click.
		if (longPress != null && System.currentTimeMillis() - downTime >= LONG_PRESS_MS) {
			longPress.onClick(0);
		} else if (click != null) {
			click.onClick(0);
		}
	}
}
