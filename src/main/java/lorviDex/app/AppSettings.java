/*
 * Reads the app settings from a property map once, falling back to a default for each missing key.
 * The fields are final, so a changed setting needs a new instance.
 */
package lorviDex.app;

import lorviDex.property.PropertyMap;

/**
 * The app's own settings as the pages read them, taken from the settings store.
 */
public final class AppSettings {

	/** Whether the main menu is the short (locked) one: setting "simpleMenu". */
	public final MenuMode simpleMenu;
	public final MenuMode lockMode;
	/** Where the consoles are looked for: settings "consoleHost" and "consolePort". */
	public final String consoleHost;
	public final int consolePort;
	/** The base address of the account service: setting "accountServer". */
	public final String accountServer;

	public AppSettings(PropertyMap map) {
		consoleHost = map.getString("consoleHost", "127.0.0.1");
		consolePort = map.getInt("consolePort", 10100);
		accountServer = map.getString("accountServer", "http://127.0.0.1:8080");
		simpleMenu = new MenuMode(map.getBoolean("simpleMenu", false));
		// lockMode is the same MenuMode object as simpleMenu, not a second switch.
		lockMode = simpleMenu;
	}

	/** The one menu-lock switch under the two names the menus read. */
	public static final class MenuMode {
		public final boolean enabled;
		public final boolean active;

		MenuMode(boolean on) {
			enabled = on;
			// enabled and active always hold the same value.
			active = on;
		}
	}

	/** How the mix pages show the channels. */
	public final lorviDex.settings.MixSettings mix = new lorviDex.settings.MixSettings();
}
