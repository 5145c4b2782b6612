/*
 * Channel plan with the base offset enabled, set to config.channels as read each time baseOffset
 * is called.
 */
package lorviDex.dsp;

import lorviDex.config.MixerConfig;

public final class ChannelPlan extends BaseChannelPlan
{
    public ChannelPlan(MixerConfig config)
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
        return config.channels.value;
    }
}
