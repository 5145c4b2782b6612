/*
 * Subscribes to the console's input meter bank. Each channel with an input stage then gets its own
 * meter in that bank, picked by the channel's index.
 */
package lorviDex.detector;

import lorviDex.processor.MeterSource;
import lorviDex.processor.ProcessorContext;

/**
 * The input level meters of a console (bank {@code inputs}) as a service of its processor
 * context: meterData is the bank (subscribed with the console), each channel's signal its meter in
 * it. Levels show on a dB scale from -60 dBFS to 0.
 */
public final class LevelDetector extends Detector {

	public LevelDetector(ProcessorContext<?> pc) {
		meterData = pc.getConnection().getSubscriptions().subscribe("inputs");
		for (lorviDex.context.AppContext c : pc.channels) {
			if (c.inputStage != null) {
				c.signal.source = new MeterSource(pc, "inputs", c.index);
			}
		}
	}

	@Override
	public float position(float level) {
		// A non-positive level maps to -120 dB, which avoids log10(0). For example, level 0.1 is
		// -20 dB, giving position (-20 + 60) / 60 ≈ 0.67. Anything below -60 dB clamps to 0 and
		// anything above 0 dB clamps to 1.
		float db = level <= 0f ? -120f : (float) (20 * Math.log10(level));
		return Math.max(0f, Math.min(1f, (db + 60f) / 60f));
	}

	/** The meters of a channel's input signal; source is null for a channel without an input. */
	public static final class Input {
		public MeterSource source;

		public MeterSource[] sources() {
			// Returns an empty array when there is no input, so callers can loop without a null
			// check.
			return source == null ? new MeterSource[0] : new MeterSource[] { source };
		}
	}
}
