/*
 * A Choice under its own type, with nothing added.
 */
package lorviDex.choice;

/**
 * An option offered by a ChoiceSelector.
 */
public class ChoiceItem extends Choice {

	public ChoiceItem(int value, String label) {
		super(value, label);
	}
}
