/*
 * Splits a channel set into banks of up to eight, binds a meter strip per bank to the processor
 * context and wraps it in a bank view, then stacks the banks in one grid column.
 */
package lorviDex.panel2;

import lorviDex.context.UiContext;
import lorviDex.controls.Dimens;
import lorviDex.layout.CellLayout;
import lorviDex.layout.GridLayout;
import lorviDex.model.ChannelSet;
import lorviDex.node.LayoutNode;
import lorviDex.processor.ProcessorContext;
import lorviDex.util.MathUtil;
import lorviDex.view.View;
import lorviDex.view.ViewGroup;
import lorviDex.widget.ChannelCell;

public final class GroupPanel extends ViewGroup {
	
	public GroupPanel(UiContext gx, ChannelSet data, ProcessorContext<?> fxCtx) {
		super(gx);
		// itemsLeft counts down so the last bank gets the remainder: 20 channels in three banks
		// start at 0, 8 and 16 with 8, 8 and 4 items.
		int rowCount = MathUtil.bankCount(data.count), itemsLeft = data.count;
		for (int i = 0; i < rowCount; i++) {
			int rowId = i << 3;
			int rowItems = Math.min(8, itemsLeft);
			
			StripView<ChannelCell> view = new StripView.Meters(gx, data, rowId, rowItems, fxCtx);
			view.bind(fxCtx);
			addView(new StripView.Bank(gx, data, rowId, rowItems, view));
			itemsLeft -= rowItems;
		}
	}
	
	@Override
	public final LayoutNode createLayout() {
		CellLayout panel = new GridLayout(2, Dimens.gap);
		panel.columns = 1;
		for (View s : children) {
			panel.add(s);
		}
		return panel.build();
	}
	
}
