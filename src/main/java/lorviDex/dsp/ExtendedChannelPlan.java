/*
 * Link plan that is offset past the channels, snakes, mains and expanders, with link addresses two
 * apart from 8556 (index 3 gives 8562).
 */
package lorviDex.dsp;

import lorviDex.config.MixerConfig;

public final class ExtendedChannelPlan extends BaseLinkPlan
{
    public ExtendedChannelPlan(MixerConfig config)
    {
        super(config);
        int base = config.channels.value + (config.snakes.value << 1) + config.mains.value + (config.expanders.value << 1);
        // The size is base * 21 plus the doubled graph counts, computed once here while baseOffset
        // rereads config. For example, base 10 with one snake graph and one expander graph gives
        // 10 + 200 + 2 + 2 = 214.
        size = base + base * 20 + (config.snakeGraphs.value << 1) + (config.expanderGraphs.value << 1);
    }

    @Override
    public final int linkAddress(int i)
    {
        return 8556 + (i << 1);
    }

    @Override
    protected final boolean hasBaseOffset()
    {
        return true;
    }

    @Override
    protected final int baseOffset()
    {
        return config.channels.value + (config.snakes.value << 1) + config.mains.value + (config.expanders.value << 1);
    }
}
