/*
 * Shows the console's main channel as a column of name label, fader and on switch. The constructor
 * only creates and adds the controls; they show nothing until bind finds the first channel of kind
 * MAIN and wires its name, mix level and enable switch. createLayout stacks the three controls,
 * and the fader takes the spare height.
 */
package lorviDex.channel;

import lorviDex.app.AppContext;
import lorviDex.context.AppContext.Kind;
import lorviDex.controls.ChannelStrip;
import lorviDex.label.Label;
import lorviDex.layout.StackLayout;
import lorviDex.node.LayoutNode;
import lorviDex.processor.ProcessorContext;
import lorviDex.send.SendFader;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * The console's main channel beside a page's controls: its name, fader and on switch.
 */
public class ChannelBar extends View {

	private final Label name;
	private final SendFader fader;
	private final ChannelStrip on;

	public ChannelBar(AppContext context, ProcessorContext<?> processor) {
		super(context);
		name = new Label(context, "", 1, 0);
		fader = new SendFader(context);
		on = new ChannelStrip(context, "On");
		addChild(name);
		addChild(fader);
		addChild(on);
	}

	/** Shows the main channel of the console. */
	public void bind(ProcessorContext<?> processor) {
		// The search stops at the first MAIN channel. If there is none, the controls keep what
		// they showed before.
		for (lorviDex.context.AppContext c : processor.channels) {
			if (c.kind == Kind.MAIN) {
				name.setText(c.toString());
				fader.bind(c.mix.level);
				on.bind(c.mix.enabled);
				return;
			}
		}
	}

	@Override
	public LayoutNode createLayout() {
		StackLayout column = new StackLayout(0, Dimens.gap);
		column.add(name);
		// Weight 1 gives the fader all the leftover height between the label and the switch.
		column.add(fader, 1f);
		column.add(on);
		return column.build();
	}
}
