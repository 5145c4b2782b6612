/*
 * A vertical LinearLayout that can force one collected node to stretch.
 */
package lorviDex.layout;

import java.util.List;

import lorviDex.node.LayoutNode;

/**
 * Nodes top to bottom, with flag bit 4 (SPREAD) in equal shares; the node at stretchIndex (none
 * while -1) takes the rest of the length.
 */
public class FlowLayout extends LinearLayout {

	public int stretchIndex = -1;

	public FlowLayout(int flags, float gap) {
		super(true, (flags & SPREAD) != 0, gap);
	}

	@Override
	protected void collect(List<LayoutNode> outNodes, List<Float> outWeights) {
		super.collect(outNodes, outWeights);
		// stretchIndex counts over all collected nodes; an index out of range or a node already
		// weighted above 0 is left alone.
		if (stretchIndex >= 0 && stretchIndex < outWeights.size() && outWeights.get(stretchIndex) <= 0) {
			outWeights.set(stretchIndex, 1f);
		}
	}
}
