/*
 * Supplies the scale on which a gate curve is drawn.
 */
package lorviDex.scale;

/**
 * Gives the level scale a gate's curve is drawn on (the console's gate threshold scale).
 */
public interface ScaleProvider {

	ParameterScale gateThresholdScale();
}
