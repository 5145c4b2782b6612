/*
 * Keeps a stack of open dialogs (the last one is topmost) and a list of timed notices, both in
 * copy-on-write lists so other threads can add to them while a draw pass iterates. Each draw pass
 * dims the page once per dialog, re-places and draws each dialog, then drops expired notices and
 * stacks the rest upward from near the bottom. Pointer events go to the top dialog, and the dialog
 * that took a press keeps receiving its drags and its release. Keys go to the focused widget
 * first, then to the top dialog.
 */
package lorviDex.dialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * The layer above the page that holds the open dialogs and the timed notices (toasts). While a
 * dialog is open the topmost one takes every press, wheel turn and key (a press outside it
 * cancels it); without one the overlay takes nothing. The window makes one per window, adds it
 * as the last child of its root with the root's bounds and gives it keys before the page (see
 * keyDown); the newest overlay is the current one,
 * where dialogs made without an overlay and Toast.show appear. Dialogs and notices may be shown
 * from any thread.
 */
public class Overlay extends View {

	/**
	 * volatile, so a thread showing a dialog sees the newest overlay.
	 */
	private static volatile Overlay current;

	private final List<Dialog> dialogs = new CopyOnWriteArrayList<>();
	private final List<Notice> notices = new CopyOnWriteArrayList<>();
	/**
	 * The dialog that received the current press. Drags and the release go to it until pointerUp,
	 * or its dismissal, clears it.
	 */
	private Dialog pressed;

	/** A timed message. */
	private static final class Notice {
		final String text;
		/**
		 * Absolute expiry time, in milliseconds since the epoch.
		 */
		final long until;

		Notice(String text, long until) {
			this.text = text;
			this.until = until;
		}
	}

	public Overlay(AppContext context) {
		super(context);
		// Each new overlay replaces the previous one as current.
		current = this;
	}

	/** The overlay of the window (the newest one), or null before the window exists. */
	public static Overlay current() {
		return current;
	}

	/** Opens a dialog on top of the others and gives it the keyboard. */
	public void show(Dialog dialog) {
		// Showing an already open dialog does nothing, so a dialog never appears twice in the
		// stack.
		if (dialogs.contains(dialog)) {
			return;
		}
		dialog.overlay = this;
		dialogs.add(dialog);
		// Before the overlay has a size, the dialog is placed later, on the next layout or draw.
		if (width > 0 && height > 0) {
			place(dialog, true);
		}
		// Requested after the dialog is added, so keys reach the new topmost dialog.
		dialog.requestFocus();
	}

	/**
	 * Closes a dialog; the one below it (if any) gets the keyboard back, else the overlay takes it
	 * so that no field of the closed dialog keeps it (keys go to the page again).
	 */
	public void dismiss(Dialog dialog) {
		// Dismissing a dialog that is not open does nothing.
		if (!dialogs.remove(dialog)) {
			return;
		}
		// Clears a pending press, so a later release is not sent to the closed dialog.
		if (pressed == dialog) {
			pressed = null;
		}
		dialog.overlay = null;
		Dialog top = top();
		if (top != null) {
			top.requestFocus();
		} else {
			requestFocus();
		}
	}

	/** The topmost open dialog, or null. */
	public Dialog top() {
		int n = dialogs.size();
		return n == 0 ? null : dialogs.get(n - 1);
	}

	/** Shows a notice for a short (duration 0) or a long time (1). */
	public void toast(String text, int duration) {
		if (text != null) {
			// Duration 0 lasts 2000 ms; any other value lasts 3500 ms.
			notices.add(new Notice(text, System.currentTimeMillis() + (duration == 0 ? 2000 : 3500)));
		}
	}

	/** The notices still showing. */
	private int noticeCount() {
		long now = System.currentTimeMillis();
		// Expired notices are dropped here, on each draw, rather than by a timer.
		notices.removeIf(n -> n.until <= now);
		return notices.size();
	}

	@Override
	public boolean contains(float px, float py) {
		// With no dialog open the overlay reports no hit anywhere, so input falls through to the
		// page.
		return !dialogs.isEmpty() && super.contains(px, py);
	}

	@Override
	public void layout() {
		for (Dialog d : dialogs) {
			place(d, true);
		}
	}

