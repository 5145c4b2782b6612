/*
 * A popup form for saving one scene slot of a Show. It holds a name, a description, eight
 * scene-safe toggles and a save button. The name and description inputs are bound to Observables.
 * If the slot is used, those observables are pre-filled from it and the title names the scene;
 * otherwise the title is "New Scene". The toggles are bound to single bits of the slot's safes.
 * Save encodes a "/save" message with the index, name and description, and sends it over
 * show.link. It then marks this index as the current scene and closes. Protected fields let
 * subclasses reuse the form and replace the save action.
 */
package lorviDex.scenes;

import lorviDex.app.AppWindow;
import lorviDex.binding.BitFlag;
import lorviDex.controls.ChannelStrip;
import lorviDex.buttons.PushButton;
import lorviDex.dialogs.PopupScreen;
import lorviDex.divider.Divider;
import lorviDex.filters.MaxLengthFilter;
import lorviDex.filters.NameFilter;
import lorviDex.inputs.TextInput;
import lorviDex.label.Label;
import lorviDex.layout.CellGrid;
import lorviDex.layout.LineLayout;
import lorviDex.messages.MessageEncoder;
import lorviDex.observable.Observables;
import lorviDex.showfile.Scene;
import lorviDex.show.Show;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;

public class SceneScreen extends PopupScreen {
  /**
   * Both observables start empty and are filled from the slot only when it is used.
   */
  protected final Observables<String> sceneName = Observables.of("");
  protected final Observables<String> sceneDescription = Observables.of("");
  private final Label nameLabel = new Label(env, "Name", 1);
  private final Label descriptionLabel = new Label(env, "Description", 1);
  private final TextInput nameInput = new TextInput(env, "Name");
  private final TextInput descriptionInput =
    new TextInput(env, "Description");
  private final Label safesLabel = new Label(env, "Scene Safes", 1);
  /**
   * layoutContent reads these toggles two at a time, so their count must stay even.
   */
  private final ChannelStrip[] groupButtons =
    new ChannelStrip[] {
      new ChannelStrip(env, "Routing I/O"),
      new ChannelStrip(env, "Output Patch"),
      new ChannelStrip(env, "Preamp (HA)"),
      new ChannelStrip(env, "Configuration"),
      new ChannelStrip(env, "Chan Process"),
      new ChannelStrip(env, "Mix Buses"),
      new ChannelStrip(env, "Effects"),
      new ChannelStrip(env, "Talkback"),
    };
  /**
   * This is protected so subclasses can relabel the button and swap its click listener.
   */
  protected final PushButton saveButton = new PushButton(env, "Save", 0);

  /**
   * This is used as an index into show.scenes.slots and as the scene number in the save message,
   * so it must be a valid slot index.
   */
  protected final int sceneIndex;
  protected final Show show;

  public SceneScreen(final AppWindow parent, final int sceneNr,
      final Show show) {
    super(parent);
    sceneIndex = sceneNr;
    this.show = show;

    nameInput.addFilter(new NameFilter());
    // Scene names are capped at 16 characters and descriptions at 30, after NameFilter.
    nameInput.addFilter(new MaxLengthFilter(16));

    descriptionInput.addFilter(new NameFilter());
    descriptionInput.addFilter(new MaxLengthFilter(30));

    nameInput.bind(sceneName);
    descriptionInput.bind(sceneDescription);

    final Scene scene = show.scenes.slots[sceneNr];
    if (scene.isUsed()) {
      // Passing this as the source argument tags these updates as coming from the screen.
      sceneName.set(scene.name.get(), this);
      sceneDescription.set(scene.description.get(), this);
      setTitle("Overwrite Scene " + sceneNr + " - " + scene.name.get());
    } else {
      setTitle("New Scene");
    }

    // The toggles map, in order, to flag bits 8 down to 1 of the scene's safes
    for (int i = 0, j = 8; i < groupButtons.length; i++, j--) {
      // The first toggle gets mask 1 << 8 = 256 and the eighth gets 1 << 1 = 2. Mask 1 (bit 0) is
      // not bound to any toggle.
      addChild(groupButtons[i]);
      groupButtons[i].bind(new BitFlag(scene.safes, 1 << j));
    }
    saveButton.clickListener = new SaveSceneListener();

    addChild(nameLabel);
    addChild(descriptionLabel);
    addChild(nameInput);
    addChild(descriptionInput);

    addChild(saveButton);
    addChild(safesLabel);
  }

  @Override
  public final float maxWidth(final float screenLimit) {
    // The width is capped at nine row heights or 90% of the screen limit, whichever is smaller.
    // For example, with a row height of 48 and a limit of 400, the result is min(432, 360) = 360.
    return Math.min(Dimens.rowHeight * 9.0f, screenLimit * 0.9f);
  }

  @Override
  public final void layoutContent(final float left, final float top, final float width,
      final float height) {
    LineLayout column = new LineLayout(4, Dimens.gap);
    column.alignment = 1;
    column.add(nameLabel);
    column.add(nameInput);
    column.add(new Divider(env));
    column.add(descriptionLabel);
    column.add(descriptionInput);
    column.add(new Divider(env));
    column.add(safesLabel);
    // Stepping by two pairs the toggles as (0,1), (2,3), (4,5) and (6,7), giving four grid rows of
    // two.
    for (int i = 0, j = groupButtons.length; i < j; i += 2) {
      CellGrid row = new CellGrid(2, Dimens.gap);
      row.add(groupButtons[i]);
      row.add(groupButtons[i + 1]);
      row.pack();
      column.add(row);
    }
    column.add(new Divider(env));
    column.add(saveButton);
    column.pack();
    column.arrange(left, top, width, height);
  }

  final class SaveSceneListener implements ClickListener {
    @Override public final void onClick(final int which) {
      // The encoded arguments are, in order, "scene", the slot index, and the current name and
      // description taken from the observables.
      final byte[] message = MessageEncoder.encode("/save", "scene", sceneIndex,
        sceneName.get(), sceneDescription.get());
      show.link.output().send(message);
      // The current scene is set only after the message has been handed to the link, with the show
      // as the source. close() comes last.
      show.scenes.state.current.set(Integer.valueOf(sceneIndex), show);
      close();
    }
  }
}
