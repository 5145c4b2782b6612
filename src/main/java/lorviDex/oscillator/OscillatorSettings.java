/*
 * Registers the console's test oscillator parameters in the processor's sync registry and hands
 * them out as observables for the setup UI. The constructor walks the channel list once. Each bus
 * gets a destination switch numbered in bus order, and each main is counted to size the status
 * flags. getStatusNames walks the same list in the same order and filters the same kind, so name i
 * belongs to flag i. The signal value is an index into the fixed getSignalOptions array.
 */
package lorviDex.oscillator;

import java.util.ArrayList;
import java.util.List;

import lorviDex.binding.StringBinding;
import lorviDex.context.AppContext;
import lorviDex.observable.Observable;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ChoiceScale;
import lorviDex.setup.ConsoleSetup;
import lorviDex.sync.SyncRegistry;

/**
 * The test oscillator of a family-A console: {@code /setup/osc/type} int 0 sine, 1 pink noise,
 * 2 white noise (0); {@code /setup/osc/on} boolean (false); {@code /setup/osc/level} float dB
 * (-30); {@code /setup/osc/freq} int, a position in {@link #getSignalOptions()} (1); per bus NN a
 * destination {@code /setup/osc/dest/NN} boolean (false), and per main N a status flag
 * {@code /setup/osc/main/N} boolean, the oscillator feeding that main (false).
 */
public class OscillatorSettings {

	private final Parameter<Integer> type;
	private final Parameter<Boolean> active;
	private final Parameter<Float> level;
	private final Parameter<Integer> signal;
	private final Destination[] destinations;
	private final Observable<Boolean>[] statusFlags;

	/**
	 * Needed because the generic Observable<Boolean> array for the status flags can only be
	 * created raw.
	 */
	@SuppressWarnings("unchecked")
	public OscillatorSettings(ProcessorContext<?> context) {
		SyncRegistry r = context.parameters;
		type = r.register(r.create("/setup/osc/type", new ChoiceScale("Type", "Sine", "Pink Noise", "White Noise"), 0));
		active = ConsoleSetup.param(r, "/setup/osc/on", false);
		level = r.register(r.create("/setup/osc/level", context.scales.faderScale(), -30f));
		signal = ConsoleSetup.param(r, "/setup/osc/freq", 1);
		List<Destination> dest = new ArrayList<>();
		int mains = 0;
		for (AppContext c : context.channels) {
			if (c.kind == AppContext.Kind.BUS) {
				// The number comes from the list size before adding, so the first bus gets
				// /setup/osc/dest/01 and the twelfth /setup/osc/dest/12; channels of other kinds
				// never advance it.
				dest.add(new Destination(c, ConsoleSetup.param(r,
						String.format("/setup/osc/dest/%02d", dest.size() + 1), false)));
			} else if (c.kind == AppContext.Kind.MAIN) {
				mains++;
			}
		}
		destinations = dest.toArray(new Destination[0]);
		// Sized from the main count, so with no mains it is empty and getStatusNames returns an
		// empty array too.
		statusFlags = new Observable[mains];
		for (int i = 0; i < statusFlags.length; i++) {
			statusFlags[i] = ConsoleSetup.param(r, "/setup/osc/main/" + (i + 1), false);
		}
	}

	public Destination[] getDestinations() {
		return destinations;
	}

	public Observable<Integer> getType() {
		return type;
	}

	public Observable<Boolean> getActive() {
		return active;
	}

	public Observable<Float> getLevel() {
		return level;
	}

	public Observable<Integer> getSignal() {
		return signal;
	}

	/** The frequencies of the sine, by the value of the signal. */
	public String[] getSignalOptions() {
		// Returns a new array on each call; with the default signal of 1 this resolves to "1 kHz".
		return new String[] { "100 Hz", "1 kHz", "10 kHz" };
	}

	/** The names of the mains the oscillator can feed, by position of their flags. */
	public String[] getStatusNames(ProcessorContext<?> context) {
		List<String> names = new ArrayList<>();
		for (AppContext c : context.channels) {
			if (c.kind == AppContext.Kind.MAIN) {
				names.add(c.toString());
			}
		}
		return names.toArray(new String[0]);
	}

	public Observable<Boolean>[] getStatusFlags() {
		return statusFlags;
	}

	/** A bus the oscillator can feed: its shown name and the switch. */
	public static final class Destination {
		private final Observable<String> name;
		private final Observable<Boolean> enabled;

		Destination(AppContext bus, Observable<Boolean> enabled) {
			// The binding is made over the bus's configured name, yet get reports bus.toString(),
			// so the shown text is whatever the channel prints.
			this.name = new StringBinding(bus.config.name) {
				@Override
				public String get() {
					return bus.toString();
				}
			};
			this.enabled = enabled;
		}

		public Observable<String> getName() {
			return name;
		}

		public Observable<Boolean> getEnabled() {
			return enabled;
		}
	}
}
