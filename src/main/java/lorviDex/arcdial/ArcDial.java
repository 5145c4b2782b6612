/*
 * A BarSlider under its own name, adding nothing to it.
 */
package lorviDex.arcdial;

import lorviDex.app.AppContext;
import lorviDex.widget.BarSlider;

/**
 * A dial drawn as a single bar turning about its centre, value shown below.
 */
public class ArcDial extends BarSlider {

	public ArcDial(AppContext context) {
		super(context);
	}
}
