package lorviDex.screen;

/**
 * Base of every page (and of the window, which is the root screen).
 */
public abstract class Screen extends lorviDex.pagecore.Page {
}
