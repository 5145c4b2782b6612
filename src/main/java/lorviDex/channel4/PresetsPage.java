/*
 * Shows the channel preset library as a sortable table with one check column per preset flag,
 * under a row of channel buttons that edit a shared channel bit mask. On each show it looks up the
 * library in the rack services and closes with a toast when there is none. Otherwise it reuses one
 * table view and rebuilds its actions, button bindings and rows. The table's actions send load,
 * save and delete commands as OSC messages over the library connection, tagged with the slot
 * index. Loads also carry the channel mask.
 */
package lorviDex.channel4;

import lorviDex.arrange.BorderBox;
import lorviDex.arrange.Container;
import lorviDex.arrange.Grid;
import lorviDex.binding.BitFlag;
import lorviDex.binding.BooleanText;
import lorviDex.context.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.display.Display;
import lorviDex.effects.SlotScreen;
import lorviDex.layout.Metrics;
import lorviDex.library.ChannelPreset;
import lorviDex.library.Preset;
import lorviDex.library.PresetLibrary;
import lorviDex.menu.MenuBuilder;
import lorviDex.menu.MenuItems;
import lorviDex.navigation.PageHost;
import lorviDex.notify.Toast;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.osc.OscMessage;
import lorviDex.presets.PresetHandler;
import lorviDex.rows.Row;
import lorviDex.rows.RowList;
import lorviDex.table.Column;
import lorviDex.table.RowActions;
import lorviDex.table.SortableTable;
import lorviDex.table.Table;
import lorviDex.views.ViewGroup;

import java.util.Comparator;

public final class PresetsPage extends SlotScreen {
	/**
	 * Holds a bit mask, not a single index: channel button i toggles bit 1 << i, and load sends
	 * the whole value. The starting value 0 has no channel bit set.
	 */
	public final Observable<Integer> channelIndex = Observables.of(0);
	/**
	 * Set on each show; the actions read its connection when they send, so they depend on onShow
	 * having found a library.
	 */
	PresetLibrary library;
	private PresetTable presetTable;

	public PresetsPage(PageHost host) {
		super(host, 100);
	}

	@Override
	public final void onShow() {
		display.setTitle("Presets");
		super.onShow();
		// Read before the lookup so the null check below can build the table only once.
		PresetTable prepared = presetTable;
		library = rack.services.get(PresetLibrary.class);
		// Returns before any view is built or shown, so a first show without a library leaves
		// presetTable null.
		if (library == null) {
			display.close();
			Toast.show("Not available for this firmware", 0);
			return;
		}
		PresetActions actions = new PresetActions(library,
				display, app.processor.allowsSaving());
		// The table view is created once and reused. Actions, button bindings and rows are rebuilt
		// on every show.
		if (prepared == null)
			prepared = presetTable = new PresetTable(display, actions);
		prepared.table.actions = actions;
		// each channel button toggles one bit of the channel mask
		for (int i = 0; i < prepared.channelButtons.length; i++)
			prepared.channelButtons[i].bind(new BitFlag(channelIndex, 1 << i));
		RowList rowList = new RowList();
		for (int i = 0; i < library.channelPresets.length; i++) {
			ChannelPreset preset = library.channelPresets[i];
			Row row = new Row();
			row.item = preset;
			// Two leading cells (number and name) plus one per channel button; the loop below
			// fills from index 2 using columnNames, whose length must therefore not exceed the six
			// buttons.
			row.cells = new Observable[2 + prepared.channelButtons.length];
			// The displayed number is the 1-based list position, e.g. index 0 shows "1", while
			// sorting column 0 compares preset.id instead.
			row.cells[0] = Observables.of(String.valueOf(i + 1));
			row.cells[1] = preset.name;
			for (int k = 0; k < ChannelPreset.columnNames.length; k++) {
				// Shows "X" when bit k of the preset's flags is set and blank otherwise, e.g.
				// flags 5 marks flag columns 0 and 2.
				row.cells[2 + k] = new BooleanText(new BitFlag(preset.flags, 1 << k), "X", "");
			}
			rowList.add(row);
		}
		prepared.table.setRows(rowList);
		display.show(presetTable);
	}

	@Override
	public final void onHide() {
		super.onHide();
		// Covers a hide that follows the early return in onShow, when no table was ever built.
		if (presetTable != null)
			presetTable.dispose();
	}

	@Override
	public final void buildMenu(MenuBuilder menu) {
		MenuItems.addStandardItems(menu);
	}

	@Override
	public final int cancelKey() {
		return -1;
	}

