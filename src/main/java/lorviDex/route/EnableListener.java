/*
 * Shows or hides one ChannelStrip from an integer selection: any non-zero value makes the strip
 * visible, and zero hides it.
 */
package lorviDex.route;

import lorviDex.app.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.routing.SourceSelector;

public final class EnableListener extends SourceSelector {

    public EnableListener(AppContext context, ChannelStrip control) {
        super(context);
        target = control;
    }

    @Override
    public final void onValueChanged(Integer integer, Object origin) {
        super.onValueChanged(integer, origin);
        // For example, 3 shows the strip and 0 hides it. A null value throws when it is unboxed
        // here.
        target.setVisible(integer.intValue() != 0);
    }

    @Override
    public final void unbind() {
        super.unbind();
        target = null;
    }

    @Override
    public final void dataChanged(Object value, Object origin) {
        onValueChanged((Integer) value, origin);
    }

    private ChannelStrip target;
}
