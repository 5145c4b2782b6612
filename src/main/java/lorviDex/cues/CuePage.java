/*
 * Shows the show data's cue list as a clickable table, with a current/next panel above it. The
 * page is the table's listener. A single click on a used cue opens an Edit/Delete menu, and a
 * click on a blank row opens the new-cue screen. A double click on a cue with a scene or snippet
 * asks whether to load it and otherwise falls back to the same menu. Key 13 also opens the new-cue
 * screen, and the shortcut bar advertises it. Small derived observables build the Nr, Scene and
 * Snippet cell text from the cue's fields and the named scene and snippet entries.
 */
package lorviDex.cues;

import lorviDex.binding.BooleanLabel;
import lorviDex.binding.DerivedObservable;
import lorviDex.common.Metrics;
import lorviDex.dialogs.ConfirmDialog;
import lorviDex.dialogs.ListDialog;
import lorviDex.scenes.CueEditScreen;
import lorviDex.scenes.CueNewScreen;
import lorviDex.frame.AppWindow;
import lorviDex.layout.Layout;
import lorviDex.layout.StackLayout;
import lorviDex.library.Library;
import lorviDex.navigation.PageHost;
import lorviDex.notify.Toast;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.pages.Page;
import lorviDex.playlist.CurrentNextPanel;
import lorviDex.processor.ProcessorContext;
import lorviDex.rows.Row;
import lorviDex.rows.RowList;
import lorviDex.shortcuts.ShortcutBar;
import lorviDex.showfile.Cue;
import lorviDex.showfile.ShowData;
import lorviDex.scale.ScaleStep;
import lorviDex.table.Column;
import lorviDex.table.Table;
import lorviDex.table.TableListener;
import lorviDex.widgets.Panel;

/** A page for viewing the current cue list. */
public final class CuePage extends Page implements TableListener
{
	public CuePage(PageHost parent)
	{
		super(parent, 111);
	}

	/**
	 * Set on every show; the key handler, menus and load and delete actions all read it, so they
	 * depend on show having run first.
	 */
	private ShowData cueList;
	private CueTable cueTable;

	@Override
	public final void show()
	{
		window.setTitle("Cues");
		cueList = (ShowData) app.context.showData;
		
		// Create view for Cues if it hasn't been constructed
		if ( cueTable == null )
		{
			cueTable = new CueTable(window, this);
		}
		cueTable.setCueList(cueList);
		
		window.setContent(cueTable);
	}

	@Override
	public final void hide()
	{
		// The table is disposed but the field keeps it, so the next show reuses this same object
		// and only calls setCueList again.
		CueTable theTable = cueTable;
		if ( theTable != null )
		{
			theTable.dispose();
		}
	}

	@Override
	public final boolean onKey(int inputChar)
	{
		// 13 is the carriage-return code, which is the Enter key. Returning true marks the key as
		// handled, and false leaves it to other handlers.
		if ( inputChar == 13 )
		{
			// Create a new cue
			new CueNewScreen(window, cueList).show();
			return true;
		}
		return false;
	}
	@Override
	public final void addShortcuts(ShortcutBar state)
	{
		// Adds an "Add" entry for key 13, the same key that onKey handles.
		state.addKey(
			13, "Add",
			19, 0);
	}

	@Override
	public final void onRangeChanged(int start, int end) {}

	@Override
	public final void onRowClick(int row, Object cellObject)
	{
		// The table passes the row object it was given in setCueList, so the unchecked cast holds
		// for rows built there.
		showCueMenu((Row<ScaleStep<Cue>>) cellObject);
	}

	@Override
	public final void onRowDoubleClick(int row, Object cellObject)
	{
		Row<ScaleStep<Cue>> cell = (Row<ScaleStep<Cue>>) cellObject;
		Cue cue = cell.key.value;

		// If a row was double-clicked, load the cue if the row contains a cue.
		if ( cue.isUsed() &&
			(cue.scene.get() != -1 || cue.snippet.get() != -1) )
		{
			ScaleStep<Cue> sel = cell.key;
			Cue selected = sel.value;
			ConfirmDialog popup = new ConfirmDialog(
				window,
				"Load "+selected.getNumber()+" - "+selected.name.get()+"?");
			popup.setHeading("Load Cue");
			// Only "Yes" has a callback, and it passes the clicked row's key to loadCue; "No" just
			// closes the dialog.
			popup.setPositiveButton("Yes", selection -> loadCue(sel, selection));
			popup.setNegativeButton("No", null);
			popup.show();
		}else
		{
			showCueMenu(cell);
		}
	}

