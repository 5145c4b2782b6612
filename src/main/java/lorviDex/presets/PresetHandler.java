/*
 * Adapts PresetController to the library pages. Each protected hook of the controller is made
 * final here and forwarded to an abstract method with a role-named name. A subclass implements
 * load, save, delete and the three prompt texts, and the controller reaches them only through
 * these hooks.
 */
package lorviDex.presets;

import lorviDex.app.AppWindow;
import lorviDex.library.Preset;
import lorviDex.library.PresetLibrary;
import lorviDex.rows.Row;
import lorviDex.scenes.PresetController;
import lorviDex.table.RowActions;

/**
 * The row actions of a console preset table: the slot preset list of {@link PresetController}
 * under the names the library pages implement. Saving is offered only while the console can
 * store presets.
 */
public abstract class PresetHandler extends PresetController implements RowActions<Row<Preset>> {

	/**
	 * The same library passed to the controller, kept here so subclasses can reach it.
	 */
	protected final PresetLibrary slotLibrary;

	public PresetHandler(PresetLibrary slotLibrary, AppWindow owner, boolean allowsSaving) {
		// the controller's flag is the opposite: set, it refuses to save
		super(slotLibrary, owner, !allowsSaving);
		this.slotLibrary = slotLibrary;
	}

	/** The question before a preset is loaded. */
	public abstract String loadQuestion();

	public abstract void load(Preset preset);

	/** The message of the prompt that overwrites a stored preset. */
	public abstract String overwriteQuestion(Preset preset);

	public abstract void save(Preset preset, String name);

	/** The message of the prompt that saves into an empty slot. */
	public abstract String saveQuestion();

	public abstract void delete(Preset preset);

	@Override
	protected final String getDialogTitle() {
		// The controller's dialog title is the load question.
		return loadQuestion();
	}

	@Override
	protected final String getPresetName(Preset preset) {
		// The controller asks for a preset name here, but what it receives is the overwrite prompt
		// for that preset.
		return overwriteQuestion(preset);
	}

	@Override
	protected final String getDefaultPresetName() {
		// The slot for a default name carries the prompt for saving into an empty slot.
		return saveQuestion();
	}

	@Override
	protected final void savePreset(Preset preset, String name) {
		// final, so a subclass cannot override the hook and skip the abstract save; the same holds
		// for the load and delete hooks below.
		save(preset, name);
	}

	@Override
	protected final void loadPreset(Preset preset) {
		load(preset);
	}

	@Override
	protected final void deletePreset(Preset preset) {
		delete(preset);
	}
}
