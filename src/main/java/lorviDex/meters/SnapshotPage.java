/*
 * Shows the device's snapshot bank as a page: a title bar lists each snapshot by its one-based
 * position and name, and a grid of toggle strips edits which channels, parameters and global
 * settings the selected snapshot covers. show() fetches the bank, builds the layout once and then
 * sets selectedIndex. The dataChanged listener on selectedIndex rebinds the toggles to positions
 * in that snapshot's selection mask. Picking a title-bar entry opens either a naming dialog for an
 * empty slot or a Save/Load/Delete list. Load and Delete ask for a yes/no confirmation before
 * calling the bank, and the status line follows the bank's current index through a listener that
 * show() attaches and hide() detaches.
 */
package lorviDex.meters;

import lorviDex.app.PanelEnvironment;
import lorviDex.binding.FormatBinding;
import lorviDex.binding.MaskBinding;
import lorviDex.controls.ChannelStrip;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.dialog.InputDialog;
import lorviDex.dialog.ListDialog;
import lorviDex.format.ValueFormatter;
import lorviDex.filters.NameFilter;
import lorviDex.layout.FlowLayout;
import lorviDex.layout.GridLayout;
import lorviDex.lists.SelectionList;
import lorviDex.menu.Menu;
import lorviDex.pages.Page;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.Screen;
import lorviDex.snapshot.Snapshot;
import lorviDex.snapshot.SnapshotBank;
import lorviDex.label.Label;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Metrics;
import lorviDex.ui.SelectionListener;
import lorviDex.view.Panel;

public final class SnapshotPage extends Page implements ChangeListener, SelectionListener {

	/**
	 * Kept in a field so hide() can remove the same instance that show() added to the bank's
	 * current index.
	 */
	private final CurrentLabelListener currentListener = new CurrentLabelListener();

	/**
	 * Read again from the device model on every show(), so the page always works on the bank the
	 * model currently holds.
	 */
	SnapshotBank snapshots;

	private SnapshotLayout layout;

	/**
	 * Index of the snapshot being edited, bound to the title bar's selection; starts at 0 and
	 * drives dataChanged.
	 */
	private final Observables<Integer> selectedIndex = Observables.of(0);

	/**
	 * Set only in dataChanged for an in-range index; the All/None menu items write to this
	 * snapshot's mask.
	 */
	private Snapshot selectedSnapshot;

	final class CurrentLabelListener implements ChangeListener {

		private CurrentLabelListener() {
		}

		@Override
		public final void dataChanged(final Object value, final Object sender) {
			this.updateLabel((Integer) value);
		}

		/**
		 * A negative index means no snapshot is current, so the status shows "-" instead of a
		 * name.
		 */
		public void updateLabel(final Integer index) {
			final String current = index.intValue() >= 0 ? snapshots.scenes[index]
					.getDisplayName() : "-";
			screen.setStatus("Current: " + current);
		}

	}

	public SnapshotPage(final PanelEnvironment panelEnvironment) {
		super(panelEnvironment, 112);
		selectedIndex.addListener(this);
	}

	@Override
	public final void dataChanged(final Object value, final Object sender) {
		// Runs when selectedIndex changes; indexes outside the bank are ignored, which leaves the
		// previous bindings and selectedSnapshot in place.
		final int snapshotIndex = (Integer) value;
		if (snapshotIndex >= 0 && snapshotIndex < snapshots.scenes.length) {
			final Snapshot snapshot = snapshots.scenes[snapshotIndex];
			selectedSnapshot = snapshot;

			// Each toggle is bound to its own position in the snapshot's selection mask
			int bindStart = 0;
			// Mask positions follow this call order, not the on-screen order. With L channel
			// strips, the channel strips take 0..L-1, DCA and FX slot strips take L..L+7, Source
			// to Dyn take L+8..L+12, the sends take L+13..L+22, Fdr/Pan and Mute take L+23..L+24,
			// and In/Out and Config take L+25..L+26.
			bindStart = SnapshotLayout.bindStrips(snapshot, 0,
					layout.channelStrips.length, bindStart, layout.channelStrips);
			bindStart = SnapshotLayout.bindStrips(snapshot, 2,
					layout.masterStrips.length, bindStart, layout.masterStrips);
			bindStart = SnapshotLayout.bindStrips(snapshot, 0, 5, bindStart,
					layout.channelParams);
			bindStart = SnapshotLayout.bindStrips(snapshot, 7, layout.channelParams.length,
					bindStart, layout.channelParams);
			bindStart = SnapshotLayout.bindStrips(snapshot, 5, 7, bindStart,
					layout.channelParams);
			SnapshotLayout.bindStrips(snapshot, 0, 2, bindStart,
					layout.masterStrips);
		}
	}

