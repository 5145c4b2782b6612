/*
 * A dialog whose content is a wrapped message and whose button row is built from whichever of the
 * positive and negative labels are set. onButton works out from the button's position which side
 * was pressed, closes the dialog, then notifies that side's listener. Its height follows the
 * message: the wrapped line count sets contentHeight, which the overlay reads after setting
 * offeredWidth.
 */
package lorviDex.dialogs;

import lorviDex.app.AppContext;
import lorviDex.dialog.Dialog;
import lorviDex.font.TextStyle;
import lorviDex.render.RenderBatch;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;

/**
 * A question with a positive and a negative button (either may be left out). A button closes the
 * dialog, then calls its listener (if any) with POSITIVE or NEGATIVE; cancelling calls nothing.
 * The setters return the dialog so calls can be chained.
 */
public class ConfirmDialog extends Dialog {

	/**
	 * These are the values passed to onClick, not button indices.
	 */
	public static final int POSITIVE = 0;
	public static final int NEGATIVE = 1;

	protected String message;
	private String positiveLabel;
	private String negativeLabel;
	private ClickListener positiveListener;
	private ClickListener negativeListener;

	public ConfirmDialog(AppContext context) {
		super(context);
	}

	public ConfirmDialog(AppContext context, String message) {
		super(context);
		this.message = message;
	}

	/** A message with a single "Ok" button. */
	public static ConfirmDialog create(AppContext context, String title, String message) {
		ConfirmDialog dialog = new ConfirmDialog(context, message);
		dialog.setTitle(title);
		// A null listener still closes the dialog when the button is pressed.
		dialog.setPositiveButton("Ok", null);
		return dialog;
	}

	/**
	 * Overridden only to narrow the return type, so chained calls keep the ConfirmDialog setters.
	 */
	@Override
	public ConfirmDialog setTitle(String title) {
		super.setTitle(title);
		return this;
	}

	public ConfirmDialog setHeading(String title) {
		return setTitle(title);
	}

	public ConfirmDialog setMessage(String message) {
		this.message = message;
		return this;
	}

	public ConfirmDialog setPositiveButton(String label, ClickListener listener) {
		positiveLabel = label;
		positiveListener = listener;
		return this;
	}

	public ConfirmDialog setPositive(String label, ClickListener listener) {
		return setPositiveButton(label, listener);
	}

	public ConfirmDialog setYesButton(String label, ClickListener listener) {
		return setPositiveButton(label, listener);
	}

	public ConfirmDialog setNegativeButton(String label, ClickListener listener) {
		negativeLabel = label;
		negativeListener = listener;
		return this;
	}

	public ConfirmDialog setNegative(String label, ClickListener listener) {
		return setNegativeButton(label, listener);
	}

	public ConfirmDialog setNoButton(String label, ClickListener listener) {
		return setNegativeButton(label, listener);
	}

	/** Negative on the left, positive (the default) on the right. */
	@Override
	protected String[] buttons() {
		// A null label leaves that button out; with neither label set there is no button row, and
		// only cancelling closes the dialog.
		if (negativeLabel == null) {
			return positiveLabel == null ? new String[0] : new String[] {positiveLabel};
		}
		return positiveLabel == null ? new String[] {negativeLabel} : new String[] {negativeLabel, positiveLabel};
	}

	@Override
	protected void onButton(int index) {
		// The last button is positive exactly when a positive label is set. With both labels,
		// index 1 is positive and 0 negative; with only a negative label, index 0 is negative.
		boolean positive = positiveLabel != null && index == buttons().length - 1;
		// Closed first, so the listener runs with the dialog already off the overlay.
		dismiss();
		ClickListener listener = positive ? positiveListener : negativeListener;
		if (listener != null) {
			listener.onClick(positive ? POSITIVE : NEGATIVE);
		}
	}

	private String[] lines() {
		// Re-wrapped on every call, so a changed message or width shows on the next draw.
		return wrap(message, contentWidth(), TextStyle.NORMAL);
	}

	@Override
	protected float contentHeight() {
		// At least one line, so an empty or null message still reserves a row. For example, 3
		// lines of height 20 with padding 8 give 60 + 16 = 76.
		return Math.max(1, lines().length) * TextStyle.NORMAL.lineHeight() + 2f * Dimens.padding;
	}

	@Override
	protected void drawContent(RenderBatch batch, float alpha) {
		float lh = TextStyle.NORMAL.lineHeight();
		// Starts one padding below the content top that Dialog.layout uses, matching the extra
		// padding counted in contentHeight.
		float top = y + Dimens.padding * 2f + (title != null ? Dimens.rowHeight : 0f);
		batch.setColor(theme.text);
		String[] lines = lines();
		for (int i = 0; i < lines.length; i++) {
			batch.drawText(lines[i], x + 2f * Dimens.padding, top + i * lh, contentWidth(), lh, 0, 1,
					TextStyle.NORMAL);
		}
	}
}
