/*
 * Builds a new curve function from the bound threshold and range on each call. refresh lowers
 * inputs below the threshold by the range, updateSlope lowers them more the further below they
 * are, and updateCurve lowers inputs above it.
 */
package lorviDex.graphs;

import lorviDex.app.AppContext;
import lorviDex.items.ChannelItem;
import lorviDex.processing.ProcessingSection;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ScaleProvider;

/**
 * The curve of a gate (threshold, then range in dB) on the gate threshold scale: as a gate the
 * signal below the threshold drops by the range; updateSlope draws an expander, updateCurve a
 * ducker.
 */
public class FilterGraph extends ProcessingSection {

	public FilterGraph(AppContext context, boolean editable) {
		super(context, editable);
	}

	@Override
	public void bind(ChannelItem item, ProcessorContext<?> processor) {
		bind(item, processor.scales::gateThresholdScale);
	}

	public void bind(ChannelItem item, ScaleProvider scales) {
		bindValues(item, scales.gateThresholdScale());
	}

	@Override
	public void refresh() {
		if (primaryParam != null) {
			float t = thresholdPosition(primaryParam.get());
			float drop = drop();
			setCurve(in -> in < t ? in - drop : in);
		}
	}

	protected final void updateSlope(float threshold, float depth) {
		// The floor of 1e-3 keeps the division defined when the threshold sits at the bottom.
		float t = Math.max(thresholdPosition(threshold), 1e-3f);
		// The cut grows from nothing at the threshold to depth at input 0: threshold 0.5, depth
		// 0.2 and input 0.25 give 0.15.
		setCurve(in -> in >= t ? in : in - depth * (t - in) / t);
	}

	protected final void updateCurve(float threshold, int mode, float offset) {
		float t = thresholdPosition(threshold);
		float drop = drop() - offset;
		setCurve(in -> in > t ? in - drop : in);
	}

	private float drop() {
		float top = curve.outputScale.toDisplay(1f);
		// Only the range's magnitude counts. It is taken in display units down from the top of the
		// output scale and turned back into a distance below position 1.
		return 1f - curve.outputScale.fromDisplay(top - Math.abs(secondaryParam.get()));
	}
}
