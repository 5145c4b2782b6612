/*
 * Every per-plan lookup passes its channel index through config.channelOffset, which is read on
 * each call rather than cached. For example, offset 8 makes address(0, j) return the base plan's
 * address(8, j).
 */
package lorviDex.dsp;

import lorviDex.config.MixerConfig;

/**
 * Shifts every channel index by the configured channel offset before delegating.
 */
public final class ChannelOffsetPlan extends BaseIndexedPlan
{
    public ChannelOffsetPlan(int index, int numSnakes, MixerConfig config)
    {
        super(index, numSnakes, config);
    }

    @Override
    public final int address(int i, int j)
    {
        return super.address(i + config.channelOffset.value, j);
    }

    @Override
    public final int channelBase(int i)
    {
        return super.channelBase(i + config.channelOffset.value);
    }

    @Override
    public final int channelStart(int i)
    {
        return super.channelStart(i + config.channelOffset.value);
    }

    @Override
    public final int channelEnd(int i)
    {
        return super.channelEnd(i + config.channelOffset.value);
    }
}
