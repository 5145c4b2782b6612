/*
 * Adds the shared main-menu items and answers their ids in one place. The add methods only append
 * entries. handleItem maps a picked id to the page or dialog it opens and returns false for any
 * other id, leaving that id to the caller's own handling.
 */
package lorviDex.menus;

import lorviDex.frame.ScreenHost;
import lorviDex.menu.Menu;

/**
 * The main-menu items both console families share: the ones they add through here and the
 * picks they leave to handleItem.
 */
public class CommonMenuItems {

	/** Opens the page an item stands for; true when the id is one of the shared items. */
	public static boolean handleItem(int id, ScreenHost host) {
		switch (id) {
			// Items 23 and 24 show what host.get returns for 25 and 51.
			case 23:
				host.show(host.get(25));
				return true;
			case 24:
				host.show(host.get(51));
				return true;
			case 46:
				// The dashboard layout under its own title; Back leaves it for the page before instead of
				// asking to disconnect.
				host.show(new lorviDex.home.HomeScreen(host, "/lorviDex/layouts/dashboard.json") {
					@Override
					public void onShow() {
						super.onShow();
						host.setTitle("Dashboard");
					}

					@Override
					protected boolean confirmDisconnect() {
						return false;
					}
				});
				return true;
			case 60:
				lorviDex.backup.BackupPrompts.showExport(host);
				return true;
			case 61:
				lorviDex.backup.BackupPrompts.showImport(host);
				return true;
			case 62:
				// Login uses the API client for the account server named in the settings; the
				// reply callback only shows a toast.
				new lorviDex.login.LoginScreen(host, host.services.getApiClient(host.settings.accountServer),
						reply -> lorviDex.notify.Toast.show("Logged in", 0)).show();
				return true;
			default:
				return false;
		}
	}

	/** The items every full main menu lists between the routing submenu and the rest. */
	public static void addSharedItems(Menu menu) {
		// Item 42 is added here, but handleItem does not answer it, so the caller's own handler
		// must.
		menu.addItem(42, "Security", -1, 2);
		addAppItems(menu);
	}

	/** The items about the app's own files and account: backup export, import, login. */
	public static void addAppItems(Menu menu) {
		menu.addItem(60, "Export Backup", -1, 2);
		menu.addItem(61, "Import", -1, 2);
		menu.addItem(62, "Account", -1, 2);
	}

	/** The short menu shown while the menu is locked. */
	public static void addSimpleMenu(Menu menu) {
		menu.addItem(24, "Meters", 10, 0);
		menu.addItem(30, "Clear Solo", -1, 2);
		menu.addItem(36, "Disconnect", -1, 2);
	}
}
