/*
 * Finds a type by comparing a letter with each constant's name, so the letters are exactly the
 * constant names. Each constant also carries a fixed numeric id.
 */
package lorviDex.consoles;

/**
 * The console types the program knows; the console reports its type letter in its /info answer.
 */
public enum ConsoleType {
	A(1),
	B(2);

	private final int id;

	ConsoleType(int id) {
		this.id = id;
	}

	/** The model id stored with a console's exported settings. */
	public int getId() {
		return id;
	}

	/** The type for a letter of an /info answer, or null for one the program does not know. */
	public static ConsoleType of(String letter) {
		// The match is exact and case-sensitive; null or an unknown letter returns null.
		for (ConsoleType t : values()) {
			if (t.name().equals(letter)) {
				return t;
			}
		}
		return null;
	}
}
