/*
 * Base for effect editors. It adds a backdrop, two rows of knobs of the same length and four send
 * faders, in that order, as children. Every knob starts hidden and reports a zero preferred size
 * while hidden, so layouts give it no room until a subclass binds a parameter and makes it
 * visible.
 */
package lorviDex.channel3;

import lorviDex.fader.SendFader;
import lorviDex.knob.Knob;
import lorviDex.panel.Backdrop;
import lorviDex.ui.UiContext;

/**
 * An editor with two rows of knobs on a backdrop between two pairs of side meters; a knob shows,
 * and takes room, once a parameter is bound to it.
 */
public abstract class DualRowPanel extends lorviDex.fxpanel.EffectPanel {

	protected final Knob[] topKnobs;
	protected final Knob[] bottomKnobs;
	protected final Backdrop knobBackdrop;
	/**
	 * Always four faders, for the two pairs of side meters.
	 */
	protected final SendFader[] sendFaders = new SendFader[4];

	protected DualRowPanel(UiContext context, int knobsPerRow) {
		super(context);
		knobBackdrop = new Backdrop(context);
		addChild(knobBackdrop);
		topKnobs = knobs(knobsPerRow);
		bottomKnobs = knobs(knobsPerRow);
		for (int i = 0; i < sendFaders.length; i++) {
			sendFaders[i] = new SendFader(context, PanelFactory.style);
			addChild(sendFaders[i]);
		}
	}

	private Knob[] knobs(int count) {
		Knob[] row = new Knob[count];
		for (int i = 0; i < count; i++) {
			row[i] = new Knob(uiContext) {
				@Override
				public lorviDex.geom.Size preferredSize() {
					// A hidden knob measures as an empty size, so a row with fewer bound
					// parameters packs tighter.
					return visible ? super.preferredSize() : new lorviDex.geom.Size();
				}
			};
			row[i].setVisible(false);
			addChild(row[i]);
		}
		return row;
	}
}
