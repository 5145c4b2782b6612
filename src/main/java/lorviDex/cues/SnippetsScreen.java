/*
 * Lets the user pick a mixer snippet slot from a table and choose which parameters, channels,
 * buses and outputs it covers, through toggle strips that set bits in four local masks. Tapping a
 * used slot offers save, load or delete. Tapping an empty slot offers new or paste when the
 * clipboard has content of kind 4, and otherwise goes straight to the name prompt. Saving writes
 * the masks into the snippet's own observables, then sends a /save message. The selected index is
 * kept in snippetIndex and stored as "snpID"; show registers the screen as its listener.
 */
package lorviDex.cues;

import lorviDex.binding.BitFlag;
import lorviDex.clipboard.Clipboard;
import lorviDex.controls.ChannelStrip;
import lorviDex.decor.Frame;
import lorviDex.dialogs.ConfirmDialog;
import lorviDex.dialogs.InputDialog;
import lorviDex.dialogs.ListDialog;
import lorviDex.display.ClickListener;
import lorviDex.display.Dimens;
import lorviDex.label.Label;
import lorviDex.layout.CaptionBox;
import lorviDex.layout.FramedBox;
import lorviDex.layout.GridLayout;
import lorviDex.layout.Layout;
import lorviDex.layout.ScrollBox;
import lorviDex.layout.StackLayout;
import lorviDex.layout.TitledBox;
import lorviDex.mixer.MixerModel;
import lorviDex.mixer.Snippet;
import lorviDex.navigation.ScreenHost;
import lorviDex.notify.Toast;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.panels.Panel;
import lorviDex.protocol.Messages;
import lorviDex.rows.RowList;
import lorviDex.rows.TableRow;
import lorviDex.screens.Screen;
import lorviDex.property.PropertyMap;
import lorviDex.table.TableColumn;
import lorviDex.table.TableListener;
import lorviDex.table.TableView;
import lorviDex.text.TextFilter;
import lorviDex.transfer.CopyCallback;
import lorviDex.ui.UiContext;
import lorviDex.scale.ScaleStep;

public final class SnippetsScreen extends Screen implements TableListener, ChangeListener {

	/**
	 * The masks are local editing state: the strips bound in show write their bits here, and a
	 * snippet receives them only through saveSnippet.
	 */
	private final Observable<Integer> paramMask = Observables.of(Integer.valueOf(0));
	private final Observable<Integer> channelMask = Observables.of(Integer.valueOf(0));
	private final Observable<Integer> busMask = Observables.of(Integer.valueOf(0));
	private final Observable<Integer> outputMask = Observables.of(Integer.valueOf(0));
	/**
	 * Slot index of the selected table row; bindSelection ties the table's selection to it.
	 */
	private final Observable<Integer> snippetIndex = Observables.of(Integer.valueOf(0));
	private SnippetsContent snippetContent;
	private MixerModel mixer;
	private Clipboard clipboard;

	@Override
	public void loadState(PropertyMap state) {
		snippetIndex.set(Integer.valueOf(state.getInt("snpID", snippetIndex.get().intValue())), this);
	}

	@Override
	public void saveState(PropertyMap state) {
		state.putInt("snpID", snippetIndex.get().intValue());
	}

	public SnippetsScreen(ScreenHost context) {
		super(context, 113);
	}

