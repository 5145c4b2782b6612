/*
 * Selection menu that builds one ItemRow per group from the processor structure, then in bindData
 * fills each row with meter cells bound to the data context and listens to the selection
 * controller. Selection changes recolor the row frames so only the selected index is highlighted.
 * Clicking a row either closes the editor, when that row is already being edited, or selects its
 * group and opens it.
 */
package lorviDex.panel2;

import lorviDex.context.UiContext;
import lorviDex.controls.ClickListener;
import lorviDex.device.DeviceModel;
import lorviDex.context.AppContext;
import lorviDex.node.LayoutNode;
import lorviDex.observable.ChangeListener;
import lorviDex.processor.ProcessorContext;
import lorviDex.selection.Group;
import lorviDex.selection.GroupBuilder;
import lorviDex.selection.Selection;
import lorviDex.selection.SelectionController;
import lorviDex.selection.SelectionState;
import lorviDex.view.ViewGroup;

import java.util.List;

/** List menu where a single item can be selected from a group */
public final class ListPanel extends ViewGroup implements ChangeListener, ClickListener {
	
	private final SelectionController owner;
	private final ItemRow[] rows;
	private final List<Group> options;
	
	public ListPanel(UiContext gx, ProcessorContext<?> fxCtx, SelectionController owner) {
		super(gx);
		
		DeviceModel device = app.session.device;
		
		this.owner = owner;
		
		GroupBuilder builder = new GroupBuilder();
		int colCount = device.getColumnCount();
		
		// a column count of 200 is laid out as 8 columns
		if (colCount == 200) {
			colCount = 8;
		}
		
		options = builder.build(fxCtx.structure.getGroups(), colCount);
		rows = new ItemRow[options.size()];
		for (int i = 0; i < rows.length; i++) {
			Group o = options.get(i);
			// The row's selected flag comes from device.showsLevels() and decides whether its
			// cells get an alpha marker.
			ItemRow itemRow = new ItemRow(gx, i, o.name, o.members, device.showsLevels(), colCount);
			addView(itemRow);
			rows[i] = itemRow;
		}
	}
	
	public final void bindData(ProcessorContext<?> dataCtx) {
		owner.selectionChanges().addListener(this);
		for (ItemRow row : rows) {
			
			// add child layers, if needed
			int i = 0;
			// i counts every member, including negative ids that get no cell, so expanded[i] stays
			// aligned with memberIndices.
			for (int appId : row.memberIndices) {
				
				if (appId >= 0) {
					AppContext ctx = dataCtx.channels[appId];
					ItemCell line = new ItemCell(row.context, dataCtx);
					line.bind(ctx.meter.getLevel());
					line.setEnabledSource(ctx.activeState());
					line.setEnabledSource(ctx.sendState(row.context.state.mode));
					
					if (row.selected) line.setAlphaSource(ctx.mix.level);
					row.children.add(line);
					
					// A linked channel gets a second cell right after the first, and its expanded
					// flag tells the row's layout to place both.
					if (ctx.config.linked) {
						row.expanded[i] = true;
						line = new ItemCell(row.context, dataCtx);
						line.bind(ctx.meter.getLevel());
						line.setEnabledSource(ctx.secondaryActiveState());
						line.setEnabledSource(ctx.mix.enabled);
	
						if (row.selected) line.setAlphaSource(ctx.mix.level);
						row.children.add(line);
					}
				}
				
				i++;
			}
			
			// update listener
			row.listener = this;
		}
		
		refreshSelection();
	}
	
	@Override
	public final void unbind() {
		super.unbind();
		owner.selectionChanges().removeListener(this);
	}
	
	@Override
	public final void dataChanged(Object value, Object sender) {
		refreshSelection();
	}
	
	private void refreshSelection() {
		// update row selection
		Selection itemSelection = owner.getSelection();
		// -1 when nothing is selected, so no row matches and every frame returns to the normal
		// color.
		int selectedInstr = itemSelection.isPresent() ? itemSelection.getIndex() : -1;
		for (int i = 0; i < rows.length; i++) {
			rows[i].setExpanded(i == selectedInstr);
		}
	}
	
	@Override
	public final void layout() {
		// layout
		float slotWidth = width / rows.length, spacing = slotWidth * 0.04f;
		
		float xOffset = x + spacing, rowWidth = slotWidth - spacing, rowHeight = height, top = y;
		for (ItemRow row : rows) {
			row.setBounds(xOffset, top, rowWidth, rowHeight);
			xOffset += rowWidth + spacing;
		}
	}
	
	@Override
	public final void onClick(int id) {
		SelectionState instrSet = owner.getEditor();
		// Clicking the row already being edited closes the editor instead of selecting it again.
		if (instrSet.index == id) {
			owner.setOpen(false);
			return;
		}
	
		if (id >= options.size()) return;
		instrSet.select(id, options.get(id));
		owner.setOpen(true);
	}
	
	/**
	 * Returns no layout node; row positions come from layout() instead.
	 */
	@Override
	public final LayoutNode createLayout() {
		return null;
	}
	
}
