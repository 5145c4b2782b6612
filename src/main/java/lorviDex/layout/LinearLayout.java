/*
 * Arranges a builder's nodes along one axis or into a grid. arrangeNodes, measureNodes and
 * nodeFlex each rebuild the node list through collectAll, so a subclass that overrides collect
 * adds its extra nodes in all three at once, and mode 1 is applied there. A line pass uses lengths
 * for each node's main extent and placeAcross for its cross extent. A grid pass uses equal column
 * widths and per-row heights from rowHeights. No results are kept between calls; everything is
 * worked out from the current settings each time.
 */
package lorviDex.layout;

import java.util.ArrayList;
import java.util.List;

import lorviDex.geom.Size;
import lorviDex.node.LayoutNode;

/**
 * The line and grid engine behind every row, column, stack and grid builder. Nodes follow one
 * another along an axis with the spacing between them, each at its preferred length unless it
 * takes a share of the free space (see Layout); what does not fit shrinks in proportion. With
 * columns (or a fixed cell size) the nodes wrap into rows of equal-width cells instead.
 * <p>
 * Constructor flags: bit 2 (VERTICAL) lays the nodes out top to bottom, else left to right, so
 * the axis numbers 1 and 2 mean horizontal and vertical. Named rows and columns fix the axis;
 * their bit 4 (SPREAD) gives every node an equal share of the length. mode 1 gives the last node
 * the rest of the space.
 */
public class LinearLayout extends Stack {

	/**
	 * Tested only by the int-axis constructor, so axis 2 or 3 is vertical and 1 is horizontal;
	 * SPREAD is read by the row and column subclasses.
	 */
	public static final int VERTICAL = 2;
	public static final int SPREAD = 4;

	/**
	 * Fixed at construction; a direction of 1 or 2 overrides it in isVertical.
	 */
	private final boolean vertical;
	/** 0 or more: equal cells, for at least this many nodes; -1: preferred sizes. */
	protected int spreadCount = -1;

	public LinearLayout(int axis) {
		this((axis & VERTICAL) != 0, false, 0f);
	}

	protected LinearLayout(boolean vertical, boolean spread, float gap) {
		this.vertical = vertical;
		this.spacing = gap;
		// 0 means one cell per node, because lengths divides by max(n, spreadCount).
		if (spread) {
			spreadCount = 0;
		}
	}

	@Override
	protected boolean isVertical() {
		// direction 1 forces vertical, 2 forces horizontal, and 0 falls back to the constructor
		// axis.
		return direction == 1 || (direction != 2 && vertical);
	}

	/** The nodes in order with their added weights; subclasses put a header or content around. */
	protected void collect(List<LayoutNode> outNodes, List<Float> outWeights) {
		// Nodes come in the order they were added; overriders add their header before calling this
		// so it comes first.
		outNodes.addAll(nodes);
		outWeights.addAll(weights);
	}

	private void collectAll(List<LayoutNode> outNodes, List<Float> outWeights) {
		collect(outNodes, outWeights);
		int last = outNodes.size() - 1;
		// Only a weight of 0 or less becomes 1, so a last node added with weight 3 keeps 3. The
		// change is made on the copy, so the stored weights stay as added.
		if (mode == 1 && last >= 0 && outWeights.get(last) <= 0) {
			outWeights.set(last, 1f);
		}
	}

	private boolean isGrid() {
		// Any column count or cell side above 0 switches to the grid pass.
		return columns > 0 || cellWidth > 0 || cellHeight > 0;
	}

	@Override
	protected void arrangeNodes(float x, float y, float width, float height) {
		List<LayoutNode> ns = new ArrayList<>();
		List<Float> ws = new ArrayList<>();
		collectAll(ns, ws);
		// With no nodes there is nothing to place and no node's bounds are touched.
		if (ns.isEmpty()) {
			return;
		}
		// Padding comes off both sides; a padding larger than half the bounds leaves a negative
		// extent, which placeAcross clamps.
		float px = x + padding;
		float py = y + padding;
		float pw = width - 2f * padding;
		float ph = height - 2f * padding;
		if (isGrid()) {
			arrangeGrid(ns, ws, px, py, pw, ph);
			return;
		}
		boolean v = isVertical();
		float[] len = lengths(ns, ws, v, v ? ph : pw);
		float used = 0f;
		for (float l : len) {
			used += l;
		}
		// The gap shrinks when the lengths nearly fill the line: a height of 100, lengths summing
		// to 90, 3 nodes and spacing 10 give min(10, 10 / 2) = 5.
		float gap = ns.size() > 1 ? Math.min(spacing, Math.max(0f, (v ? ph : pw) - used) / (ns.size() - 1)) : spacing;
		float pos = v ? py : px;
		int a = crossAlignment();
		for (int i = 0; i < ns.size(); i++) {
			placeAcross(ns.get(i), v, pos, len[i], v ? px : py, v ? pw : ph, a);
			pos += len[i] + gap;
		}
	}