	@Override
	public final int defaultKey() {
		return 0;
	}

	static final class PresetTable extends ViewGroup {
		/**
		 * Fixed at six; this count also sizes each row's cells and limits the channel mask to bits
		 * 0 to 5.
		 */
		final ChannelStrip[] channelButtons =
				new ChannelStrip[6];
		final Table<Row<Preset>> table;

		PresetTable(Display display,
				RowActions<Row<Preset>> actions) {
			super(display);
			this.table = new SortableTable<>(this.theme);
			Column[] headers = new Column[2 + ChannelPreset.columnNames.length];
			headers[0] = new Column("Nr", true, 0.1f);
			headers[1] = new Column("Name", true, 0.2f);
			for (int i = 2; i < headers.length; i++) {
				// Number and name take 0.3 of the width and the remaining 0.7 is split evenly,
				// e.g. seven flag columns get 0.1 each.
				float width = 0.7f / ChannelPreset.columnNames.length;
				headers[i] = new Column(ChannelPreset.columnNames[i - 2], true, width);
			}
			this.table.setColumns(headers);
			this.table.comparatorProvider = (col, invert) -> this.comparatorFor(col, invert);
			this.table.actions = actions;
			addView(this.table);
			for (int i = 0; i < this.channelButtons.length; i++) {
				ChannelStrip button = new ChannelStrip(display,
						ChannelPreset.buttonNames[i]);
				addView(button);
				channelButtons[i] = button;
			}
		}

		/**
		 * Column 0 orders by preset.id rather than by its displayed text; every other column uses
		 * the table's own comparator.
		 */
		private Comparator comparatorFor(int col, boolean invert) {
			if (col == 0)
				return (Comparator<Row<Preset>>) (entry1, entry2) -> invert ? compareByNr(entry1, entry2)
						: compareByNr(entry2, entry1);
			return table.getComparator(col, invert);
		}

		private static int compareByNr(Row<Preset> entry1,
				Row<Preset> entry2) {
			return Integer.compare(entry1.item.id, entry2.item.id);
		}

		@Override
		public final void layout() {
			BorderBox box = new BorderBox(Metrics.spacing);
			Container matrix = new Grid(4, Metrics.spacing);
			for (ChannelStrip button : channelButtons)
				matrix.add(button);
			box.setTop(matrix.pack());
			box.center = table;
			// The packed button grid goes on top and the table fills the rest of this group's
			// bounds.
			box.pack().setBounds(this.left, this.top, this.width, this.height);
		}
	}

	/**
	 * Inner class that reads the page's rack, slotIndex, channelIndex and library at call time, so
	 * later changes to them apply to the next command.
	 */
	final class PresetActions extends PresetHandler {

		PresetActions(PresetLibrary slotLibrary,
				Display display, boolean allowsSaving) {
			super(slotLibrary, display, allowsSaving);
		}

		@Override
		public final String loadQuestion() {
			// Names the slot's context in the prompt through its toString.
			AppContext context = PresetsPage.this.rack.contexts[PresetsPage.this.slotIndex];
			return "Load preset on channel " + context.toString() + "?";
		}

		@Override
		public final void load(Preset preset) {
			// Carries the "libch" tag, the preset id, the slot index and the channel mask as read
			// when the load runs.
			byte[] msg = OscMessage.encode("/load",
					"libch", preset.id, PresetsPage.this.slotIndex,
					PresetsPage.this.channelIndex.get());
			PresetsPage.this.library.connection.output().send(msg);
		}

		@Override
		public final String overwriteQuestion(Preset preset) {
			AppContext context = PresetsPage.this.rack.contexts[PresetsPage.this.slotIndex];
			return "Overwrite preset " + preset.name.get()
					+ " with channel " + context.toString() + "?";
		}

		@Override
		public final void save(Preset preset, String name) {
			// Save sends the id, the new name and the slot, but no channel mask.
			byte[] msg = OscMessage.encode("/save",
					"libch", preset.id, name, PresetsPage.this.slotIndex);
			PresetsPage.this.library.connection.output().send(msg);
		}

		@Override
		public final String saveQuestion() {
			AppContext context = PresetsPage.this.rack.contexts[PresetsPage.this.slotIndex];
			return "Save preset of channel " + context.toString() + "?";
		}

		@Override
		public final void delete(Preset preset) {
			// Delete needs only the library tag and the preset id.
			byte[] msg = OscMessage.encode("/delete",
					"libch", preset.id);
			PresetsPage.this.library.connection.output().send(msg);
		}
	}
}
