/*
 * Starts the desktop app on the AWT event thread. It opens the storage root and settings store,
 * and exits when storage fails. It then sizes the UI from the screen's usable bounds and
 * resolution, registers one app factory per console type, and builds and opens the window.
 * showFirstScreens runs last because it shows screens that the open window holds.
 */
package lorviDex;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;

import lorviDex.app.AppSettings;
import lorviDex.app.Services;
import lorviDex.connect.ConnectScreen;
import lorviDex.consoles.ConsoleType;
import lorviDex.factory.AppFactory;
import lorviDex.frame.ScreenHost;
import lorviDex.mixerapp.MixerAppFactory;
import lorviDex.notify.Toast;
import lorviDex.property.PropertyMap;
import lorviDex.settings.SettingsStore;
import lorviDex.setup2.SetupWizard;
import lorviDex.storage.StorageException;
import lorviDex.storage.StorageManager;
import lorviDex.ui.Dimens;

/**
 * The start: opens the storage root (the app folder), the settings store, the window and its
 * session, then the setup wizard on the first start and the connect screen.
 * <p>
 * The app folder is the system property lorviDex.appFolder (default ~/.lorviDex); its
 * settings.json holds the app settings, among them consoleHost and consolePort (where the
 * connect screen looks for consoles: 127.0.0.1 and ports 10100 to 10103 by default).
 */
public final class Main {

	private Main() {
	}

	public static void main(String[] args) {
		// All of start, the window included, is built on the event thread rather than on the
		// launching thread.
		EventQueue.invokeLater(Main::start);
	}

	/** Builds the app and opens the window; returns the window. */
	public static ScreenHost start() {
		StorageManager storage = new StorageManager();
		SettingsStore store;
		try {
			// A StorageException from either step ends the process with status 1; the return after
			// exit is never reached.
			storage.resetRoot();
			store = new SettingsStore(storage.getRoot());
		} catch (StorageException e) {
			System.err.println("Storage not available: " + e.getMessage());
			System.exit(1);
			return null;
		}
		// Loaded once here for the app settings; showFirstScreens reads the store again on its
		// own.
		PropertyMap saved = store.load();
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		int dpi = Toolkit.getDefaultToolkit().getScreenResolution();
		// Screen diagonal in inches: 1920 x 1080 usable pixels at 96 dpi give a hypot of 2202.9,
		// and 2202.9 / 96 ≈ 22.9. The max with 1 keeps a reported resolution of 0 from giving an
		// infinite size.
		float inches = (float) (Math.hypot(screen.width, screen.height) / Math.max(dpi, 1));
		Dimens.setScreen(screen.width, screen.height, inches);

		// Factories are registered before the window is built, so the connect screen can make an
		// app for either console type.
		ConnectScreen.register(ConsoleType.A, MixerAppFactory::new);
		ConnectScreen.register(ConsoleType.B, AppFactory::new);
		ScreenHost window = new ScreenHost(new Services(storage, store), new AppSettings(saved));
		// Opens at 1280 x 800, or smaller where the usable screen is smaller.
		window.open("lorviDex", Math.min(1280, screen.width), Math.min(800, screen.height));
		showFirstScreens(window);
		return window;
	}

	/**
	 * Shows the connect screen and, on the first start (the settings lack the channels per layer
	 * the wizard saves), the setup wizard over it; returns the wizard, or null when not shown.
	 */
	public static SetupWizard showFirstScreens(ScreenHost window) {
		// Reads the store afresh, and only the wizard's key decides, so a store holding other
		// saved settings still counts as a first start.
		boolean firstStart = !window.services.settingsStore.load().has("defaultChannelsPerLayer");
		window.show(window.get(ScreenHost.CONNECT));
		if (!firstStart) {
			return null;
		}
		SetupWizard wizard = new SetupWizard(window,
				state -> Toast.show("Settings saved", 0), null);
		wizard.show();
		return wizard;
	}
}
