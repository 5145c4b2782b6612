/*
 * Drives ConfirmDialog and InputDialog through an Overlay sized 1000 by 700. Pointer and key
 * events go to the overlay, not to the dialogs, so the overlay's routing is part of what is
 * checked.
 */
package lorviDex.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import lorviDex.dialog.Overlay;
import lorviDex.filters.NameFilter;

public class DialogTest {

	/**
	 * Bounds are set so that pointer positions can fall inside or outside a shown dialog.
	 */
	private static Overlay overlay() {
		Overlay overlay = new Overlay(null);
		overlay.setBounds(0, 0, 1000, 700);
		return overlay;
	}

	@Test
	public void aPressOutsideCancelsWithoutCalling() {
		Overlay overlay = overlay();
		List<String> calls = new ArrayList<>();
		ConfirmDialog dialog = new ConfirmDialog(null, "Delete?");
		dialog.setPositive("Yes", i -> calls.add("yes " + i)).setNegative("No", i -> calls.add("no " + i));
		dialog.show();
		// A press and release at 2, 2, in the overlay's corner, runs neither button's callback and
		// closes the dialog.
		overlay.pointerDown(2, 2, 0, 0);
		overlay.pointerUp(2, 2, 0, 0);
		assertTrue(calls.isEmpty());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void anInputDialogTakesWhatItsFiltersAndMaxLengthAllow() {
		Overlay overlay = overlay();
		InputDialog dialog = new InputDialog(null, overlay);
		dialog.setMaxLength(5);
		dialog.setFilter(new NameFilter());
		List<String> entered = new ArrayList<>();
		dialog.show(text -> {
			entered.add(text);
			return !text.isEmpty();
		});
		// NameFilter drops the quote and the backslash, and the maximum length of 5 drops the
		// trailing "e". What remains is a, b, c, space, d, or "abc d".
		for (char c : "a\"b\\c de".toCharArray()) {
			overlay.keyTyped(c);
		}
		assertEquals("abc d", dialog.text);
		// Backspace removes the d, which frees one place for "!".
		overlay.keyDown(KeyEvent.VK_BACK_SPACE);
		overlay.keyTyped('!');
		assertEquals("abc !", dialog.text);
		// Enter hands the text to the listener. Its true return closes the dialog.
		overlay.keyDown(KeyEvent.VK_ENTER);
		assertEquals(List.of("abc !"), entered);
		assertFalse(dialog.isShowing());

		// A listener returning false keeps the dialog open.
		InputDialog empty = new InputDialog(null, overlay);
		empty.show(text -> {
			entered.add(text);
			return !text.isEmpty();
		});
		// Enter with empty text gets false from the listener, so this dialog stays open.
		overlay.keyDown(KeyEvent.VK_ENTER);
		assertTrue(empty.isShowing());
	}
}
