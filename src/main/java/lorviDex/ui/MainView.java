package lorviDex.ui;

/**
 * The main view: the UI context that shows pages.
 */
public class MainView extends lorviDex.ui.UiContext {
}
