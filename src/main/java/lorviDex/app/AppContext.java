package lorviDex.app;

/**
 * The UI context handed to every widget and page. All context types form one chain below this
 * class; the window is the one real context, and each page copies the window's context when it
 * is built.
 */
public class AppContext implements lorviDex.session.Session {

    /** The window: application-wide state is read through it. */
    public AppContext app;

    /** Takes over the context of another (the window's, for a page). */
    public void copyContext(AppContext other) {
        this.app = other.app;
    }
}
