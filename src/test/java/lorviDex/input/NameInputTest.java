/*
 * Walks one NameInput through an InputDialog on an overlay. A name not in existingNames goes to
 * the callback and closes the prompt. An existing name instead opens a ConfirmDialog on top;
 * Escape returns to the prompt without reporting, and Enter reports the name and closes the
 * prompt.
 */
package lorviDex.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import lorviDex.dialog.Overlay;
import lorviDex.dialogs.ConfirmDialog;
import lorviDex.dialogs.InputDialog;

/** A name prompt reports a new name at once and asks before an existing one is overwritten. */
public class NameInputTest {

	@Test
	public void anExistingNameIsReportedOnlyAfterTheOverwriteIsConfirmed() {
		Overlay overlay = new Overlay(null);
		overlay.setBounds(0, 0, 1000, 700);
		List<String> names = new ArrayList<>();
		NameInput input = new NameInput(null, names::add);
		input.existingNames = new String[] { "Kick", "Snare" };
		InputDialog prompt = new InputDialog(null, overlay);
		input.parentScreen = prompt;
		prompt.show(input.new TextSubmitListener());

		prompt.text = "Toms";
		prompt.confirm();
		assertEquals(List.of("Toms"), names);
		assertFalse(prompt.isShowing());

		prompt.show(input.new TextSubmitListener());
		prompt.text = "Kick";
		prompt.confirm();
		// Kick is in existingNames, so confirm only raises the question; the callback still holds
		// just Toms.
		assertEquals(1, names.size());
		assertTrue(prompt.isShowing());
		assertTrue(overlay.top() instanceof ConfirmDialog);
		overlay.keyDown(KeyEvent.VK_ESCAPE);
		assertSame(prompt, overlay.top());
		assertEquals(1, names.size());

		// Confirming again raises the question anew, and Enter accepts it.
		prompt.confirm();
		overlay.keyDown(KeyEvent.VK_ENTER);
		assertEquals(List.of("Toms", "Kick"), names);
		assertFalse(prompt.isShowing());
	}
}
