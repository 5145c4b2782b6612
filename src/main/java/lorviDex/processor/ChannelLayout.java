/*
 * Records where each kind of channel sits in the console's channel array, as one set per kind
 * passed in by the caller. The constructor derives two further sets from the ones given.
 */
package lorviDex.processor;

import lorviDex.model.ChannelSet;

/**
 * Where each kind of channel sits in a console's channel array. The pages read it under several
 * names (channelMap, config, setup, channelLayout, buses); a console without a kind has an empty
 * set for it.
 */
public final class ChannelLayout {

	public final ChannelSet inputs;
	public final ChannelSet auxInputs;
	public final ChannelSet fxReturns;
	/** The mix buses (aux buses). */
	public final ChannelSet auxBuses;
	public final ChannelSet matrixBuses;
	/** Every main bus (stereo, mono/centre). */
	public final ChannelSet mainBuses;
	/** The stereo main bus alone. */
	public final ChannelSet mainBus;
	/** The buses the console's outputs carry: the mix buses. */
	public final ChannelSet outputs;

	public ChannelLayout(ChannelSet inputs, ChannelSet auxInputs, ChannelSet fxReturns, ChannelSet auxBuses,
			ChannelSet matrixBuses, ChannelSet mainBuses) {
		this.inputs = inputs;
		this.auxInputs = auxInputs;
		this.fxReturns = fxReturns;
		this.auxBuses = auxBuses;
		this.matrixBuses = matrixBuses;
		this.mainBuses = mainBuses;
		// The stereo main is taken as the first channel of mainBuses. For example, mainBuses
		// starting at 40 gives a one-channel set at 40.
		this.mainBus = new ChannelSet("Main", mainBuses.start, 1);
		// outputs is the very same object as auxBuses, not a copy, so both names always read the
		// same set.
		this.outputs = auxBuses;
	}

	/** The outputs the stereo main leaves on by default: output 1 (left), then 2 (right). */
	public final ChannelSet mainOutput = new ChannelSet("Main out", 0, 2);
}