	@Override
	public void show() {
		ui.setTitle("Snippets");
		snippetIndex.addListener(this);
		mixer = (MixerModel) BitFlag.processor.model;
		clipboard = BitFlag.processor.clipboard;

		// The content is built once and reused, but each show rebinds every strip to a new BitFlag
		// and rebuilds the table rows.
		if (snippetContent == null) {
			snippetContent = new SnippetsContent(ui, this);
		}

		final SnippetsContent sc = snippetContent;
		int k = 0;
		// Parameter toggles take bits 0 to 12 of paramMask, one per entry in paramToggles.
		for (int i = 0; i < sc.paramToggles.length; i++) {
			sc.paramToggles[i].bind(new BitFlag(paramMask, 1 << i));
		}

		// The FX and console toggles continue the bits after the parameter toggles.
		k = sc.paramToggles.length;

		for (int i = 0; i < sc.fxToggles.length; i++) {
			sc.fxToggles[i].bind(new BitFlag(paramMask, 1 << (i + k)));
		}

		// After this k is 21, so console toggles use bits 21 to 24, while the FX toggles above
		// used bits 13 to 20.
		k += sc.fxToggles.length;

		for (int i = 0; i < sc.consoleToggles.length; i++) {
			sc.consoleToggles[i].bind(new BitFlag(paramMask, 1 << (i + k)));
		}

		// Channel strip i uses bit i of channelMask, so strip 31 uses 1 << 31, the int sign bit.
		// Bus rows follow the same scheme in busMask.
		for (int i = 0; i < sc.channelRows.length; i++) {
			sc.channelRows[i].bind(new BitFlag(channelMask, 1 << i));
		}

		for (int i = 0; i < sc.busRows.length; i++) {
			sc.busRows[i].bind(new BitFlag(busMask, 1 << i));
		}

		// Output bits: Mtx 1 to 6 are bits 0 to 5, Main LR is bit 6, Main M is bit 7, and DCA 1 to
		// 8 are bits 8 to 15.
		for (int i = 0; i < sc.extraRows.length; i++) {
			sc.extraRows[i].bind(new BitFlag(outputMask, 1 << i));
		}

		snippetContent.bindState(mixer, snippetIndex);
		ui.setContent(snippetContent);
	}

	@Override
	public void onDestroy() {
		snippetIndex.removeListener(this);

		if (snippetContent != null) {
			snippetContent.dispose();
			snippetContent = null;
		}
	}

	@Override
	public void onSnippetSelected(int snpIx, Object obj) {
		final TableRow row = (TableRow) obj;

		// The index is written only when the tapped row differs from the current selection.
		if (snippetIndex.get().intValue() != ((ScaleStep<Snippet>) row.value).index) {
			snippetIndex.set(Integer.valueOf(((ScaleStep<Snippet>) row.value).index), this);
		}

		final Snippet snippet = ((ScaleStep<Snippet>) row.value).value;
		final int index = ((ScaleStep<Snippet>) row.value).index;

		if (snippet.isUsed()) {
			final String title = "Snippet " + snippet.name.get();
			final ListDialog dialog = new ListDialog(ui, title, new String[] { "Save", "Load", "Delete" },
					new SnippetMenuListener(index));
			dialog.show();
		} else {
			// An empty slot offers New or Paste only when the clipboard reports content of kind 4;
			// otherwise the name prompt opens at once in new mode.
			if (clipboard.hasContent(4)) {
				final String title = String.valueOf(index);
				final ListDialog dialog = new ListDialog(ui, title, new String[] { "New", "Paste" },
						new SnippetCopyListener(index));
				dialog.show();
			} else {
				promptSave(index, 0);
			}
		}
	}

	@Override
	public void onSnippetReset(int snpIx, Object obj) {
		final TableRow row = (TableRow) obj;
		snippetIndex.set(Integer.valueOf(((ScaleStep<Snippet>) row.value).index), this);
	}

	/**
	 * Mode 0 titles the prompt as a new snippet and mode 1 as an overwrite; other modes set no
	 * title here. The name starts as the slot's current name, is limited to 16 characters and
	 * passes through TextFilter. The prompt callback returns what saveSnippet returns.
	 */
	private void promptSave(int index, int mode) {
		final Snippet snippet = mixer.snippets.items[index];
		final InputDialog di = new InputDialog(ui, ui.root.overlay);
		di.setMaxLength(16);
		di.setFilter(new TextFilter());
		di.text = snippet.name.get();

		if (mode == 0) {
			di.title = "New Snippet";
		} else if (mode == 1) {
			di.title = "Overwrite " + index + " - " + snippet.name.get();
		}

		di.prompt(s -> {
			return saveSnippet(index, s);
		});
	}

