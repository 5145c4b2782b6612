/*
 * Lays out nodes on four edge lists plus one centre slot, placing each edge's nodes inward from
 * the padding and shrinking the free rectangle as it goes. arrangeNodes and measureNodes share the
 * lists, the balanced flag and the inherited mode, padding and spacing, so both agree on which
 * edges span the full length.
 */
package lorviDex.layout;

import java.util.ArrayList;
import java.util.List;

import lorviDex.geom.Size;
import lorviDex.node.LayoutNode;

/**
 * The dock engine behind every border builder: nodes docked to the top, bottom, start (left) and
 * end (right) edges at their preferred size, the first added nearest the edge, and the centre
 * (center or main, the same slot) taking what remains. In mode 0 the top and bottom span the
 * whole width; in mode 1 the start and end span the whole height. Nodes added without a side go
 * to the bottom, under the rest. After balance() the start and end take the same width (half
 * each when there is no centre), so the centre sits in the middle.
 */
public class DockLayout extends LayoutBuilder {

	public LayoutNode center;
	/**
	 * Read only when center is null.
	 */
	public LayoutNode main;

	private final List<LayoutNode> tops = new ArrayList<>();
	private final List<LayoutNode> bottoms = new ArrayList<>();
	private final List<LayoutNode> starts = new ArrayList<>();
	private final List<LayoutNode> ends = new ArrayList<>();
	/**
	 * Set by balance() and never cleared here.
	 */
	private boolean balanced;

	public DockLayout(float gap) {
		spacing = gap;
	}

	@Override
	public void add(LayoutNode node, float weight) {
		addBottom(node);
	}

	public void addTop(LayoutNode node) {
		addTo(tops, node);
	}

	public void addBottom(LayoutNode node) {
		addTo(bottoms, node);
	}

	public void addStart(LayoutNode node) {
		addTo(starts, node);
	}

	public void addEnd(LayoutNode node) {
		addTo(ends, node);
	}

	public void setTop(LayoutNode node) {
		// Clearing first means setTop(null) empties the side, since addTo drops null nodes.
		tops.clear();
		addTop(node);
	}

	public void setBottom(LayoutNode node) {
		bottoms.clear();
		addBottom(node);
	}

	public void setStart(LayoutNode node) {
		starts.clear();
		addStart(node);
	}

	public void setEnd(LayoutNode node) {
		ends.clear();
		addEnd(node);
	}

	public void setLeft(LayoutNode node) {
		setStart(node);
	}

	public void setRight(LayoutNode node) {
		setEnd(node);
	}

	public void balance() {
		balanced = true;
	}

	private static void addTo(List<LayoutNode> side, LayoutNode node) {
		if (node != null) {
			side.add(node);
		}
	}

	private LayoutNode centre() {
		return center != null ? center : main;
	}

	@Override
	protected void arrangeNodes(float x, float y, float width, float height) {
		// The free rectangle as edges l, t, r, b; each place call returns its moved edge.
		float l = x + padding;
		float t = y + padding;
		float r = x + width - padding;
		float b = y + height - padding;
		float startW = extent(starts, false);
		float endW = extent(ends, false);
		if (balanced) {
			// With no centre each side gets half the free width less one gap: width 200, padding 0
			// and spacing 10 give 95 each.
			startW = centre() == null ? (r - l - spacing) / 2f : Math.max(startW, endW);
			endW = startW;
		}
		// Whichever pair is placed first spans the full length, and the second pair fits between
		// them.
		if (mode == 1) {
			l = placeStarts(l, t, b, startW);
			r = placeEnds(r, t, b, endW);
			t = placeTops(l, t, r);
			b = placeBottoms(l, b, r);
		} else {
			t = placeTops(l, t, r);
			b = placeBottoms(l, b, r);
			l = placeStarts(l, t, b, startW);
			r = placeEnds(r, t, b, endW);
		}
		LayoutNode c = centre();
		if (c != null) {
			// Clamped so crowded edges leave the centre a zero size rather than a negative one.
			c.setBounds(l, t, Math.max(0f, r - l), Math.max(0f, b - t));
		}
	}

