/*
 * A channel plan with nothing added; its subclasses give the offset.
 */
package lorviDex.dsp;

import lorviDex.config.MixerConfig;

/**
 * A channel block of a variant whose offset leaves the expanders out.
 */
public abstract class BaseReducedPlan extends BaseChannelPlan {

	protected BaseReducedPlan(MixerConfig config) {
		super(config);
	}
}
