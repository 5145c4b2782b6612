/*
 * A library of snapshot slots that all share one mask length. scenes and currentIndex expose the
 * base's slot array and current-index observable under the names callers use.
 */
package lorviDex.snapshot;

import lorviDex.library.Library;
import lorviDex.observable.Observable;
import lorviDex.sync.SyncRegistry;

/**
 * The snapshots a family-B console keeps: {@code /save snapshot <i> <name>} stores the current
 * values, {@code /load snapshot <i>} recalls the parts its selection mask selects,
 * {@code /delete snapshot <i>} clears it. Mask positions, in order: each channel context but the
 * DCA groups, the DCA groups, FX slots 1-4; then the channel parts source, input (preamp),
 * config, EQ, dynamics (gate and compressor), the sends to each bus (mix/NN), fader and pan, mute;
 * then in/out (the input patch and output routing) and the other console values.
 */
public class SnapshotBank extends Library<Snapshot> {

	/** The snapshots (the library's slots). */
	public final Snapshot[] scenes;
	/** The snapshot loaded last, -1 for none. */
	public final Observable<Integer> currentIndex;

	public SnapshotBank(SyncRegistry registry, int count, int maskLength) {
		super(registry, "snapshot", slots(registry, count, maskLength));
		scenes = entries;
		currentIndex = current.current;
	}

	/** The length of the selection mask for a console with the channels and bus sends. */
	public static int maskLength(int channels, int sends) {
		// Counts the positions in the order of the class comment: the channels, four FX slots,
		// five channel parts, one position per send, then fader and pan, mute, in/out and the
		// rest. For example, 40 channels and 16 sends give 40 + 4 + 5 + 16 + 4 = 69.
		return channels + 4 + 5 + sends + 4;
	}

	private static Snapshot[] slots(SyncRegistry registry, int count, int maskLength) {
		// Static, because the slots must already exist when the base constructor is called.
		Snapshot[] s = new Snapshot[count];
		for (int i = 0; i < count; i++) {
			s[i] = new Snapshot(registry, i, maskLength);
		}
		return s;
	}
}
