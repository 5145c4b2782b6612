/*
 * Places one child in the bounds shrunk by separate horizontal and vertical insets, using a
 * placement constant fixed at construction. arrangeNodes, measureNodes and nodeFlex all treat a
 * null child as empty, and measuring adds both insets so it matches the area arrangeNodes gives.
 */
package lorviDex.layout;

import lorviDex.geom.Size;
import lorviDex.node.LayoutNode;
import lorviDex.ui.Dimens;

/**
 * The single-node engine: one node inside the bounds less an inset on each side, either filling
 * that area, centred at its preferred size, at its preferred size in the top left corner
 * (wrapped), or at the full width and at least its preferred height from the top (scrolled, at
 * the start: a builder takes no input). setPadding sets both insets.
 */
public class Inset extends LayoutBuilder {

	protected static final int FILL = 0;
	protected static final int CENTRE = 1;
	protected static final int WRAP = 2;
	protected static final int SCROLL = 3;

	public float horizontalInset;
	public float verticalInset;

	protected final LayoutNode child;
	private final int placement;

	public Inset(LayoutNode child) {
		// Gives Dimens.padding on each side with fill placement.
		this(child, Dimens.padding, FILL);
	}

	protected Inset(LayoutNode child, float inset, int placement) {
		this.child = child;
		this.horizontalInset = inset;
		this.verticalInset = inset;
		this.placement = placement;
	}

	@Override
	public void setPadding(float padding) {
		horizontalInset = padding;
		verticalInset = padding;
	}

	@Override
	protected void arrangeNodes(float x, float y, float width, float height) {
		if (child == null) {
			return;
		}
		float ix = x + horizontalInset;
		float iy = y + verticalInset;
		// Clamped so insets larger than the bounds give a zero inner size, not a negative one.
		float iw = Math.max(0f, width - 2f * horizontalInset);
		float ih = Math.max(0f, height - 2f * verticalInset);
		if (placement == FILL) {
			child.setBounds(ix, iy, iw, ih);
			return;
		}
		float w = iw;
		float h = ih;
		if (placement == SCROLL) {
			// Scroll placement keeps the full width and lets the height exceed the inner area when
			// the child prefers more.
			h = Math.max(ih, prefOf(child, true));
		} else {
			// A child with flex on an axis fills it; otherwise it shrinks to its preferred size,
			// capped by the inner area.
			if (flexOf(child, false, 0f) == 0f) {
				w = Math.min(iw, prefOf(child, false));
			}
			if (flexOf(child, true, 0f) == 0f) {
				h = Math.min(ih, prefOf(child, true));
			}
		}
		if (placement == CENTRE) {
			// An inner width of 100 and a preferred width of 40 put the child 30 in from the inner
			// left edge.
			child.setBounds(ix + (iw - w) / 2f, iy + (ih - h) / 2f, w, h);
		} else {
			child.setBounds(ix, iy, w, h);
		}
	}

	@Override
	protected void measureNodes(Size out) {
		float w = child == null ? 0f : prefOf(child, false);
		float h = child == null ? 0f : prefOf(child, true);
		out.set(w + 2f * horizontalInset, h + 2f * verticalInset);
	}

	@Override
	protected float nodeFlex(boolean vertical) {
		return child == null ? 0f : flexOf(child, vertical, 0f);
	}
}
