/*
 * Shows text in one or more lines, optionally bound to an observable that it listens to until
 * rebound or detached. lines() splits on newlines, wraps by words at a fixed width or its own
 * width and caps the result at maxLines. preferredSize and draw both use lines() with a font
 * cached by pixel size. setBounds records whether the label got exactly its text width, and
 * setText uses that to ask for a new layout when longer text no longer fits.
 */
package lorviDex.label;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.geom.Size;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * A line (or lines) of text. Position: 0 centred, 1 at the start, 2 at the end; format 1 is the
 * small text. Bound to an observable it shows the value's text and follows its changes. An
 * inactive label is not drawn, a disabled one is dimmed.
 */
public class Label extends View implements ChangeListener<Object> {

	/** Most lines shown; 0 takes the text's own lines, more than 1 also wraps at the width. */
	public int maxLines;

	/**
	 * Volatile, so a write from any thread is seen by the next read.
	 */
	private volatile String text;
	private final int position;
	private TextStyle style;
	private Float color;
	private float scale = 1f;
	private float wrapWidth;
	private Observable<?> source;
	private Font font;
	private float fontPx;
	/**
	 * True when the last bounds width matched the preferred width within half a pixel.
	 */
	private boolean sizedToText;

	public Label(AppContext context, String text) {
		this(context, text, 0, 0);
	}

	public Label(AppContext context, String text, int position) {
		this(context, text, position, 0);
	}

	public Label(AppContext context, String text, int position, int format) {
		super(context);
		// Null text is stored as empty, so text is never null.
		this.text = text == null ? "" : text;
		this.position = position;
		// Any format other than 1 gets NORMAL.
		this.style = format == 1 ? TextStyle.SMALL : TextStyle.NORMAL;
		this.active = true;
	}

	public String getText() {
		return text;
	}

	/** A label laid out at the width of its text asks for a new layout when the text outgrows it. */
	public void setText(String text) {
		String old = this.text;
		this.text = text == null ? "" : text;
		// Only growth triggers a relayout: at width 80, new text needing 95 requests one; shorter
		// text keeps the wider bounds.
		if (sizedToText && !this.text.equals(old) && preferredSize().width > width + 0.5f) {
			requestLayout();
		}
	}

	@Override
	public void setBounds(float x, float y, float width, float height) {
		super.setBounds(x, y, width, height);
		// Width 0 never counts as sized to the text; a width of 100 against a preferred 100.3
		// does.
		sizedToText = width > 0 && Math.abs(width - preferredSize().width) < 0.5f;
	}

	/** Shows the value of source and follows it. */
	public void bind(Observable<?> source) {
		// Only one source at a time: the previous listener is removed first.
		unbindSource();
		this.source = source;
		if (source != null) {
			source.addListener(this);
			// Shows the current value at once rather than waiting for the next change.
			setText(textOf(source.get()));
		}
	}

	public void bindText(Observable<?> source) {
		bind(source);
	}

	/** Shows the value of source and follows it, as bind. */
	public void setText(Observable<?> source) {
		bind(source);
	}

	public boolean isBound() {
		return source != null;
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		setText(textOf(value));
	}

	private static String textOf(Object value) {
		// Null values show as empty text.
		return value == null ? "" : String.valueOf(value);
	}

	private void unbindSource() {
		if (source != null) {
			source.removeListener(this);
			source = null;
		}
	}

	@Override
	public void detach() {
		// Stops listening to the source before detaching.
		unbindSource();
		super.detach();
	}

	public void setStyle(TextStyle style) {
		this.style = style;
	}

	/** A text size in layout units, keeping the weight of the current style. */
	public void setTextSize(float size) {
		// A new style is made with the bold setting carried over; the old style object is left as
		// it was.
		this.style = new TextStyle(size, style.bold);
	}

	/** Scales the text size by a factor. */
	public void setScale(float scale) {
		this.scale = scale;
	}

	/** The text colour (a packed colour); the theme's text colour until set. */
	public void setColor(float packed) {
		this.color = packed;
	}

