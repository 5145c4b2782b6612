/*
 * Channel view holding a name label, an on switch and two send faders, the second set to display
 * mode for pan. All four are rebound together whenever the channel changes.
 */
package lorviDex.pageviews;

import lorviDex.context.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.label.Label;
import lorviDex.mixview.ChannelView;
import lorviDex.processor.ProcessorContext;
import lorviDex.send.SendFader;
import lorviDex.ui.MainView;
import lorviDex.ui.Widget;

/**
 * The primary view of a channel: its name, on switch, fader and pan.
 */
public class DefaultPageView extends ChannelView {

	private final Label name;
	private final ChannelStrip on;
	private final SendFader fader;
	private final SendFader pan;

	public DefaultPageView(MainView parent) {
		super((lorviDex.screen.Screen) parent);
		name = new Label(parent, "");
		on = new ChannelStrip(parent, "On");
		fader = new SendFader(parent);
		pan = new SendFader(parent);
		pan.setDisplayMode(true);
		// getSections is the single list of the four widgets, so a widget added there also becomes
		// a child here.
		for (Widget w : getSections()) {
			addChild(w);
		}
	}

	@Override
	public void bind(AppContext channel, ProcessorContext<?> processor) {
		super.bind(channel, processor);
		// A null channel clears the name and unbinds all three controls by passing null to them.
		name.setText(channel == null ? "" : channel.toString());
		on.bind(channel == null ? null : channel.mix.enabled);
		fader.bind(channel == null ? null : channel.mix.level);
		pan.bind(channel == null ? null : channel.mix.pan);
	}

	@Override
	public Widget[] getSections() {
		return new Widget[] {name, on, fader, pan};
	}
}
