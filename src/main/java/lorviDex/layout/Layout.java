/*
 * Base of every builder: it holds nodes in two parallel lists, leaves arranging and measuring to
 * subclasses, and supplies the sizing rules they share. layout() passes the builder's own current
 * bounds to arrangeNodes. preferredSize() runs measureNodes and then lays any fixed width or
 * height over the result. The static helpers flexOf, fills, prefOf and placeAcross work out each
 * node's share, its preferred extent and its place across the axis. They recurse into nested
 * builders through flex and getPreferredSize, so a whole tree is sized from its leaves up.
 */
package lorviDex.layout;

import java.util.ArrayList;
import java.util.List;

import lorviDex.geom.Size;
import lorviDex.node.LayoutNode;
import lorviDex.ui.LayoutHints;
import lorviDex.ui.Widget;

/**
 * A layout builder: it holds nodes (widgets or other builders) in its own slots and, given
 * bounds, sets the bounds of each. It is a ui.Widget so it stands wherever a node goes, but its
 * nodes are not its children: it draws nothing and takes no input.
 * <p>
 * Settings every builder shares:
 * <ul>
 * <li>direction: 0 as the class or its constructor says, 1 top to bottom, 2 left to right;</li>
 * <li>alignment (align and gravity are the same setting): where a node sits across the axis,
 * 0 fills, 1 centred, 2 at the end (right or bottom), 3 at the start;</li>
 * <li>weight: this builder's share of the free space in the builder holding it; a node with no
 * weight keeps its preferred size, and a widget with no preferred size (or a fill hint) takes a
 * share of 1;</li>
 * <li>spacing: the gap between nodes; padding: the margin inside the bounds;</li>
 * <li>a width or height given with setWidth, setHeight, setSize or setFixedSize stays in force
 * across build().</li>
 * </ul>
 * build(), pack(), finish() and wrap() end the building and return the builder; setBounds,
 * apply, place and arrange take x, y, width, height; layout(l, t, r, b) takes the four edges.
 * The preferred size is measured from the nodes whenever it is asked for.
 */
public abstract class Layout extends Widget {

	/**
	 * One setting under three names: crossAlignment takes the first non-zero of alignment, align
	 * and gravity, so a non-zero alignment hides the other two.
	 */
	public int alignment;
	public int align;
	public int gravity;
	public int direction;
	/**
	 * Read only by subclasses: LinearLayout gives the last node the rest of the space in mode 1,
	 * and TitledLayout puts the title beside the content.
	 */
	public int mode;
	/** Non-zero: nodes share the free space equally instead of leaving it empty. */
	public int stretch;
	/** More than 0: the nodes wrap into rows of this many cells. */
	public int columns;
	public float spacing;
	public float padding;
	/**
	 * When above 0, flex returns it ahead of any fixed size or node share.
	 */
	public float weight;

	/**
	 * Parallel to weights: index i of weights belongs to node i, and add keeps both lists the same
	 * length.
	 */
	protected final List<LayoutNode> nodes = new ArrayList<>();
	protected final List<Float> weights = new ArrayList<>();
	/**
	 * -1 means not fixed; any value of 0 or more overrides the measured size and makes flex return
	 * 0 on that axis.
	 */
	private float fixedWidth = -1f;
	private float fixedHeight = -1f;

	protected Layout() {
		super(null);
	}

	/** A builder that is also a widget on screen (it may draw and hold children). */
	protected Layout(lorviDex.app.AppContext context) {
		super(context);
	}

	public void add(LayoutNode node) {
		add(node, 0f);
	}

	/** Adds a node with its share of the free space (0: its preferred size). */
	public void add(LayoutNode node, float weight) {
		// A null node is dropped and neither list grows, so the two lists stay aligned.
		if (node != null) {
			nodes.add(node);
			weights.add(weight);
		}
	}

	/**
	 * Changes nothing; the sizes are worked out only when layout() or preferredSize() runs.
	 */
	public Layout build() {
		return this;
	}

	public Layout pack() {
		return this;
	}

	public Layout finish() {
		return this;
	}

	public Layout wrap() {
		return this;
	}

