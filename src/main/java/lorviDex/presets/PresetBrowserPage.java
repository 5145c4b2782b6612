/*
 * Shows the presets stored under the preset root in a table, and lets the user save, load, rename
 * and delete them for this page's slot. onShow opens a PresetStore, refills presets from it, and
 * binds that list, the rack's sections and sectionMask into a PresetTable. Row clicks and the row
 * menu lead through confirm and input dialogs to helpers that first change the store and then
 * mirror the change in presets. Saving stores sectionMask after BitMasks.remap. Loading runs a
 * PresetLoadTask through a SyncController, and that task restores the file with the same remapped
 * mask.
 */
package lorviDex.presets;

import lorviDex.context.AppContext;
import lorviDex.binding.BitBinding;
import lorviDex.bits.BitMasks;
import lorviDex.collections.ObservableArrayList;
import lorviDex.collections.ObservableList;
import lorviDex.dialogs.ConfirmDialog;
import lorviDex.dialogs.InputDialog;
import lorviDex.dialogs.ListDialog;
import lorviDex.effects.SlotScreen;
import lorviDex.frame.ScreenHost;
import lorviDex.input.NameCallback;
import lorviDex.input.NameInput;
import lorviDex.layout.ColumnLayout;
import lorviDex.layout.GridLayout;
import lorviDex.layout.LayoutBuilder;
import lorviDex.menu.Menu;
import lorviDex.notify.Toast;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.preset.PresetCodec;
import lorviDex.preset.PresetInfo;
import lorviDex.preset.PresetStore;
import lorviDex.property.ParseException;
import lorviDex.property.PropertyMap;
import lorviDex.property.io.PropertyReader;
import lorviDex.rows.RowFactory;
import lorviDex.rows.TableRow;
import lorviDex.screen.ScreenContext;
import lorviDex.console.Section;
import lorviDex.scale.ScaleStep;
import lorviDex.storage.Storage;
import lorviDex.storage.StorageManager;
import lorviDex.controls.ChannelStrip;
import lorviDex.sync2.SyncController;
import lorviDex.table.BasicTableView;
import lorviDex.table.Column;
import lorviDex.table.RowListener;
import lorviDex.table.TableView;
import lorviDex.tree.NodeLoader;
import lorviDex.synctask.SyncTask;
import lorviDex.ui.ButtonListener;
import lorviDex.ui.Dimens;
import lorviDex.validation.FileNameFilter;
import lorviDex.view.Panel;
import lorviDex.view.View;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Lists the presets stored under the configured preset root, one table row each, with one strip
 * per section that edits the section mask in sectionMask.
 */
public final class PresetBrowserPage extends SlotScreen implements RowListener, NameCallback {
    /**
     * Recreated on every onShow. The helpers dereference it without a null check, so they rely on
     * onShow having opened the store.
     */
    PresetStore store;
    private PresetTable table;
    /**
     * The list handed to the row factory. Helpers edit it after each store change instead of
     * listing the store again.
     */
    private final ObservableList<PresetInfo> presets = new ObservableArrayList<>();
    /**
     * Starts at 0, so no section is selected until a strip is toggled. Each strip binds one bit of
     * it, 1 << section bit.
     */
    public final Observable<Integer> sectionMask = Observables.of(0);

    @Override
    public final void onRowMenu(int colIndex, Object item) {
        // Rows carry ScaleStep.of(preset, index) as their tag (see PresetRowFactory), so the
        // preset is unwrapped from the tag's value.
        PresetInfo preset = (PresetInfo) ((ScaleStep) ((TableRow) item).tag).value;
        new ListDialog(host, preset.name,
                new String[] { "Save", "Load", "Rename", "Delete" },
                i -> showPresetMenu(preset, i)).show();
    }

    @Override
    public final void onRowClick(int colIndex, Object item) {
        // A plain click skips the menu and goes straight to the load confirmation.
        loadPreset((PresetInfo) ((ScaleStep) ((TableRow) item).tag).value);
    }

