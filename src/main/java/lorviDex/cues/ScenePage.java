/*
 * Lists the show data's scenes in a sortable table, with a current/next header above it. A single
 * click on a used scene opens a Copy/Edit/Save/Load/Delete menu. A click on a blank row offers
 * New/Paste when the mixer can paste, and otherwise opens the scene screen. A double click asks
 * whether to load a used scene and opens the scene screen for a blank row. Loading and deleting
 * both stop with a toast when offline. show refreshes the data and mixer references; hide disposes
 * the table and clears it, so each show builds a new one.
 */
package lorviDex.cues;

import lorviDex.binding.DerivedObservable;
import lorviDex.common.ClickListener;
import lorviDex.common.Metrics;
import lorviDex.device.Mixer;
import lorviDex.dialogs.ConfirmDialog;
import lorviDex.dialogs.ListDialog;
import lorviDex.scenes.SceneEditScreen;
import lorviDex.scenes.SceneScreen;
import lorviDex.frame.AppWindow;
import lorviDex.layout.Layout;
import lorviDex.layout.StackLayout;
import lorviDex.navigation.PageHost;
import lorviDex.notify.Toast;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.pages.Page;
import lorviDex.playlist.CurrentNextPanel;
import lorviDex.processor.ProcessorContext;
import lorviDex.rows.Row;
import lorviDex.rows.RowList;
import lorviDex.showfile.Scene;
import lorviDex.showfile.ShowData;
import lorviDex.scale.ScaleStep;
import lorviDex.table.Column;
import lorviDex.table.Table;
import lorviDex.table.TableListener;
import lorviDex.text.NameSanitizer;
import lorviDex.transfer.TransferCallback;
import lorviDex.widgets.Panel;

import java.util.ArrayList;
import java.util.List;

/** A page for viewing the current scene list. */
public final class ScenePage extends Page implements TableListener
{
	public ScenePage(PageHost parent)
	{
		super(parent, 112);
	}

	/**
	 * Set on every show and read by the inner menu and paste listeners as well as the page's own
	 * methods.
	 */
	ShowData sceneList;
	Mixer mixer;
	private SceneTable sceneTable;

	@Override
	public final void show()
	{
		window.setTitle("Scenes");
		sceneList = (ShowData) app.context.showData;
		mixer = (Mixer) app.context.mixer;

		// Create view for Scenes if it hasn't been constructed
		if ( sceneTable == null )
		{
			sceneTable = new SceneTable(window, this);
		}
		sceneTable.setSceneList(sceneList);

		window.setContent(sceneTable);
	}

	@Override
	public final void hide()
	{
		SceneTable theTable = sceneTable;
		if ( theTable != null )
		{
			theTable.dispose();
			// Clearing the field makes the next show build a new table.
			sceneTable = null;
		}
	}

	// Not needed
	@Override
	public final void onRangeChanged(int start, int end) {}

	/* Single-click opens the menu of the selected row.
	 * If the row is empty, offers to paste a copied scene
	 * or creates a new scene.
	 */
	@Override
	public final void onRowClick(int row, Object cellObject)
	{
		Row<ScaleStep<Scene>> cell = (Row<ScaleStep<Scene>>) cellObject;
		Scene scene = cell.key.value;
		// The row key's index is the scene's position in scenes.entries, and it serves as the
		// scene number in titles, loads, copies and pastes.
		int sceneNumber = cell.key.index;

		if ( scene.isUsed() )
		{
			ListDialog dialog = new ListDialog(
				window,
				sceneNumber+" - "+scene.name.get(),
				new String[] {"Copy", "Edit", "Save", "Load", "Delete"},
				new SceneMenuListener(sceneNumber));
			dialog.show();
		}else
		if ( mixer.canPaste(2) )
		{
			new ListDialog(
				window,
				sceneNumber+" - "+scene.name.get(),
				new String[] {"New", "Paste"},
				new ScenePasteListener(sceneNumber))
				.show();
		}else
		{
			// Create a new scene if the row was blank
			new SceneScreen(window, sceneNumber, sceneList).show();
		}
	}

	/** Load if the row was not blank. */
	@Override
	public final void onRowDoubleClick(int row, Object cellObject)
	{
		Row<ScaleStep<Scene>> cell = (Row<ScaleStep<Scene>>) cellObject;
		Scene scene = cell.key.value;
		int sceneNumber = cell.key.index;

		// Load the scene if the row contains a saved scene.
		if ( scene.isUsed() )
		{
			loadScene(sceneNumber);
		}else
		{
			// Create a new scene if the row was blank
			new SceneScreen(window, sceneNumber, sceneList).show();
		}
	}

	private void loadScene(int sceneNumber)
	{
		// The entry is looked up only for the name shown in the prompt; the actual load happens in
		// recallScene after "Yes".
		Scene selected = sceneList.scenes.entries[sceneNumber];
		ConfirmDialog popup = new ConfirmDialog(window,
				"Load "+sceneNumber+" - "+selected.name.get()+"?");
		popup.setHeading("Load Scene");
		popup.setPositiveButton("Yes", selection -> recallScene(sceneNumber, selection));
		popup.setNegativeButton("No", null);
		popup.show();
	}

	private void recallScene(int sceneNumber, int selection)
	{
		ProcessorContext ctx = app.context;
		// When offline, a toast appears and nothing is recalled. The dialog's selection argument
		// is not used.
		if ( ctx.isOffline() )
		{
			Toast.show("You must be connected to a mixer", 0);
			return;
		}

		sceneList.scenes.load(sceneNumber);
	}

