/*
 * Shows the FX preset library as a two-column sortable table under a row of rack buttons that
 * choose which effects rack presets are loaded into or saved from. On show it fetches the library
 * from the processor services and closes with a toast when there is none. It then builds the view
 * if needed and fills it with one row per FX preset. The rack buttons and the table's actions
 * share one integer value, so a load or save uses the rack selected at that moment. Hiding
 * disposes the view and drops it.
 */
package lorviDex.rack;

import lorviDex.arrange.BorderBox;
import lorviDex.arrange.Container;
import lorviDex.arrange.FlowBox;
import lorviDex.arrange.Grid;
import lorviDex.binding.ValueSelection;
import lorviDex.controls.ChannelStrip;
import lorviDex.display.Display;
import lorviDex.layout.Metrics;
import lorviDex.library.Preset;
import lorviDex.library.PresetLibrary;
import lorviDex.navigation.PageHost;
import lorviDex.notify.Toast;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.osc.OscMessage;
import lorviDex.presets.PresetHandler;
import lorviDex.processor.ProcessorContext;
import lorviDex.rows.Row;
import lorviDex.rows.RowList;
import lorviDex.screens.Screen;
import lorviDex.table.Column;
import lorviDex.table.SortableTable;
import lorviDex.table.Table;
import lorviDex.label.Label;
import lorviDex.views.ViewGroup;

import java.util.Comparator;

public final class FxPresetsPage extends Screen {
	private FxPresetList presetList;

	static final class FxPresetActions extends PresetHandler {
		/**
		 * Shared with the rack buttons and read when a message is sent, not when the actions are
		 * built.
		 */
		private final Observable<Integer> rackIndex;

		FxPresetActions(PresetLibrary slotLibrary,
				Display display, Observable<Integer> rackIndex, boolean allowsSaving) {
			super(slotLibrary, display, allowsSaving);
			this.rackIndex = rackIndex;
		}

		@Override
		public final String loadQuestion() {
			return "Load preset?";
		}

		@Override
		public final void load(Preset preset) {
			// Sends the "libfx" tag, the preset id and the rack index; e.g. the third rack button
			// gives index 2.
			byte[] msg = OscMessage.encode("/load",
					"libfx", preset.id, rackIndex.get());
			slotLibrary.connection.output().send(msg);
		}

		@Override
		public final String overwriteQuestion(Preset preset) {
			return "Overwrite preset " + preset.name.get() + "?";
		}

		@Override
		public final void save(Preset preset, String name) {
			// Save carries the id, the new name and the currently selected rack.
			byte[] msg = OscMessage.encode("/save",
					"libfx", preset.id, name, rackIndex.get());
			slotLibrary.connection.output().send(msg);
		}

		@Override
		public final String saveQuestion() {
			return "Save preset?";
		}

		@Override
		public final void delete(Preset preset) {
			// Delete omits the rack and sends only the tag and the id.
			byte[] msg = OscMessage.encode("/delete",
					"libfx", preset.id);
			slotLibrary.connection.output().send(msg);
		}
	}

	static final class FxPresetList extends ViewGroup {
		private final Label dataSourceLabel =
				new Label(this.theme, "Data source/destination");
		final Table<Row<Preset>> presetTable;

		private final ChannelStrip[] rackButtons;

		@SuppressWarnings("unchecked")
		FxPresetList(Display display, PresetLibrary library) {
			super(display);
			this.presetTable = new SortableTable<>(this.theme);
			ProcessorContext<?> processor = app.processor;
			// Starts at 0, the first rack; since it is created per view, rebuilding after a hide
			// resets the selection.
			Observable<Integer> selectedRack = Observables.of(0);
			FxPresetActions actions = new FxPresetActions(library,
					display, selectedRack, processor.allowsSaving());
			this.presetTable.actions = actions;

			Column[] headers = new Column[] { new Column("Nr", true, 0.15f),
					new Column("Name", true, 0.425f) };
			this.presetTable.setColumns(headers);
			this.presetTable.comparatorProvider = (col, invert) -> this.comparatorFor(col, invert);
			this.addView(this.presetTable);
			// One button per effects rack, labelled from 1.
			rackButtons = new ChannelStrip[processor.effects.racks.length];
			for (int i = 0; i < rackButtons.length; i++) {
				ChannelStrip button = new ChannelStrip(display,
						"Rack " + (i + 1));
				// the rack buttons select which rack presets are loaded into or saved from
				button.bind(new ValueSelection(selectedRack, i, 0));
				this.addView(button);
				rackButtons[i] = button;
			}
			// Added after the buttons, but layout places it before the rack grid in the top row.
			this.addView(this.dataSourceLabel);
		}

		/**
		 * Column 0 orders by preset.id, descending when invert is false; other columns use the
		 * table's comparator.
		 */
		private Comparator comparatorFor(int col, boolean invert) {
			if (col == 0)
				return (Comparator<Row<Preset>>) (entry1, entry2) -> invert ? compareByNr(entry1, entry2)
						: compareByNr(entry2, entry1);
			return this.presetTable.getComparator(col, invert);
		}

		private static int compareByNr(Row<Preset> entry1,
				Row<Preset> entry2) {
			return Integer.compare(entry1.item.id, entry2.item.id);
		}

		@Override
		public final void layout() {
			BorderBox box = new BorderBox(Metrics.spacing);
			Container columns = new FlowBox(0, Metrics.spacing);
			columns.alignment = 1;
			columns.add(this.dataSourceLabel);
			Container rackMatrix = new Grid(4, Metrics.spacing);
			for (ChannelStrip button : rackButtons)
				rackMatrix.add(button);
			rackMatrix.pack();
			columns.add(rackMatrix);
			columns.pack();
			box.setTop(columns);
			box.center = this.presetTable;
			box.setBounds(this.left, this.top, this.width, this.height);
		}
	}

	public FxPresetsPage(
			PageHost host) {
		super(host, 117);
	}

	@Override
	public final void onShow() {
		// Looked up on every show; a newly built view captures this library in its actions.
		PresetLibrary library = app.processor.services.get(PresetLibrary.class);
		if (library == null) {
			Toast.show("Library not available", 0);
			display.close();
			return;
		}
		display.setSection("FX Presets");
		if (this.presetList == null)
			this.presetList = new FxPresetList(display, library);
		FxPresetList presets = this.presetList;
		RowList rowList = new RowList();
		for (int i = 0; i < library.fxPresets.length; i++) {
			Preset preset = library.fxPresets[i];
			Row row = new Row();
			row.item = preset;
			// The number cell is the 1-based position, e.g. "1" for index 0, while sorting column
			// 0 compares preset ids.
			row.cells = new Observable[] { Observables.of(String.valueOf(i + 1)),
					preset.name };
			rowList.add(row);
		}
		presets.presetTable.setRows(rowList);
		this.display.show(presets);
	}

	@Override
	public final void onHide() {
		if (this.presetList != null) {
			this.presetList.dispose();
			// Dropping the reference makes the next onShow build a new view with a fresh rack
			// selection.
			this.presetList = null;
		}
	}
}
