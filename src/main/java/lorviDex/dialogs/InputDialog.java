/*
 * Collects one line of text in a modal dialog. type() is the single path for new characters: it
 * rejects a character once the text reaches maxLength, then asks each filter in order. Backspace
 * removes the last character. The confirm button, or confirm(), passes the text to the listener
 * set by show(listener) and closes only on a true answer or when there is no listener. The message
 * is wrapped again on every layout and draw. The input box shifts long text left so its end and
 * the caret stay visible.
 */
package lorviDex.dialogs;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.dialog.Dialog;
import lorviDex.dialog.Overlay;
import lorviDex.font.TextStyle;
import lorviDex.render.RenderBatch;
import lorviDex.text.TextFilter;
import lorviDex.textinput.TextEntryListener;
import lorviDex.ui.Dimens;

/**
 * Asks for a line of text: title, an optional message, the text (starting with text) and a
 * Cancel and a confirm button (confirmText, "OK" by default). Typed characters are taken while
 * the text is shorter than the maximum length and every filter accepts them. Confirming hands
 * the text to the listener; the dialog closes when the listener returns true.
 */
public class InputDialog extends Dialog {

	public String message;
	public String text = "";
	public String confirmText;
	/**
	 * Integer.MAX_VALUE means no limit in practice; a value of 0 makes type() reject every
	 * character.
	 */
	private int maxLength = Integer.MAX_VALUE;
	private final List<TextFilter> filters = new ArrayList<>();
	private TextEntryListener listener;

	public InputDialog(AppContext context, Overlay overlay) {
		super(context);
		setOverlay(overlay);
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/** Makes the filter the only one. */
	public void setFilter(TextFilter filter) {
		// Clearing first and then adding means a null filter leaves the dialog with no filters at
		// all.
		filters.clear();
		addFilter(filter);
	}

	public void addFilter(TextFilter filter) {
		if (filter != null) {
			filters.add(filter);
		}
	}

	public void show(TextEntryListener listener) {
		this.listener = listener;
		// Resets a null text to empty because type(), backspace handling and drawing all call
		// methods on text.
		if (text == null) {
			text = "";
		}
		show();
	}

	public void prompt(TextEntryListener listener) {
		show(listener);
	}

	/** Types a character; returns whether the text took it. */
	public boolean type(char c) {
		// The length check runs before any filter, so a text already at or over the limit refuses
		// every character without consulting the filters.
		if (text.length() >= maxLength) {
			return false;
		}
		// Each filter sees the text before c is appended; the first one to refuse stops the loop
		// and the text stays unchanged.
		for (TextFilter f : filters) {
			if (!f.accept(text, c)) {
				return false;
			}
		}
		text = text + c;
		return true;
	}

	/** Hands the text to the listener and closes when it agrees. */
	public void confirm() {
		TextEntryListener l = listener;
		// Without a listener the dialog closes at once; a listener returning false keeps it open,
		// for example to reject the entry and let the user keep typing.
		if (l == null || l.onTextEntered(text)) {
			dismiss();
		}
	}

	@Override
	protected String[] buttons() {
		return new String[] {"Cancel", confirmText != null ? confirmText : "OK"};
	}

	@Override
	protected void onButton(int index) {
		// Index 0 is Cancel because buttons() lists Cancel first; any other index confirms.
		if (index == 0) {
			dismiss();
		} else {
			confirm();
		}
	}

	private String[] messageLines() {
		// Wrapped to the current content width on every call, so contentHeight and drawContent
		// always agree on the line count.
		return message == null ? new String[0] : wrap(message, contentWidth(), TextStyle.NORMAL);
	}

	@Override
	protected float contentHeight() {
		// Message lines plus one row for the input box plus padding above and below.
		return messageLines().length * TextStyle.NORMAL.lineHeight() + Dimens.rowHeight + 2f * Dimens.padding;
	}

	@Override
	protected void drawContent(RenderBatch batch, float alpha) {
		float pad = Dimens.padding;
		float left = x + 2f * pad;
		float top = y + 2f * pad + (title != null ? Dimens.rowHeight : 0f);
		float lh = TextStyle.NORMAL.lineHeight();
		batch.setColor(theme.text);
		for (String line : messageLines()) {
			batch.drawText(line, left, top, contentWidth(), lh, 0, 1, TextStyle.NORMAL);
			top += lh;
		}
		batch.setColor(theme.background);
		batch.fillRoundRect(left, top, contentWidth(), Dimens.rowHeight, pad);
		batch.setColor(theme.accent.color);
		batch.strokeRoundRect(left, top, contentWidth(), Dimens.rowHeight, pad, Dimens.lineWidth);
		float tw = TextStyle.NORMAL.measureWidth(text);
		float room = contentWidth() - 2f * pad;
		// With a text 300 wide in a 200-wide room, shift is 100, so the text starts 100 left of
		// the box and its end lines up with the right edge.
		float shift = Math.max(0f, tw - room);
		batch.pushClip(left + pad, top, room, Dimens.rowHeight);
		batch.setColor(theme.text);
		batch.drawText(text, left + pad - shift, top, tw + 1f, Dimens.rowHeight, 0, 1, TextStyle.NORMAL);
		// The caret is a thin bar one unit after the text's end, covering the middle 60% of the
		// row height.
		batch.fillRect(left + pad - shift + tw + 1f, top + Dimens.rowHeight * 0.2f, Dimens.lineWidth,
				Dimens.rowHeight * 0.6f);
		batch.popClip();
	}

	@Override
	protected boolean onKeyTyped(char ch) {
		if (!isShowing()) {
			return false;
		}
		// Returns true even when type() refused the character, so a key typed while showing never
		// reaches other handlers.
		type(ch);
		return true;
	}

	@Override
	protected boolean onKeyDown(int keyCode) {
		if (isShowing() && keyCode == KeyEvent.VK_BACK_SPACE) {
			// Backspace on an empty text changes nothing but is still reported as handled.
			if (!text.isEmpty()) {
				text = text.substring(0, text.length() - 1);
			}
			return true;
		}
		return super.onKeyDown(keyCode);
	}
}
