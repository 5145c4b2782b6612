/*
 * Shared base for the routing pages. On the first onShow it fetches RoutingConfig from the device
 * services and creates the panel through the subclass's createAdapter. On every show it sets the
 * Routing category, then loads the panel from the device and displays it. Subclasses set their
 * title before calling super.onShow, and createSections builds tabs whose ids match the page ids
 * the subclasses pass.
 */
package lorviDex.routing;

import lorviDex.screen.ScreenContext;
import lorviDex.tabs.Tab;

public abstract class RoutingPage extends lorviDex.pages.PageScreen {
    protected lorviDex.patch.RoutingConfig routingConfig;
    private lorviDex.routing3.RoutingPage.RoutingPanel panel;

    public RoutingPage(ScreenContext context, int pageId) {
        super(context, pageId);
    }

    @Override
    public void onShow() {
        host.setCategory("Routing");
        if (routingConfig == null)
            routingConfig = controller.device.services.get(lorviDex.patch.RoutingConfig.class);
        if (panel == null)
            panel = createAdapter();
        panel.load(controller.device);
        host.setContent(panel);
    }

    @Override
    public final void onHide() {
        // The panel is disposed but kept, so the next onShow reloads the same instance.
        if (panel != null)
            panel.dispose();
    }

    protected final Tab[] createSections() {
        // USB and Ultranet tabs only exist when the device has USB sends
        if (routingConfig.usbSends.length > 0)
            return new Tab[] {
                new Tab(105, "Outputs"),
                new Tab(106, "Aux Out"),
                new Tab(201, "USB Sends"),
                new Tab(110, "Ultranet")
            };
        else
            return new Tab[] {
                new Tab(105, "Outputs"),
                new Tab(106, "Aux Out")
            };
    }

    protected abstract lorviDex.routing3.RoutingPage.RoutingPanel createAdapter();
}
