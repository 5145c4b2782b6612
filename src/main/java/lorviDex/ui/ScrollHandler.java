/*
 * Widget.scrolled calls it with the notches negated and scaled by wheelStep.
 */
package lorviDex.ui;

/**
 * Takes wheel turns; the amount is positive for a turn up (away from the user).
 */
public interface ScrollHandler {

	void onScrolled(float amount);
}
