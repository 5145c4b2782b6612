/*
 * Checks Widget's routing of pointer presses, keyboard focus and the wheel, using Pad, a widget
 * that logs what it receives in its own coordinates and chooses whether to take a press. Focus is
 * read through the static Widget.getFocus.
 */
package lorviDex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class WidgetTest {

	/** Records the presses it takes, relative to itself. */
	static class Pad extends Widget implements ScrollHandler, ClickHandler {
		final List<String> log = new ArrayList<>();
		/**
		 * Whether touchDown claims the press; false lets the same press go on to the widget below.
		 */
		final boolean takes;
		float scrolled;

		Pad(boolean takes) {
			this.takes = takes;
		}

		@Override
		public boolean touchDown(float x, float y, int pointer) {
			log.add("down " + (int) x + "," + (int) y);
			return takes;
		}

		@Override
		public void touchDragged(float x, float y) {
			log.add("drag " + (int) x + "," + (int) y);
		}

		@Override
		public void touchUp(float x, float y, int pointer) {
			log.add("up " + (int) x + "," + (int) y);
		}

		@Override
		public void onScrolled(float amount) {
			scrolled += amount;
		}

		@Override
		public void onClick(int keyCode) {
			log.add("click");
		}

		@Override
		public void onIncrease(int keyCode) {
			log.add("inc");
		}

		@Override
		public void onDecrease(int keyCode) {
			log.add("dec");
		}
	}

	@Test
	public void pressIsCapturedByTheTopmostTakerUntilRelease() {
		Widget root = new Widget();
		Pad below = new Pad(true);
		Pad above = new Pad(true);
		root.addChild(below);
		// above is added last and wins where the two overlap, so later children are tried first.
		root.addChild(above);
		root.setBounds(0, 0, 200, 200);
		below.setBounds(0, 0, 100, 100);
		above.setBounds(50, 50, 100, 100);

		// (60,70) is inside both pads; above, with its origin at (50,50), gets it as (10,20).
		assertTrue(root.pointerDown(60, 70, 0, 1));
		// Once taken, the drag and the release go to above even outside every widget: 300 - 50
		// gives 250.
		root.pointerDragged(300, 300, 0);
		root.pointerUp(310, 320, 0, 1);
		assertEquals(List.of("down 10,20", "drag 250,250", "up 260,270"), above.log);
		assertTrue(below.log.isEmpty());
		// Taking a press also gives the widget focus.
		assertSame(above, Widget.getFocus());
	}

	@Test
	public void declinedPressFallsThroughAndFocusedWidgetGetsKeys() {
		Widget root = new Widget();
		Pad below = new Pad(true);
		Pad above = new Pad(false);
		root.addChild(below);
		root.addChild(above);
		below.setBounds(0, 0, 100, 100);
		above.setBounds(0, 0, 100, 100);

		// above logs the press and declines it, so below gets the same press and then the release.
		assertTrue(root.pointerDown(5, 5, 0, 1));
		root.pointerUp(5, 5, 0, 1);
		assertEquals(List.of("down 5,5"), above.log);
		assertEquals(List.of("down 5,5", "up 5,5"), below.log);

		// With below focused, the up arrow reaches onIncrease and Enter reaches onClick; a key
		// with no mapping returns false.
		assertTrue(root.keyDown(KeyEvent.VK_UP));
		assertTrue(root.keyDown(KeyEvent.VK_ENTER));
		assertFalse(root.keyDown(KeyEvent.VK_A));
		assertEquals(List.of("down 5,5", "up 5,5", "inc", "click"), below.log);

		// A press outside every widget returns false and clears focus.
		assertFalse(root.pointerDown(500, 500, 0, 1));
		assertEquals(null, Widget.getFocus());
	}

	@Test
	public void wheelGoesToTheDeepestScrollHandlerUnderThePointer() {
		Pad outer = new Pad(true);
		Pad inner = new Pad(true);
		outer.addChild(inner);
		outer.setBounds(0, 0, 100, 100);
		inner.setBounds(10, 10, 20, 20);
		// (15,15) lies in inner (10 to 30 on each axis), (80,80) only in outer.
		outer.scrolled(15, 15, -2);
		outer.scrolled(80, 80, 1);
		// The totals show the amount negated and scaled by WHEEL_STEP: -2 becomes 2 steps and 1
		// becomes -1.
		assertEquals(2 * Widget.WHEEL_STEP, inner.scrolled, 1e-6f);
		assertEquals(-Widget.WHEEL_STEP, outer.scrolled, 1e-6f);
	}
}