	@Override
	public final void show() {
		screen.setTitle("Snapshots");

		snapshots = (SnapshotBank) model.device.snapshotStore;

		// The layout is built on the first show and reused afterwards; only the title bar entries
		// are rebuilt.
		if (layout == null)
			layout = new SnapshotLayout(screen, selectedIndex, this);

		final Snapshot[] scenes = snapshots.scenes;

		layout.titleBar.clear();
		// One entry per snapshot, labelled with its one-based position followed by the name, which
		// stays bound to the observable name. For example, index 0 named "Intro" reads "1 Intro".
		for (int k = 0; k < scenes.length; k++) {
			final ChannelStrip strip = new ChannelStrip(
					screen, "");
			strip.getLabel().setText(
					new FormatBinding().format(ValueFormatter.format(k + 1) + " %s",
							new Observable[] { scenes[k].name }));

			layout.titleBar.add(strip);
		}
		screen.setContent(layout);

		final Observable<Integer> current = snapshots.currentIndex;
		current.addListener(currentListener);
		// Called directly because adding the listener does not itself fill in the status line for
		// the current value.
		currentListener.updateLabel(current.getValue());

		final int currentIndex = current.getValue();
		// With no current snapshot (negative index), editing starts on the first slot.
		final int index = currentIndex >= 0 ? currentIndex : 0;

		selectedIndex.setValue(index, this);
	}

	@Override
	public final void hide() {
		// hide() can run before any show(), and then there is neither a layout nor a listener to
		// clean up.
		if (layout == null) {
			return;
		}
		snapshots.currentIndex.removeListener(currentListener);
		layout.dispose();
	}

	@Override
	public final void addMenuItems(final Menu menu) {
		menu.addItem(0, "All", -1, 0);
		menu.addItem(1, "None", -1, 0);
	}

	@Override
	public final boolean onMenuItemSelected(final int itemId) {
		// Item 0 (All) marks every mask position with '+', and item 1 (None) marks every position
		// with '-'; returning false leaves other ids to other handlers.
		if (itemId == 0) {
			selectedSnapshot.selectionMask.setValue("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++", this);
			return true;
		}

		if (itemId == 1) {
			selectedSnapshot.selectionMask.setValue("-----------------------------------------------------------", this);
			return true;
		}

		return false;
	}

	@Override
	public final void onSnapshotSelected(final int index) {
		// -1 means nothing is selected, so there is nothing to open.
		if (index == -1) {
			return;
		}

		final Snapshot snapshot = snapshots.scenes[index];
		// An empty name marks an unused slot, which goes straight to naming; a named slot first
		// offers Save, Load or Delete.
		if ("".equals(snapshot.name.getValue())) {
			showSaveDialog(index, 0);
		} else {
			new ListDialog(
					screen, "Snapshot " + snapshot.name.getValue(),
					new String[] { "Save", "Load", "Delete" },
					new SnapshotMenuListener(index)).show();
		}
	}

	/**
	 * Mode 0 titles the dialog for a new snapshot and mode 1 for overwriting one; any other mode
	 * leaves the title unset. Names are limited to 15 characters, filtered through NameFilter and
	 * prefilled with the slot's current name.
	 */
	private void showSaveDialog(int index, int mode) {
		final Snapshot snapshot = snapshots.scenes[index];

		final InputDialog dlg = new InputDialog(screen, textInput);
		dlg.setMaxLength(15);
		dlg.setFilter(new NameFilter());

		if (mode == 0) {
			dlg.title = "New Snapshot";
		} else if (mode == 1) {
			dlg.title = "Overwrite " + ValueFormatter.format(index + 1) + " - "
					+ snapshot.name.getValue();
		}
		dlg.text = snapshot.name.getValue();
		dlg.confirmText = "Save";

		// The entered name is passed on together with the slot index captured here.
		dlg.show(s -> saveSnapshot(index, s));
	}

	/**
	 * Always reports success once the bank has been asked to save.
	 */
	private boolean saveSnapshot(int index, final String name) {
		snapshots.save(index, name);
		return true;
	}
	/**
	 * The dialog result is not used; these two methods run only from the "Yes" button.
	 */
	private void loadSnapshot(final int index, final int result) {
		snapshots.load(index);
	}
	private void deleteSnapshot(final int index, final int result) {
		snapshots.delete(index);
	}

	/**
	 * Maps the list dialog's item positions to actions: 0 opens the overwrite dialog, 1 confirms
	 * and loads, 2 confirms and deletes.
	 */
	final class SnapshotMenuListener implements ClickListener {