	/** The length of each node along the axis within the given length. */
	private float[] lengths(List<LayoutNode> ns, List<Float> ws, boolean v, float main) {
		int n = ns.size();
		// Room left for the nodes after the gaps: main 200, spacing 10 and 3 nodes leave 180.
		float avail = main - spacing * (n - 1);
		float[] len = new float[n];
		if (spreadCount >= 0) {
			// Spread ignores weights and preferred sizes: 180 over 3 nodes with spreadCount 4
			// gives 45 each, leaving one cell's width empty at the end.
			float each = Math.max(0f, avail) / Math.max(n, spreadCount);
			java.util.Arrays.fill(len, each);
			return len;
		}
		float[] flex = new float[n];
		float fixed = 0f;
		float flexSum = 0f;
		for (int i = 0; i < n; i++) {
			// Nodes with no share get their preferred length now; nodes with a share are sized
			// from the free space afterwards.
			flex[i] = flexOf(ns.get(i), v, ws.get(i));
			if (flex[i] > 0) {
				flexSum += flex[i];
			} else {
				len[i] = prefOf(ns.get(i), v);
				fixed += len[i];
			}
		}
		// Example: main 100, spacing 10, 3 nodes and preferred lengths summing to 95 make avail
		// 80, which is raised to 95. free is then 0, the nodes keep their lengths, and the gap
		// later becomes 2.5.
		if (avail < fixed && n > 1) {
			// the gaps give way before the nodes shrink
			avail = Math.min(main, fixed);
		}
		float free = avail - fixed;
		// Proportional shrink: main 60 with fixed lengths summing to 90 scales every fixed node to
		// two thirds. free becomes 0, so any node with a share gets 0.
		if (free < 0 && fixed > 0) {
			float scale = Math.max(0f, avail) / fixed;
			for (int i = 0; i < n; i++) {
				len[i] *= scale;
			}
			free = 0f;
		}
		// Shares split the free space by weight: 100 free with weights 1 and 3 gives 25 and 75.
		// Stretch applies only when no node takes a share, and it adds an equal part of the free
		// space to every node.
		if (flexSum > 0) {
			for (int i = 0; i < n; i++) {
				if (flex[i] > 0) {
					len[i] = free * flex[i] / flexSum;
				}
			}
		} else if (free > 0 && stretch != 0) {
			for (int i = 0; i < n; i++) {
				len[i] += free / n;
			}
		}
		return len;
	}

	private void arrangeGrid(List<LayoutNode> ns, List<Float> ws, float px, float py, float pw, float ph) {
		int n = ns.size();
		// A cell size without columns puts all n nodes in one row.
		int c = columns > 0 ? columns : n;
		// Rounds up: 7 nodes in 3 columns make 3 rows.
		int rows = (n + c - 1) / c;
		// Example: a padded width of 320, spacing 10 and 3 columns give cells (320 - 20) / 3 = 100
		// wide.
		float cw = cellWidth > 0 ? cellWidth : Math.max(0f, (pw - spacing * (c - 1)) / c);
		float[] rh = rowHeights(ns, ws, c, rows, ph);
		int a = crossAlignment();
		float cy = py;
		for (int r = 0; r < rows; r++) {
			// The last row may be partial; the index check stops at n.
			for (int col = 0; col < c && r * c + col < n; col++) {
				LayoutNode node = ns.get(r * c + col);
				float cx = px + col * (cw + spacing);
				if (a == 0) {
					node.setBounds(cx, cy, cw, rh[r]);
				} else {
					placeInCell(node, cx, cy, cw, rh[r], a);
				}
			}
			// Row spacing stays at its full value here, unlike the shrinking gap of the line pass.
			cy += rh[r] + spacing;
		}
	}

