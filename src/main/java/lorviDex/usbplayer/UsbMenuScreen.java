/*
 * Shows the USB player's file browser: on each show it binds a UsbBrowserPanel to the shared
 * usbPlayer config and listens to the panel's picked observable. A picked directory clears the
 * selection and is entered. A picked file becomes the selection. The Setup menu item opens
 * UsbPlayerScreen.
 */
package lorviDex.usbplayer;

import lorviDex.observable.ChangeListener;
import lorviDex.menu.MenuBuilder;
import lorviDex.navigation.ScreenRegistry;
import lorviDex.screen.Screen;
import lorviDex.usb.UsbPlayerConfig;
import lorviDex.usbbrowser.UsbBrowserPanel;

/**
 * Screen:
 * Menu
 */
public final class UsbMenuScreen extends Screen implements ChangeListener {
  private UsbPlayerConfig config;

  @Override
  public final void dataChanged(Object value, Object context) {
    final Integer index = (Integer) value;
    // Ignores changes this screen made itself and any index outside entries, so a pick of -1 or of
    // a row past the end changes nothing.
    if (context == this || index.intValue() < 0 || index.intValue() >= this.config.entries.length) return;

    if (this.config.entries[index.intValue()].isDirectory()) {
      // Clears the selection before entering, so no file stays selected across the directory
      // change.
      this.config.selection.set(Integer.valueOf(-1), this);
      this.config.enterDirectory(index.intValue());
    } else {
      this.config.selection.set(index, this);
    }
  }
  private UsbBrowserPanel menuPanel;

  /**
   * Screen:
   * Menu
   */
  public UsbMenuScreen(ScreenRegistry evtCtx) {
    super(evtCtx, 0x76);
  }

  @Override
  public final void onShow() {
    host.setTitle("USB Player");
    host.setSubtitle(null);

    this.config = app.context.usbPlayer;

    app.context.getConnection().getSubscriptions().reset();
    if (this.menuPanel == null) this.menuPanel = new UsbBrowserPanel(host);
    this.menuPanel.bind(this.config);
    this.menuPanel.picked.addListener(this);
    host.showPanel(this.menuPanel);
  }

  @Override
  public final void onHide() {
    if (this.menuPanel != null) {
      this.menuPanel.dispose();
    }
  }

  @Override
  public final boolean onMenuItem(int index) {
    // Only item 0, the Setup entry added in buildMenu, is handled here. Any other index returns
    // false.
    if (index == 0) {
      host.openScreen(new UsbPlayerScreen(screens));
      return true;
    }
    return false;
  }

  @Override
  public final void buildMenu(MenuBuilder menu) {
    menu.addItem(0, "Setup", 16, 0);
  }
}
