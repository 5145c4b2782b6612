package lorviDex.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import lorviDex.dialog.Overlay;
import lorviDex.filters.NameFilter;
import lorviDex.ui.Dimens;

public class DialogTest {

	private static Overlay overlay() {
		Overlay overlay = new Overlay(null);
		overlay.setBounds(0, 0, 1000, 700);
		return overlay;
	}

	private static void click(Overlay overlay, float x, float y) {
		overlay.pointerDown((int) x, (int) y, 0, 0);
		overlay.pointerUp((int) x, (int) y, 0, 0);
	}

	@Test
	public void thePositiveButtonClosesAndCallsItsListenerWithItsIndex() {
		Overlay overlay = overlay();
		List<String> calls = new ArrayList<>();
		ConfirmDialog dialog = new ConfirmDialog(null, "Load 3?")
				.setPositiveButton("Yes", i -> calls.add("yes " + i))
				.setNegativeButton("No", i -> calls.add("no " + i))
				.setTitle("Load Scene");
		dialog.show();
		assertSame(dialog, overlay.top());
		// The positive button is the rightmost one of the bottom row.
		float pad = Dimens.padding;
		click(overlay, dialog.x + dialog.width - pad - 4, dialog.y + dialog.height - pad - 4);
		assertEquals(List.of("yes " + ConfirmDialog.POSITIVE), calls);
		assertFalse(dialog.isShowing());
		assertNull(overlay.top());
	}

	@Test
	public void aPressOutsideCancelsWithoutCallingAndEnterConfirms() {
		Overlay overlay = overlay();
		List<String> calls = new ArrayList<>();
		ConfirmDialog dialog = new ConfirmDialog(null, "Delete?");
		dialog.setPositive("Yes", i -> calls.add("yes " + i)).setNegative("No", i -> calls.add("no " + i));
		dialog.show();
		click(overlay, 2, 2);
		assertTrue(calls.isEmpty());
		assertFalse(dialog.isShowing());
		dialog.show();
		overlay.keyDown(KeyEvent.VK_ENTER);
		assertEquals(List.of("yes " + ConfirmDialog.POSITIVE), calls);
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
		for (char c : "a\"b\\c de".toCharArray()) {
			overlay.keyTyped(c);
		}
		assertEquals("abc d", dialog.text);
		overlay.keyDown(KeyEvent.VK_BACK_SPACE);
		overlay.keyTyped('!');
		assertEquals("abc !", dialog.text);
		overlay.keyDown(KeyEvent.VK_ENTER);
		assertEquals(List.of("abc !"), entered);
		assertFalse(dialog.isShowing());

		// A listener returning false keeps the dialog open.
		InputDialog empty = new InputDialog(null, overlay);
		empty.show(text -> {
			entered.add(text);
			return !text.isEmpty();
		});
		overlay.keyDown(KeyEvent.VK_ENTER);
		assertTrue(empty.isShowing());
	}

	@Test
	public void aListDialogReportsTheChosenEntry() {
		Overlay overlay = overlay();
		List<Integer> chosen = new ArrayList<>();
		ListDialog dialog = new ListDialog(null, "Scene 1", new String[] {"Copy", "Edit", "Save"}, chosen::add);
		dialog.show();
		float rowY = dialog.y + Dimens.padding + Dimens.rowHeight + Dimens.rowHeight * 1.5f;
		click(overlay, dialog.x + dialog.width / 2f, rowY);
		assertEquals(List.of(1), chosen);
		assertFalse(dialog.isShowing());
	}
}
