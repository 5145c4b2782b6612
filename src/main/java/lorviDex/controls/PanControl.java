/*
 * Adds nothing to LevelMeter; the context and scale table pass straight through.
 */
package lorviDex.controls;

import lorviDex.app.AppContext;
import lorviDex.meters.LevelMeter;
import lorviDex.scale.ScaleTable;

/**
 * A level or position indicator of a band strip.
 */
public class PanControl extends LevelMeter {

	public PanControl(AppContext context, ScaleTable scale) {
		super(context, scale);
	}
}
