/*
 * Pairs the released and pressed state colours of a button; both are fixed at construction.
 */
package lorviDex.style;

/**
 * The colours of a button when released and when pressed.
 */
public class ButtonStyle<T> {

	public final StateColors<T> released;
	public final StateColors<T> pressed;

	public ButtonStyle(StateColors<T> released, StateColors<T> pressed) {
		this.released = released;
		this.pressed = pressed;
	}
}
