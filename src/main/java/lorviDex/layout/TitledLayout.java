/*
 * Places a decoration, a title and a content node in one rectangle. arrangeNodes first takes the
 * title off the top (or off the start in mode 1), then sizes the decoration through
 * placeDecoration, which subclasses override, and gives the content what is left. measureNodes
 * adds the title, gap and content along the title axis, takes the larger of them across it, and
 * adds the inset twice to both.
 */
package lorviDex.layout;

import lorviDex.geom.Size;
import lorviDex.node.LayoutNode;
import lorviDex.ui.Dimens;

/**
 * The titled engine: a decoration (a background or frame widget) over the whole bounds, and
 * inside it, less the inset, the title at its preferred height on top with the content under it
 * taking the rest. In mode 1 the title sits at the start, at its preferred width, beside the
 * content. Without a title the content fills the inside: the decoration is then only drawn
 * behind or around it. Title and decoration may be null.
 */
public class TitledLayout extends LayoutBuilder {

	protected final LayoutNode title;
	protected final LayoutNode decoration;
	protected final LayoutNode content;
	private final float inset;

	public TitledLayout(LayoutNode title, LayoutNode decoration, LayoutNode content) {
		this(title, decoration, content, Dimens.padding);
	}

	protected TitledLayout(LayoutNode title, LayoutNode decoration, LayoutNode content, float inset) {
		this.title = title;
		this.decoration = decoration;
		this.content = content;
		this.inset = inset;
		// The gap between title and content starts equal to the inset; changing spacing later
		// moves only that gap, not the inset.
		this.spacing = inset;
	}

	/** The title's extent along the title axis within the given length. */
	private float titleLength(boolean beside, float avail) {
		// Beside measures the title's width and stacked measures its height. A stacked title with
		// no height falls back to Dimens.labelHeight, while a title beside the content with no
		// width gets 0.
		float len = prefOf(title, !beside);
		if (len <= 0 && !beside) {
			len = Dimens.labelHeight;
		}
		return Math.min(len, avail);
	}

	@Override
	protected void arrangeNodes(float x, float y, float width, float height) {
		float ix = x + inset;
		float iy = y + inset;
		float iw = Math.max(0f, width - 2f * inset);
		float ih = Math.max(0f, height - 2f * inset);
		float titleRow = 0f;
		if (title != null) {
			if (mode == 1) {
				float tw = titleLength(true, iw);
				title.setBounds(ix, iy, tw, ih);
				ix += tw + spacing;
				iw = Math.max(0f, iw - tw - spacing);
			} else {
				float th = titleLength(false, ih);
				title.setBounds(ix, iy, iw, th);
				titleRow = th;
				iy += th + spacing;
				ih = Math.max(0f, ih - th - spacing);
			}
		}
		if (decoration != null) {
			// Example: a title 20 high with inset 8 passes 36, the title row with the inset above
			// and below it.
			placeDecoration(decoration, x, y, width, height, titleRow + 2f * inset);
		}
		if (content != null) {
			content.setBounds(ix, iy, iw, ih);
		}
	}

	/** Sets the decoration's bounds; titleRow is the height of the title row with the inset. */
	protected void placeDecoration(LayoutNode decoration, float x, float y, float width, float height, float titleRow) {
		decoration.setBounds(x, y, width, height);
	}

	@Override
	protected void measureNodes(Size out) {
		float tw = title == null ? 0f : prefOf(title, false);
		// Measured against Float.MAX_VALUE so the title is never clipped while measuring.
		float th = title == null ? 0f : titleLength(mode == 1, Float.MAX_VALUE);
		float cw = content == null ? 0f : prefOf(content, false);
		float ch = content == null ? 0f : prefOf(content, true);
		float gap = title != null && content != null ? spacing : 0f;
		if (mode == 1) {
			out.set(th + gap + cw + 2f * inset, Math.max(title == null ? 0f : prefOf(title, true), ch) + 2f * inset);
		} else {
			out.set(Math.max(tw, cw) + 2f * inset, th + gap + ch + 2f * inset);
		}
	}

	@Override
	protected float nodeFlex(boolean vertical) {
		// The share follows the content alone; the title and the decoration never make this
		// builder stretch.
		return content == null ? 0f : flexOf(content, vertical, 0f);
	}
}