	private void showCueMenu(Row<ScaleStep<Cue>> cell)
	{
		ScaleStep<Cue> sel = cell.key;
		Cue selected = sel.value;
		// Unused rows skip the menu and go straight to the new-cue screen.
		if ( selected.isUsed() )
		{
			ListDialog popup = new ListDialog(window,
				selected.name.get(),
				new String[] {"Edit", "Delete"},
				selection -> showCueMenu_selected(selected, sel, selection));
			popup.show();
		}else
		{
			// Create a new cue if the row was blank
			new CueNewScreen(window, cueList).show();
		}
	}
	/**
	 * selection follows the menu order: 0 is Edit and 1 is Delete. Any other value does nothing.
	 */
	private void showCueMenu_selected(Cue selected, ScaleStep<Cue> sel, int selection)
	{
		switch ( selection )
		{
			/* Edit chosen */
			case 0:
			{
				CueEditScreen dialog = new CueEditScreen(window);
				ShowData list = cueList;
				final int SK_COUNT = list.scenes.entries.length;
				final int SN_COUNT = list.snippets.entries.length;
				dialog.nameInput.bind(selected.name);
				// Each option array is one longer than its library. Slot 0 is "None" with value
				// -1, and slot i+1 maps entry i. For example, 3 scenes give 4 options: "None" =
				// -1, "0: name" = 0, "1: name" = 1 and "2: name" = 2.
				ScaleStep[] sskOptions = new ScaleStep[SK_COUNT+1];
				sskOptions[0] = ScaleStep.of("None", -1);
				for ( int i = 0; i < SK_COUNT; ++i )
				{
					sskOptions[i+1] = ScaleStep.of(i+": "+list.scenes.entries[i].name.get(), i);
				}
				dialog.sceneSelect.bind(selected.scene, sskOptions);
				ScaleStep[] snOptions = new ScaleStep[SN_COUNT+1];
				snOptions[0] = ScaleStep.of("None", -1);
				for ( int i = 0; i < SN_COUNT; ++i )
				{
					snOptions[i+1] = ScaleStep.of(i+": "+list.snippets.entries[i].name.get(), i);
				}
				dialog.snippetSelect.bind(selected.snippet, snOptions);
				dialog.skipToggle.bind(selected.skip);
				dialog.show();
				break;
			}

			/* Delete chosen */
			case 1:
				// The row's index is its position in cues.entries, as set in setCueList.
				cueList.cues.delete(sel.index);
				break;
		}
	}

	private void loadCue(ScaleStep<Cue> sel, int selection)
	{
		ProcessorContext ctx = app.context;
		// Loading needs a connected mixer; when offline, a toast appears and nothing is loaded.
		// The dialog's selection argument is not used.
		if ( ctx.isOffline() )
		{
			Toast.show("You must be connected to a mixer", 0);
			return;
		}

		cueList.cues.load(sel.index);
	}

	/* Table classes */

	static final class CueTable extends Panel
	{
		/** The table that holds the cue list */
		private final Table<Row<ScaleStep<Cue>>> table = new Table<>(ui);
		/** The panel shown above the table. */
		private final CurrentNextPanel panel = new CurrentNextPanel(ui);

		CueTable(AppWindow window, TableListener<Row<ScaleStep<Cue>>> listener)
		{
			super(window);

			{
				final Table<Row<ScaleStep<Cue>>> theTable = table;

				theTable.clickable = true;
				theTable.listener = listener;
				// The column widths are fractions that add up to 1.0 (0.15 + 0.2 + 0.3 + 0.3 +
				// 0.05).
				theTable.setColumns(
					new Column("Nr", true, 0.15f),
					new Column("Name", true, 0.2f),
					new Column("Scene", true, 0.3f),
					new Column("Snippet", true, 0.3f),
					new Column("Skip", true, 0.05f));
			}

			add(panel);
			add(table);
		}

