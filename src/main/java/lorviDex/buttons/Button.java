/*
 * A View that follows a press from touch down to touch up and taps only when the release lands
 * inside its bounds; Enter or Space also tap. onTap is the hook subclasses override, and fireClick
 * prefers clickListener over listener. Drawing fills and strokes a rounded rectangle in the
 * pressed or released colours of the style, lets drawContent draw what is on the button, and then
 * dims it all when disabled or inactive. The highlight is set from outside and changes only the
 * look.
 */
package lorviDex.buttons;

import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;

import lorviDex.app.AppContext;
import lorviDex.colors.ColorUtil;
import lorviDex.font.TextStyle;
import lorviDex.geom.Size;
import lorviDex.label.Label;
import lorviDex.render.RenderBatch;
import lorviDex.style.ButtonStyle;
import lorviDex.style.StateColors;
import lorviDex.theme.Palette;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * A push button with a text: a tap (or Enter while focused) tells clickListener, or else listener,
 * the id it was made with. It shows the pressed look while held or highlighted.
 */
public class Button extends View {

	/** Colour style ids: 0 regular, 1 red, 2 yellow, 3 blue. */
	public static ButtonStyle<Float> styleOf(int id) {
		// Unknown ids, negative ones included, fall back to the regular style.
		switch (id) {
			case 1:
				return Styles.red;
			case 2:
				return Styles.yellow;
			case 3:
				return BLUE;
			default:
				return Styles.regular;
		}
	}

	/**
	 * Both states take the border and accent of the regular style's released colours; only the
	 * fills are the blue style's own.
	 */
	private static final ButtonStyle<Float> BLUE = new ButtonStyle<>(
			new StateColors<>(ColorUtil.rgb(0x11, 0x29, 0x59), Styles.regular.released.border, Styles.regular.released.accent),
			new StateColors<>(ColorUtil.pack(Palette.blue), Styles.regular.released.border, Styles.regular.released.accent));

	public ClickListener clickListener;
	/** A second name of the click slot; clickListener wins when both are set. */
	public ClickListener listener;
	public final int id;
	protected final Label label;
	protected ButtonStyle<Float> style = Styles.regular;
	protected boolean pressed;
	private boolean highlighted;
	private boolean rotated;

	public Button(AppContext context, String text, int id) {
		super(context);
		this.id = id;
		// Buttons start active; draw dims them once active is turned off.
		this.active = true;
		label = new Label(context, text, 0, 0);
		label.setStyle(TextStyle.BUTTON);
	}

	public Label getLabel() {
		return label;
	}

	public void setText(String text) {
		label.setText(text);
	}

	public String getText() {
		return label.getText();
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	/** Turns the text a quarter turn, for buttons stacked in a narrow column. */
	public void setRotated(boolean rotated) {
		this.rotated = rotated;
		// Lays out again at once, because rotation swaps the label's width and height.
		layout();
	}

	public void setStyle(ButtonStyle<Float> style) {
		// A null style is ignored and the current style is kept.
		if (style != null) {
			this.style = style;
		}
	}

	/** One of the colour styles by id (see styleOf). */
	public void setStyle(int styleId) {
		setStyle(styleOf(styleId));
	}

	/** Whether the button shows its pressed (on) look. */
	protected boolean isOn() {
		// Here only the highlight decides the on look; subclasses can override this to show a
		// value.
		return highlighted;
	}

	/** Tells the listener; subclasses change a value first. */
	protected void onTap() {
		fireClick(id);
	}

	protected final boolean hasClickListener() {
		return clickListener != null || listener != null;
	}

	protected final void fireClick(int clickId) {
		// clickListener wins when both are set; with neither, the click is dropped.
		ClickListener l = clickListener != null ? clickListener : listener;
		if (l != null) {
			l.onClick(clickId);
		}
	}

	@Override
	public Size preferredSize() {
		Size text = label.getPreferredSize();
		// A preferred size above 0 wins on each axis. Otherwise the width is the text plus padding
		// on both sides and at least Dimens.buttonWidth, and the height is at least
		// Dimens.buttonHeight.
		float w = preferredSize.width > 0 ? preferredSize.width : Math.max(Dimens.buttonWidth, text.width + 2 * Dimens.padding);
		float h = preferredSize.height > 0 ? preferredSize.height : Math.max(Dimens.buttonHeight, text.height);
		return new Size(w, h);
	}

	@Override
	public void layout() {
		if (rotated) {
			float cx = x + width / 2f;
			float cy = y + height / 2f;
			// The label box is swapped to height by width and centred on the button, so after the
			// turn in drawContent it covers the button exactly. A 40 by 120 button at 0,0 gives
			// the box -40, 40, 120 wide and 40 high, which the turn about 20,60 maps onto 0..40 by
			// 0..120.
			label.setBounds(cx - height / 2f, cy - width / 2f, height, width);
		} else {
			label.setBounds(x, y, width, height);
		}
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		// Every touch down counts and returns true; the coordinates are not checked here.
		pressed = true;
		return true;
	}

	@Override
	public void touchDragged(float px, float py) {
		// The coordinates are tested against 0 and width rather than x, so they are relative to
		// the button; dragging out shows the released look, and dragging back in shows pressed
		// again.
		pressed = px >= 0 && py >= 0 && px < width && py < height;
	}

	@Override
	public void touchUp(float px, float py, int pointer) {
		boolean inside = px >= 0 && py >= 0 && px < width && py < height;
		// The press ends wherever the touch goes up, but only a release inside taps.
		pressed = false;
		if (inside) {
			onTap();
		}
	}

	@Override
	protected boolean onKeyDown(int keyCode) {
		// Enter and Space both tap; other keys return false and are left unhandled.
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE) {
			onTap();
			return true;
		}
		return false;
	}

	/** The colours for the current state. */
	protected StateColors<Float> colors() {
		// Either being held or being on shows the pressed colours.
		return pressed || isOn() ? style.pressed : style.released;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		if (!visible) {
			return;
		}
		StateColors<Float> c = colors();
		// A corner radius of three units, used by the fill, the border and the dim layer so they
		// line up.
		float r = Dimens.unit * 3f;
		batch.setPackedColor(c.fill);
		batch.fillRoundRect(x, y, width, height, r);
		batch.setPackedColor(c.border);
		batch.strokeRoundRect(x, y, width, height, r, Dimens.lineWidth);
		drawContent(batch, alpha, c);
		// The dim layer goes on top of the content, so the text is dimmed too.
		if (!isEnabled() || !active) {
			batch.setPackedColor(palette.dim);
			batch.fillRoundRect(x, y, width, height, r);
		}
	}

	/** Draws what is on the button: the text, turned when rotated. */
	protected void drawContent(RenderBatch batch, float alpha, StateColors<Float> c) {
		label.setColor(c.accent);
		if (rotated) {
			// The Graphics transform is saved and restored, so the rotation reaches only the
			// label.
			AffineTransform saved = batch.getGraphics().getTransform();
			// A quarter turn counter-clockwise on screen, about the button's centre, matching the
			// swapped box from layout.
			batch.getGraphics().rotate(-Math.PI / 2, x + width / 2f, y + height / 2f);
			label.draw(batch, alpha);
			batch.getGraphics().setTransform(saved);
		} else {
			label.draw(batch, alpha);
		}
	}

	/** The text style a layout control gives the button's text. */
	public void setTextSettings(TextStyle style) {
		// Replaces the TextStyle.BUTTON style set in the constructor.
		label.setStyle(style);
	}
}
