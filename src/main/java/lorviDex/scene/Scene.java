package lorviDex.scene;

/**
 * UI context of the controls placed on a layout.
 */
public class Scene extends lorviDex.ui.MainView {
}
