/*
 * A base modal dialog drawn as a rounded panel. Subclasses supply the button labels, onButton,
 * contentHeight, drawContent and the four-argument layout. This class computes the title and
 * button chrome around them, draws the button row right-aligned, and turns presses and keys into
 * button indices. The Overlay sets overlay on show, writes offeredWidth before asking for the
 * preferred height, then sets the bounds. isShowing means only that overlay is non-null, so every
 * key handler goes quiet once the dialog is dismissed.
 */
package lorviDex.dialog;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.node.LayoutNode;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * A modal dialog on the window's overlay: a title bar, the content (the children, placed by the
 * layout(left, top, width, height) hook) and a row of buttons at the bottom. show() opens it on
 * its overlay (the current one unless set), dismiss() closes it; Escape or a press outside
 * cancels a cancelable dialog, Enter presses the last (default) button.
 */
public class Dialog extends View {

	/** Text sizes for dialog content (small: the size Label.setTextSize takes). */
	public static final class Style {
		public final Fonts fonts = new Fonts();
	}

	public static final class Fonts {
		public final Font small = new Font(TextStyle.SMALL.size);
	}

	public static final class Font {
		/**
		 * Holds the size autoboxed to a Float.
		 */
		public final Object value;

		Font(float size) {
			this.value = size;
		}
	}

	protected final Style style = new Style();
	public String title;
	/**
	 * When false, Escape and presses outside no longer close the dialog; Wizard sets this.
	 */
	protected boolean cancelable = true;
	/** The top-left corner asked for, or NaN to be centred. */
	protected float anchorX = Float.NaN;
	protected float anchorY = Float.NaN;
	/**
	 * Set by Overlay.show and cleared by Overlay.dismiss, so it is non-null exactly while the
	 * dialog is open.
	 */
	Overlay overlay;
	/** The width the overlay gives the dialog, known before it asks for the height. */
	float offeredWidth;
	/**
	 * Set only through setOverlay; while null, show falls back to Overlay.current().
	 */
	private Overlay target;
	/**
	 * Index of the button under the current press, or -1. That button is drawn highlighted until
	 * the release.
	 */
	private int pressedButton = -1;

	public Dialog(AppContext context) {
		super(context);
	}

	/** Opens the dialog on the given overlay instead of the current one. */
	protected void setOverlay(Overlay overlay) {
		this.target = overlay;
	}

	/** Adds a control to the content. */
	public void add(LayoutNode child) {
		addChild(child);
	}

	public Dialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public void show() {
		// If no overlay exists yet, show does nothing and the dialog stays closed.
		Overlay o = target != null ? target : Overlay.current();
		if (o != null) {
			o.show(this);
		}
	}

	public void dismiss() {
		Overlay o = overlay;
		if (o != null) {
			o.dismiss(this);
		}
	}

	public boolean isShowing() {
		return overlay != null;
	}

	/** Escape or a press outside: closes the dialog without an answer. */
	protected void cancel() {
		dismiss();
	}

	/** The width the dialog takes at most of the space offered. */
	public float maxWidth(float screenLimit) {
		// For example, with rowHeight 40 on a 1000-wide overlay: min(560, 900) = 560.
		return Math.min(Dimens.rowHeight * 14f, screenLimit * 0.9f);
	}

	/** The height the dialog wants of the space offered: title, content and buttons. */
	public float getPreferredHeight(float maxHeight) {
		// Capped at 90% of what is offered. For example, chrome 100 + content 160 = 260 stays 260
		// under maxHeight 1000, but becomes 225 under maxHeight 250.
		return Math.min(chromeHeight() + contentHeight(), maxHeight * 0.9f);
	}

	/** The height of the content between the title and the buttons. */
	protected float contentHeight() {
		return Dimens.rowHeight * 4f;
	}

	/** Title bar, button row and paddings. */
	protected final float chromeHeight() {
		// Top and bottom padding are always counted; the title row and the button row (with its
		// own padding) only when present. For example, padding 8, rowHeight 40 and buttonHeight 36
		// with both present give 16 + 40 + 44 = 100.
		float h = 2f * Dimens.padding;
		if (title != null) {
			h += Dimens.rowHeight;
		}
		if (buttons().length > 0) {
			h += Dimens.buttonHeight + Dimens.padding;
		}
		return h;
	}

	/** The button labels, left to right; the last is the default one. */
	protected String[] buttons() {
		return new String[0];
	}

	/** A button was pressed. */
	protected void onButton(int index) {
	}

	/** Places the content in the given area. */
	public void layout(float left, float top, float width, float height) {
	}

	@Override
	public void layout() {
		float pad = Dimens.padding;
		// Mirrors chromeHeight: the content starts below the title row and ends above the button
		// row, inset 2 * pad on each side.
		float top = y + pad + (title != null ? Dimens.rowHeight : 0f);
		float bottom = y + height - pad - (buttons().length > 0 ? Dimens.buttonHeight + pad : 0f);
		// The max(0) clamps keep a dialog that is too small from passing negative sizes to
		// subclasses.
		layout(x + 2f * pad, top, Math.max(0f, width - 4f * pad), Math.max(0f, bottom - top));
	}

	private float buttonWidth(int count) {
		// Each button gets at most 1.5 button widths, and less when the row would not fit. max(1,
		// count) avoids dividing by zero when there are no buttons.
		return Math.min(Dimens.buttonWidth * 1.5f, (width - 2f * Dimens.padding) / Math.max(1, count));
	}

