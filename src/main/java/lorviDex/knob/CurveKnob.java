/*
 * A GainControl drawn as a ring whose level is read from one slot of an array observable.
 */
package lorviDex.knob;

import lorviDex.app.AppContext;
import lorviDex.observable.Observable;
import lorviDex.scale.ScaleTable;

/**
 * A read-only knob showing a level on a curve as an arc (from the middle while bipolar). The
 * position comes from source[index] in updatePosition, which subclasses write in their units.
 */
public class CurveKnob extends lorviDex.controls.GainControl {

	protected Observable<float[]> source;
	protected float position;

	public CurveKnob(AppContext context, ScaleTable curve) {
		super(context, curve);
		ring = true;
	}

	/** Sets position from source[index]. */
	public void updatePosition() {
		if (source != null) {
			position = source.getValue()[index];
		}
	}

	@Override
	public void updateLevel() {
		// Takes the bound values as the source, and level then copies the position.
		source = values;
		updatePosition();
		level = position;
	}
}
