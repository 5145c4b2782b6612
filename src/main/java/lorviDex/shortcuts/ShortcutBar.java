/*
 * A strip of equal-width buttons, one per added key, hit-tested by x position. keys and labels are
 * parallel lists indexed by button, and pressed is the highlighted index or -1. A press highlights
 * the button under the pointer. A release over that same button sends its key code to listener.
 */
package lorviDex.shortcuts;

import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.render.RenderBatch;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * A row of buttons for the keys the current page offers (addShortcuts): pressing one reports the
 * key code to the listener, which hands it to the page's onKey. Its preferred height is zero
 * while it holds no key.
 */
public class ShortcutBar extends View {

	/** Receives the key code of a pressed button. */
	public ClickListener listener;
	private final List<Integer> keys = new ArrayList<>();
	private final List<String> labels = new ArrayList<>();
	private int pressed = -1;

	public ShortcutBar(AppContext context) {
		super(context);
	}

	/** Adds a button for a key; icon and mode are the page's hints for its look. */
	public void addKey(int key, String label, int icon, int mode) {
		keys.add(key);
		labels.add(label);
		// Any key gives the bar one button row plus a padding above and below. clear sets the
		// height back to zero.
		preferredSize.height = Dimens.buttonHeight + 2f * Dimens.padding;
	}

	/** Drops every button (before the next page adds its own). */
	public void clear() {
		keys.clear();
		labels.clear();
		pressed = -1;
		preferredSize.height = 0f;
	}

	private float buttonWidth() {
		return Dimens.buttonWidth * 1.5f;
	}

	private int buttonAt(float px, float py) {
		// Buttons start one padding in from the left edge. For example, with a padding of 8 and a
		// button width of 120, px 140 gives floor(132 / 120) = 1, the second button.
		int i = (int) Math.floor((px - Dimens.padding) / buttonWidth());
		// Points left of the padding, outside the bar's height, or past the last button give -1.
		return px >= Dimens.padding && py >= 0 && py < height && i < keys.size() ? i : -1;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		float pad = Dimens.padding;
		float bw = buttonWidth();
		for (int i = 0; i < keys.size(); i++) {
			float bx = x + pad + i * bw;
			batch.setColor(i == pressed ? theme.accent.color : theme.surface.color);
			// Each button is inset by half a padding on each side and by a full padding at top and
			// bottom.
			batch.fillRoundRect(bx + pad / 2f, y + pad, bw - pad, height - 2f * pad, pad);
			batch.setColor(theme.text);
			batch.drawText(labels.get(i), bx + pad / 2f, y + pad, bw - pad, height - 2f * pad, 1, 1, TextStyle.BUTTON);
		}
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		pressed = buttonAt(px, py);
		return pressed >= 0;
	}

	@Override
	public void touchUp(float px, float py, int pointer) {
		// pressed is cleared first. The key is reported only if the release lands on the button
		// that was pressed, so sliding off cancels the press.
		int b = pressed;
		pressed = -1;
		if (b >= 0 && buttonAt(px, py) == b && listener != null) {
			listener.onClick(keys.get(b));
		}
	}
}
