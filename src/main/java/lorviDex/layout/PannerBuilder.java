/*
 * A horizontal line whose collect puts the content first, with weight 0, ahead of the added nodes.
 * fillRemaining sets mode 1, so the last node in that combined list takes a share of 1 unless it
 * has a weight; with no nodes added, that last node is the content itself.
 */
package lorviDex.layout;

import java.util.List;

import lorviDex.node.LayoutNode;

/**
 * The content on the left and the added nodes to its right; after fillRemaining the last added
 * node takes the rest of the width.
 */
public class PannerBuilder extends LinearLayout {

	public LayoutNode content;

	public PannerBuilder(float gap) {
		super(false, false, gap);
	}

	public void fillRemaining() {
		mode = 1;
	}

	@Override
	protected void collect(List<LayoutNode> outNodes, List<Float> outWeights) {
		if (content != null) {
			outNodes.add(content);
			outWeights.add(0f);
		}
		super.collect(outNodes, outWeights);
	}
}
