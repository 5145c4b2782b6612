package lorviDex.hosts;

/**
 * The kind of host a binder's widget is made for: a page that shows one widget of a profile.
 */
public interface WidgetHost {
}
