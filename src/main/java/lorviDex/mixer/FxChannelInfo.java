/*
 * Builds, for one rack, MeterSource handles on the fx bank and the list of source choices. The
 * constructor makes one MeterSource for every bank position of every rack. It then picks this
 * rack's four input and output meters out of that array by offset, and points each group of alias
 * fields at the same object or value. The choices come from the effects model's send when the slot
 * supplies them; otherwise they are built from the console's channels.
 */
package lorviDex.mixer;

import lorviDex.context.AppContext;
import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;
import lorviDex.processor.MeterSource;
import lorviDex.processor.ProcessorContext;
import lorviDex.routing.RoutingState;
import lorviDex.scale.ScaleStep;

/**
 * What the editor and the FX table row of one rack show besides its effect: the rack number, the
 * sources its inputs can take, and its meters in the console's meter bank {@code fx}. The bank
 * holds {@value #METERS} levels per rack (rack r from {@code r * METERS}): input left and right,
 * output left and right, then ten dynamics meters (gain reduction or band level) from baseIndex.
 * The editor files read it under the other names below (each the same value).
 */
public class FxChannelInfo implements RoutingState {

	public static final int METERS = 14;

	public final int index;
	public final int number;
	/** The choices of the row's source or insert selectors (value 0 is "Off"). */
	public final ScaleStep<String>[] sourceNames;
	public final ScaleStep<String>[] modes;
	public final MeterSource inMeterLeft;
	public final MeterSource inputLeft;
	public final MeterSource inputA;
	public final MeterSource inMeterRight;
	public final MeterSource inputRight;
	public final MeterSource inputB;
	public final MeterSource outMeterLeft;
	public final MeterSource outputLeft;
	public final MeterSource outputA;
	public final MeterSource outMeterRight;
	public final MeterSource outputRight;
	public final MeterSource outputB;
	/** The whole bank; each dynamics meter of the rack reads it at baseIndex + n. */
	public final Observable<float[]> gainLevels;
	public final Observable<float[]> source;
	public final Observable<float[]> chain;
	public final Observable<float[]> meters;
	public final int gainIndex;
	public final int baseIndex;
	public final int meterIndex;
	/** Every meter of the bank by position. */
	public final MeterSource[] meterTaps;

	@SuppressWarnings("unchecked")
	public FxChannelInfo(ProcessorContext<?> pc, int rack) {
		index = rack;
		number = rack;
		// With no effects model the rack count is 0 and no taps are made.
		int n = pc.effects == null ? 0 : pc.effects.slots.length;
		meterTaps = new MeterSource[n * METERS];
		for (int i = 0; i < meterTaps.length; i++) {
			meterTaps[i] = new MeterSource(pc, "fx", i);
		}
		// Racks sit METERS apart: rack 2 starts at 28, so its input left is 28, its output right
		// is 31 and its dynamics meters begin at 32.
		int first = rack * METERS;
		inMeterLeft = inputLeft = inputA = meterTaps[first];
		inMeterRight = inputRight = inputB = meterTaps[first + 1];
		outMeterLeft = outputLeft = outputA = meterTaps[first + 2];
		outMeterRight = outputRight = outputB = meterTaps[first + 3];
		// The rack's first tap supplies the whole bank array that the dynamics meters index into.
		gainLevels = source = chain = meters = meterTaps[first].levels();
		gainIndex = baseIndex = meterIndex = first + 4;
		EffectModel slot = n == 0 ? null : pc.effects.slots[rack];
		// the bank's own send choices where it has them, else "Off" and the buses or inserts from 1
		ScaleStep<?>[] given = slot == null || slot.inputs != null ? new ScaleStep<?>[0]
				: pc.effects.createSend(rack, pc).sourceOptions;
		java.util.List<ScaleStep<?>> names = new java.util.ArrayList<>(java.util.Arrays.asList(given));
		if (names.isEmpty()) {
			names.add(ScaleStep.of("Off", 0));
			for (AppContext c : pc.channels) {
				// One loop serves both cases: a slot with its own inputs list gets the buses, and
				// any other case gets the channels that have an insert config.
				if (slot != null && slot.inputs != null ? c.kind == AppContext.Kind.BUS : c.insertConfig != null) {
					// Each value is the list position, so Off is 0 and the first channel added is
					// 1.
					names.add(ScaleStep.of(c.toString(), names.size()));
				}
			}
		}
		sourceNames = modes = names.toArray(new ScaleStep[0]);
	}
}