		public final void setCueList(ShowData list)
		{
			// Points the current/next panel at the cue library of the list being shown.
			panel.attachSource(list.cues);
			
			// Rows are rebuilt on every call, one per entry including unused ones. Each key holds
			// the cue and its position, which later drives loading, deletion and highlighting.
			RowList<Row<ScaleStep<Cue>>> rows = new RowList<>();

			{
				Cue[] SNPs = list.cues.entries;

				for ( int i = 0; i < SNPs.length; ++i )
				{
					Cue cue = SNPs[i];

					Row<ScaleStep<Cue>> row = new Row<>();
					row.key = ScaleStep.of(cue, i);
					row.cells = new Observable<?>[] {
							new CueNumberLabel(i, cue),
							cue.name,
							new CueNameColumn(cue.scene, list.scenes),
							new CueNameColumn(cue.snippet, list.snippets),
							new BooleanLabel(cue.skip, "X", "")
						};
					rows.add(row);
				}
			}
			table.setRows(rows);
			// The table highlights rows whose key position is one of the library's current
			// indices, matched by matchesIndex.
			table.setHighlight(list.cues.current.indices, CuePage.CueTable::matchesIndex);
		}
		private static boolean matchesIndex(Row row, int index)
		{
			// Compares the row key's stored position with the index from the current set.
			return ((ScaleStep) row.key).index == index;
		}

		@Override
		public final void layout()
		{
			// The panel and the table are stacked in that order with a gap between them.
			Layout rows = new StackLayout(2, Metrics.GAP);
			rows.mode = 1;
			rows.add(panel);
			table.setFixedSize(-1f, -1f);
			rows.add(table);

			rows.build();
			rows.apply(left, top, width, height);
		}
	}

	/**
	 * Builds cell text in the form "(position) " followed by getNumber(); for example, position 4
	 * gives "(4) " and then the cue's number. Because it derives from cue.number, a change to that
	 * number refreshes the cell.
	 */
	static final class CueNumberLabel extends DerivedObservable
	{
		private final int number;
		private final Cue cue;
		public CueNumberLabel(int number, Cue cue) {
			super(cue.number);
			this.number = number;
			this.cue = cue;
		}

		@Override
		public Object get() {
			return "("+ number + ") " + cue.getNumber();
		}
		/**
		 * write does nothing, so this cell cannot change the cue.
		 */
		@Override
		public void write(Object oldValue, Object newValue) {}
	}
	
	/**
	 * Shows "index: name" for a cue's scene or snippet. It listens to two sources: the index,
	 * through the superclass, and the name of the entry that the index currently points to.
	 */
	static final class CueNameColumn extends DerivedObservable
	{
		private final Library indexSource;

		public CueNameColumn(Observable<Integer> index, Library indexSource) {
			super(index);
			this.indexSource = indexSource;
		}
		
		@Override
		public void dataChanged(Object oldValue, Object newValue)
		{
			// The name listener is moved to the new entry before the change is passed on, so
			// listeners that call get() see the new entry's name.
			Integer index = (Integer) oldValue;
			refreshName();
			super.dataChanged(index, newValue);
		}
		
		@Override
		public final void attach()
		{
			super.attach();

			// Picks up the current index's name source when the column is attached, so its first
			// get() already has a name.
			refreshName();
		}
		
		@Override
		public final void detach()
		{
			// Unhooks the name listener as well, so a detached column no longer reacts to renames
			// in the library.
			super.detach();
			
			Observable<String> nameSource = this.nameSource;
			if ( nameSource != null )
			{
				nameSource.removeListener(nameListener);
				this.nameSource = null;
			}
		}
		
		private void refreshName()
		{
			// The old listener is removed first, so the column listens to at most one entry's name
			// at a time.
			Observable<String> nameSource = this.nameSource;
			if ( nameSource != null )
			{
				nameSource.removeListener(nameListener);
				this.nameSource = null;
			}
			
			int index = source.get();
			// Only an index of 0 or more looks up a name. Any other value leaves the name source empty.
			if ( index >= 0 )
			{
				this.nameSource = indexSource.getItem(index).getName();
				this.nameSource.addListener(nameListener);
			}
		}
		
		@Override
		public Object get()
		{
			// With no name source (index -1, for example), the cell is empty; otherwise index 2
			// with name "Intro" gives "2: Intro".
			Observable<String> nameSource = this.nameSource;
			if ( nameSource == null )
			{
				return "";
			}else
			{
				return String.valueOf(source.get()) + ": " + nameSource.get();
			}
		}
		
		@Override
		public void write(Object oldValue, Object newValue) {}
		
		private Observable<String> nameSource;
		
		private final NameListener nameListener = new NameListener();
		/**
		 * An inner class, so it can call the enclosing column's fireChanged.
		 */
		final class NameListener implements ChangeListener
		{
			@Override
			public final void dataChanged(Object oldValue, Object newValue)
			{
				// Forward name changes to the listeners of this column.
				fireChanged(newValue);
			}
		}
	}
}
