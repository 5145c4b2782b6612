/*
 * Adds nothing to GainMeter; the context and scale table are passed through unchanged.
 */
package lorviDex.controls;

import lorviDex.app.AppContext;
import lorviDex.meters.GainMeter;
import lorviDex.scale.ScaleTable;

/**
 * A gain indicator of a band strip (a gain reduction meter by default).
 */
public class GainControl extends GainMeter {

	public GainControl(AppContext context, ScaleTable scale) {
		super(context, scale);
	}
}