    public PresetBrowserPage(ScreenContext context) {
        super(context, 100);
    }

    @Override
    public final void onShow() {
        super.onShow();
        host.setTitle("Presets");
        // If the storage folder can't be opened, the page reports the error and closes before it
        // touches presets or the table.
        try {
            store = new PresetStore(services.storage.targetFolder(config.paths.presetRoot));
        } catch (IOException e) {
            Toast.show("Storage not ready: " + e.getMessage(), 1);
            host.close();
            return;
        }
        // The list is cleared and refilled on every show, so files changed while the page was
        // hidden show up.
        presets.clear();
        presets.addAll(store.listPresets());
        // The table is created once and kept. Later shows rebind it, and bindPresets reuses its
        // strips.
        if (table == null)
            table = new PresetTable(host);
        Section[] sections = rack.model.getSections();
        table.bindPresets(presets, sections, sectionMask, this);
        host.setContent(table);
    }

    @Override
    public final void onHide() {
        super.onHide();
        // The table is disposed but the reference is kept, so the next onShow rebinds this same
        // PresetTable.
        if (table != null)
            table.dispose();
    }

    @Override
    public final boolean onMenuItem(int code) {
        // 37 is the code of the New item added in createMenu.
        if (code == 37) {
            NameInput input = new NameInput(host, this);
            input.text = "New Preset";
            input.maxLength = 30;
            InputDialog dlg = new InputDialog(input.context, input.context.overlay);
            dlg.title = "File name";
            dlg.setMaxLength(input.maxLength);
            dlg.text = input.text;
            // The NameInput was given this page as its NameCallback, which is how a submitted name
            // reaches onNameEntered.
            input.parentScreen = dlg;
            // Taken from the preset names present at the moment New is chosen.
            input.existingNames = presets.stream().map(p -> p.name).toArray(String[]::new);
            // The message is set only when the NameInput carries a hint.
            if (input.hint != null) {
                dlg.message = "Enter the name of the file";
            }
            dlg.show(input.new TextSubmitListener());
            return true;
        }
        return false;
    }

    @Override
    public final void createMenu(Menu menu) {
        menu.add(37, "New", 19, 0);
    }

    private void showPresetMenu(final PresetInfo preset, int index) {
        // Any index other than 0, 1 or 2 falls through to the delete branch.
        if (index == 0) {
            ConfirmDialog dlg = new ConfirmDialog(host);
            dlg.setTitle("Overwrite");
            dlg.setMessage("Overwrite " + preset.name + "?");
            // Overwrite saves the current slot under the existing name and drops the old row.
            dlg.setPositiveButton("Yes", i -> overwritePreset(preset, i));
            dlg.setNegativeButton("No", null);
            dlg.show();
        } else if (index == 1) {
            loadPreset(preset);
        } else if (index == 2) {
            InputDialog dlg = new InputDialog(host, inputStyle);
            dlg.title = "Rename";
            dlg.message = "Rename " + preset.name;
            dlg.text = preset.name;
            dlg.setMaxLength(30);
            // Rename text is filtered by FileNameFilter and capped at 30 characters, the same
            // limit as New.
            dlg.addFilter(new FileNameFilter());
            dlg.show(s -> renamePreset(preset, s));
        } else {
            ConfirmDialog dlg = new ConfirmDialog(host);
            dlg.setTitle("Delete Preset");
            dlg.setMessage("Delete " + preset.name + "?");
            dlg.setNegativeButton("No", null);
            dlg.setPositiveButton("Yes", i -> deletePreset(preset, i));
            dlg.show();
        }
    }

    /**
     * The row is replaced only after the store rename succeeds. On IOException the list is left
     * unchanged and the message is shown. Returns true in both cases.
     */
    private boolean renamePreset(PresetInfo preset, String newName) {
        try {
            final PresetInfo renamed = store.renamePreset(preset, newName);
            presets.remove(preset);
            // The renamed preset is appended, so its row moves to the end of the list.
            presets.add(renamed);
        } catch (IOException e) {
            Toast.show(e.getMessage(), 0);
        }
        return true;
    }

