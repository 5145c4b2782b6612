/*
 * A popup for creating a new cue in a Show from a three-part number and a name. The three
 * NumberDials and the name input are bound to Observables. The save button's listener reads those
 * observables rather than the controls. It combines the three parts into one cue number, adds the
 * cue to show.cues and closes the popup. A name that is empty after trimming only shows a notice,
 * and the popup stays open. Layout puts the number row and the name row in a grid with Save below,
 * then fits the outline box around the three dials.
 */
package lorviDex.scenes;

import lorviDex.app.AppWindow;
import lorviDex.buttons.PushButton;
import lorviDex.decor.OutlineBox;
import lorviDex.dialogs.PopupScreen;
import lorviDex.filters.NameFilter;
import lorviDex.inputs.TextInput;
import lorviDex.label.Label;
import lorviDex.layout.CellGrid;
import lorviDex.layout.LineLayout;
import lorviDex.notices.Notice;
import lorviDex.observable.Observables;
import lorviDex.pickers.NumberDial;
import lorviDex.show.Show;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;

public final class CueNewScreen extends PopupScreen {
  private final OutlineBox header = new OutlineBox(env);
  private final Label cueNrLabel = new Label(env, "Cue Nr.", 1);
  /**
   * Unlike the other two dials, this "hundreds" dial is built with 1 and 499. It carries every
   * digit above the tens, so its value is multiplied by 100 rather than treated as a single digit.
   */
  private final NumberDial hundredsInput = new NumberDial(env, "Nr.", 1, 499);
  private final NumberDial tensInput = new NumberDial(env, "Nr.", 0, 9);
  private final NumberDial unitsInput = new NumberDial(env, "Nr.", 0, 9);
  /**
   * The starting values 1, 0 and 0 give cue number 100 if the dials are never touched.
   */
  final Observables<Integer> hundreds = Observables.of(1);
  final Observables<Integer> tens = Observables.of(0);
  final Observables<Integer> units = Observables.of(0);

  private final Label nameLabel = new Label(env, "Name", 1);
  private final TextInput nameInput = new TextInput(env, "Name");
  /**
   * The name starts empty, so saving without typing a name is rejected.
   */
  final Observables<String> nameText = Observables.of("");

  private final PushButton saveButton = new PushButton(env, "Save", 0);

  /**
   * Kept so the listener can add the new cue to this show's cue list.
   */
  final Show show;

  public CueNewScreen(final AppWindow parent, final Show show) {
    super(parent);
    this.show = show;

    nameInput.addFilter(new NameFilter());

    setTitle("New Cue");

    hundredsInput.bind(hundreds);
    tensInput.bind(tens);
    unitsInput.bind(units);
    nameInput.bind(nameText);

    saveButton.clickListener = new CreateCueListener();

    addChild(header);
    addChild(cueNrLabel);
    addChild(hundredsInput);
    addChild(tensInput);
    addChild(unitsInput);
    addChild(nameLabel);
    addChild(nameInput);

    addChild(saveButton);
  }

  @Override
  public final void layoutContent(float left, float top, float width, float height) {
    CellGrid left_column = new CellGrid(2, Dimens.gap);

    LineLayout cueNr = new LineLayout(0, 0);
    cueNr.alignment = 1;
    cueNr.add(cueNrLabel);

    CellGrid cueNrInputs = new CellGrid(0, Dimens.gap);
    cueNrInputs.add(hundredsInput);
    cueNrInputs.add(tensInput);
    cueNrInputs.add(unitsInput);
    cueNrInputs.pack();

    cueNr.add(cueNrInputs);
    cueNr.pack();
    left_column.add(cueNr);

    LineLayout name = new LineLayout(0, 0);
    name.alignment = 1;
    name.add(nameLabel);
    name.add(nameInput);
    name.pack();
    left_column.add(name);

    left_column.pack();

    LineLayout column = new LineLayout(4, Dimens.gap);
    column.alignment = 1;
    column.add(left_column);
    column.add(saveButton);
    column.pack();
    column.arrange(left, top, width, height);

    // This runs after arrange, so the box is fitted to cueNrInputs once the dials have been
    // placed.
    header.surround(cueNrInputs);
  }

  final class CreateCueListener implements ClickListener {
    @Override public final void onClick(final int which) {
      // Trimming turns a whitespace-only name into "", which the check below rejects. The trimmed
      // text is also what gets stored.
      final String cleanName = nameText.get().trim();
      if (cleanName.equals("")) {
        // close() is not called here, so the user can correct the name and press Save again.
        Notice.show("Name can't be empty", 0);
      } else {
        // The number is built as hundreds*100 + tens*10 + units. For example, 12, 3 and 4 give cue
        // 1234.
        show.cues.add(hundreds.get() * 100 + tens.get() * 10 + units.get(), cleanName);
        close();
      }
    }
  }
}
