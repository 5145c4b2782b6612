/*
 * Describes the channel kind of preset: the same slot values as any Preset, filed under libch,
 * with fixed names for the six flag bits that the preset table and the load buttons show by bit
 * index.
 */
package lorviDex.library;

import lorviDex.sync.SyncRegistry;

/**
 * A channel preset of the console's library. Its flags and the load mask share one bit per part
 * of a channel, the bits mapping.MappingWriter gives the slot pages: 0 configuration and preamp,
 * 1 fader, pan and on, 2 gate, 3 dynamics, 4 EQ, 5 sends.
 */
public class ChannelPreset extends Preset {

	/** The parts by bit, as the preset table heads its flag columns. */
	public static final String[] columnNames = { "Config", "Mix", "Gate", "Dyn", "EQ", "Sends" };
	/** The parts by bit, as the buttons that pick what a load applies name them. */
	public static final String[] buttonNames = { "Config", "Fader/Pan", "Gate", "Dynamics", "EQ", "Sends" };

	/**
	 * The id is also the slot index, so this preset's values sit under /libch/<id>/.
	 */
	public ChannelPreset(SyncRegistry registry, int id) {
		super(registry, PresetLibrary.CHANNEL, id);
	}
}
