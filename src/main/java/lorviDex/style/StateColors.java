/*
 * Holds one state's fill, border and accent, plus the normal and active colour sets.
 */
package lorviDex.style;

/**
 * The colours of one widget state: fill, border and accent (text or indicator); as a two-state
 * value also the normal and active colour sets (by default accent text on fill, and the inverse
 * when active).
 */
public class StateColors<T> {

	public T fill;
	public T border;
	public T accent;
	public ColorSet<T> normal;
	public ColorSet<T> active;

	public StateColors(T fill, T border, T accent) {
		this.fill = fill;
		this.border = border;
		this.accent = accent;
		this.normal = new ColorSet<>(accent, fill);
		this.active = new ColorSet<>(fill, accent);
	}

	/**
	 * Derives fill from the normal background, border from the normal foreground and accent from
	 * the active background, then keeps the given sets instead of the derived ones.
	 */
	public StateColors(ColorSet<T> normal, ColorSet<T> active) {
		this(normal.background, normal.foreground, active.background);
		this.normal = normal;
		this.active = active;
	}
}