    private void loadPreset(PresetInfo preset) {
        ConfirmDialog dlg = new ConfirmDialog(host);
        dlg.setTitle("Load preset");
        dlg.setMessage("Load " + preset.name + "?");
        dlg.setNegativeButton("No", null);
        // PresetLoadClick holds the preset, and the sync starts only when Yes is clicked.
        dlg.setPositiveButton("Yes", new PresetLoadClick(preset));
        dlg.show();
    }

    private void deletePreset(PresetInfo preset, int index) {
        // The row is removed first, and then the file is deleted under the store's presetDir.
        presets.remove(preset);
        Storage.deleteFile(store.presetDir.resolve(preset.fileName));
    }

    private void overwritePreset(PresetInfo preset, int index) {
        savePreset(preset.name, preset);
    }

    @Override
    public final void onCellChanged(int row, int column) {}

    /**
     * findFirst takes the first preset whose name matches. With no match, null makes savePreset
     * only add a row.
     */
    @Override
    public final void onNameEntered(String name) {
        // a confirmed existing name replaces that preset's row
        savePreset(name, presets.stream().filter(p -> p.name.equals(name)).findFirst().orElse(null));
    }

    /**
     * Saves the current slot with the remapped section mask. The old row is removed only after the
     * store returns the new preset, which is then appended. On IOException the list is left
     * untouched.
     */
    private void savePreset(String name, PresetInfo overwritePreset) {
        try {
            PresetInfo preset = store.savePreset(this.slot, BitMasks.remap(this.sectionMask.get().intValue()), name);
            if (overwritePreset != null)
                presets.remove(overwritePreset);
            presets.add(preset);
        } catch (IOException e) {
            Toast.show("Could not save file: " + e.getMessage(), 0);
        }
    }

    @Override
    public final int getDefaultFocus() {
        return -1;
    }

    /**
     * Carries the preset chosen in loadPreset's dialog through to the Yes handler.
     */
    final class PresetLoadClick implements ButtonListener {
        private final PresetInfo preset;

        PresetLoadClick(PresetInfo preset) {
            this.preset = preset;
        }

        /**
         * The which argument is not read. The page's slot is passed as the task's AppContext.
         */
        @Override
        public final void onClick(int which) {
            // sectionMask is read when Yes is clicked, not when the dialog opened.
            new SyncController(controller.device, host).startSync(
                new PresetLoadTask(slot, sectionMask.get().intValue(), preset.fileName));
        }
    }

    /**
     * Runs inside the sync: it reads the preset file, unwraps its data and restores it through
     * PresetCodec. getProgress returns the same NodeLoader that the restore receives.
     */
    final class PresetLoadTask implements SyncTask {
        /**
         * Holds the remapped mask and also serves as the progress object handed to restore.
         */
        private final NodeLoader taskProgress = new NodeLoader();
        private final AppContext appContext;
        private final String fileName;

        PresetLoadTask(AppContext context, int mask, String fileName) {
            // mask is the section mask from sectionMask, remapped the same way as when
            // saving.
            taskProgress.mask = BitMasks.remap(mask);
            appContext = context;
            this.fileName = fileName;
        }

        @Override
        public final void run() throws IOException, InterruptedException, TimeoutException {
            // The store is read when the task runs, so it is whichever store the latest onShow
            // opened.
            File file = store.presetDir.resolve(fileName);
            PropertyMap parsed;
            try {
                parsed = PropertyReader.read(file);
            } catch (ParseException e) {
                // A ParseException becomes an IOException with the fixed text "Invalid syntax", so
                // it fits run's throws list.
                throw new IOException("Invalid syntax");
            }
            // The preset's display name is its file name without the extension
            PropertyMap data = PresetStore.unwrapData(file, fileName.replace(".preset", ""), parsed);
            new PresetCodec(appContext).restore(taskProgress, data);
        }

