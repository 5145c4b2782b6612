/*
 * Creates the key signal parameters under a path and bundles the filter switch, type and frequency
 * into a KeyFilter. The source parameter and the caller's list of source options are handed out as
 * they are.
 */
package lorviDex.channels.items;

import lorviDex.context.AppContext;
import lorviDex.keyfilter.FilterBand;
import lorviDex.keyfilter.KeyFilter;
import lorviDex.observable.Observable;
import lorviDex.param.Parameter;
import lorviDex.scale.LogScale;
import lorviDex.scale.ScaleStep;

/**
 * The key (side chain) signal of a gate or compressor below a path: {@code src} (int, 0 the
 * channel itself, n the channel of index n - 1), {@code on} (the key filter), {@code type} (the key
 * filter's type) and {@code freq} (its frequency, Hz).
 */
public final class KeySignalData {

	private final Parameter<Integer> source;
	private final KeyFilter filter;
	private final ScaleStep<?>[] options;

	public KeySignalData(AppContext channel, String path, int container, ScaleStep<?>[] options) {
		this.options = options;
		// The source starts at 0, the channel itself.
		source = channel.param(path + "/src", null, 0, container);
		Parameter<Boolean> on = channel.param(path + "/on", null, false, container);
		Parameter<Integer> type = channel.param(path + "/type", KeyFilter.TYPES, 0, container);
		// The frequency runs from 20 Hz to 20 kHz on a log scale and starts at 1 kHz.
		Parameter<Float> freq = channel.param(path + "/freq",
				new LogScale("Key Freq", 20f, 20000f, 200, "Hz", 1000f), 1000f, container);
		filter = new KeyFilter(on, new FilterBand(freq, type));
	}

	public KeyFilter getKeyFilter() {
		return filter;
	}

	public Observable<Integer> getSource() {
		return source;
	}

	public ScaleStep<?>[] getSourceOptions() {
		// Returns the array given at construction, not a copy.
		return options;
	}
}