	public void apply(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	public void place(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	public void arrange(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	/** Lays out between the left, top, right and bottom edges. */
	public void layout(float left, float top, float right, float bottom) {
		// Converts edges to a size, so a right edge left of the left edge gives a negative width.
		setBounds(left, top, right - left, bottom - top);
	}

	@Override
	public void layout() {
		// Uses the builder's own current bounds; any padding is taken off inside the subclass's
		// arrangeNodes.
		arrangeNodes(x, y, width, height);
	}

	/** Sets the bounds of the held nodes inside the given rectangle. */
	protected abstract void arrangeNodes(float x, float y, float width, float height);

	/** The size the nodes need, without a fixed width or height. */
	protected abstract void measureNodes(Size out);

	/** The share of free space the held nodes can take along an axis (0: none). */
	protected abstract float nodeFlex(boolean vertical);

	public void setPadding(float padding) {
		this.padding = padding;
	}

	/** Fixes the size along this builder's own axis (its width for a row). */
	public void setFixedSize(float size) {
		// Reads the axis at call time, so changing direction afterwards does not move the side
		// that was fixed.
		if (isVertical()) {
			setHeight(size);
		} else {
			setWidth(size);
		}
	}

	/** The axis nodes follow: true top to bottom. */
	protected boolean isVertical() {
		// Both 0 and 2 count as horizontal here; LinearLayout overrides this so that 0 follows its
		// constructor axis.
		return direction == 1;
	}

	protected int crossAlignment() {
		// Example: alignment 0, align 2 and gravity 1 give 2, placing nodes at the end.
		return alignment != 0 ? alignment : align != 0 ? align : gravity;
	}

	@Override
	public Size preferredSize() {
		// Measures afresh on every call and then applies the fixed sides, so a fixed width of 120
		// over a measured 80 returns 120 while the height stays measured.
		measureNodes(preferredSize);
		if (fixedWidth >= 0) {
			preferredSize.width = fixedWidth;
		}
		if (fixedHeight >= 0) {
			preferredSize.height = fixedHeight;
		}
		return preferredSize;
	}

	@Override
	public void setSize(float width, float height) {
		setWidth(width);
		setHeight(height);
	}

	@Override
	public void setWidth(float width) {
		// A negative width clears the fixing: the next preferredSize call uses the measured width
		// again.
		fixedWidth = width;
		preferredSize.width = width;
	}

	@Override
	public void setHeight(float height) {
		fixedHeight = height;
		preferredSize.height = height;
	}

	@Override
	public void setPreferredWidth(float width) {
		setWidth(width);
	}

	@Override
	public void setPreferredHeight(float height) {
		setHeight(height);
	}

	@Override
	public void setPreferredSize(float height) {
		// The one-argument form sets the height only.
		setHeight(height);
	}

	@Override
	public void setFixedHeight(float height) {
		setHeight(height);
	}

	@Override
	public void setFixedSize(float width, float height) {
		// A negative side is left as it was, so setFixedSize(-1, 40) fixes only the height and
		// keeps any earlier fixed width; setWidth(-1), by contrast, clears it.
		if (width >= 0) {
			setWidth(width);
		}
		if (height >= 0) {
			setHeight(height);
		}
	}

	/** This builder's share of free space along an axis in the builder holding it. */
	protected float flex(boolean vertical) {
		// Order of precedence: own weight, then a fixed side on this axis (share 0), then whatever
		// the held nodes ask for. A row with fixed width 100 holding a filling widget therefore
		// takes no share horizontally.
		if (weight > 0) {
			return weight;
		}
		if ((vertical ? fixedHeight : fixedWidth) >= 0) {
			return 0f;
		}
		return nodeFlex(vertical);
	}

	/**
	 * A node's share of free space along an axis: the weight it was added with, else a builder's
	 * own, else 1 for a widget that fills (hint -1) or has no preferred size there.
	 */
	protected static float flexOf(LayoutNode node, boolean vertical, float added) {
		// The weight given at add wins; a builder then answers for itself; a widget's positive
		// hint means a share of 0 even when its preferred size is 0.
		if (added > 0) {
			return added;
		}
		if (node instanceof Layout) {
			return ((Layout) node).flex(vertical);
		}
		if (node instanceof Widget) {
			LayoutHints hints = ((Widget) node).layoutParams;
			float hint = vertical ? hints.height : hints.width;
			if (hint == -1f) {
				return 1f;
			}
			if (hint > 0) {
				return 0f;
			}
		}
		// Reached by non-widget nodes and by widgets whose hint is neither -1 nor positive: such a
		// node takes a share of 1 only when its preferred extent is 0.
		return prefOf(node, vertical) <= 0 ? 1f : 0f;
	}

	/** Whether a node asks to fill an axis: a fill hint (-1) or a builder that takes a share. */
	protected static boolean fills(LayoutNode node, boolean vertical) {
		// Stricter than flexOf: it ignores added weights and preferred sizes, so a widget with no
		// preferred size does not count as filling here.
		if (node instanceof Layout) {
			return ((Layout) node).flex(vertical) > 0;
		}
		if (node instanceof Widget) {
			LayoutHints hints = ((Widget) node).layoutParams;
			return (vertical ? hints.height : hints.width) == -1f;
		}
		return false;
	}

	/** A node's preferred extent along an axis (a widget's fixed hint first), never negative. */
	protected static float prefOf(LayoutNode node, boolean vertical) {
		// A builder's own layoutParams are skipped, because Layout is itself a Widget but its size
		// comes from measuring its nodes.
		if (node instanceof Widget && !(node instanceof Layout)) {
			LayoutHints hints = ((Widget) node).layoutParams;
			float hint = vertical ? hints.height : hints.width;
			if (hint > 0) {
				return hint;
			}
		}
		Size s = node.getPreferredSize();
		float v = vertical ? s.height : s.width;
		// A negative measure is clamped to 0 so callers can add the results safely.
		return v > 0 ? v : 0f;
	}

	/** Places a node with its extent across the axis chosen by an alignment (see the class). */
	protected static void placeAcross(LayoutNode node, boolean vertical, float main, float mainLen,
									  float cross, float crossLen, int alignment) {
		float len = crossLen;
		float pos = cross;
		// Alignment 0, or a node taking a share across the axis, gets the full cross extent.
		// Otherwise, with crossLen 100 and a preferred 40, alignment 1 puts it at cross+30, 2 at
		// cross+60, and 3 or any other value at cross.
		if (alignment != 0 && flexOf(node, !vertical, 0f) == 0f) {
			len = Math.min(prefOf(node, !vertical), crossLen);
			if (alignment == 1) {
				pos = cross + (crossLen - len) / 2f;
			} else if (alignment == 2) {
				pos = cross + crossLen - len;
			}
		}
		// Along a vertical axis the main position is y and the cross position is x; the two are
		// swapped for a row. Lengths are clamped at 0 because shrinking and the padding can push
		// them negative.
		if (vertical) {
			node.setBounds(pos, main, Math.max(0f, len), Math.max(0f, mainLen));
		} else {
			node.setBounds(main, pos, Math.max(0f, mainLen), Math.max(0f, len));
		}
	}
}
