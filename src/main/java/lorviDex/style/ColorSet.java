/*
 * Holds a mutable foreground and background pair, generic over how a colour is stored.
 */
package lorviDex.style;

/**
 * A foreground and a background value (colours as packed floats).
 */
public class ColorSet<T> {

	public T foreground;
	public T background;

	public ColorSet(T foreground, T background) {
		this.foreground = foreground;
		this.background = background;
	}
}
