/*
 * Builds a titled column holding a trim dial and a polarity switch for one input stage. Each call
 * to bind first drops both old bindings, then enables and binds the controls only when a stage is
 * given. A null stage leaves them disabled and bound to nothing.
 */
package lorviDex.master;

import lorviDex.context.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.label.Label;
import lorviDex.layout.StackLayout;
import lorviDex.node.LayoutNode;
import lorviDex.screen.Screen;
import lorviDex.ui.Dimens;
import lorviDex.view.View;
import lorviDex.widget.RingDial;

/**
 * The input stage of a channel: its trim and polarity; disabled for a channel without one.
 */
public class MasterSection extends View {

	private final Label title;
	private final RingDial trim;
	private final ChannelStrip polarity;

	public MasterSection(Screen context) {
		super(context);
		title = new Label(context, "Input");
		trim = new RingDial(context);
		polarity = new ChannelStrip(context, "Invert");
		addChild(title);
		addChild(trim);
		addChild(polarity);
	}

	public void bind(AppContext.InputStage stage) {
		// Unbinding comes first, so switching to a channel without a stage leaves neither control
		// driving the previous stage's values.
		trim.unbind();
		polarity.unbind();
		boolean on = stage != null;
		trim.setEnabled(on);
		polarity.setEnabled(on);
		if (on) {
			trim.bindWithLabel(stage.trim, "Trim");
			polarity.bind(stage.polarity);
		}
	}

	@Override
	public LayoutNode createLayout() {
		StackLayout column = new StackLayout(0, Dimens.gap);
		column.add(title);
		column.add(trim);
		column.add(polarity);
		return column.build();
	}
}