		private final int snapshotIndex;

		SnapshotMenuListener(final int index) {
			snapshotIndex = index;
		}

		@Override
		public final void onClick(final int itemId) {
			final int index = snapshotIndex;
			if (itemId == 0) {
				showSaveDialog(index, 1);
			} else if (itemId == 1) {
				final Snapshot snapshot = snapshots.scenes[index];
				final String position = ValueFormatter.format(index + 1);
				final ConfirmDialog dlg = new ConfirmDialog(
						screen);
				dlg.setTitle("Load Scene");
				dlg.setMessage("Load " + position + " - " + snapshot.name.getValue()
						+ "?");
				dlg.setPositiveButton("Yes", (choice) -> loadSnapshot(index, choice));
				// "No" has no listener, so declining only closes the dialog.
				dlg.setNegativeButton("No", null);
				dlg.show();
			} else if (itemId == 2) {
				final Snapshot snapshot = snapshots.scenes[index];
				final String position = ValueFormatter.format(index + 1);
				final ConfirmDialog dlg = new ConfirmDialog(
						screen);
				dlg.setTitle("Delete Scene");
				dlg.setMessage("Delete " + position + " - " + snapshot.name.getValue()
						+ "?");
				dlg.setPositiveButton("Yes", (choice) -> deleteSnapshot(index, choice));
				dlg.setNegativeButton("No", null);
				dlg.show();
			}
		}

	}

	/**
	 * Builds the title bar and three groups of toggle strips, and arranges them into headed
	 * sections when laid out.
	 */
	static final class SnapshotLayout extends Panel {

		final SelectionList titleBar = new SelectionList(screen);

		private final Label channelHeader = new Label(screen, "Channel Selection", 0);
		private final Label paramHeader = new Label(screen, "Parameter Selection", 0);
		private final Label globalHeader = new Label(screen, "Global Settings", 0);

		final ChannelStrip[] channelStrips;
		final ChannelStrip[] channelParams;
		final ChannelStrip[] masterStrips;

		SnapshotLayout(final Screen panelEnvironment, final Observable<Integer> selectedIndex, final SelectionListener selectionListener) {
			super(panelEnvironment);

			final ProcessorContext processorContext = system.processor;
			titleBar.bindSelection(selectedIndex);
			titleBar.setSelectionListener(selectionListener);

			// Initialize channel strips
			this.channelStrips = new ChannelStrip[processorContext.channels.length - 4];
			for (int k = 0; k < channelStrips.length; k++) {
				channelStrips[k] = new ChannelStrip(
						panelEnvironment,
						processorContext.channels[k]
								.toString());
			}

			final String[] paramNames = new String[] { "Source", "Input",
					"Config",
					"EQ", "Dyn", "Fdr/Pan", "Mute" };
			// 17 strips: seven named parameters, then six bus sends, then four FX sends, filled in
			// that order through pos.
			this.channelParams = new ChannelStrip[17];
			int pos = 0;
			for (int l = 0; l < 7; l++) {
				this.channelParams[pos++] = new ChannelStrip(panelEnvironment,
						paramNames[l]);
			}
			for (int m = 0; m < 6; m++) {
				this.channelParams[pos++] = new ChannelStrip(panelEnvironment,
						("Bus Snd " + (m + 1)));
			}
			for (int n = 0; n < 4; n++) {
				this.channelParams[pos++] = new ChannelStrip(panelEnvironment,
						("FX Snd " + (n + 1)));
			}

			final String[] globalNames = new String[] { "In/Out", "Config" };
			// 10 strips: two global settings, then four DCAs, then four FX slots.
			this.masterStrips = new ChannelStrip[10];
			int pos1 = 0;
			for (int k = 0; k < 2; k++) {
				this.masterStrips[pos1++] = new ChannelStrip(panelEnvironment,
						globalNames[k]);
			}
			for (int l = 0; l < 4; l++) {
				this.masterStrips[pos1++] = new ChannelStrip(panelEnvironment,
						("DCA " + (l + 1)));
			}
			for (int m = 0; m < 4; m++) {
				this.masterStrips[pos1++] = new ChannelStrip(panelEnvironment,
						("FX Slot " + (m + 1)));
			}

			this.addChild(channelHeader);
			this.addChild(globalHeader);
			this.addChild(paramHeader);
			this.addChild(titleBar);

			for (final ChannelStrip strip: this.channelStrips) {
				this.addChild(strip);
			}

			for (final ChannelStrip strip: this.masterStrips) {
				this.addChild(strip);
			}
			for (final ChannelStrip strip: this.channelParams) {
				this.addChild(strip);
			}
		}

