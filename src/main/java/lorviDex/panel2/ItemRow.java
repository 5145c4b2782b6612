/*
 * Row for one group: a header label over a strip of meter cells, one per member plus a second for
 * each member flagged in expanded. Layout places the cells left to right in children order, with a
 * gap after every eighth member, and a click reports this row's index to listener.
 */
package lorviDex.panel2;

import lorviDex.context.UiContext;
import lorviDex.controls.ClickListener;
import lorviDex.controls.Dimens;
import lorviDex.font.TextStyle;
import lorviDex.gesture.PressHandler;
import lorviDex.gfx.Renderer;
import lorviDex.label.Label;
import lorviDex.view.View;
import lorviDex.widget.ChannelCell;

import java.util.ArrayList;
import java.util.List;

/** a label and one or more cells attached to an item. */
public final class ItemRow extends View implements ClickListener {
	
	private final int index;
	private final PressHandler pressHandler = new PressHandler(this, this, null);
	private final Label label;
	
	final List<ChannelCell> children = new ArrayList<>();
	final int[] memberIndices;
	/**
	 * Parallel to memberIndices; a true entry means that member owns two consecutive cells in
	 * children.
	 */
	final boolean[] expanded;
	final boolean selected;
	ClickListener listener;
	private float frameColor;
	private final int count;
	
	public ItemRow(UiContext gx, int index, String name, int[] memberIndices, boolean selected, int count) {
		super(gx);
		this.index = index;
		this.memberIndices = memberIndices;
		this.expanded = new boolean[memberIndices.length];
		this.selected = selected;
		this.count = count;
		setExpanded(false);
		
		label = new Label(gx, name, 0, 1);
		label.setStyle(TextStyle.HEADER);
	}
	
	public final void setExpanded(boolean v) {
		if (v) {
			frameColor = theme.row.active.frame;
		} else {
			frameColor = theme.row.normal.frame;
		}
	}
	
	@Override
	public final void unbind() {
		for (ChannelCell c : children) {
			c.unbind();
		}
	}
	
	@Override
	public final void draw(Renderer ctx, float a) {
		ctx.setColor(frameColor);
		drawRoundRect(ctx, x, y, width, height, Dimens.border);
		label.draw(ctx, a);
		
		for (int i = 0; i < children.size(); i++)
			children.get(i).draw(ctx, a);
	}
	
	@Override
	public final void layout() {
		// h is 3/7 of the height, capped at maxLabelHeight; the cells take what remains minus one
		// border.
		float borderSize = Dimens.border, h = Math.min(Dimens.maxLabelHeight, height * 0.42857143f);
		float cellHeight = height - h - borderSize;
		float cellWidth;
		float xOffset = x + borderSize;
		float yOffset = y + borderSize;
		// cell columns
		int cellCount = Math.max(count, children.size());
		float gapSize = Dimens.gap;
		int dividers = (int) Math.ceil(expanded.length / 8.);
		// Width minus one border between members and one gap per started bank of eight, shared by
		// cellCount: 8 members, width 400, border 2, gap 10 and 10 cells give (400 - 14 - 10) / 10
		// = 37.6.
		cellWidth = (width
			- ((expanded.length - 1) * borderSize)
			- (dividers * gapSize)
		) / cellCount;
		
		label.setBounds(xOffset, yOffset, width - borderSize * 2, h);
		yOffset += h;
		// children must hold the cells in member order, with the second cell of an expanded member
		// right after its first; j walks them and get throws if one is missing.
		for (int i = 0, j = 0; i < expanded.length; i++) {
			
			children.get(j++).setBounds(xOffset, yOffset, cellWidth, cellHeight);
			xOffset += cellWidth;
			
			if (expanded[i]) {
				children.get(j++).setBounds(xOffset, yOffset, cellWidth, cellHeight);
				xOffset += (cellWidth + borderSize);
			} else xOffset += borderSize;
			
			if (i != 0 && (i + 1) % 8 == 0) {
				xOffset += gapSize;
			}
		}
	}
	
	@Override
	public final boolean touchDown(float x, float y, int pid) {
		pressHandler.onDown();
		return true;
	}
	
	@Override
	public final void touchDragged(float x, float y) { pressHandler.onDrag(x, y); }
	
	@Override
	public final void touchUp(float x, float y, int pid) {
		pressHandler.onUp();
	}
	
	@Override
	public final void onClick(int id) {
		if (listener != null) listener.onClick(index);
	}
}
