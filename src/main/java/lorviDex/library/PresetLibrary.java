/*
 * Builds the two preset libraries for one console, creating every channel and FX preset up front
 * with registered parameters so the console's answers have a place to land; the counts fix the
 * array sizes.
 */
package lorviDex.library;

import lorviDex.processor.ProcessorContext;
import lorviDex.remote.ValueHolder;

/**
 * The preset libraries the console keeps: channel presets ({@code libch}) and FX presets
 * ({@code libfx}), each slot mirrored from the console. The pages send the commands on
 * connection: {@code /save libch <id> <name> <channel>}, {@code /load libch <id> <channel>
 * <mask>}, {@code /save libfx <id> <name> <rack>}, {@code /load libfx <id> <rack>},
 * {@code /delete <kind> <id>}; the console answers with the changed slot values.
 */
public class PresetLibrary {

	public static final String CHANNEL = "libch";
	public static final String FX = "libfx";

	public final ChannelPreset[] channelPresets;
	public final Preset[] fxPresets;
	/** The link to the console the commands go out on. */
	public final ValueHolder<?> connection;

	public PresetLibrary(ProcessorContext<?> console, int channelCount, int fxCount) {
		// The console context serves as the connection the pages send on.
		this.connection = console;
		channelPresets = new ChannelPreset[channelCount];
		for (int i = 0; i < channelCount; i++) {
			// The array index is the preset id, starting at 0.
			channelPresets[i] = new ChannelPreset(console.parameters, i);
		}
		fxPresets = new Preset[fxCount];
		for (int i = 0; i < fxCount; i++) {
			fxPresets[i] = new Preset(console.parameters, FX, i);
		}
	}
}
