/*
 * A slot with one string parameter, registered as mask. Its default is one '+' per position, so a
 * new snapshot recalls every part.
 */
package lorviDex.snapshot;

import lorviDex.format.ValueFormatter;
import lorviDex.library.Slot;
import lorviDex.param.Parameter;
import lorviDex.sync.SyncRegistry;

/**
 * A snapshot slot under {@code /snapshot/<i>/}: its name ("" while unused) and
 * {@code selectionMask} ({@code mask}), one '+' (recalled on load) or '-' per part, see
 * {@link SnapshotBank}.
 */
public class Snapshot extends Slot {

	public final Parameter<String> selectionMask;

	public Snapshot(SyncRegistry registry, int index, int maskLength) {
		super(registry, "snapshot", index);
		selectionMask = param("mask", "+".repeat(maskLength));
	}

	/** The slot number and name, as the dialogs show it. */
	public String getDisplayName() {
		// Shows numbers from 1 although index counts from 0. For example, index 4 shows as the
		// formatted 5 followed by " - " and the name.
		return ValueFormatter.format(index + 1) + " - " + name.get();
	}
}
