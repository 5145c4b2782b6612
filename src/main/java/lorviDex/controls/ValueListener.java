/*
 * A single-method callback, so a lambda can implement it.
 */
package lorviDex.controls;

/**
 * Told of a value change made by dragging: the drag distance times the sensitivity.
 */
public interface ValueListener {

	void onValueChanged(float delta);
}
