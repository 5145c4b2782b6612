/*
 * Builds an oscillator's controls once in the constructor and makes each a child. createLayout
 * arranges them on every layout pass: a fixed-width control column sits beside a stack of the
 * destination grid and, when shown, the status section. Destination cells arrive later through
 * add, and StatusListBuilder gives the status list its content, so both must be in place before
 * the layout is built for them to appear.
 */
package lorviDex.generator;

import java.util.ArrayList;
import java.util.List;

import lorviDex.controls.ChannelStrip;
import lorviDex.label.Label;
import lorviDex.layout.GridLayout;
import lorviDex.layout.Layout;
import lorviDex.layout.StackLayout;
import lorviDex.node.LayoutNode;
import lorviDex.selector.Selector;
import lorviDex.ui.Dimens;
import lorviDex.ui.UiContext;
import lorviDex.view.View;
import lorviDex.widget.RingDial;

/**
 * One oscillator: its title, type, on switch, level and signal in a column on the left, its
 * destinations (a name and a switch each, added by the page) in a grid on the right, and the
 * status list below them.
 */
public class OscillatorPanel extends View {

	public final UiContext ui;
	public DestinationCell[] destinationCells = new DestinationCell[0];
	public final Selector typeSelect;
	public final ChannelStrip activeToggle;
	public final RingDial levelFader;
	public final Selector signalSelect;
	public final StatusSection status;
	private final Label title;
	/**
	 * Insertion order is the order the cells take in the grid.
	 */
	private final List<DestinationCell> cells = new ArrayList<>();

	public OscillatorPanel(UiContext ui, String name) {
		super(ui);
		this.ui = ui;
		title = new Label(ui, name, 1, 0);
		typeSelect = new Selector(ui, "Type");
		activeToggle = new ChannelStrip(ui, "On");
		levelFader = new RingDial(ui);
		signalSelect = new Selector(ui, "Signal");
		status = new StatusSection(ui);
		addChild(title);
		addChild(typeSelect);
		addChild(activeToggle);
		addChild(levelFader);
		addChild(signalSelect);
		addChild(status);
	}

	/** Adds a destination cell to the grid. */
	public void add(DestinationCell cell) {
		// Kept here as well as among the children because createLayout walks only this list to
		// fill the grid.
		cells.add(cell);
		addChild(cell);
	}

	@Override
	public LayoutNode createLayout() {
		float gap = Dimens.gap;
		Layout controls = new StackLayout(0, gap);
		controls.add(title);
		controls.add(typeSelect);
		controls.add(activeToggle);
		controls.add(levelFader);
		controls.add(signalSelect);
		controls.build();
		// The width is set after build, so the column is one and a half column widths whatever its
		// contents ask for.
		controls.setWidth(Dimens.columnWidth * 1.5f);

		Layout grid = new GridLayout(4, gap);
		for (DestinationCell c : cells) {
			grid.add(c);
		}
		grid.build();

		Layout right = new StackLayout(0, gap * 2f);
		// The weight lets the grid take whatever height the status section leaves.
		right.add(grid, 1f);
		// A hidden status section is left out of the layout, so it takes no space, and a change of
		// visibility shows only once the layout is made again.
		if (status.visible) {
			right.add(status);
		}
		right.build();

		Layout row = new GridLayout(0, gap * 4f);
		row.add(controls);
		// Weighted so the right side takes the width left after the fixed control column.
		row.add(right, 1f);
		row.setPadding(gap * 2f);
		return row.build();
	}

	/** A destination: its name above its switch. */
	public static final class DestinationCell extends View {
		public final Label nameLabel;
		public final ChannelStrip toggle;

		public DestinationCell(UiContext ui) {
			super(ui);
			// Created with empty text, so whoever adds the cell must set the name.
			nameLabel = new Label(ui, "", 1, 0);
			toggle = new ChannelStrip(ui, "");
			addChild(nameLabel);
			addChild(toggle);
		}

		@Override
		public LayoutNode createLayout() {
			Layout column = new StackLayout(0, 0f);
			column.add(nameLabel);
			column.add(toggle);
			return column.build();
		}
	}

	/** The status flags under a heading. */
	public static final class StatusSection extends View {
		public final StatusList list;
		private final Label heading;

		StatusSection(UiContext ui) {
			super(ui);
			heading = new Label(ui, "Status", 1, 0);
			list = new StatusList(ui);
			addChild(heading);
			addChild(list);
		}

		@Override
		public LayoutNode createLayout() {
			Layout column = new StackLayout(0, Dimens.gap);
			column.add(heading);
			column.add(list);
			return column.build();
		}
	}

	/** A row of status strips, filled by StatusListBuilder. */
	public static final class StatusList extends View {
		public final UiContext ui;
		/**
		 * Null until StatusListBuilder.build sets it, and until then createLayout returns null.
		 */
		LayoutNode content;

		StatusList(UiContext ui) {
			super(ui);
			this.ui = ui;
		}

		@Override
		public LayoutNode createLayout() {
			return content;
		}
	}
}
