/*
 * Creates one observable per player value, all registered under /usb/ in the context's parameter
 * registry, so the console's reports and the UI share them. Entries are built for a fixed 100
 * slots at construction; count says how many are in use. Writes from this class always pass the
 * config itself as sender.
 */
package lorviDex.usb;

import lorviDex.observable.Observable;
import lorviDex.processor.MeterSource;
import lorviDex.processor.ProcessorContext;
import lorviDex.sync.SyncRegistry;

/**
 * The USB player of a console (both families) as the console reports it below {@code /usb/}: the
 * folder of the stick shown ({@code path}, "/" is the top), its entries ({@code entries}, the count,
 * and {@code entry/<i>/name}, {@code entry/<i>/dir} 1 for a folder; i from 0, folders first, below
 * the top entry 0 is ".." the parent folder), the selected entry ({@code select}, -1 none; selecting
 * a file loads it), the loaded {@code file}, its {@code duration} and the {@code position} (ms), the
 * transport {@code state} (0 stop, 1 pause, 2 play), the play {@code mode} (0 single file, 1 on
 * through the folder) and the record trims {@code trim/1}, {@code trim/2} (float dB). The command
 * {@code dir <i>} enters folder entry i. The meters are the bank "usb": the left and right signal
 * the player records (see usbroute.UsbRouting), after the trims.
 */
public class UsbPlayerConfig {

	/** The most entries of a folder shown. */
	public static final int ENTRIES = 100;

	/** One entry of the folder shown. */
	public static final class Entry {
		public final Observable<String> name;
		public final Observable<Integer> dir;

		/**
		 * Slot i maps to /usb/entry/i/name and /usb/entry/i/dir, starting empty and not a folder.
		 */
		Entry(SyncRegistry r, int i) {
			name = value(r, "entry/" + i + "/name", "");
			dir = value(r, "entry/" + i + "/dir", 0);
		}

		public boolean isDirectory() {
			// Any non-zero dir value counts as a folder.
			return dir.get() != 0;
		}
	}

	public final Observable<String> path;
	public final Observable<Integer> count;
	/**
	 * Fixed at 100 slots whatever the console reports; readers must clamp count to this length.
	 */
	public final Entry[] entries = new Entry[ENTRIES];
	public final Observable<Integer> selection;
	public final Observable<String> file;
	public final Observable<Integer> duration;
	public final Observable<Integer> position;
	public final Observable<Integer> state;
	/** The play mode, under both names. */
	public final Observable<Integer> mode;
	/**
	 * The same object as mode, so a listener on either sees every change.
	 */
	public final Observable<Integer> playMode;
	public final Observable<Float> trimLeft;
	public final Observable<Float> trimRight;
	public final MeterSource[] meterSources;
	private final Observable<Integer> enter;

	public UsbPlayerConfig(ProcessorContext<?> pc) {
		SyncRegistry r = pc.parameters;
		path = value(r, "path", "");
		count = value(r, "entries", 0);
		// All slots exist from the start, so an entry can be read before the console has reported
		// it.
		for (int i = 0; i < ENTRIES; i++) {
			entries[i] = new Entry(r, i);
		}
		selection = value(r, "select", -1);
		file = value(r, "file", "");
		duration = value(r, "duration", 0);
		position = value(r, "position", 0);
		state = value(r, "state", 0);
		mode = value(r, "mode", 0);
		playMode = mode;
		// Unlike the other values, the trims take the context's trim scale and a full path instead
		// of going through value().
		trimLeft = r.register(r.create("/usb/trim/1", pc.scales.trimScale(), 0f));
		trimRight = r.register(r.create("/usb/trim/2", pc.scales.trimScale(), 0f));
		meterSources = new MeterSource[] { new MeterSource(pc, "usb", 0), new MeterSource(pc, "usb", 1) };
		// Unlike the other values this one is not passed to register; enterDirectory writes into
		// it.
		enter = r.create("/usb/dir", 0);
	}

	/**
	 * Prefixes the path with /usb/, gives no scale and registers the new value.
	 */
	private static <T> Observable<T> value(SyncRegistry r, String path, T initial) {
		return r.register(r.create("/usb/" + path, null, initial));
	}

	/** The names of the play modes by value. */
	public static String[] modeNames() {
		return new String[] { "Single", "Folder" };
	}

	/** Shows the folder of entry i (".." goes up). */
	public void enterDirectory(int i) {
		// Writes the entry index to /usb/dir; the shown folder changes only when path and entries
		// are updated in turn.
		enter.set(i, this);
	}

	public void stop() {
		state.set(0, this);
	}

	/** Rewinds the loaded file to its start. */
	public void reset() {
		// Writes position 0, which the transport reads as the start of the file.
		position.set(0, this);
	}
}