	private boolean saveSnippet(int index, String name) {

		// This method returns true on both paths, offline or after sending.
		if (BitFlag.processor.isOffline()) {
			Toast.show("You must be connected to a mixer", 0);
			return true;
		}

		final int paramBits = paramMask.get().intValue();
		final int channelBits = channelMask.get().intValue();
		final int busBits = busMask.get().intValue();
		final int outputBits = outputMask.get().intValue();
		final Snippet snippet = mixer.snippets.items[index];

		// The masks are written twice with short pauses before the save command is sent.
		for (int i = 0; i < 2; i++) {
			// An interrupt during a sleep skips the rest of that pass's writes, but the second
			// pass still runs. All four masks are still written unless both passes are
			// interrupted.
			try {
				snippet.paramMask.set(Integer.valueOf(paramBits), mixer);
				Thread.sleep(5);
				snippet.channelMask.set(Integer.valueOf(channelBits), mixer);
				Thread.sleep(5);
				snippet.busMask.set(Integer.valueOf(busBits), mixer);
				Thread.sleep(5);
				snippet.outputMask.set(Integer.valueOf(outputBits), mixer);
				Thread.sleep(5);
			} catch (InterruptedException ignored) {
			}
		}

		// The save message carries the slot index and the entered name. It goes out through the
		// mixer link's sender only after the masks are written.
		byte[] v = Messages.build("/save", "snippet", index, name,
				"");
		mixer.link.sender().send(v);
		// Setting the slot index on the snippets' changed event tells that observable's listeners
		// which slot was saved.
		mixer.snippets.events.changed.set(Integer.valueOf(index), mixer);
		return true;
	}

	/**
	 * Loading, like deleting, is left to the snippets model after a connection check; when
	 * offline, only a toast is shown.
	 */
	private void loadSnippetConfirmed(int snippetId, int result) {
		if (BitFlag.processor.isOffline()) {
			Toast.show("You must be connected to a mixer", 0);
			return;
		}

		mixer.snippets.load(snippetId);
	}

	private void deleteSnippet(int snippetId, int resultCode) {
		if (BitFlag.processor.isOffline()) {
			Toast.show("You must be connected to a mixer", 0);
		} else {
			mixer.snippets.delete(snippetId);
		}
	}

	@Override
	public void onIndexChanged(int index, int delta) {
	}

	@Override
	public void dataChanged(Object item, Object rowProvider) {
		// The item is taken as a snippet slot index. For a used slot, the four masks are copied in
		// with a null source so the toggles show the stored selection. An unused slot leaves the
		// masks as they are, so a new snippet starts from the current toggles.
		final Integer index = (Integer) item;
		final Snippet snippet = mixer.snippets.items[index.intValue()];

		if (snippet.isUsed()) {
			paramMask.set(snippet.paramMask.get(), null);
			channelMask.set(snippet.channelMask.get(), null);
			busMask.set(snippet.busMask.get(), null);
			outputMask.set(snippet.outputMask.get(), null);
		}
	}

	/**
	 * Handles the New/Paste dialog for an empty slot. Position 0 opens the name prompt in new
	 * mode, and any other position pastes the clipboard into the slot with this object as the
	 * callback. Of the callbacks, only a timeout shows a toast.
	 */
	final class SnippetCopyListener implements CopyCallback, ClickListener {

		private final int snippetIndex;

		SnippetCopyListener(int i) {
			snippetIndex = i;
		}

		@Override
		public void onClick(int position) {

			if (position == 0) {
				promptSave(snippetIndex, 0);
			} else {
				clipboard.pasteInto(snippetIndex, this);
			}
		}

		@Override
		public void onCopyResult(String data) {
		}

		@Override
		public void onCopyDone() {
		}

		@Override
		public void onTimeout() {
			Toast.show("Tiemout while copying snippet", 0);
		}
	}

	/**
	 * Handles the menu for a used slot. Position 0 prompts to overwrite, positions 1 and 2 ask for
	 * confirmation before loading or deleting, and any other position does nothing. The No buttons
	 * get no handler.
	 */
	final class SnippetMenuListener implements ClickListener {

		private final int snippetIndex;

		SnippetMenuListener(int i) {
			snippetIndex = i;
		}

		@Override
		public void onClick(int position) {
			final Snippet snippet;

			switch (position) {

			case 0:
				promptSave(snippetIndex, 1);
				break;

			case 1:
				snippet = mixer.snippets.items[snippetIndex];
				final String loadMessage = "Load " + snippetIndex + " - " + snippet.name.get() + "?";
				final ConfirmDialog loadDialog = new ConfirmDialog(ui, loadMessage);
				loadDialog.setTitle("Load Scene");
				// The lambda captures this listener's slot index, so confirming acts on the tapped
				// slot even if the selection changes meanwhile.
				loadDialog.setPositive("Yes", resultCode -> loadSnippetConfirmed(snippetIndex, resultCode));
				loadDialog.setNegative("No", null);
				loadDialog.show();
				break;

			case 2:
				snippet = mixer.snippets.items[snippetIndex];
				final String deleteMessage = "Delete " + snippetIndex + " - " + snippet.name.get() + "?";
				final ConfirmDialog deleteDialog = new ConfirmDialog(ui, deleteMessage);
				deleteDialog.setTitle("Delete Scene");
				deleteDialog.setPositive("Yes", resultCode -> deleteSnippet(snippetIndex, resultCode));
				deleteDialog.setNegative("No", null);
				deleteDialog.show();
			}
		}
	}

