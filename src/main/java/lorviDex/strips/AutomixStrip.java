/*
 * Wraps one EqSection, made from the same context, as its only child and as the layout node
 * createLayout returns; setChannel just hands each channel to the section's apply.
 */
package lorviDex.strips;

import lorviDex.app.AppContext;
import lorviDex.monitor.EqSection;
import lorviDex.node.LayoutNode;
import lorviDex.view.View;

/**
 * The automix strip of one channel on the automix page: the channel's automix section (its name,
 * weight, X and Y groups and the gain the automixer gives it).
 */
public class AutomixStrip extends View {

	private final EqSection section;

	public AutomixStrip(AppContext context) {
		super(context);
		section = new EqSection((lorviDex.context.ViewContext) context);
		addChild(section);
	}

	/** Shows the automix settings of a channel. */
	public void setChannel(lorviDex.context.AppContext channel) {
		section.apply(channel);
	}

	@Override
	public LayoutNode createLayout() {
		return section;
	}
}
