/*
 * A ChannelView under its own type; it overrides nothing, so its layout stacks no sections.
 */
package lorviDex.mixview;

import lorviDex.screen.Screen;

/**
 * A page view of a bus: the subclass places its controls itself (layoutChildren).
 */
public class BusView extends ChannelView {

	public BusView(Screen host) {
		super(host);
	}
}
