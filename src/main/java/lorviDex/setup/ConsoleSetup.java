/*
 * Builds the family-A setup by creating and registering each parameter in the context's registry,
 * grouping the link and bus values in nested classes, and building the monitor, talkback and
 * oscillator parts from the same context. The static param helper is the common way to register a
 * parameter without a scale and is also used by the family-B settings classes; initialize sends a
 * one-shot command rather than holding a value.
 */
package lorviDex.setup;

import lorviDex.mixer.MonitorConfig;
import lorviDex.oscillator.OscillatorSettings;
import lorviDex.param.Parameter;
import lorviDex.osc.OscMessage;
import lorviDex.remote.ValueHolder;
import lorviDex.scale.ChoiceScale;
import lorviDex.sync.SyncRegistry;

/**
 * The console setup of a family-A console (the console tabs 125, 126, 120, 121, 122), found by
 * class as setup.ConsoleSetup, mixer.ConsoleConfig and mixer.NamedConsoleConfig. Its values are
 * console parameters (power-on value in brackets):
 * {@code /setup/mute/hard}, {@code /setup/mute/dca}, {@code /setup/mute/lock} boolean (false);
 * {@code /setup/clock/rate} int 0 48 kHz, 1 44.1 kHz (0); {@code /setup/clock/source} int 0 Int,
 * 1 AES50 A, 2 AES50 B, 3 Exp. Card (0); {@code /setup/link/ha}, {@code /setup/link/eq},
 * {@code /setup/link/dyn}, {@code /setup/link/fader} (link preferences of paired channels) and
 * {@code /setup/link/mclr} (M/C follows LR) boolean (false); {@code /setup/pan} int 0 LR + M/C,
 * 1 LCR (0); {@code /setup/headamp/flags} int, bit 1 lock stagebox, bit 2 HA gain split (0);
 * the monitor ({@link MonitorConfig}), talkback ({@link TalkbackSettings}) and oscillator
 * ({@link OscillatorSettings}). {@code /initialize} resets the console's mix to power-on values.
 */
public class ConsoleSetup {

	public final Parameter<Boolean> hardMute;
	public final Parameter<Boolean> dcaMute;
	public final Parameter<Boolean> lockMute;
	public final Parameter<Integer> syncSource;
	public final Parameter<Integer> clockSource;
	public final LinkPrefs linkPrefs;
	public final BusPrefs busPrefs;
	public final Parameter<Integer> headampFlags;
	public final MonitorConfig monitor;
	public final TalkbackSettings talkback;
	public final OscillatorSettings oscillator;

	public ConsoleSetup(lorviDex.processor.ProcessorContext<?> context) {
		SyncRegistry r = context.parameters;
		hardMute = param(r, "/setup/mute/hard", false);
		dcaMute = param(r, "/setup/mute/dca", false);
		lockMute = param(r, "/setup/mute/lock", false);
		// syncSource holds the /setup/clock/rate parameter, registered with a ChoiceScale so 0
		// reads 48 kHz and 1 reads 44.1 kHz.
		syncSource = r.register(r.create("/setup/clock/rate", new ChoiceScale("Rate", "48 kHz", "44.1 kHz"), 0));
		clockSource = param(r, "/setup/clock/source", 0);
		linkPrefs = new LinkPrefs(r);
		busPrefs = new BusPrefs(r);
		headampFlags = param(r, "/setup/headamp/flags", 0);
		// The monitor, talkback and oscillator parts are built last, each given the whole context
		// rather than just the registry.
		monitor = new MonitorConfig(context);
		talkback = new TalkbackSettings(context);
		oscillator = new OscillatorSettings(context);
	}

	/** A registered console parameter without a scale. */
	public static <T> Parameter<T> param(SyncRegistry r, String address, T initial) {
		return r.register(r.create(address, null, initial));
	}

	/** Asks the console to reset every mix value to its power-on value. */
	public static void initialize(ValueHolder<?> link) {
		link.send(OscMessage.encode("/initialize"));
	}

	/** What follows along when two channels are linked. */
	public static final class LinkPrefs {
		public final Parameter<Boolean> haConfig;
		public final Parameter<Boolean> eq;
		public final Parameter<Boolean> dynamics;
		public final Parameter<Boolean> faderMute;

		LinkPrefs(SyncRegistry r) {
			haConfig = param(r, "/setup/link/ha", false);
			eq = param(r, "/setup/link/eq", false);
			dynamics = param(r, "/setup/link/dyn", false);
			faderMute = param(r, "/setup/link/fader", false);
		}
	}

	/** How the buses feed the mains: the M/C link and the panning mode. */
	public static final class BusPrefs {
		public final Parameter<Boolean> mcLink;
		public final Parameter<Integer> panning;

		BusPrefs(SyncRegistry r) {
			mcLink = param(r, "/setup/link/mclr", false);
			// Panning gets a ChoiceScale so 0 reads LR + M/C and 1 reads LCR, while mcLink has no
			// scale.
			panning = r.register(r.create("/setup/pan", new ChoiceScale("Panning", "LR + M/C", "LCR"), 0));
		}
	}
}
