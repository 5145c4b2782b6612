/*
 * setContent writes the content field inherited from ColumnLayout; the gap goes straight to
 * ColumnLayout's constructor.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * A header above the content, which takes the rest of the height.
 */
public class SectionLayout extends ColumnLayout {

	public SectionLayout(float gap) {
		super(gap);
	}

	public void setContent(LayoutNode content) {
		this.content = content;
	}
}
