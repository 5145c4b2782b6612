/*
 * Ties an insert slot selector to one ChannelStrip. bindSource records the console and slot number
 * and binds the selector to the InsertChannelLookup for that slot. On each value change, the strip
 * is bound to the looked-up channel's insert on-switch and shown, or hidden when no channel
 * matches. select writes the choice back into the channels' insert slot settings.
 */
package lorviDex.route;

import lorviDex.app.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.channel.Channel;
import lorviDex.processor.ProcessorContext;
import lorviDex.observable.Observable;
import lorviDex.routing.SourceSelector;
import lorviDex.source.InsertChannelLookup;
import lorviDex.scale.ScaleStep;

public final class FxSourceListener extends SourceSelector {
    @Override
    public final void dataChanged(Object value, Object origin) {
        onValueChanged((Integer) value, origin);
    }

    public FxSourceListener(AppContext context, ChannelStrip control) {
        super(context);
        targetControl = control;
    }

    public final void bindSource(ProcessorContext<?> console, ScaleStep names[], int i) {
        source = console;
        index = i;
        binding = new InsertChannelLookup(console, i);
        bind(binding, names);
    }

    @Override
    public final void onValueChanged(Integer integer, Object origin) {
        super.onValueChanged(integer, origin);
        Channel channel = binding.channel;
        if (channel != null) {
            Observable<Boolean> enabled = channel.insertConfig.on;
            // The strip is rebound only when its source differs, so it is not unbound from the
            // switch it already shows.
            if (!enabled.equals(targetControl.getSource())) {
                targetControl.unbind();
                targetControl.bind(enabled);
            }
            targetControl.setVisible(true);
            return;
        }
        targetControl.unbind();
        targetControl.setVisible(false);
    }

    @Override
    public final void select(int i) {
        // Choice 0 means no channel: the strip is hidden now, and the loop below only clears the
        // slot.
        if (i == 0)
            onValueChanged(Integer.valueOf(0), null);
        // j numbers only the channels that have an insert config, starting from 1, so choice 2
        // picks the second such channel. Any channel already on this slot is reset to 0 first, so
        // at most the chosen channel ends up with it.
        int j = 1;
        for (int k = 0; k < source.channels.length; k++) {
            Channel channel = source.channels[k];
            if (channel.insertConfig != null) {
                if (channel.insertConfig.slot.get().intValue() == index)
                    channel.insertConfig.slot.set(Integer.valueOf(0), this);
                if (i == j)
                    channel.insertConfig.slot.set(Integer.valueOf(index), this);
                j++;
            }
        }

    }

    private int index;
    private InsertChannelLookup binding;
    protected ProcessorContext<?> source;
    private final ChannelStrip targetControl;
}
