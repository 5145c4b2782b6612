/*
 * A main screen that lets the base class apply a channel and then sets flags 7 on it, and that
 * clears the same flags 7 whenever a channel is attached.
 */
package lorviDex.presets;

import lorviDex.highlight.ChannelHighlighter;
import lorviDex.effects.MainScreen;
import lorviDex.screen.ScreenContext;

public final class PresetBasePage extends MainScreen {
    public PresetBasePage(ScreenContext context, int pageId) {
        super(context, pageId);
    }

    @Override
    public final void applyChannel(ChannelHighlighter channelParams) {
        super.applyChannel(channelParams);
        channelParams.setFlags(7);
    }

    @Override
    public final void onChannelAttached(ChannelHighlighter channel) {
        channel.clearFlags(7);
    }
}