	private float[] rowHeights(List<LayoutNode> ns, List<Float> ws, int c, int rows, float ph) {
		float[] rh = new float[rows];
		// A fixed cell height ignores the available height, so the rows can extend past the
		// bounds.
		if (cellHeight > 0) {
			java.util.Arrays.fill(rh, cellHeight);
			return rh;
		}
		float avail = ph - spacing * (rows - 1);
		if (spreadCount >= 0) {
			java.util.Arrays.fill(rh, Math.max(0f, avail) / rows);
			return rh;
		}
		boolean[] flexRow = new boolean[rows];
		int flexCount = 0;
		float fixed = 0f;
		for (int r = 0; r < rows; r++) {
			for (int i = r * c; i < Math.min(ns.size(), (r + 1) * c); i++) {
				// A row is as tall as its tallest cell, and it takes a share if any of its cells
				// does vertically, with added weights counting.
				rh[r] = Math.max(rh[r], prefOf(ns.get(i), true));
				flexRow[r] |= flexOf(ns.get(i), true, ws.get(i)) > 0;
			}
			if (flexRow[r]) {
				flexCount++;
			} else {
				fixed += rh[r];
			}
		}
		float free = avail - fixed;
		if (free < 0 && fixed > 0) {
			float scale = Math.max(0f, avail) / fixed;
			for (int r = 0; r < rows; r++) {
				rh[r] *= scale;
			}
			free = 0f;
		}
		for (int r = 0; r < rows; r++) {
			// Rows that take a share split the free height equally, whatever their weights.
			if (flexCount > 0) {
				if (flexRow[r]) {
					rh[r] = free / flexCount;
				}
			} else if (free > 0 && stretch != 0) {
				rh[r] += free / rows;
			}
		}
		return rh;
	}

	/** A node at its preferred size inside a cell, aligned on both axes. */
	private static void placeInCell(LayoutNode node, float cx, float cy, float cw, float ch, int a) {
		// A node taking a share on an axis fills the cell on that axis. The same factor applies to
		// both axes: with a cell 100 wide, a node 40 wide and alignment 1, x is cx+30; alignment 3
		// or any other value gives 0, the start.
		float w = flexOf(node, false, 0f) > 0 ? cw : Math.min(prefOf(node, false), cw);
		float h = flexOf(node, true, 0f) > 0 ? ch : Math.min(prefOf(node, true), ch);
		float f = a == 1 ? 0.5f : a == 2 ? 1f : 0f;
		node.setBounds(cx + (cw - w) * f, cy + (ch - h) * f, w, h);
	}

	@Override
	protected void measureNodes(Size out) {
		List<LayoutNode> ns = new ArrayList<>();
		List<Float> ws = new ArrayList<>();
		collectAll(ns, ws);
		int n = ns.size();
		float w = 0f;
		float h = 0f;
		if (n > 0 && isGrid()) {
			int c = columns > 0 ? columns : n;
			int rows = (n + c - 1) / c;
			// Every column is as wide as the widest preferred node in the grid, unless a cell
			// width is set.
			float colW = cellWidth;
			for (int i = 0; i < n && cellWidth <= 0; i++) {
				colW = Math.max(colW, prefOf(ns.get(i), false));
			}
			// Example: 3 columns 50 wide with spacing 10 measure 170.
			w = c * colW + spacing * (c - 1);
			for (int r = 0; r < rows; r++) {
				float row = cellHeight;
				for (int i = r * c; i < Math.min(n, (r + 1) * c) && cellHeight <= 0; i++) {
					row = Math.max(row, prefOf(ns.get(i), true));
				}
				h += row;
			}
			h += spacing * (rows - 1);
		} else if (n > 0) {
			boolean v = isVertical();
			float main = 0f;
			float most = 0f;
			float cross = 0f;
			for (LayoutNode node : ns) {
				float len = prefOf(node, v);
				main += len;
				most = Math.max(most, len);
				cross = Math.max(cross, prefOf(node, !v));
			}
			// In spread mode every cell must fit the longest node, so the measure is the longest
			// length times the number of cells.
			if (spreadCount >= 0) {
				main = most * Math.max(n, spreadCount);
			}
			main += spacing * (n - 1);
			w = v ? cross : main;
			h = v ? main : cross;
		}
		// Padding is added on both sides; with no nodes the result is just twice the padding on
		// each side.
		out.set(w + 2f * padding, h + 2f * padding);
	}

	@Override
	protected float nodeFlex(boolean v) {
		List<LayoutNode> ns = new ArrayList<>();
		List<Float> ws = new ArrayList<>();
		collectAll(ns, ws);
		// Along this line's own axis, any node with a share (added weights included) makes the
		// builder take one. Across the axis, or in a grid, only fill hints and builders that take
		// a share count. The result is 1 whatever the weights.
		boolean along = v == isVertical() && !isGrid();
		for (int i = 0; i < ns.size(); i++) {
			if (along ? flexOf(ns.get(i), v, ws.get(i)) > 0 : fills(ns.get(i), v)) {
				return 1f;
			}
		}
		return 0f;
	}
}
