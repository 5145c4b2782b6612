/*
 * Holds one Dial and one DisplaySettings per Preferences, both created with it and never replaced,
 * so code that keeps a reference sees every later change.
 */
package lorviDex.settings;

/**
 * The user's preferences for the session: how dials react.
 */
public class Preferences {

	/** The dial preferences; getSettings gives the dial settings in force. */
	public static final class Dial {
		private final DialSettings settings = new DialSettings();

		public DialSettings getSettings() {
			return settings;
		}
	}

	public final Dial dial = new Dial();

	/** The slot screens' display preferences. */
	public final DisplaySettings display = new DisplaySettings();
}
