package lorviDex.pagecore;

/**
 * Root of every page.
 */
public abstract class Page extends lorviDex.frame.AppWindow {
}
