/*
 * Mix plan offset past every channel, snake, main, expander, graph and bus count, extending the
 * inherited mix address linearly; mixLinkAddress returns 0 for every pair.
 */
package lorviDex.dsp;

import lorviDex.config.MixerConfig;

public final class MixPlan extends BaseMixPlan
{
    public MixPlan(MixerConfig config)
    {
        super(config);
    }

    @Override
    protected final boolean hasBaseOffset()
    {
        return true;
    }

    @Override
    public final int mixAddress(int sources, int mixes)
    {
        int i = super.mixAddress(sources, mixes);
        // Two slots are added per source and twenty per mix; an inherited 100 with sources 3 and
        // mixes 2 gives 100 + 6 + 40 = 146.
        i += sources << 1;
        i += mixes * 20;
        return i;
    }

    @Override
    public final int mixLinkAddress(int i, int j)
    {
        return 0;
    }

    @Override
    protected final int baseOffset()
    {
        return config.channels.value + (config.snakes.value << 1) + config.mains.value + (config.expanders.value << 1) + (config.snakeGraphs.value << 1) + (config.expanderGraphs.value << 1) + config.busses.value;
    }
}
