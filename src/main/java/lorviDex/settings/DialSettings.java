/*
 * Plain mutable holder of dial behaviour; by default sensitivityIndex 4 picks the factor 1.5 from
 * sensitivities, a tap opens the value editor and the keys do nothing.
 */
package lorviDex.settings;

/**
 * How dials react: drag sensitivity (an index into sensitivities) and the action for a tap and
 * for the increase and decrease keys (0 nothing, 1 open the value editor, 2 reset to default).
 */
public class DialSettings {

	/** Drag speed factors the sensitivity setting picks from; index 4 is the default. */
	public static final float[] sensitivities = {0.25f, 0.5f, 0.75f, 1f, 1.5f, 2f, 3f};

	public int sensitivityIndex = 4;
	public int clickAction = 1;
	public int increaseAction = 0;
	public int decreaseAction = 0;
}
