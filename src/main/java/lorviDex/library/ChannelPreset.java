package lorviDex.library;

import lorviDex.sync.SyncRegistry;

/**
 * A channel preset of the console's library. Its flags and the load mask share one bit per part
 * of a channel: 0 configuration and preamp, 1 gate, 2 dynamics, 3 EQ, 4 sends, 5 fader, pan and
 * on.
 */
public class ChannelPreset extends Preset {

	/** The parts by bit, as the preset table heads its flag columns. */
	public static final String[] columnNames = { "Config", "Gate", "Dyn", "EQ", "Sends", "Mix" };
	/** The parts by bit, as the buttons that pick what a load applies name them. */
	public static final String[] buttonNames = { "Config", "Gate", "Dynamics", "EQ", "Sends", "Fader/Pan" };

	public ChannelPreset(SyncRegistry registry, int id) {
		super(registry, PresetLibrary.CHANNEL, id);
	}
}
