/*
 * Follows one press from touchDown to touchUp and treats it as a drag once the pointer leaves a
 * square of SLOP pixels around the press point. While dragging, each move reports its delta since
 * the previous move to the DragHandler; a release without a drag fires the ClickHandler. touchDown
 * must start each press, since it resets the stored points and the drag flag.
 */
package lorviDex.input;

import lorviDex.ui.ClickHandler;
import lorviDex.ui.DragHandler;
import lorviDex.ui.ScrollHandler;
import lorviDex.ui.TouchHandler;

/**
 * Turns one press of a control into a tap or a drag: once the pointer has moved more than a few
 * pixels the press is a drag and each move is reported as a delta scaled by sensitivity;
 * a release without a drag is a click.
 */
public class InputHandler {

	/** Pixels a press may move and still count as a tap. */
	public static final float SLOP = 4f;

	public float sensitivity = 1f;
	/** The smallest value step of the control (for the owner's rounding). */
	public float step;

	private final DragHandler drag;
	private final ClickHandler click;
	private float downX;
	private float downY;
	private float lastX;
	private float lastY;
	private boolean dragging;

	/**
	 * Takes the control in each of its roles; presses arrive through touchDown/touchDragged/
	 * touchUp from the control itself, wheel turns and the value editor stay with the control.
	 */
	public InputHandler(TouchHandler touch, ScrollHandler scroll, DragHandler drag, ClickHandler click, Object editorOwner) {
		this.drag = drag;
		this.click = click;
	}

	public void touchDown(float x, float y, int pointer) {
		downX = x;
		downY = y;
		lastX = x;
		lastY = y;
		dragging = false;
	}

	public void touchDragged(float x, float y) {
		if (!dragging) {
			// The check is per axis: 4 pixels on each axis still counts as a tap, 4.1 on either
			// starts a drag.
			if (Math.abs(x - downX) <= SLOP && Math.abs(y - downY) <= SLOP) {
				return;
			}
			dragging = true;
			if (drag != null) {
				drag.setDragging(true);
			}
		}
		// Deltas are measured from lastX, which stays at the press point until the drag starts, so
		// the first delta includes the slop distance: a press at 10 and a first drag move at 16
		// give dx = 6 × sensitivity.
		float dx = (x - lastX) * sensitivity;
		float dy = (y - lastY) * sensitivity;
		lastX = x;
		lastY = y;
		if (drag != null) {
			drag.onDrag(dx, dy);
		}
	}

	public void touchUp() {
		if (!dragging && click != null) {
			click.onClick(0);
		}
		// setDragging(false) is sent on every release, even one that never dragged.
		dragging = false;
		if (drag != null) {
			drag.setDragging(false);
		}
	}
}