	/** Wraps the text at this width; -1 wraps at the label's own width, 0 does not wrap. */
	public void setWrapWidth(float width) {
		this.wrapWidth = width;
	}

	public Font getFont() {
		// Pixel size is style size × unit × scale; size 12, unit 2 and scale 1.5 give 36 px, and
		// the font is rebuilt only when that number changes.
		float px = style.size * Dimens.unit * scale;
		if (font == null || px != fontPx) {
			fontPx = px;
			font = style.getFont(px);
		}
		return font;
	}

	/** The lines the text is shown in at the current width. */
	public List<String> lines() {
		Font f = getFont();
		float wrapAt = Float.MAX_VALUE;
		// A positive wrapWidth wins. -1, or maxLines above 1, wraps at the label's own width less
		// padding once it has a width; otherwise nothing wraps.
		if (wrapWidth > 0) {
			wrapAt = wrapWidth;
		} else if ((wrapWidth < 0 || maxLines > 1) && width > 0) {
			wrapAt = width - 2 * Dimens.padding;
		}
		List<String> out = new ArrayList<>();
		// The -1 limit keeps empty lines, trailing ones included.
		for (String paragraph : text.split("\n", -1)) {
			wrap(paragraph, f, wrapAt, out);
		}
		if (maxLines > 0 && out.size() > maxLines) {
			// Extra lines are dropped from the end.
			out.subList(maxLines, out.size()).clear();
		}
		return out;
	}

	private static void wrap(String paragraph, Font f, float wrapAt, List<String> out) {
		// Greedy by words: a word wider than wrapAt still gets a line of its own, uncut.
		if (TextStyle.measureWidth(f, paragraph) <= wrapAt) {
			out.add(paragraph);
			return;
		}
		StringBuilder line = new StringBuilder();
		for (String word : paragraph.split(" ")) {
			String candidate = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && TextStyle.measureWidth(f, candidate) > wrapAt) {
				out.add(line.toString());
				line.setLength(0);
				line.append(word);
			} else {
				line.setLength(0);
				line.append(candidate);
			}
		}
		out.add(line.toString());
	}

	/** The text's size plus padding; a preferred width or height set above 0 is kept. */
	@Override
	public Size preferredSize() {
		Font f = getFont();
		List<String> lines = lines();
		float w = 0f;
		for (String l : lines) {
			w = Math.max(w, TextStyle.measureWidth(f, l));
		}
		float h = Math.max(Dimens.labelHeight, lines.size() * TextStyle.lineHeight(f) + Dimens.padding);
		// Returns a new Size each call; preferred dimensions set above 0 override the measured
		// ones.
		return new Size(preferredSize.width > 0 ? preferredSize.width : w + 2 * Dimens.padding,
				preferredSize.height > 0 ? preferredSize.height : h);
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		if (!visible || !active) {
			return;
		}
		batch.setPackedColor(color != null ? color : theme.text);
		if (!isEnabled()) {
			Color c = batch.getColor();
			// A disabled label keeps its colour at 40% of its alpha.
			batch.setColor(c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f, c.getAlpha() / 255f * 0.4f);
		}
		Font f = getFont();
		List<String> lines = lines();
		float lh = TextStyle.lineHeight(f);
		// Centres the block of lines vertically in the label.
		float top = y + (height - lines.size() * lh) / 2f;
		// position 1 maps to align 0, 2 to 2, and anything else to 1 (centred).
		int align = position == 1 ? 0 : position == 2 ? 2 : 1;
		// Padding is at most a quarter of the width, so a narrow label keeps room for its text.
		float pad = Math.min(Dimens.padding, width / 4f);
		float room = width - 2 * pad;
		for (int i = 0; i < lines.size(); i++) {
			// a line wider than the label is drawn smaller rather than cut off
			float tw = TextStyle.measureWidth(f, lines.get(i));
			Font lf = tw > room && room > 0 ? f.deriveFont(f.getSize2D() * room / tw) : f;
			batch.drawText(lines.get(i), x + pad, top + i * lh, room, lh, align, 1, lf);
		}
	}

	/** The text style a layout control gives its label. */
	public void setTextSettings(TextStyle style) {
		setStyle(style);
	}
}
