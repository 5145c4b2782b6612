/*
 * Builds the main menu from the connected machine's state and configuration, and handles the
 * selected item ids. buildMenu adds nothing when there is no machine, and in lock mode it uses the
 * locked menu. Otherwise it adds fixed items and two submenus, and two items depend on
 * configuration flags. onItemSelected first offers each id to the shared MenuItems handler. Most
 * ids it does not claim open a screen through host.show; a few show a toast, clear solos or
 * disconnect. It returns true when the id was handled.
 */
package lorviDex.pages;

import lorviDex.property.PropertyMap;
import lorviDex.effects.MenuItems;
import lorviDex.effects.MenuScreen;
import lorviDex.menu.Menu;
import lorviDex.session.SessionHost;
import lorviDex.toast.Toast;

/**
 * Main menu
 */
public final class MainMenuPage extends MenuScreen {

    public MainMenuPage(SessionHost sessionHost) {
        super(sessionHost);
    }

    @Override
    public void buildMenu(Menu menu) {
        // With no machine the menu is left empty, because every later step reads machine state.
        if (machine == null) {
            return;
        }
        // Lock mode replaces the whole menu, so none of the items below are added.
        if (machine.settings.lockMode.active) {
            MenuItems.buildLockedMenu(menu);
            return;
        }
        PropertyMap params = machine.processor.getConfig().getProperties();
        menu.addItem(24, "Meters", 10, 0);
        menu.addItem(45, "Buttons", 2, 0);
        menu.addItem(23, "FX", 11, 0);
        Menu submenu = menu.addSubmenu("Show", 9);
        submenu.addItem(32, "Cue", -1, 2);
        submenu.addItem(34, "Offline Scenes", -1, 2);
        submenu.addItem(31, "Scene", -1, 2);
        submenu.addItem(33, "Snippets", -1, 2);
        submenu.addItem(14, "Safes", -1, 2);

        submenu = menu.addSubmenu("Routing", 12);
        submenu.addItem(26, "Input Matrix", -1, 2);
        submenu.addItem(52, "Input Blocks", -1, 2);
        submenu.addItem(20, "Output Routing", -1, 2);
        // The "User Routing" item appears only when the usrrout property is true; it defaults to
        // false.
        if (params.getBoolean("usrrout", false)) {
            submenu.addItem(40, "User Routing", -1, 2);
        }
        submenu.addItem(55, "Output Delay", -1, 2);
        submenu.addItem(56, "Channel Delay", -1, 2);

        MenuItems.addCommonItems(menu);
        menu.addItem(46, "Dashboard", -1, 2);
        // Automix is listed only when the amix property is set to true.
        if (params.get("amix", Boolean.FALSE, Boolean.class)) {
            menu.addItem(50, "Automix", -1, 2);
        }

        menu.addItem(35, "Console", -1, 2);
        menu.addItem(57, "Auto EQ", -1, 2);
        menu.addItem(43, "Fbk Detection", -1, 2);
        menu.addItem(19, "Scribble Strip", 1, 2);
        menu.addItem(28, "USB Player", -1, 2);
        menu.addItem(51, "XLive", -1, 2);
        menu.addItem(30, "Clear Solo", -1, 2);

        menu.addItem(36, "Disconnect", -1, 2);
    }

    @Override
    public boolean onItemSelected(int id) {
        // The shared handler runs first, so any id it claims never reaches the switch below.
        if (MenuItems.handleItem(id, host)) {
            return true;
        }
        // Menu ids differ from screen codes: item 45 "Buttons" passes 128, the code
        // PageFactory.create maps to AssignmentsPage, and item 50 passes 104, which maps to
        // AutomixPage.
        switch (id) {
            case 14: {
                host.show(strings.get(114));
                return true;
            }
            case 20:
                host.show(strings.get(105));
                return true;
            case 26:
                host.show(strings.get(29));
                return true;
            case 28:
                host.show(strings.get(118));
                return true;
            case 40:
                host.show(strings.get(129));
                return true;
            case 45:
                host.show(strings.get(128));
                return true;
            case 35: {
                host.show(strings.get(125));
                return true;
            }
            case 36: {
                disconnect();
                return true;
            }
            case 42: {
                // Without a security object the user gets a toast and false is returned, so the
                // selection counts as not handled.
                if (machine.processor.security == null) {
                    Toast.show("Firmware does not support this feature", 0);
                    return false;
                } else {
                    host.show(strings.get(103));
                    return true;
                }
            }
            case 43: {
                // The item is listed in the menu, but selecting it only shows this toast.
                Toast.show("Only available in pro version", 0);
                return true;
            }
            case 55:
                host.show(strings.get(45));
                return true;
            case 56:
                // Unlike the other cases, this one fetches the screen from the host by code 46.
                host.show(host.getScreen(46));
                return true;
            case 30: {
                // Clears every solo directly on the processor; no screen is opened.
                machine.processor.soloControl.clearAll();
                return true;
            }
            case 31:
                if (machine.processor.showControl != null && machine.processor.showControl.supportsScenes()) {
                    host.show(strings.get(112));
                } else {
                    Toast.show("Update your firmware to use this feature", 1);
                }
                return true;
            case 32:
                if (machine.processor.showControl != null && machine.processor.showControl.supportsCues()) {
                    host.show(strings.get(111));
                } else {
                    Toast.show("Update your firmware to use this feature", 1);
                }
                return true;
            case 33:
                // When scenes are not supported nothing is shown, but unlike cases 31 and 32 there
                // is no toast; true is still returned.
                if (machine.processor.showControl != null && machine.processor.showControl.supportsScenes()) {
                    host.show(strings.get(113));
                }
                return true;
            case 50: {
                host.show(strings.get(104));
                return true;
            }
            case 51: {
                host.show(strings.get(123));
                return true;
            }
            case 52:
                host.show(strings.get(116));
                return true;
        }
        // Ids matched neither here nor by MenuItems, such as 24 "Meters", return false.
        return false;
    }
}
