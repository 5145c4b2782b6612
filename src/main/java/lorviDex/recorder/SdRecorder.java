/*
 * Mirrors the recorder card's state and controls as observables, all built once in the
 * constructor. Plain values are created under /card/ and registered through value(). The numeric
 * commands are only created. Adding a marker and formatting are Command objects that always send
 * true. Several fields are second names for the same observable or array, so listeners added
 * through either name see the same changes.
 */
package lorviDex.recorder;

import lorviDex.observable.Observable;
import lorviDex.param.Parameter;
import lorviDex.registry.Registry;
import lorviDex.sync.SyncRegistry;

/**
 * The SD-card recorder of a family-A console (its expansion card) as the console reports it below
 * {@code /card/}. Times are milliseconds (int); sessions and markers count from 1, 0 is none.
 * <p>
 * Values: {@code type} (10 or 12 with a recorder card), {@code state} (transport: 0 stop, 1 pause,
 * 2 play, 3 record; write to change), {@code position} (write to seek), {@code duration} (of the
 * current session, growing while recording), {@code remaining} (recording time left),
 * {@code limit/mode} and {@code limit/position} (how far the position may be moved: 0 free, 1 not
 * past the position counted back from the end, 2 not before the position), {@code select} (the
 * active card, 0 or 1), {@code channels} (tracks recorded: 0 32, 1 16, 2 8), {@code tracks} (of
 * the current session), {@code 1/state} and {@code 2/state} (1 ready, 2 in use) with
 * {@code 1/info} and {@code 2/info} (text), {@code session} (current), {@code session/text},
 * {@code session/<n>/name}, {@code markers} (count), {@code marker} (current),
 * {@code marker/<n>/time}; the setup values {@code playback} (0 SD card, 1 USB), {@code routing}
 * (0 recording, 1 playback, 2 automatic) and {@code usb} (USB interface channels, 0 32/32 .. 5
 * 2/2). Commands: {@code session/select}, {@code session/delete}, {@code marker/select},
 * {@code marker/update} (to the position) and {@code marker/delete} with a number,
 * {@code marker/add} and {@code format} (erases the active card) with true. The card changes
 * card, channels, sessions and format only while stopped.
 */
public class SdRecorder {

	/**
	 * These size the name and time arrays, one observable per session or marker number 1..100, so
	 * every SdRecorder builds 200 of them besides the single values.
	 */
	public static final int SESSIONS = 100;
	public static final int MARKERS = 100;

	public final Observable<Integer> cardType;
	/** The transport state, under both names. */
	public final Observable<Integer> state;
	public final Observable<Integer> transportState;
	public final Observable<Integer> position;
	/** The length of the current session, under both names. */
	public final Observable<Integer> duration;
	public final Observable<Integer> playbackDuration;
	public final Observable<Integer> remainingTime;
	public final Observable<Integer> limitMode;
	public final Observable<Integer> limitPosition;
	/** The active card (0 SD-1, 1 SD-2), under both names. */
	public final Observable<Integer> cardSelect;
	public final Observable<Integer> activeCard;
	public final Observable<Integer> channelMode;
	public final Observable<Integer> trackCount;
	public final Observable<Integer> card1State;
	public final Observable<Integer> card2State;
	public final Observable<String> card1Info;
	public final Observable<String> card2Info;
	public final Observable<Integer> session;
	public final Observable<String> sessionText;
	public final Observable<String>[] sessionNames;
	public final Observable<Integer> markerCount;
	public final Observable<Integer> marker;
	/** The marker times, under both names. */
	public final Observable<Integer>[] markerTimes;
	public final Observable<Integer>[] markerPositions;
	public final Observable<Integer> playbackSource;
	public final Observable<Integer> routingMode;
	public final Observable<Integer> usbChannels;
	public final Observable<Integer> sessionSelect;
	public final Observable<Integer> sessionDelete;
	public final Observable<Integer> markerSelect;
	public final Observable<Integer> markerUpdate;
	public final Observable<Integer> markerDelete;
	public final Observable<Boolean> addMarker;
	public final Observable<Boolean> format;

	/**
	 * The session and marker arrays are created as raw Observable arrays, which needs the
	 * unchecked suppression.
	 */
	@SuppressWarnings("unchecked")
	public SdRecorder(SyncRegistry r) {
		// Each value starts at 0 or the empty string until the console reports it.
		cardType = value(r, "type", 0);
		state = value(r, "state", 0);
		// This is the same object as state, not a copy, so a listener added through either name
		// hears every change.
		transportState = state;
		position = value(r, "position", 0);
		duration = value(r, "duration", 0);
		playbackDuration = duration;
		remainingTime = value(r, "remaining", 0);
		limitMode = value(r, "limit/mode", 0);
		limitPosition = value(r, "limit/position", 0);
		cardSelect = value(r, "select", 0);
		activeCard = cardSelect;
		channelMode = value(r, "channels", 0);
		trackCount = value(r, "tracks", 0);
		card1State = value(r, "1/state", 0);
		card2State = value(r, "2/state", 0);
		card1Info = value(r, "1/info", "");
		card2Info = value(r, "2/info", "");
		session = value(r, "session", 0);
		sessionText = value(r, "session/text", "");
		// Sessions count from 1, so session n sits at index n - 1: session 1's name is
		// sessionNames[0], at /card/session/1/name.
		sessionNames = new Observable[SESSIONS];
		for (int n = 1; n <= SESSIONS; n++) {
			sessionNames[n - 1] = value(r, "session/" + n + "/name", "");
		}
		markerCount = value(r, "markers", 0);
		marker = value(r, "marker", 0);
		markerTimes = new Observable[MARKERS];
		for (int n = 1; n <= MARKERS; n++) {
			// The same shift holds here: marker 100's time is markerTimes[99], at
			// /card/marker/100/time.
			markerTimes[n - 1] = value(r, "marker/" + n + "/time", 0);
		}
		// This is the same array as markerTimes, so replacing an element through one name shows
		// through the other.
		markerPositions = markerTimes;
		playbackSource = value(r, "playback", 0);
		routingMode = value(r, "routing", 0);
		usbChannels = value(r, "usb", 0);
		// These command values go through create alone, not register as the state values do, and
		// they start at 0.
		sessionSelect = r.create("/card/session/select", 0);
		sessionDelete = r.create("/card/session/delete", 0);
		markerSelect = r.create("/card/marker/select", 0);
		markerUpdate = r.create("/card/marker/update", 0);
		markerDelete = r.create("/card/marker/delete", 0);
		// Both commands use the Command class below, so writing any value, false included, sends
		// true.
		addMarker = new Command(r, "/card/marker/add");
		format = new Command(r, "/card/format");
	}

	private static <T> Observable<T> value(SyncRegistry r, String path, T initial) {
		// The path gets the /card/ prefix, and the field keeps whatever register returns. The null
		// second argument is passed as is.
		return r.register(r.create("/card/" + path, null, initial));
	}

	/**
	 * A command without state: any write sends true, and the value stays false, so a button bound
	 * to it is lit only while pressed.
	 */
	static final class Command extends Parameter<Boolean> {

		Command(Registry registry, String address) {
			super(registry, address, null, false);
		}

		@Override
		public void set(Boolean v, Object sender) {
			// v is never read. The write goes out as true under the caller's sender.
			publish(true, sender);
			// Listeners then hear false with a null sender, the same sender dispatch uses for
			// console values, so bound widgets fall back to unpressed.
			notifyListeners(false, null);
		}
	}
}
