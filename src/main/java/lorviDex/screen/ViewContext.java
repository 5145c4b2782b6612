package lorviDex.screen;

/**
 * UI context of channel views and their panels.
 */
public class ViewContext extends lorviDex.context.ViewContext {
}
