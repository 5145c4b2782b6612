/*
 * The contract every layout uses: report a preferred size, then accept the bounds the layout
 * assigns.
 */
package lorviDex.node;

import lorviDex.geom.Size;

/**
 * Anything a layout can place: it takes bounds and tells its preferred size. Every widget and
 * every layout builder is one.
 */
public interface LayoutNode {

	void setBounds(float x, float y, float width, float height);

	Size getPreferredSize();
}