        @Override
        public final NodeLoader getProgress() {
            return taskProgress;
        }
    }

    /**
     * A panel with one ChannelStrip per section above a six-column table. Strips are kept and
     * reused across binds.
     */
    static final class PresetTable extends Panel {
        private final List<ChannelStrip> strips = new ArrayList<>();
        private final TableView<TableRow<ScaleStep<PresetInfo>>> tableModel
            = new BasicTableView<>(viewContext);

        PresetTable(ScreenHost context) {
            super(context);
            // The name column has weight 1.0 and each later column 0.5. createRow fills labels in
            // section order after the name.
            tableModel.setColumns(
                new Column("Name", true, 1.0f),
                new Column("Config", true, 0.5f),
                new Column("Gate", true, 0.5f),
                new Column("Dynamics", true, 0.5f),
                new Column("PEQ", true, 0.5f),
                new Column("Sends", true, 0.5f));
            addChild(tableModel);
        }

        public final void bindPresets(ObservableList<PresetInfo> presets,
                Section[] sections,
                Observable<Integer> sectionMask,
                RowListener<TableRow<ScaleStep<PresetInfo>>> listener) {
            // index walks sections and strips together. An existing strip at that position is
            // reused, and a new one is created only when there are more sections than strips.
            int index = 0;
            for (Section section : sections) {
                ChannelStrip strip;
                if (strips.size() <= index) {
                    strip = new ChannelStrip(viewContext, section.getName());
                    strips.add(strip);
                    addChild(strip);
                } else
                    strip = strips.get(index);
                // Each strip binds one bit of sectionMask. For example, a section whose bit is 2
                // binds mask 1 << 2 = 4.
                strip.bind(new BitBinding(sectionMask, 1 << section.getBit()));
                index++;
            }
            tableModel.listener = listener;
            PresetRowFactory rows = new PresetRowFactory(sections);
            rows.setItems(presets);
            // The factory gets the current sections, so the X columns follow the section order
            // used for the strips.
            tableModel.setRowFactory(rows);
            // Layout is redone here only when the panel already has a nonzero size.
            if (width > 0 && height > 0)
                layoutChildren();
        }

        @Override
        public final void layoutChildren() {
            ColumnLayout grid = new ColumnLayout(Dimens.GAP);
            // The strips form a four-column grid used as the header, and the table fills the rest
            // of the panel's bounds.
            LayoutBuilder layout = new GridLayout(4, Dimens.GAP);
            for (View strip : strips)
                layout.add(strip);
            grid.setHeader(layout.build());
            grid.content = tableModel;
            grid.build().setBounds(left, top, width, height);
        }
    }

    /**
     * Builds one row per preset and wraps the preset in ScaleStep so that onRowClick and onRowMenu
     * can unwrap it.
     */
    static final class PresetRowFactory extends RowFactory {
        private final Section[] sections;

        PresetRowFactory(Section[] sections) {
            this.sections = sections;
        }

        @Override
        public final TableRow createRow(Object item, int index) {
            PresetInfo preset = (PresetInfo) item;
            // The preset name comes first, then one label per section; for example, 3 sections
            // give 4 labels.
            String[] labels = new String[1 + sections.length];
            labels[0] = preset.name;
            // One column per section, marked when the preset's mask contains it
            for (int i = 0; i < sections.length; i++) {
                // The section bit goes through the same remap as saved masks before it is tested
                // against preset.mask. For example, bit 1 gives 1 << 1 = 2 before remapping, and
                // the column shows X when the remapped value shares a bit with the mask.
                int sectionBit = BitMasks.remap(1 << (sections[i].getBit()));
                labels[1 + i] = ((sectionBit & preset.mask) != 0) ? "X" : "";
            }
            return buildRow(ScaleStep.of(preset, index), labels);
        }
    }
}
