/*
 * Maps an index into a list of labels onto evenly spaced positions, and lists the labels as
 * choices.
 */
package lorviDex.scale;

import lorviDex.choice.Choice;

/**
 * A stepped scale of named values: the real value is the index of a label.
 */
public class ChoiceScale extends ParameterScale {

	private final String name;
	private final String[] labels;

	public ChoiceScale(String name, String... labels) {
		// Five labels give a resolution of 0.25; zero or one label gives 1.
		super(labels.length > 1 ? 1f / (labels.length - 1) : 1f);
		this.name = name;
		this.labels = labels;
	}

	@Override
	public float toNormalized(float value) {
		// With five labels, index 2 maps to 0.5; with one label, every index maps to 0.
		return labels.length > 1 ? clamp(value / (labels.length - 1)) : 0f;
	}

	@Override
	public float fromNormalized(float normalized) {
		// Rounds to the nearest index, so 0.6 with five labels gives 2.4, which rounds to 2.
		return Math.round(clamp(normalized) * (labels.length - 1));
	}

	@Override
	public String formatValue(float normalized) {
		// The empty check guards the array lookup when there are no labels.
		return labels.length == 0 ? "" : labels[(int) fromNormalized(normalized)];
	}

	@Override
	public Choice[] choices() {
		Choice[] c = new Choice[labels.length];
		for (int i = 0; i < labels.length; i++) {
			c[i] = new Choice(i, labels[i]);
		}
		return c;
	}

	@Override
	public String name() {
		return name;
	}
}
