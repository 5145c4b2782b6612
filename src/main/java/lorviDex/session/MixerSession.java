/*
 * Collects the observables and helper objects that the screens share for one console connection;
 * several helpers are built in field initializers with the session itself as their argument.
 */
package lorviDex.session;

import lorviDex.context.AppContext;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.processor.ProcessorContext;
import lorviDex.registry.Registry;

/**
 * The mixing session of the connected console: the console itself and the way the home screen
 * pages through its channels.
 */
public final class MixerSession {

	/** The connected console, or null. */
	public ProcessorContext<?> console;
	/** The parts of the connected console found by class, or null. */
	public Registry modules;

	/** How many channels one layer of the home screen shows. */
	public final Observable<Integer> channelsPerLayer = Observables.of(8);

	/** The slot (channel index) the slot screens show. */
	public final FxFocus fxFocus = new FxFocus();

	/** The bus whose sends the faders show in "sends on fader" mode (1 = the first bus). */
	public final Observable<Integer> sendsBus = Observables.of(1);

	/** Sets the connected console (null when none). */
	public void setConsole(ProcessorContext<?> console) {
		this.console = console;
		// modules follows console, so both are null together.
		this.modules = console == null ? null : console.modules;
	}

	/** The number of buses the connected console has; 16 without a console. */
	public int busCount() {
		if (console == null) {
			return 16;
		}
		// Counts again on every call by scanning the channels for Kind.BUS; a console with no bus
		// channels gives 0.
		int n = 0;
		for (AppContext c : console.channels) {
			if (c.kind == AppContext.Kind.BUS) {
				n++;
			}
		}
		return n;
	}

	public boolean isConnected() {
		// A console object can be set and still be offline, which counts as not connected.
		return console != null && !console.isOffline();
	}

	public void setChannelsPerLayer(int count) {
		channelsPerLayer.set(count, this);
	}

	/** Which slot the slot screens have in focus. */
	public static final class FxFocus {
		public final Observable<Integer> selectedSlot = Observables.of(0);
	}

	/** The user's preferences (dials ...). */
	public final lorviDex.settings.Preferences preferences = new lorviDex.settings.Preferences();

	/** The selected channel, the console selection the slot screens follow, options, mix display. */
	public final lorviDex.selection.ChannelSelection selection = new lorviDex.selection.ChannelSelection();
	/**
	 * Field initializers run top to bottom, so SlotSync, SendsHandler and MixerState receive a
	 * session in which the fields declared above them are set and those below are still null;
	 * moving selection below sendsHandler would make SendsHandler read null.
	 */
	public final SlotSync slotSync = new SlotSync(this);
	public final Options options = new Options();
	public final lorviDex.mixer.MixerSettings settings = new lorviDex.mixer.MixerSettings();

	/** Sends on fader, the device model of the home screen's views, and the mix they show. */
	public final lorviDex.sends.SendsHandler sendsHandler = new lorviDex.sends.SendsHandler(this);
	public final lorviDex.mixer.MixerState mixer = new lorviDex.mixer.MixerState(this);
	/**
	 * The same object as mixer, seen through its DeviceModel type.
	 */
	public final lorviDex.device.DeviceModel device = mixer;
	/**
	 * Not a copy: mode is the handler's own target observable, where 0 means no send bus; it is
	 * separate from sendsBus, and nothing in this class ties the two together.
	 */
	public final Observable<Integer> mode = sendsHandler.getTarget();
}
