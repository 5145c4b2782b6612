/*
 * A non-cancelable dialog that draws a message and a rounded progress bar filled to the current
 * fraction. The Cancel button is offered once. Pressing it marks the dialog cancelled, removes the
 * button and runs onCancel, but leaves the dialog on screen for the task to dismiss. Progress is
 * clamped to 0..1 and kept volatile so a worker thread can update it while the UI draws.
 */
package lorviDex.dialogs;

import lorviDex.app.AppContext;
import lorviDex.dialog.Dialog;
import lorviDex.font.TextStyle;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;

/**
 * Shows the progress (0..1) of a task with a message and a Cancel button. Cancel runs onCancel
 * once; the dialog stays until the task dismisses it. Progress may be set from any thread.
 */
public class ProgressDialog extends Dialog {

	public Runnable onCancel;
	private String message;
	/**
	 * Volatile so a value written by a worker thread is seen by the next draw.
	 */
	private volatile float progress;
	private boolean cancelled;

	public ProgressDialog(AppContext context) {
		super(context);
		// Not cancelable, so only the task or the Cancel handler decides when it goes away.
		cancelable = false;
	}

	@Override
	public ProgressDialog setTitle(String title) {
		super.setTitle(title);
		return this;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setProgress(float progress) {
		// Out-of-range values are clamped: 1.5 becomes 1, -0.2 becomes 0.
		this.progress = Math.max(0f, Math.min(1f, progress));
	}

	@Override
	protected String[] buttons() {
		// After a cancel no buttons are offered, so the user cannot press Cancel again.
		return cancelled ? new String[0] : new String[] {"Cancel"};
	}

	@Override
	protected void onButton(int index) {
		if (!cancelled) {
			cancelled = true;
			if (onCancel != null) {
				onCancel.run();
			}
		}
	}

	@Override
	protected float contentHeight() {
		return TextStyle.NORMAL.lineHeight() + Dimens.rowHeight + 2f * Dimens.padding;
	}

	@Override
	protected void drawContent(RenderBatch batch, float alpha) {
		float pad = Dimens.padding;
		float left = x + 2f * pad;
		float top = y + 2f * pad + (title != null ? Dimens.rowHeight : 0f);
		float lh = TextStyle.NORMAL.lineHeight();
		batch.setColor(theme.text);
		batch.drawText(message, left, top, contentWidth(), lh, 0, 1, TextStyle.NORMAL);
		float barY = top + lh + pad;
		float barH = Dimens.rowHeight * 0.5f;
		batch.setColor(theme.surface.color);
		// The track spans the full width; a radius of half the bar height gives rounded ends.
		batch.fillRoundRect(left, barY, contentWidth(), barH, barH / 2f);
		batch.setColor(theme.accent.color);
		// The fill covers progress times the width: at 0.5, half the track.
		batch.fillRoundRect(left, barY, contentWidth() * progress, barH, barH / 2f);
	}
}
