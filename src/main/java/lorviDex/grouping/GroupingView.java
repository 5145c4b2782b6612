/*
 * show asks the subclass for a model and labels each chain by its observable label and its first
 * and last channel. It lists these in a dialog, and choosing one writes that chain's first channel
 * to the selected slot.
 */
package lorviDex.grouping;

import lorviDex.app.AppWindow;
import lorviDex.chains.ChainModel;
import lorviDex.chains.ChannelChain;
import lorviDex.dialogs.ListDialog;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;

/**
 * Chooses a group of channels: the groups of the model, each by its label and channels; the one
 * chosen becomes the slot in focus (its first channel), which the slot screens follow.
 */
public abstract class GroupingView {

	protected final AppWindow parent;
	protected final lorviDex.context.AppContext channel;
	protected final ProcessorContext<?> processor;

	protected GroupingView(AppWindow parent, lorviDex.context.AppContext channel, ProcessorContext<?> processor) {
		this.parent = parent;
		this.channel = channel;
		this.processor = processor;
	}

	public abstract int groupSize();

	public abstract Observable<String> labelFor(ChannelChain chain);

	public abstract ChainModel createModel();

	public void show() {
		ChannelChain[] chains = createModel().getChains();
		String[] labels = new String[chains.length];
		for (int i = 0; i < chains.length; i++) {
			ChannelChain c = chains[i];
			// The last channel is first + count - 1, so a chain from 4 with count 3 shows channels
			// 4 and 6.
			labels[i] = labelFor(c).get() + "  (" + processor.channels[c.first].label + " - "
					+ processor.channels[c.first + c.count - 1].label + ")";
		}
		new ListDialog(parent, "Channels by " + groupSize(), labels,
				i -> parent.mixer.fxFocus.selectedSlot.set(chains[i].first, this)).show();
	}
}
