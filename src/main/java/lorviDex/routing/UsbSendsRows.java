/*
 * Panel rows for USB sends. Names are generated from the number of sends, and sources and source
 * names come from the owner's routingConfig. Selecting a row shows that send's route point and
 * disables the controls.
 */
package lorviDex.routing;

import lorviDex.routing3.RoutingPage.RoutingPanel;
import lorviDex.tabs.Tab;

final class UsbSendsRows extends RoutingPanel {
    final UsbSendsPage owner;

    UsbSendsRows(UsbSendsPage owner, lorviDex.frame.ScreenHost context, Tab[] sections) {
        super(context, sections);
        this.owner = owner;
    }

    @Override
    public final String[] getNames() {
        // One name per USB send, numbered from 1. For example, 4 sends give USB Send 1 through USB
        // Send 4.
        int length = owner.routingConfig.usbSends.length;
        String[] array = new String[length];
        for (int i = 0; i < length; i++)
            array[i] = "USB Send " + (i + 1);
        return array;
    }

    @Override
    public final lorviDex.signal.SignalSource[] getSources() {
        // Passes false here, where the aux and Ultranet rows pass true.
        return owner.routingConfig.getSources(mixer, false);
    }

    @Override
    public final String[] getExtraNames() {
        return owner.routingConfig.getSourceNames();
    }

    @Override
    public final void selectItem(int position) {
        final lorviDex.patch.RoutePoint item = owner.routingConfig.usbSends[position];
        routingView.setSignals(item);
        disable();
    }
}
