/*
 * A popup form for editing a cue: a name field filtered by NameFilter, option selectors for scene
 * and snippet, and a Skip toggle. The input controls are public fields that code outside the class
 * can reach. Nothing in this class reads them back or saves them. layoutContent places the three
 * label/control rows in a grid and puts the toggle below it in one column.
 */
package lorviDex.scenes;

import lorviDex.app.AppWindow;
import lorviDex.controls.ChannelStrip;
import lorviDex.dialogs.PopupScreen;
import lorviDex.filters.NameFilter;
import lorviDex.inputs.TextInput;
import lorviDex.label.Label;
import lorviDex.layout.CellGrid;
import lorviDex.layout.LineLayout;
import lorviDex.pickers.OptionSelect;
import lorviDex.ui.Dimens;

public final class CueEditScreen extends PopupScreen {
  private final Label nameLabel = new Label(env, "Name", 1);
  public final TextInput nameInput = new TextInput(env, "Name");
  private final Label sceneLabel = new Label(env, "Scene", 1);
  public final OptionSelect sceneSelect = new OptionSelect(env);
  private final Label snippetLabel = new Label(env, "Snippet", 1);
  public final OptionSelect snippetSelect = new OptionSelect(env);
  public final ChannelStrip skipToggle = new ChannelStrip(env, "Skip");

  /**
   * The filter is attached before the input is added as a child. Children are added in the same
   * order that layoutContent later places them.
   */
  public CueEditScreen(final AppWindow parent) {
    super(parent);

    nameInput.addFilter(new NameFilter());
    setTitle("Edit Cue");

    addChild(nameLabel);
    addChild(nameInput);
    addChild(sceneLabel);
    addChild(sceneSelect);
    addChild(snippetLabel);
    addChild(snippetSelect);
    addChild(skipToggle);
  }

  @Override
  public final void layoutContent(float left, float top, float width, float height) {
    LineLayout column = new LineLayout(4, Dimens.gap);
    column.alignment = 1;

    // Each label/control row is packed before it goes into the grid, and the grid is packed before
    // it goes into the column. Every container is therefore finished before its parent packs it.
    CellGrid rows = new CellGrid(2, Dimens.gap);
    LineLayout name = new LineLayout(0, 0);
    name.alignment = 1;
    name.add(nameLabel);
    name.add(nameInput);
    name.pack();
    rows.add(name);

    LineLayout scene = new LineLayout(0, 0);
    scene.alignment = 1;
    scene.add(sceneLabel);
    scene.add(sceneSelect);
    scene.pack();
    rows.add(scene);

    LineLayout snippet = new LineLayout(0, 0);
    snippet.alignment = 1;
    snippet.add(snippetLabel);
    snippet.add(snippetSelect);
    snippet.pack();
    rows.add(snippet);

    rows.pack();
    column.add(rows);
    // The Skip toggle is added to the column directly rather than into the grid, so it sits alone
    // below the three rows.
    column.add(skipToggle);
    column.pack();
    // arrange runs once, on the outer column only, with the bounds passed to layoutContent.
    column.arrange(left, top, width, height);
  }
}
