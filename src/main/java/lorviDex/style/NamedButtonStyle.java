/*
 * Adds a display name to a button style; toString returns that name, so anything that prints the
 * style shows it.
 */
package lorviDex.style;

/**
 * A button style with the name the user picks it by.
 */
public class NamedButtonStyle<T> extends ButtonStyle<T> {

	public final String name;

	public NamedButtonStyle(String name, StateColors<T> released, StateColors<T> pressed) {
		super(released, pressed);
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
