/*
 * Drives an InputHandler with a Control that logs every drag and click callback, at a sensitivity
 * of 0.5.
 */
package lorviDex.input;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import lorviDex.ui.ClickHandler;
import lorviDex.ui.DragHandler;

public class InputHandlerTest {

	static final class Control implements DragHandler, ClickHandler {
		final List<String> log = new ArrayList<>();

		@Override
		public boolean onDrag(float dx, float dy) {
			log.add("drag " + dx + "," + dy);
			return true;
		}

		@Override
		public void setDragging(boolean dragging) {
			log.add("dragging " + dragging);
		}

		@Override
		public void onClick(int keyCode) {
			log.add("click");
		}

		@Override
		public void onIncrease(int keyCode) {
		}

		@Override
		public void onDecrease(int keyCode) {
		}
	}

	@Test
	public void smallMovesStayATapAndLargerOnesDragScaled() {
		Control c = new Control();
		InputHandler h = new InputHandler(null, null, c, c, null);
		h.sensitivity = 0.5f;

		h.touchDown(10, 10, 0);
		// A move of (2, 1) stays a tap, so release reports a click; touchUp still reports dragging
		// false.
		h.touchDragged(12, 11);
		h.touchUp();
		assertEquals(List.of("click", "dragging false"), c.log);

		c.log.clear();
		h.touchDown(10, 10, 0);
		// A 20-pixel move starts a drag. dy is measured from the last point and scaled: (30 − 10)
		// × 0.5 = 10, then (34 − 30) × 0.5 = 2.
		h.touchDragged(10, 30);
		h.touchDragged(10, 34);
		h.touchUp();
		assertEquals(List.of("dragging true", "drag 0.0,10.0", "drag 0.0,2.0", "dragging false"), c.log);
	}
}
