package lorviDex.sections;

import lorviDex.context.ViewContext;
import lorviDex.node.LayoutNode;
import lorviDex.view.View;

/**
 * A section of a page; it lays out in drawMeters with the area's left, top, right and bottom, by
 * default placing the node createLayout returns.
 */
public class Section extends View {

    /** The page (or window) the section belongs to, under the name its owners read it by. */
    public final lorviDex.screen.Screen ui = context;

    public Section(ViewContext context) {
        super(context);
    }

    @Override
    public void layout() {
        drawMeters(x, y, x + width, y + height);
    }

    public void drawMeters(float left, float top, float right, float bottom) {
        LayoutNode node = createLayout();
        if (node != null) {
            node.setBounds(left, top, right - left, bottom - top);
        }
    }
}
