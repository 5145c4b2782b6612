/*
 * Two plain public boolean flags, both false until set; nothing in this class reacts when they
 * change.
 */
package lorviDex.settings;

/**
 * Display preferences of the slot screens: locked keeps them on their slot (no menu, no
 * stepping); resized is the enlarged view of the screens that can be resized.
 */
public final class DisplaySettings {

	public boolean locked;
	public boolean resized;
}
