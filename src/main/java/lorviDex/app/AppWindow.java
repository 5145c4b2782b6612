package lorviDex.app;

/**
 * UI context of popups shown over the window.
 */
public class AppWindow extends lorviDex.gui.Gui {
}
