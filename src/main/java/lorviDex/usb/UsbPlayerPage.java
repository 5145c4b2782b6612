/*
 * Shows the USB player panel bound to the processor's UsbPlayerConfig, with a Setup menu entry
 * that opens the config page. Each show stops and resets the device player, then builds a new
 * panel or shows an empty screen when no config exists. hide unbinds the panel and drops it.
 */
package lorviDex.usb;

import lorviDex.menu.MenuItems;
import lorviDex.navigation.PageHost;

/**
 * USB Player
 */
public final class UsbPlayerPage extends lorviDex.page.ScreenPage {
    private lorviDex.player.PlayerPanel usbPlayer;

    public UsbPlayerPage(PageHost host) {
        super(host, 118);
    }

    @Override
    public final void show() {
        // Stop and reset run before the config check, so they happen even when the page ends up
        // empty.
        app.processor.getDevice().getPlayer().stop();
        app.processor.getDevice().getPlayer().reset();
        screen.setTitle("USB Player");
        screen.setSubtitle(null);
        lorviDex.usb.UsbPlayerConfig playerSettings = app.processor.features.get(lorviDex.usb.UsbPlayerConfig.class);
        if (playerSettings == null) {
            // No player settings available
            screen.showEmpty();
            return;
        }
        usbPlayer = new lorviDex.player.PlayerPanel(screen);
        usbPlayer.bind(playerSettings);
        screen.setContent(usbPlayer);
    }

    @Override
    public final void hide() {
        if (usbPlayer != null) {
            usbPlayer.unbind();
            usbPlayer = null;
        }
    }

    @Override
    public final boolean onMenuItem(int pos) {
        switch (pos) {
            case 0 /* Setup */:
                // Position 0 opens page 119, the config page; true marks the item handled.
                screen.open(resources.getPage(119));
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void buildMenu(MenuItems items) {
        // Register menu commands
        items.add(0, "Setup", 16, 0);
    }
}
