package lorviDex.context;

/**
 * UI context of views made by a view factory.
 */
public class ViewContext extends lorviDex.app.AppContext {
}