		/**
		 * Binds strips[start..end-1] to consecutive mask positions starting at rowIndex and
		 * returns the next free position, so calls can be chained. For example, start 5, end 7 and
		 * rowIndex 40 bind positions 40 and 41 and return 42.
		 */
		static int bindStrips(final Snapshot snapshot, final int start, final int end, int rowIndex, final ChannelStrip[] strips) {
			for (int k = start; k < end; ++k) {
				final ChannelStrip channelStrip = strips[k];
				// Drops the binding to the previously selected snapshot before binding the strip
				// to the new one.
				channelStrip.unbind();
				channelStrip.bind(new MaskBinding(snapshot.selectionMask, rowIndex++));
			}

			return rowIndex;
		}

		@Override
		public final void layoutStrips() {
			final float padding = Metrics.gap;
			// The title bar takes a band 1.8 line heights deep; the sections start one gap beyond
			// it and take the rest.
			final float titleHeight = 1.8f * Metrics.lineHeight;
			final float sectionTop = boundsX + padding + titleHeight;
			final float height = boundsX + boundsWidth - sectionTop;

			titleBar.setBounds(boundsX, boundsY, titleHeight, boundsHeight);

			final GridLayout column1Layout = new GridLayout(4, Metrics.gap);

			final FlowLayout channelLayout = new FlowLayout(0, padding);
			// Index 1 is the inner grid added after the header.
			channelLayout.stretchIndex = 1;
			channelLayout.add(channelHeader);

			final GridLayout channelInnerLayout = new GridLayout(2, padding);

			final FlowLayout innerLayout1 = new FlowLayout(4, padding);
			// Channel strips are split into rows of 0..9, 10..20 and 21 to the end, so
			// channelStrips must hold at least 21 entries.
			for (int k = 0; k < 10; k++) {
				innerLayout1.add(channelStrips[k]);
			}
			innerLayout1.finish();
			channelInnerLayout.add(innerLayout1);

			final FlowLayout innerLayout2 = new FlowLayout(4, padding);
			for (int index = 10; index < 21; index++) {
				innerLayout2.add(channelStrips[index]);
			}
			innerLayout2.finish();
			channelInnerLayout.add(innerLayout2);

			final FlowLayout innerLayout3 = new FlowLayout(4, padding);
			for (int m = 21; m < channelStrips.length; m++) {
				innerLayout3.add(channelStrips[m]);
			}
			innerLayout3.finish();
			channelInnerLayout.add(innerLayout3);

			channelInnerLayout.finish();
			channelLayout.add(channelInnerLayout);
			channelLayout.finish();
			column1Layout.add(channelLayout);

			final FlowLayout paramLayout = new FlowLayout(0, padding);
			paramLayout.stretchIndex = 1;
			paramLayout.add(paramHeader);

			final GridLayout paramInnerLayout = new GridLayout(2, padding);
			final FlowLayout paramInnerLayout1 = new FlowLayout(4, padding);
			// The first row holds the seven named parameters and the second row holds every send.
			for (int n = 0; n < 7; n++) {
				paramInnerLayout1.add(channelParams[n]);
			}
			paramInnerLayout1.finish();
			paramInnerLayout.add(paramInnerLayout1);

			final FlowLayout paramInnerLayout2 = new FlowLayout(4, padding);
			for (int i1 = 7; i1 < channelParams.length; i1++) {
				paramInnerLayout2.add(channelParams[i1]);
			}
			paramInnerLayout2.finish();
			paramInnerLayout.add(paramInnerLayout2);

			paramInnerLayout.finish();

			paramLayout.add(paramInnerLayout);
			paramLayout.finish();
			column1Layout.add(paramLayout);

			final FlowLayout globalLayout = new FlowLayout(0, padding);
			globalLayout.stretchIndex = 1;
			globalLayout.add(globalHeader);

			final GridLayout globalInnerLayout = new GridLayout(2, padding);
			final FlowLayout globalInnerLayout1 = new FlowLayout(4, padding);
			// All ten global strips share one flow.
			for (final ChannelStrip strip: this.masterStrips) {
				globalInnerLayout1.add(strip);
			}
			globalInnerLayout1.finish();
			globalInnerLayout.add(globalInnerLayout1);
			globalInnerLayout.finish();

			globalLayout.add(globalInnerLayout);
			globalLayout.finish();
			column1Layout.add(globalLayout);

			// Each layout is finished only after all its items are added, and inner layouts are
			// finished before their parent adds them.
			column1Layout.finish();
			column1Layout.setBounds(
					sectionTop, boundsY + padding, height, boundsHeight - padding);
		}
	}

}
