/*
 * Reduced plan with the base offset enabled, placed after the channels, the doubled snake count
 * and the mains, all read from config on each call.
 */
package lorviDex.dsp;

import lorviDex.config.MixerConfig;

public final class ReducedChannelPlan extends BaseReducedPlan
{
    public ReducedChannelPlan(MixerConfig config)
    {
        super(config);
    }

    @Override
    protected final boolean hasBaseOffset()
    {
        return true;
    }

    @Override
    protected final int baseOffset()
    {
        return config.channels.value + (config.snakes.value << 1) + config.mains.value;
    }
}
