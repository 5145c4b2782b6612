/*
 * Holds six meter groups taken from two arrays, three groups each.
 */
package lorviDex.processor;

import lorviDex.model.ChannelSet;

/**
 * The meter groups of a console's meters page: three groups of inputs and three of outputs.
 */
public final class NamedTarget {

	public final ChannelSet firstInputGroup;
	public final ChannelSet secondInputGroup;
	public final ChannelSet thirdInputGroup;
	public final ChannelSet firstOutputGroup;
	public final ChannelSet secondOutputGroup;
	public final ChannelSet thirdOutputGroup;

	/**
	 * Each array needs at least three entries, or this throws ArrayIndexOutOfBoundsException. Any
	 * entries after the third are ignored.
	 */
	public NamedTarget(ChannelSet[] inputs, ChannelSet[] outputs) {
		firstInputGroup = inputs[0];
		secondInputGroup = inputs[1];
		thirdInputGroup = inputs[2];
		firstOutputGroup = outputs[0];
		secondOutputGroup = outputs[1];
		thirdOutputGroup = outputs[2];
	}
}
