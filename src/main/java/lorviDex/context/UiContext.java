package lorviDex.context;

/**
 * UI context of widgets.
 */
public class UiContext extends lorviDex.screen.ViewContext {
}
