/*
 * Base for meter readers: a subclass fills meterData and maps a linear level onto a 0..1 meter
 * position.
 */
package lorviDex.detector;

import lorviDex.observable.Observable;

/**
 * Reads a bank of meter levels (meterData) and turns a linear level into the position a meter
 * shows (0..1).
 */
public abstract class Detector {

	public Observable<float[]> meterData;

	public abstract float position(float level);
}