	/** The button under a point relative to the dialog, or -1. */
	private int buttonAt(float px, float py) {
		String[] labels = buttons();
		// The button band is the last buttonHeight above the bottom padding, in coordinates
		// relative to the dialog.
		float by = height - Dimens.padding - Dimens.buttonHeight;
		if (labels.length == 0 || py < by || py > by + Dimens.buttonHeight) {
			return -1;
		}
		float bw = buttonWidth(labels.length);
		// Buttons are right-aligned. For example, width 400, padding 8, bw 60 and two buttons give
		// bx = 400 - 8 - 120 = 272. Then px 300 gives floor(28 / 60) = 0, px 340 gives 1, and px
		// 260 lies left of the row and yields -1.
		float bx = width - Dimens.padding - bw * labels.length;
		int i = (int) Math.floor((px - bx) / bw);
		return px >= bx && i >= 0 && i < labels.length ? i : -1;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		float pad = Dimens.padding;
		batch.setColor(theme.surface.dark);
		batch.fillRoundRect(x, y, width, height, pad * 1.5f);
		batch.setColor(theme.lineColor);
		batch.strokeRoundRect(x, y, width, height, pad * 1.5f, Dimens.lineWidth);
		if (title != null) {
			batch.setColor(theme.text);
			batch.drawText(title, x + 2f * pad, y + pad, width - 4f * pad, Dimens.rowHeight, 0, 1, TextStyle.HEADER);
			batch.setColor(theme.lineColor);
			batch.fillRect(x + pad, y + pad + Dimens.rowHeight - Dimens.lineWidth, width - 2f * pad, Dimens.lineWidth);
		}
		// Content is drawn after the title and before the buttons, and the children are drawn
		// last, so they sit on top of everything.
		drawContent(batch, alpha);
		String[] labels = buttons();
		float bw = buttonWidth(labels.length);
		float bx = x + width - pad - bw * labels.length;
		float by = y + height - pad - Dimens.buttonHeight;
		for (int i = 0; i < labels.length; i++) {
			batch.setColor(i == pressedButton ? theme.accent.color : theme.surface.color);
			// Each button is inset by half a padding on both sides of its slot, which leaves a
			// padding-wide gap between neighbours.
			batch.fillRoundRect(bx + i * bw + pad / 2f, by, bw - pad, Dimens.buttonHeight, pad);
			batch.setColor(theme.text);
			batch.drawText(labels[i], bx + i * bw + pad / 2f, by, bw - pad, Dimens.buttonHeight, 1, 1,
					TextStyle.BUTTON);
		}
		drawChildren(batch, alpha);
	}

	/** The width of the content area. */
	protected final float contentWidth() {
		// Uses the width the overlay offered before the bounds are set, so wrapping can be
		// measured during getPreferredHeight; otherwise it falls back to the current width.
		return Math.max(0f, (offeredWidth > 0f ? offeredWidth : width) - 4f * Dimens.padding);
	}

	/** Splits text into the lines that fit a width: at line breaks, then between words. */
	protected static String[] wrap(String text, float width, TextStyle style) {
		List<String> lines = new ArrayList<>();
		if (text != null) {
			// The -1 limit keeps empty trailing parts, so a blank line or a final newline produces
			// an empty line.
			for (String para : text.split("\n", -1)) {
				StringBuilder line = new StringBuilder();
				for (String word : para.split(" ")) {
					String next = line.length() == 0 ? word : line + " " + word;
					// A word moves to a new line only if the current line already holds words, so
					// one word wider than width stays alone on its line, unbroken. For example,
					// "aa bb cc", where "aa bb" fits but "aa bb cc" does not, gives ["aa bb",
					// "cc"].
					if (line.length() > 0 && style.measureWidth(next) > width) {
						lines.add(line.toString());
						line.setLength(0);
						line.append(word);
					} else {
						line.setLength(0);
						line.append(next);
					}
				}
				lines.add(line.toString());
			}
		}
		// A null text gives an empty array.
		return lines.toArray(new String[0]);
	}

	/** Draws what the dialog shows itself between title and buttons. */
	protected void drawContent(RenderBatch batch, float alpha) {
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		// The press is always consumed, even off the buttons, so nothing under the dialog receives
		// it.
		pressedButton = buttonAt(px, py);
		return true;
	}

	@Override
	public void touchUp(float px, float py, int pointer) {
		int b = pressedButton;
		pressedButton = -1;
		// A button fires only if the release lands on the same button the press started on;
		// sliding off cancels it.
		if (b >= 0 && buttonAt(px, py) == b) {
			onButton(b);
		}
	}

	/** The dialog is modal: it keeps every key while open. */
	@Override
	protected boolean onKeyDown(int keyCode) {
		// Once dismissed, keys are no longer taken, so the page can handle them.
		if (!isShowing()) {
			return false;
		}
		if (keyCode == KeyEvent.VK_ESCAPE && cancelable) {
			cancel();
		} else if (keyCode == KeyEvent.VK_ENTER && buttons().length > 0) {
			// Enter presses the last button, the default one.
			onButton(buttons().length - 1);
		}
		return true;
	}

	@Override
	protected boolean onKeyTyped(char ch) {
		// Typed characters are swallowed while the dialog is open.
		return isShowing();
	}
}