	/** The total preferred extent of one side's nodes along an axis, with the gaps. */
	private float extent(List<LayoutNode> side, boolean vertical) {
		float sum = 0f;
		for (LayoutNode node : side) {
			// Heights 20 and 30 with spacing 5 give 55; an empty side gives 0 after the clamp.
			sum += prefOf(node, vertical) + spacing;
		}
		return Math.max(0f, sum - spacing);
	}

	private float placeTops(float l, float t, float r) {
		for (LayoutNode node : tops) {
			float h = prefOf(node, true);
			node.setBounds(l, t, Math.max(0f, r - l), h);
			t += h + spacing;
		}
		return t;
	}

	private float placeBottoms(float l, float b, float r) {
		for (LayoutNode node : bottoms) {
			float h = prefOf(node, true);
			// Bottoms stack upward, so the first added sits at the very bottom.
			node.setBounds(l, b - h, Math.max(0f, r - l), h);
			b -= h + spacing;
		}
		return b;
	}

	private float placeStarts(float l, float t, float b, float total) {
		float natural = extent(starts, false);
		for (LayoutNode node : starts) {
			// Each width is its preferred width scaled by total over the natural extent; if that
			// extent is 0 the total is split evenly.
			float w = natural > 0 ? prefOf(node, false) * total / natural : total / starts.size();
			node.setBounds(l, t, w, Math.max(0f, b - t));
			l += w + spacing;
		}
		return l;
	}

	private float placeEnds(float r, float t, float b, float total) {
		float natural = extent(ends, false);
		for (LayoutNode node : ends) {
			float w = natural > 0 ? prefOf(node, false) * total / natural : total / ends.size();
			node.setBounds(r - w, t, w, Math.max(0f, b - t));
			r -= w + spacing;
		}
		return r;
	}

	@Override
	protected void measureNodes(Size out) {
		LayoutNode c = centre();
		float cw = c == null ? 0f : prefOf(c, false);
		float ch = c == null ? 0f : prefOf(c, true);
		float startW = extent(starts, false);
		float endW = extent(ends, false);
		if (balanced) {
			startW = Math.max(startW, endW);
			endW = startW;
		}
		float sidesW = startW + endW + gapsAround(starts, ends, c);
		// One extra gap separates the top stack from the middle band, and likewise at the bottom.
		float topsH = extent(tops, true) + (tops.isEmpty() ? 0f : spacing);
		float bottomsH = extent(bottoms, true) + (bottoms.isEmpty() ? 0f : spacing);
		// The middle band is as tall as the tallest of the centre and any start or end node.
		float midH = Math.max(ch, Math.max(most(starts, true), most(ends, true)));
		float w;
		float h;
		if (mode == 1) {
			float colW = Math.max(cw, Math.max(most(tops, false), most(bottoms, false)));
			w = sidesW + colW;
			h = Math.max(midH, topsH + ch + bottomsH);
		} else {
			// In mode 0 a top or bottom node wider than the middle band sets the width.
			w = Math.max(sidesW + cw, Math.max(most(tops, false), most(bottoms, false)));
			h = topsH + midH + bottomsH;
		}
		out.set(w + 2f * padding, h + 2f * padding);
	}

	private float gapsAround(List<LayoutNode> s, List<LayoutNode> e, LayoutNode c) {
		// One gap per pair of neighbours among start, end and centre: all three present give two
		// gaps.
		int parts = (s.isEmpty() ? 0 : 1) + (e.isEmpty() ? 0 : 1) + (c == null ? 0 : 1);
		return parts > 1 ? spacing * (parts - 1) : 0f;
	}

	private static float most(List<LayoutNode> side, boolean vertical) {
		float m = 0f;
		for (LayoutNode node : side) {
			m = Math.max(m, prefOf(node, vertical));
		}
		return m;
	}

	@Override
	protected float nodeFlex(boolean vertical) {
		LayoutNode c = centre();
		// Only the centre's flex is reported; without a centre the layout reports none.
		return c == null ? 0f : flexOf(c, vertical, 0f);
	}
}
