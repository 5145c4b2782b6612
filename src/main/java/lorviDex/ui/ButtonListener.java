package lorviDex.ui;

/**
 * Told of a click on a dialog button (another name of ClickListener).
 */
public interface ButtonListener extends ClickListener {
}
