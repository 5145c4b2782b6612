/*
 * A vertical LinearLayout that wraps its collected nodes between an optional header and an
 * optional content node.
 */
package lorviDex.layout;

import java.util.List;

import lorviDex.node.LayoutNode;

/**
 * Nodes top to bottom; flag bit 4 (SPREAD) gives each an equal share of the height. A header
 * goes above the nodes and the content below them, taking the rest of the height.
 */
public class ColumnLayout extends LinearLayout {

	public LayoutNode header;
	/**
	 * Has no setter; assign it directly before layout runs.
	 */
	public LayoutNode content;

	public ColumnLayout(int flags, float gap) {
		super(true, (flags & SPREAD) != 0, gap);
	}

	public ColumnLayout(float gap) {
		this(0, gap);
	}

	public void setHeader(LayoutNode header) {
		this.header = header;
	}

	@Override
	protected void collect(List<LayoutNode> outNodes, List<Float> outWeights) {
		// Header weight 0 keeps it at its own size and content weight 1 lets it take the leftover;
		// either is skipped while null.
		if (header != null) {
			outNodes.add(header);
			outWeights.add(0f);
		}
		super.collect(outNodes, outWeights);
		if (content != null) {
			outNodes.add(content);
			outWeights.add(1f);
		}
	}
}
