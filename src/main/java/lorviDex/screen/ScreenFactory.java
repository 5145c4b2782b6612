/*
 * Maps page codes to new page objects for every console type. create switches on the code and
 * passes the slot screens the FX slot in focus at creation time. It returns null for unknown
 * codes. createPage, the SourceModel entry point, only casts what create returns.
 */
package lorviDex.screen;

import lorviDex.catalog.ScreenEntry;
import lorviDex.connect.ConnectScreen;
import lorviDex.delay.DelayScreen;
import lorviDex.effects.CompressorScreen;
import lorviDex.effects.GateScreen;
import lorviDex.effects.GeqScreen;
import lorviDex.effects.MainScreen;
import lorviDex.effects.UtilityScreen;
import lorviDex.pagecore.Page;
import lorviDex.session.SessionHost;
import lorviDex.sources.SourceModel;

/**
 * Builds pages by code: the codes every console type shares (the connect screen, 1; the slot
 * screens Config 9, Gate 10, Compressor 12, Main 14 and GEQ 40, built for the slot in focus;
 * output and channel delay, 45 and 46) and the ones a console type's factory does not map itself.
 * createPage falls back to create, so a factory that maps createPage falls back through create
 * to this one.
 */
public class ScreenFactory implements SourceModel {

	protected final SessionHost environment;
	/** The same host in its widest role. */
	protected final lorviDex.host.Screen screen;

	public ScreenFactory(SessionHost environment) {
		this.environment = environment;
		// The cast requires the session host passed in to also be a lorviDex.host.Screen;
		// otherwise construction throws ClassCastException.
		this.screen = (lorviDex.host.Screen) environment;
	}

	/** A new page for the code, or null when no page has that code. */
	@SuppressWarnings("unchecked")
	public <T extends Screen> T create(int code) {
		// The generic return type is unchecked, so a caller asking for the wrong subclass gets a
		// ClassCastException at its own assignment, not here.
		switch (code) {
			case 1:
				return (T) new ConnectScreen(screen);
			case 9:
				return (T) new UtilityScreen(environment, getConfig());
			case 10:
				return (T) new GateScreen(environment, getConfig());
			// Code 11 builds the EQ screen for the focused slot, like the other slot screens.
			case 11:
				return (T) new lorviDex.effects.EqScreen(environment, getConfig());
			case 12:
				return (T) new CompressorScreen(environment, getConfig());
			case 14:
				return (T) new MainScreen(environment, getConfig());
			case 40:
				return (T) new GeqScreen(environment, getConfig());
			// Both delay codes build a DelayScreen; the code is passed on and the boolean tells
			// the two apart.
			case 45:
				return (T) new DelayScreen(environment, 45, true);
			case 46:
				return (T) new DelayScreen(environment, 46, false);
			default:
				return null;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends Page> T createPage(int code) {
		return (T) this.<Screen>create(code);
	}

	/** The catalogue of screens that can be opened from the tree menu: the control panel. */
	@Override
	public ScreenEntry[] getItems() {
		return new ScreenEntry[] {new ScreenEntry(127, "Control Panel")};
	}

	/** The slot index handed to the slot screens built next: the slot the session has in focus. */
	public int getConfig() {
		// Reads the session's window, its mixer and the FX focus, and returns the index of the
		// slot selected at this moment.
		return screen.window().mixer.fxFocus.selectedSlot.get();
	}

	/**
	 * Preset pages use the same focused slot as the slot screens.
	 */
	public int getPresetSource() {
		return getConfig();
	}
}
