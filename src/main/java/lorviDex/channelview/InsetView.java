/*
 * Wrapper that lays its child out inside its own bounds, shrunk on each side by half a
 * Metrics.unit per inset step.
 */
package lorviDex.channelview;

import lorviDex.container.WrapperView;
import lorviDex.display.Metrics;
import lorviDex.gui.Gui;
import lorviDex.view.View;

public final class InsetView<T extends View> extends WrapperView<T> {
    private final int inset;

    public InsetView(Gui ctx, T child, int inset) {
        super(ctx, child);
        this.inset = inset;
    }

    @Override
    public final void setBounds(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        width = w;
        height = h;
        // With unit 8 and inset 2 the margin is 8, so 100x60 bounds give an 84x44 child offset by
        // 8 on each axis.
        float margin = Metrics.unit * 0.5f * inset;
        child.setBounds(x + margin, y + margin, w - margin * 2, h - margin * 2);
    }
}
