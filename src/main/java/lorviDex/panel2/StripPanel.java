/*
 * Splits the channel set into banks of up to eight, each holding a three-part row of channel
 * meters, gate meters and dynamics meters, all bound to the processor context. StripRow lays these
 * out in a line, with the gate and dynamics views under their own labels.
 */
package lorviDex.panel2;

import lorviDex.context.UiContext;
import lorviDex.controls.Dimens;
import lorviDex.label.Label;
import lorviDex.layout.CellLayout;
import lorviDex.layout.GridLayout;
import lorviDex.layout.LabeledLayout;
import lorviDex.layout.LinearLayout;
import lorviDex.model.ChannelSet;
import lorviDex.node.LayoutNode;
import lorviDex.processor.ProcessorContext;
import lorviDex.util.MathUtil;
import lorviDex.view.View;
import lorviDex.view.ViewGroup;

/** A panel with a list of fx strip views */
public final class StripPanel extends ViewGroup {
	
	public StripPanel(UiContext gx, ChannelSet data, ProcessorContext<?> fxCtx) {
		super(gx);
		int stripCount = MathUtil.bankCount(data.count), totalFx = data.count;
		for (int i = 0; i < stripCount; i++) {
			// rowId is the bank's first channel (i times 8) and rowCount what remains, capped at
			// 8.
			int rowId = i << 3, rowCount = Math.min(8, totalFx);
			StripRow row = new StripRow(gx, data, rowId, rowCount, fxCtx);
			row.first.bind(fxCtx);
			row.second.bind(fxCtx);
			row.third.bind(fxCtx);
			addView(new StripView.Bank(gx, data, rowId, rowCount, row));
			totalFx -= rowCount;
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
	
	static final class StripRow extends ViewGroup {
		final StripView.Meters first;
		final StripView.GateMeters second;
		final StripView.DynamicsMeters third;
		
		/**
		 * Field initializers run after super(gx) returns and before the constructor body, so these
		 * labels exist before addView uses them.
		 */
		private final Label gate = new Label(context, "Gate");
		private final Label dyn = new Label(context, "Dyn");
		
		public StripRow(UiContext gx, ChannelSet data, int start, int count, ProcessorContext<?> fxCtx) {
			super(gx);
			
			first = new StripView.Meters(gx, data, start, count, fxCtx);
			second = new StripView.GateMeters(gx, data, start, count, fxCtx);
			third = new StripView.DynamicsMeters(gx, data, start, count, fxCtx);
			
			addView(first);
			addView(second);
			addView(third);
			addView(gate);
			addView(dyn);
		}
		
		@Override
		public final LayoutNode createLayout() {
			
			LinearLayout group = new LinearLayout(2);
			
			// Weighted 1, against 0.5 for each labeled section.
			group.add(first, 1);
			
			LabeledLayout ag = new LabeledLayout(Dimens.gap);
			ag.setLabel(gate);
			ag.content = second;
			group.add(ag.build(), 0.5f);
			
			LabeledLayout af = new LabeledLayout(Dimens.gap);
			af.setLabel(dyn);
			af.content = third;
			group.add(af.build(), 0.5f);
			
			// build runs before the preferred size is set, and that size is taken from the plain
			// meter view's height.
			group.build();
			group.setPreferredSize(first.getSize().height);
			return group;
		}
		
	} /* end of row */
}
