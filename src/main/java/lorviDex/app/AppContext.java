/*
 * Holds the shared references every widget and page reads: window, overlay, console, services,
 * settings and session, several under more than one field name. copyContext copies the references,
 * so a page sees what the other context held at that moment. Later reassignments of the window's
 * fields do not reach the copy. config and uiState are built for each instance and bound to it.
 */
package lorviDex.app;

import lorviDex.dialog.Overlay;
import lorviDex.frame.ScreenHost;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.session.MixerSession;

/**
 * The UI context handed to every widget and page. All context types form one chain below this
 * class; the window is the one real context, and each page copies the window's context when it
 * is built.
 */
public class AppContext implements lorviDex.session.Session {

	/** The window: application-wide state is read through it. */
	public AppContext app;

	/** The window, under the names the pages and panels read it by. */
	public ScreenHost window;
	/**
	 * Set separately from window; copyContext keeps whatever the other context holds in each.
	 */
	public ScreenHost controller;

	/** The window's layer for dialogs and notices. */
	public Overlay overlay;

	/** The connected console (null before connecting), under each name the pages read it by. */
	public ProcessorContext<?> processor;
	public ProcessorContext<?> context;
	public ProcessorContext<?> processorContext;
	public ProcessorContext<?> console;
	public ProcessorContext<?> device;

	/** Storage, settings store and session state. */
	public Services services;
	/** The app's own settings. */
	public AppSettings settings;
	/** Where the app keeps the files of this context (config.paths.presetRoot). */
	public final AppConfig config = new AppConfig(this);
	/** The mixing session. */
	public MixerSession mixer;
	/** The mixing session under the name the dials read it by (the same object as mixer). */
	public MixerSession session;
	/** The session's "sends on fader" state: the bus whose sends the faders show. */
	public Observable<Integer> mixerState;

	/** What the routing pages show of the connected console. */
	public final lorviDex.uistate.UiState uiState = new lorviDex.uistate.UiState(this);

	/** Takes over the context of another (the window's, for a page). */
	public void copyContext(AppContext other) {
		this.app = other.app;
		this.window = other.window;
		this.controller = other.controller;
		this.overlay = other.overlay;
		// Copies the console once and fans it out to all five names, so the copy's aliases are
		// equal even if the other's were not.
		setConsole(other.processor);
		this.services = other.services;
		this.settings = other.settings;
		this.mixer = other.mixer;
		this.session = other.session;
		this.mixerState = other.mixerState;
		// state is copied with the rest. config and uiState are not copied because each belongs to
		// this instance.
		this.state = other.state;
	}

	/** Sets the connected console under all its names. */
	public void setConsole(ProcessorContext<?> console) {
		// After this call the five fields hold the same console; setting them through here keeps
		// that.
		this.processor = console;
		this.context = console;
		this.processorContext = console;
		this.console = console;
		this.device = console;
	}

	/** The mixing session again, as the home screen's views read its mix state (mode, mixer). */
	public MixerSession state;
}
