/*
 * Holds per-device display choices for the home screen. The column count is read live from the
 * session on every call, while levels and chainMode are plain fields that callers may set.
 */
package lorviDex.device;

import lorviDex.console.ConsoleModel;
import lorviDex.session.MixerSession;

/**
 * How the home screen shows the console on this device: channels per row of its views, whether
 * the meter bridge marks fader levels, and the meters of the channel strip's input meter.
 */
public class DeviceModel {

	private final MixerSession session;
	/** Whether the meter bridge marks each channel's fader level. */
	public boolean levels = true;
	/** 1 shows the input meter for both chains (before and after the fader), 0 before only. */
	public int chainMode;

	public DeviceModel(MixerSession session) {
		this.session = session;
	}

	/** Channels per row: as many as one layer shows. */
	public int getColumnCount() {
		return session.channelsPerLayer.get();
	}

	public boolean showsLevels() {
		return levels;
	}

	/** The meter bank of the channels' input signal. */
	public String getMeterSource() {
		// Always the fixed bank name "inputs", the same bank LevelDetector subscribes to.
		return "inputs";
	}

	/** The chain mode for a console type; a type that names one in its properties has it. */
	public int getChainMode(ConsoleModel model) {
		// A chainMode property on the console type wins; otherwise this model's field is the
		// fallback. For example, with no property and chainMode 1 the result is 1.
		return model.getProperties().getInt("chainMode", chainMode);
	}
}
