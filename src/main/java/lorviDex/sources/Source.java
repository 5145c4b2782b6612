/*
 * Holds only the mutable kind code it was made with.
 */
package lorviDex.sources;

/**
 * Something a view can be opened for; kind is the code of the screen it comes from.
 */
public class Source {

	public int kind;

	public Source(int kind) {
		this.kind = kind;
	}
}
