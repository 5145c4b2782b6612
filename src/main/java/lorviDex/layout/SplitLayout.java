/*
 * The slot form spreads over a fixed cell count, so with 2 slots a single node gets half the
 * width. The pair form adds main with weight 1 and side at weight 0, and alignment 3 keeps both at
 * the top.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * Equal slots left to right. Made with a slot count, the nodes added fill the slots; made with a
 * node and a side node, the node takes the width the side node leaves, both at the top.
 */
public class SplitLayout extends LinearLayout {

	public SplitLayout(int slots, float gap) {
		super(false, true, gap);
		spreadCount = slots;
	}

	public SplitLayout(LayoutNode main, LayoutNode side) {
		super(false, false, lorviDex.ui.Dimens.gap);
		alignment = 3;
		add(main, 1f);
		add(side);
	}
}
