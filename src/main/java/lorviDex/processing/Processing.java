/*
 * A class with a private constructor that only holds feature types for channels. EqData builds a
 * channel's automix parameters and its meter source.
 */
package lorviDex.processing;

import lorviDex.context.AppContext;
import lorviDex.param.Parameter;
import lorviDex.processor.MeterSource;
import lorviDex.processor.ProcessorContext;
import lorviDex.setup.ConsoleSetup;

/**
 * The processing data a channel carries as features (found by class in the channel's features).
 */
public final class Processing {

	private Processing() {
	}

	/**
	 * A channel's automix settings: {@code <channel>/automix/group} int, bit 1 group X, bit 2
	 * group Y (0), and {@code <channel>/automix/weight} float dB -12..12 (0); the gain the
	 * automixer gives the channel is the meter bank {@code automix} (linear, 1 = none taken).
	 */
	public static final class EqData {
		public final Parameter<Integer> flags;
		public final Parameter<Float> amount;
		public final MeterSource reduction;

		public EqData(ProcessorContext<?> context, AppContext channel, int index) {
			// Addresses hang off the channel's root node address; for example, a root /ch/01 gives
			// /ch/01/automix/group and /ch/01/automix/weight.
			String prefix = channel.rootNode.address + "/automix";
			// The group mask defaults to 0, so neither bit is set.
			flags = ConsoleSetup.param(context.parameters, prefix + "/group", 0);
			amount = context.parameters.register(context.parameters.create(prefix + "/weight",
					new lorviDex.scale.LinearScale("Weight", -12f, 12f, 48, "dB", 1, 0f), 0f));
			// index picks this channel's entry in the automix meter bank and is passed through
			// unchanged, so the caller must give the channel's position in that bank.
			reduction = new MeterSource(context, "automix", index);
		}
	}
}
