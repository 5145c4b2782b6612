/*
 * An abstract list listener for preset lists whose entries are ListEntry objects carrying a Preset
 * payload. A click on a used preset asks to load it. A click on an unused slot opens the save
 * dialog. A long press on a used preset offers Save, which overwrites, or Delete, which needs a
 * confirmation. Long presses on unused slots and item moves do nothing. Subclasses supply the
 * dialog texts and the save, load and delete actions. This class decides only when each action is
 * called: load and delete only after "Yes", and save only after the entered name passes its
 * checks.
 */
package lorviDex.scenes;

import lorviDex.app.AppWindow;
import lorviDex.dialogs.ConfirmDialog;
import lorviDex.dialogs.InputDialog;
import lorviDex.dialogs.ListDialog;
import lorviDex.filters.NameFilter;
import lorviDex.listitems.ListEntry;
import lorviDex.lists.ItemListener;
import lorviDex.notices.Notice;
import lorviDex.library.Preset;
import lorviDex.library.PresetLibrary;
import lorviDex.text.NameSanitizer;

public abstract class PresetController implements ItemListener {
  private final AppWindow owner;
  protected final PresetLibrary presetLibrary;
  /**
   * When true, the save dialog shows a notice and returns true without calling savePreset.
   */
  private final boolean requiresMixer;

  public PresetController(final PresetLibrary presetLibrary,
      final AppWindow owner, final boolean requiresMixer) {
    this.presetLibrary = presetLibrary;
    this.owner = owner;
    this.requiresMixer = requiresMixer;
  }

  /**
   * Reordering is ignored, so moving entries never changes any preset.
   */
  @Override
  public final void onItemMove(final int from, final int to) {}

  @Override public final void onItemLongPress(final int position, final Object object) {
    // The cast assumes the list holds ListEntry objects with a Preset payload. Any other object
    // throws ClassCastException.
    final Preset preset = (Preset) ((ListEntry) object).payload;
    if (preset.isUsed()) {
      new ListDialog(owner, "Preset " + preset.name.get(),
        new String[] {"Save", "Delete"}, which -> {
          // The values 0 and 1 follow the order of the option array: 0 is Save and 1 is Delete.
          if (which == 0) {
            openSaveDialog(preset, true);
          } else if (which == 1) {
            final String name = preset.name.get();
            final ConfirmDialog dlg = new ConfirmDialog(owner);
            dlg.setTitle("Delete Preset");
            dlg.setMessage("Delete preset " + name + "?");
            // deletePreset runs only on "Yes". "No" has a null listener and does nothing.
            dlg.setPositive("Yes", $ -> deletePreset(preset));
            dlg.setNegative("No", null);
            dlg.show();
          }
      }).show();
    }
  }

  @Override public final void onItemClick(final int position, final Object object) {
    final Preset preset = (Preset) ((ListEntry) object).payload;
    if (preset.isUsed()) {
      // getDialogTitle goes to the constructor, while the title line below holds the question
      // naming the preset.
      final ConfirmDialog dlg = new ConfirmDialog(owner, getDialogTitle());
      dlg.setTitle("Load preset " + preset.name.get() + "?");
      dlg.setPositive("Yes", $ -> loadPreset(preset));
      dlg.setNegative("No", null);
      dlg.show();
    } else {
      // An empty slot skips confirmation and goes straight to a fresh save dialog.
      openSaveDialog(preset, false);
    }
  }

  protected abstract String getDialogTitle();

  protected abstract String getPresetName(Preset preset);

  protected abstract String getDefaultPresetName();

  /**
   * This is called only from the save dialog, with the name as typed, after the name has text and
   * only when requiresMixer is false.
   */
  protected abstract void savePreset(Preset preset, String name);

  protected abstract void loadPreset(Preset preset);

  protected abstract void deletePreset(Preset preset);

  private void openSaveDialog(final Preset preset,
      final boolean isOverwrite) {
    final InputDialog dlg = new InputDialog(owner, owner.overlay);
    // Both modes limit the name to 16 characters and apply NameFilter.
    dlg.setMaxLength(16);
    dlg.addFilter(new NameFilter());
    // Overwrite pre-fills the current preset name. A new save leaves the text field unset and
    // shows the default name as the message.
    if (isOverwrite) {
      dlg.message = getPresetName(preset);
      dlg.title = "Overwrite preset";
      dlg.text = preset.name.get();
    } else {
      dlg.message = getDefaultPresetName();
      dlg.title = "Save preset";
    }

    dlg.prompt(name -> {
      // A name without text according to NameSanitizer.hasText shows a notice and returns false.
      // Only this case returns false.
      if (!NameSanitizer.hasText((CharSequence) name)) {
        Notice.show("Name can't be empty", 0);
        return false;
      } else if (requiresMixer) {
        Notice.show("You must be connected to a mixer", 0);
        return true;
      } else {
        savePreset(preset, name);
        return true;
      }
    });
  }
}
