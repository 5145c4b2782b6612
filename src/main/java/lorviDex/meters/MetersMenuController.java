/*
 * Builds the main navigation menu and turns chosen item ids into actions. buildMenu fills the menu
 * tree with item ids, and onMenuItem receives one of those ids. It first lets CommonMenuItems try
 * to handle it, then opens a page by id through screen.getPage, clears solo or disconnects.
 */
package lorviDex.meters;

import lorviDex.consoles.UsbPlayerConsole;
import lorviDex.host.Screen;
import lorviDex.menu.Menu;
import lorviDex.menu.StandardMenuItems;
import lorviDex.menus.CommonMenuItems;
import lorviDex.menus.MenuController;
import lorviDex.notify.Toast;

/**
 * Builds the menu and handles its items
 */
public final class MetersMenuController extends MenuController {

  public MetersMenuController(Screen screen) {
    super(screen);
  }

  @Override
  public final boolean onMenuItem(int item) {
    // Shared items take precedence, so an id that CommonMenuItems handles never reaches the switch
    // below.
    if (CommonMenuItems.handleItem(item, view)) {
      return true;
    }
    switch (item) {
      case 3:
        view.controller.showHome();
        return true;
      case 20:
        view.showPage(screen.getPage(105));
        return true;
      case 23:
        view.showPage(screen.getPage(25));
        return true;
      case 26:
        view.showPage(screen.getPage(29));
        return true;
      case 28:
        view.showPage(screen.getPage(118));
        return true;
      case 50:
        view.showPage(screen.getPage(104));
        return true;
      case 30:
        app.console.solo.clear();
        return true;
      case 31:
        // Unlike the other entries, this builds a fresh SnapshotPage on every call instead of
        // looking up page id 112 on the screen.
        view.showPage(new SnapshotPage(screen));
        return true;
      case 35:
        view.showPage(screen.getPage(125));
        return true;
      case 36:
        disconnect();
        return true;
      case 42:
        view.showPage(screen.getPage(103));
        return true;
      case 43:
        Toast.show("Only available in pro version", 0);
        return true;
    }
    // An id that matches nothing here returns false, which reports the item as unhandled.
    return false;
  }

  @Override
  public final void buildMenu(Menu root) {
    // Without an app there are no settings or console to read, so the menu stays empty.
    if (app == null) {
      return;
    }
    // The simple menu replaces the full menu entirely rather than being added to it.
    if (app.settings.simpleMenu.enabled) {
      CommonMenuItems.addSimpleMenu(root);
      return;
    }
    root.addItem(24, "Meters", 10, 0);
    StandardMenuItems.append(root);
    root.addItem(23, "FX", 11, 0);
    Menu showMenu = root.addSubmenu("Show", 9);
    showMenu.addItem(31, "Snapshots", 9, 0);
    showMenu.addItem(34, "Offline Scenes", 3, 2);
    Menu routingMenu = root.addSubmenu("Routing", 12);
    routingMenu.addItem(26, "Input Matrix", -1, 2);
    routingMenu.addItem(20, "Output Routing", -1, 2);
    CommonMenuItems.addSharedItems(root);
    root.addItem(46, "Dashboard", -1, 2);
    root.addItem(50, "Automix", -1, 2);
    root.addItem(35, "Console", -1, 2);
    root.addItem(57, "Auto EQ", -1, 2);
    root.addItem(43, "Fbk Detection", -1, 2);
    root.addItem(19, "Scribble Strip", 1, 2);
    root.addItem(30, "Clear Solo", -1, 2);
    // The USB Player entry, whose id 28 opens page 118, appears only when the connected console is
    // a UsbPlayerConsole.
    if (app.console instanceof UsbPlayerConsole) {
      root.addItem(28, "USB Player", -1, 2);
    }
    root.addItem(36, "Disconnect", -1, 2);
  }

}
