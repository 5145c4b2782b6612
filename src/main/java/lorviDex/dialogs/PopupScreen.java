/*
 * Base for full forms shown as dialogs. Size is capped at twelve rows wide and 80% of the height
 * offered. Layout is final and forwards everything to layoutContent, so subclasses place their
 * controls there. env keeps the parent window for building those controls.
 */
package lorviDex.dialogs;

import lorviDex.app.AppWindow;
import lorviDex.dialog.Dialog;

/**
 * A form shown as a dialog over the page (the scene and cue editors): a title and the controls
 * it adds, placed by layoutContent; close() takes it away. env is the context its controls are
 * made with.
 */
public abstract class PopupScreen extends Dialog {

	protected final AppWindow env;

	protected PopupScreen(AppWindow parent) {
		super(parent);
		this.env = parent;
	}

	@Override
	public float maxWidth(float screenLimit) {
		// Twelve rows' height wide, or 90% of the screen when that is narrower.
		return Math.min(lorviDex.ui.Dimens.rowHeight * 12f, screenLimit * 0.9f);
	}

	/** The height of the screen less a margin: forms take the room they are given. */
	@Override
	public float getPreferredHeight(float maxHeight) {
		return maxHeight * 0.8f;
	}

	@Override
	public final void layout(float left, float top, float width, float height) {
		layoutContent(left, top, width, height);
	}

	/** Places the controls in the area below the title. */
	public abstract void layoutContent(float left, float top, float width, float height);

	public void close() {
		dismiss();
	}
}
