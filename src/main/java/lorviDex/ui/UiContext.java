package lorviDex.ui;

/**
 * UI context of pages, panels and widgets.
 */
public class UiContext extends lorviDex.core.UiContext {
}