	/**
	 * Reached only from the delete confirmation, and guarded in the same way as recallScene.
	 */
	private void deleteScene(int sceneNumber, int selection)
	{
		ProcessorContext ctx = app.context;
		if ( ctx.isOffline() )
		{
			Toast.show("You must be connected to a mixer", 0);
			return;
		}

		sceneList.scenes.delete(sceneNumber);
	}

	/* Table classes */

	static final class SceneTable extends Panel
	{
		final Table<Row<ScaleStep<Scene>>> table = new Table<>(ui);
		/** The panel shown above the table. */
		private final CurrentNextPanel header = new CurrentNextPanel(ui);

		SceneTable(AppWindow window, TableListener<Row<ScaleStep<Scene>>> listener)
		{
			super(window);

			{
				final Table<Row<ScaleStep<Scene>>> theTable = table;

				theTable.clickable = true;
				theTable.listener = listener;
				theTable.setColumns(
					new Column("Nr", true, 0.1f),
					new Column("Name", true, 0.2f),
					new Column("Description", true, 0.4f),
					new Column("Scene Safes", true, 0.3f));
				// Column 0 sorts by number through SceneRowSorter; other columns use the table's
				// own comparator.
				theTable.sorter = new SceneRowSorter(this);
			}

			add(header);
			add(table);
		}

		public void setSceneList(ShowData list)
		{
			RowList<Row<ScaleStep<Scene>>> rows = new RowList<>();

			{
				Scene[] SNPs = list.scenes.entries;

				for ( int i = 0; i < SNPs.length; ++i )
				{
					Scene scn = SNPs[i];

					Row<ScaleStep<Scene>> row = new Row<>();
					row.key = ScaleStep.of(scn, i);
					// Column 0 holds the position as a decimal string, and SceneRowSorter parses
					// it back to sort by number.
					row.cells = new Observable<?>[] {
							Observables.of(String.valueOf(i)),
							scn.name,
							scn.description,
							new SceneSafesLabel(scn.safes, scn)
						};
					rows.add(row);
				}
			}
			table.setRows(rows);
			table.setHighlight(list.scenes.current.indices, ScenePage.SceneTable::matchesIndex);
			header.attachSource(list.scenes);
		}
		private static boolean matchesIndex(Row row, int index)
		{
			return ((ScaleStep) row.key).index == index;
		}

		@Override
		public final void layout()
		{
			Layout rows = new StackLayout(2, Metrics.GAP);
			rows.mode = 1;
			rows.add(header);
			table.setFixedSize(-1f, -1f);
			rows.add(table);

			rows.build();
			rows.apply(left, top, width, height);
		}
	}

	/**
	 * Decodes the safes bitmask: when bit i is set, SAFE_NAMES[i] is included, and names are
	 * joined with "|". For example, 5 (binary 101) gives entries 0 and 2. Bits at or above
	 * SAFE_NAMES.length are ignored.
	 */
	static final class SceneSafesLabel extends DerivedObservable
	{
		private final Scene scene;

		public SceneSafesLabel(Observable<Integer> scene_safes, Scene scene)
		{
			super(scene_safes);

			this.scene = scene;
		}

		@Override
		public final Object get()
		{
			Scene data = scene;

			List<String> safes = new ArrayList<>();

			int ss = data.safes.get();
			for ( int i = 0; i < Scene.SAFE_NAMES.length; ++i )
			{
				if ( (ss >> i & 0x1) == 1 )
				{
					safes.add(Scene.SAFE_NAMES[i]);
				}
			}

			// With no bits set, the cell shows an empty string.
			if ( safes.size() == 0 )
			{
				return "";
			}else
			{
				return NameSanitizer.join("|", safes);
			}
		}

		@Override
		public final void write(Object oldValue, Object newValue) {}
	}

	/**
	 * selection follows the menu order: 0 Copy, 1 Edit, 2 Save, 3 Load, 4 Delete. An inner class,
	 * so it can reach the page's mixer, window and list.
	 */
	final class SceneMenuListener implements ClickListener
	{
		private final int index;

		SceneMenuListener(int index)
		{
			this.index = index;
		}

		@Override
		public final void onClick(int selection)
		{
			switch ( selection )
			{
				case 0:
					mixer.copy(index, 2);
					break;
				case 1:
					new SceneEditScreen(window, index, sceneList).show();
					break;
				case 2:
					// Save opens the same SceneScreen that creates a new scene at this index.
					new SceneScreen(window, index, sceneList).show();
					break;
				case 3:
					loadScene(index);
					break;
				case 4:
					// Delete asks for confirmation first; deleteScene runs only after "Yes".
					Scene selected = sceneList.scenes.entries[index];
					ConfirmDialog popup = new ConfirmDialog(window,
							"Delete "+index+" - "+selected.name.get()+"?");
					popup.setHeading("Delete Scene");
					popup.setPositiveButton("Yes", selection_2 -> deleteScene(index, selection_2));
					popup.setNegativeButton("No", null);
					popup.show();
					break;
			}
		}
	}

	/**
	 * Choice 0 opens the new-scene screen; any other choice pastes into this index and passes this
	 * object as the transfer callback. Of the callbacks, only a timeout produces a message.
	 */
	final class ScenePasteListener implements TransferCallback, ClickListener
	{
		private final int index;
		ScenePasteListener(int index)
		{
			this.index = index;
		}

		@Override
		public final void onClick(int selection)
		{
			if ( selection == 0 )
			{
				new SceneScreen(window, index, sceneList).show();
			}else
			{
				mixer.paste(index, this);
			}
		}
		@Override public final void onFinished() {}
		@Override
		public final void onTimeout()
		{
			Toast.show("Tiemout while copying scene", 0);
		}
		@Override public final void onMessage(String msg) {}
	}
}
