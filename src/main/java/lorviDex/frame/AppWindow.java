package lorviDex.frame;

/**
 * UI context of pages shown in the window.
 */
public class AppWindow extends lorviDex.app.AppWindow {
}
