/*
 * A column whose collect puts the title first, with weight 0, ahead of what the parent class
 * collects, so the title sits at its preferred height above every other node.
 */
package lorviDex.layout;

import java.util.List;

import lorviDex.node.LayoutNode;

/**
 * A title above an optional header and the content, which takes the rest of the height.
 */
public class TitledBox extends ColumnLayout {

	private LayoutNode title;

	public TitledBox(float gap) {
		super(gap);
	}

	public void setTitle(LayoutNode title) {
		this.title = title;
	}

	@Override
	protected void collect(List<LayoutNode> outNodes, List<Float> outWeights) {
		if (title != null) {
			outNodes.add(title);
			outWeights.add(0f);
		}
		super.collect(outNodes, outWeights);
	}
}
