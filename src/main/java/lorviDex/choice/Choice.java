/*
 * An immutable pair of value and label; toString gives the label, so anything that prints an
 * option shows its label.
 */
package lorviDex.choice;

/**
 * One option of a choice: the value it stands for and its label.
 */
public class Choice {

	public final int value;
	public final String label;

	public Choice(int value, String label) {
		this.value = value;
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