	/** Sizes a dialog to what it asks for within the overlay and centres it (or puts it at its anchor). */
	private void place(Dialog d, boolean force) {
		// The width is the dialog's own maximum, never wider than the overlay. offeredWidth is set
		// before getPreferredHeight so the height can depend on text wrapped at that width.
		float w = Math.min(d.maxWidth(width), width);
		d.offeredWidth = w;
		float h = Math.min(d.getPreferredHeight(height), height);
		float dx;
		float dy;
		if (Float.isNaN(d.anchorX)) {
			dx = x + (width - w) / 2f;
			dy = y + (height - h) / 2f;
		} else {
			// An anchored dialog is moved just enough to stay fully inside. For example, an
			// overlay 800 wide at x 0, with w 300 and anchorX 600, gives dx = min(600, 500) = 500.
			dx = Math.max(x, Math.min(d.anchorX, x + width - w));
			dy = Math.max(y, Math.min(d.anchorY, y + height - h));
		}
		// From draw (force false), setBounds is called only when something changed, not on every
		// frame.
		if (force || dx != d.x || dy != d.y || w != d.width || h != d.height) {
			d.setBounds(dx, dy, w, h);
		}
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		for (Dialog d : dialogs) {
			// Each open dialog adds its own translucent dim layer, so a lower dialog is darkened
			// once more for every dialog above it.
			batch.setColor(0f, 0f, 0f, 0.45f * alpha);
			batch.fillRect(x, y, width, height);
			place(d, false);
			d.draw(batch, alpha);
		}
		// This call also drops expired notices before any are drawn.
		if (noticeCount() == 0) {
			return;
		}
		float pad = Dimens.padding * 2f;
		float bottom = y + height - Dimens.rowHeight;
		// The newest notice (last in the list) is drawn lowest; older ones stack above it, each
		// one row plus one gap higher.
		for (int i = notices.size() - 1; i >= 0; i--) {
			String text = notices.get(i).text;
			// The text width plus padding on both sides, but never wider than the overlay minus
			// its margins.
			float w = Math.min(width - 2f * pad, TextStyle.NORMAL.measureWidth(text) + 2f * pad);
			float h = Dimens.rowHeight;
			float nx = x + (width - w) / 2f;
			bottom -= h;
			batch.setColor(0.1f, 0.11f, 0.13f, 0.92f * alpha);
			batch.fillRoundRect(nx, bottom, w, h, h / 2f);
			batch.setColor(theme.text);
			batch.drawText(text, nx + pad, bottom, w - 2f * pad, h, 1, 1, TextStyle.NORMAL);
			bottom -= Dimens.gap;
		}
	}

	@Override
	public boolean pointerDown(int px, int py, int pointer, int button) {
		Dialog top = top();
		if (top == null) {
			return false;
		}
		// A press outside the top dialog is consumed even when the dialog is not cancelable, so
		// the page under it never receives the press.
		if (!top.contains(px, py)) {
			if (top.cancelable) {
				top.cancel();
			}
			return true;
		}
		pressed = top;
		top.pointerDown(px, py, pointer, button);
		return true;
	}

	@Override
	public boolean pointerDragged(int px, int py, int pointer) {
		Dialog d = pressed;
		if (d != null) {
			d.pointerDragged(px, py, pointer);
		}
		// Consumed whenever a press is in progress or any dialog is open.
		return d != null || !dialogs.isEmpty();
	}

	@Override
	public boolean pointerUp(int px, int py, int pointer, int button) {
		Dialog d = pressed;
		// Cleared before forwarding, so the press ends even if the dialog dismisses itself in its
		// handler.
		pressed = null;
		if (d != null) {
			d.pointerUp(px, py, pointer, button);
		}
		return d != null || !dialogs.isEmpty();
	}

	/**
	 * A key while a dialog is open: the focused widget first, else the top dialog; the page gets
	 * no key then (true is returned). Without a dialog it is the focused widget's, as usual.
	 */
	@Override
	public boolean keyDown(int keyCode) {
		Dialog top = top();
		if (top == null) {
			return super.keyDown(keyCode);
		}
		// The focused widget gets the first chance; only keys it leaves unhandled reach the
		// dialog's Escape and Enter handling.
		if (!super.keyDown(keyCode)) {
			top.onKeyDown(keyCode);
		}
		return true;
	}

	@Override
	public boolean keyTyped(char ch) {
		Dialog top = top();
		if (top == null) {
			return super.keyTyped(ch);
		}
		if (!super.keyTyped(ch)) {
			top.onKeyTyped(ch);
		}
		return true;
	}

	@Override
	public boolean scrolled(int px, int py, float notches) {
		Dialog top = top();
		if (top == null) {
			return false;
		}
		// Wheel turns outside the top dialog are swallowed as well.
		if (top.contains(px, py)) {
			top.scrolled(px, py, notches);
		}
		return true;
	}
}