	static final class SnippetsContent extends Panel {

		/**
		 * The lengths fix the mask widths: 13 + 8 + 4 = 25 bits of paramMask, 32 of channelMask
		 * and busMask, and 16 of outputMask. PARAM_LABELS needs at least 13 entries and
		 * CONSOLE_LABELS at least 4.
		 */
		final ChannelStrip[] paramToggles = new ChannelStrip[13];
		final ChannelStrip[] fxToggles = new ChannelStrip[8];
		final ChannelStrip[] channelRows = new ChannelStrip[32];
		final ChannelStrip[] busRows = new ChannelStrip[32];
		final ChannelStrip[] extraRows = new ChannelStrip[16];
		final ChannelStrip[] consoleToggles = new ChannelStrip[4];

		private final Label consoleLabel = new Label(ui, "Console");
		private final Frame macroSlot = new Frame(ui);
		private final Frame rowsSlot = new Frame(ui);
		private final Frame fxSlot = new Frame(ui);
		private final Frame auxSlot = new Frame(ui);
		private final TableView<TableRow<ScaleStep<Snippet>>> snippetList = new TableView<TableRow<ScaleStep<Snippet>>>(
				ui);

		SnippetsContent(UiContext context, TableListener<TableRow<ScaleStep<Snippet>>> callback) {
			super(context);

			addChild(macroSlot);
			addChild(rowsSlot);
			addChild(fxSlot);
			addChild(auxSlot);

			snippetList.listener = callback;
			final TableColumn numCol = new TableColumn("Nr", true, 0.2f);
			final TableColumn nameCol = new TableColumn("Name", true, 0.8f);
			final TableColumn[] columns = new TableColumn[] { numCol, nameCol };
			snippetList.setColumns(columns);

			addChild(snippetList);
			addChild(consoleLabel);

			for (int i = 0; i < channelRows.length; i++) {
				channelRows[i] = new ChannelStrip(context, "CH " + (i + 1));
				addChild(channelRows[i]);
			}

			for (int i = 0; i < paramToggles.length; i++) {
				paramToggles[i] = new ChannelStrip(context, Snippet.PARAM_LABELS[i]);
				addChild(paramToggles[i]);
			}

			for (int i = 0; i < fxToggles.length; i++) {
				fxToggles[i] = new ChannelStrip(context, "FX " + (i + 1));
				addChild(fxToggles[i]);
			}

			for (int i = 0; i < busRows.length; i++) {
				String label;

				// Bus rows 0 to 7 are Aux 1 to 8, rows 8 to 15 are FX Rtn 1 to 8 (row 8 gives 8 -
				// 7 = 1), and rows 16 to 31 are Bus 1 to 16.
				if (i < 8) {
					label = "Aux " + (i + 1);
				} else if (i < 16) {
					label = "FX Rtn " + (i - 7);
				} else {
					label = "Bus " + (i - 15);
				}

				busRows[i] = new ChannelStrip(context, label);
				addChild(busRows[i]);
			}

			for (int i = 0; i < consoleToggles.length; i++) {
				consoleToggles[i] = new ChannelStrip(context, Snippet.CONSOLE_LABELS[i]);
				addChild(consoleToggles[i]);
			}

			// The array slot is evaluated before ++i in the label. So with i = 0, slot 0 gets "Mtx
			// 1" and i becomes 1, and slots 0 to 5 end up holding Mtx 1 to 6.
			for (int i = 0; i < 6;) {
				extraRows[i] = new ChannelStrip(context, "Mtx " + (++i));
			}

			extraRows[6] = new ChannelStrip(context, "Main LR");
			extraRows[7] = new ChannelStrip(context, "Main M");

			for (int i = 8; i < 16; i++) {
				extraRows[i] = new ChannelStrip(context, "DCA " + (i - 7));
			}

			// Output strips are added as children only once all sixteen exist.
			for (ChannelStrip cs : extraRows) {
				addChild(cs);
			}
		}

