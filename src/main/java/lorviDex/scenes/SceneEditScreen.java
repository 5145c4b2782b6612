/*
 * Reuses SceneScreen's form to edit a scene slot in place. It relabels the save button "Edit" and
 * replaces its listener, so a click writes the name and description into the slot and closes,
 * instead of sending the save message.
 */
package lorviDex.scenes;

import lorviDex.app.AppWindow;
import lorviDex.showfile.Scene;
import lorviDex.show.Show;
import lorviDex.ui.ClickListener;

public final class SceneEditScreen extends SceneScreen {
  public SceneEditScreen(final AppWindow parent, final int sceneNr, final Show show) {
    super(parent, sceneNr, show);
    // The title uses the slot's stored name, read at construction time.
    setTitle("Edit " + sceneNr + " - " + show.scenes.slots[sceneNr].name.get());
    saveButton.setText("Edit");
    // This runs after the super constructor, so it replaces the SaveSceneListener that SceneScreen
    // installed.
    saveButton.clickListener = new SceneEditListener();
  }

  final class SceneEditListener implements ClickListener {
    @Override public final void onClick(final int which) {
      final Scene scene = show.scenes.slots[sceneIndex];
      // The listener itself is passed as the source argument of each set call.
      scene.name.set(sceneName.get(), this);
      scene.description.set(sceneDescription.get(), this);
      close();
    }
  }
}
