/*
 * Widget.onKeyDown maps the focused widget's arrow and Enter keys onto these three calls, passing
 * the key code along.
 */
package lorviDex.ui;

/**
 * Takes taps and key steps: Enter (or a tap) clicks, Up/Right increase, Down/Left decrease.
 */
public interface ClickHandler {

	void onClick(int keyCode);

	void onIncrease(int keyCode);

	void onDecrease(int keyCode);
}