		/**
		 * Builds one row per snippet slot, pairing the snippet with its index. Each row shows the
		 * index as text and uses the snippet's own name observable as its name cell. The selection
		 * predicate matches a row whose stored index equals the position.
		 */
		public void bindState(MixerModel mixer, Observable<Integer> selection) {
			final RowList<TableRow<ScaleStep<Snippet>>> list = new RowList<TableRow<ScaleStep<Snippet>>>();
			final Snippet[] snippets = mixer.snippets.items;

			for (int i = 0; i < snippets.length; i++) {
				final Snippet snippet = snippets[i];
				final TableRow<ScaleStep<Snippet>> item = new TableRow<ScaleStep<Snippet>>();
				item.value = ScaleStep.of(snippet, i);
				item.cells = new Observable<?>[] { Observables.of(String.valueOf(i)), snippet.name };
				list.add(item);
			}

			snippetList.setRows(list);
			snippetList.bindSelection(selection,
					(item, position) -> ((ScaleStep<Snippet>) item.value).index == position);
		}

		@Override
		public void layout() {
			// Layout is rebuilt from new objects on every call, around the same strips and frames.
			final float fontScale = Dimens.unit;
			final TitledBox snippetListContainer = new TitledBox(fontScale);
			snippetList.setRowHeight(Dimens.rowHeight * 1.8f);
			snippetListContainer.setHeader(snippetList);

			final Layout macroViewPager = new GridLayout(4, fontScale);
			final Layout macroGroup = new StackLayout(0, fontScale);

			for (ChannelStrip cs : paramToggles) {
				macroGroup.add(cs);
			}

			// The parameter toggles sit in a scrolling frame, and the FX toggles and captioned
			// console toggles are stacked into the next cell.
			macroViewPager.add(new FramedBox(new ScrollBox(macroGroup.build()).build(), macroSlot).build());

			final Layout fxViewPager = new StackLayout(4, fontScale);
			final Layout auxGroup = new StackLayout(0, fontScale);

			for (ChannelStrip cs : fxToggles) {
				auxGroup.add(cs);
			}

			fxViewPager.add(new FramedBox(new ScrollBox(auxGroup.build()).build(), fxSlot).build());
			final Layout fx12GroupK = new StackLayout(0, fontScale);

			for (ChannelStrip cs : consoleToggles) {
				fx12GroupK.add(cs);
			}

			fxViewPager.add(new CaptionBox(consoleLabel, auxSlot, fx12GroupK.build()).build());
			macroViewPager.add(fxViewPager.build());

			final Layout rowsViewPager = new GridLayout(0, fontScale);
			final Layout rows1GroupK = new StackLayout(0, fontScale);
			int i;

			// Five stacks of 16 follow: channels 1 to 16, channels 17 to 32, bus rows 0 to 15, bus
			// rows 16 to 31, and the output rows.
			for (i = 0; i < 16; i++) {
				rows1GroupK.add(channelRows[i]);
			}

			rowsViewPager.add(rows1GroupK.build());
			final Layout rows2GroupK = new StackLayout(0, fontScale);

			for (i = 16; i < 32; i++) {
				rows2GroupK.add(channelRows[i]);
			}

			rowsViewPager.add(rows2GroupK.build());
			final Layout bus1GroupK = new StackLayout(0, fontScale);

			for (i = 0; i < 16; i++) {
				bus1GroupK.add(busRows[i]);
			}

			rowsViewPager.add(bus1GroupK.build());
			final Layout bus2GroupK = new StackLayout(0, fontScale);

			for (i = 16; i < 32; i++) {
				bus2GroupK.add(busRows[i]);
			}

			rowsViewPager.add(bus2GroupK.build());
			final Layout xGroupK = new StackLayout(0, fontScale);

			for (i = 0; i < 16; i++) {
				xGroupK.add(extraRows[i]);
			}

			rowsViewPager.add(xGroupK.build());
			macroViewPager.add(new FramedBox(new ScrollBox(rowsViewPager.build()).build(), rowsSlot).build());
			snippetListContainer.content = macroViewPager.build();
			// The whole tree is placed within the panel's own bounds.
			snippetListContainer.build().setBounds(left, top, width, height);
		}

	}
}
