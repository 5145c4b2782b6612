package lorviDex.display;

/**
 * Told of a click (another name of ui.ClickListener).
 */
public interface ClickListener extends lorviDex.ui.ClickListener {
}
