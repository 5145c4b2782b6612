/*
 * A press starts with onDown. Until the pointer leaves a square of SLOP pixels on each side of the
 * down point, it is still a click. From the first move past that square, the drag handler is told
 * dragging has begun, and each move goes out as a scaled delta from the previous point. onUp then
 * ends the drag instead of clicking.
 */
package lorviDex.gesture;

import lorviDex.controls.ValueListener;
import lorviDex.ui.ClickListener;
import lorviDex.ui.DragHandler;
import lorviDex.ui.Widget;

/**
 * Follows one press: a release that has not moved more than a few pixels is a click (or a long
 * press when held long enough); once it moves, each move goes out as a drag delta (to the drag
 * handler) and as a value change of the vertical delta times sensitivity (upward positive).
 */
public class PressTracker {

	public static final float SLOP = 4f;

	public float sensitivity = 1f;

	private final Widget view;
	private final ClickListener click;
	private final DragHandler drag;
	private final ClickListener longPress;
	private final ValueListener value;
	private float downX;
	private float downY;
	private float lastX;
	private float lastY;
	private long downTime;
	private boolean down;
	private boolean moved;

	public PressTracker(Widget view, ClickListener click, DragHandler drag, ClickListener longPress, ValueListener value) {
		this.view = view;
		this.click = click;
		this.drag = drag;
		this.longPress = longPress;
		this.value = value;
	}

	public void onDown(float x, float y, int pointer) {
		downX = x;
		downY = y;
		lastX = x;
		lastY = y;
		downTime = System.currentTimeMillis();
		down = true;
		moved = false;
	}

	public void onDrag(float x, float y) {
		if (!down) {
			return;
		}
		if (!moved) {
			// Each axis is tested on its own, so a diagonal move of 4 by 4 pixels still counts as
			// no move.
			if (Math.abs(x - downX) <= SLOP && Math.abs(y - downY) <= SLOP) {
				return;
			}
			moved = true;
			if (drag != null) {
				drag.setDragging(true);
			}
		}
		// The first delta is measured from the down point, so it includes the distance inside the
		// slop: moving from y 100 to y 106 sends dy 6 and a value change of -6 times sensitivity.
		float dx = x - lastX;
		float dy = y - lastY;
		lastX = x;
		lastY = y;
		if (drag != null) {
			drag.onDrag(dx * sensitivity, dy * sensitivity);
		}
		if (value != null) {
			value.onValueChanged(-dy * sensitivity);
		}
	}

	public void onUp() {
		if (!down) {
			return;
		}
		down = false;
		if (moved) {
			if (drag != null) {
				drag.setDragging(false);
			}
			return;
		}
		if (longPress != null && System.currentTimeMillis() - downTime >= PressHandler.LONG_PRESS_MS) {
			longPress.onClick(0);
		} else if (click != null && view.isEnabled()) {
			click.onClick(0);
		}
	}
}
