/*
 * Builds the transfer curve from the bound threshold and ratio parameters. The threshold becomes a
 * position on the scale, the ratio is read from the step's label, and the curve function maps
 * input positions to output. refresh always draws the compressing form with no knee.
 */
package lorviDex.graphs;

import lorviDex.app.AppContext;
import lorviDex.choice.Choice;
import lorviDex.items.ChannelItem;
import lorviDex.processing.ProcessingSection;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ParameterScale;

/**
 * The curve of a compressor (threshold, then ratio, a step of its scale) on the compressor
 * threshold scale, with a soft knee (0..5). A drag in an editable graph goes to onDrag, which
 * by default moves the threshold; applyDelta sets the ratio nearest a value.
 */
public class CurveGraph extends ProcessingSection {

	public CurveGraph(AppContext context, boolean editable) {
		super(context, editable);
	}

	@Override
	public void bind(ChannelItem item, ProcessorContext<?> processor) {
		bindValues(item, processor.scales.dynamicsThresholdScale());
	}

	@Override
	public void refresh() {
		if (primaryParam != null) {
			updateInverseCurve(primaryParam.get(), secondaryParam.get(), 0f);
		}
	}

	protected final void updateCurve(float threshold, float ratio, float knee) {
		draw(threshold, ratio, knee, true);
	}

	protected final void updateInverseCurve(float threshold, float ratio, float knee) {
		draw(threshold, ratio, knee, false);
	}

	private void draw(float threshold, float step, float knee, boolean expand) {
		float t = thresholdPosition(threshold);
		float r = ratio(step);
		// A knee of 5 gives a half width of 0.1 around the threshold.
		float k = knee / 50f;
		setCurve(in -> {
			double over = expand ? t - in : in - t;
			if (k > 0 && Math.abs(over) < k) {
				// Inside the knee the overshoot is eased quadratically: with k 0.1 and the input
				// on the threshold, over becomes 0.025 instead of 0.
				over = (over + k) * (over + k) / (4 * k);
			} else if (over < 0) {
				return in;
			}
			// Compressing with threshold 0.5, ratio 4 and input 0.7 gives over 0.2 and output
			// 0.55. Expanding with ratio 2 and input 0.4 gives over 0.1 and output 0.3.
			return expand ? in - over * (r - 1) : in - over * (1 - 1 / r);
		});
	}

	private float ratio(float step) {
		ParameterScale s = secondaryParam.getScale();
		String label = s.format(s.toNormalized(step));
		// Parses the text after the colon, so a label "1:4" gives 4; a label without a colon is
		// parsed whole.
		return Float.parseFloat(label.substring(label.indexOf(':') + 1));
	}

	@Override
	public void touchDragged(float px, float py) {
		// The pointer's y is passed as from, so the default onDrag hands the section the same
		// point this method received.
		onDrag(px, py, px);
	}

	public void onDrag(float position, float from, float to) {
		super.touchDragged(position, from);
	}

	protected final void applyDelta(float ratio, ParameterScale scale) {
		float best = secondaryParam.get();
		for (Choice c : scale.choices()) {
			// The search starts from the current step, and ties keep the earlier candidate, so an
			// equally close choice never replaces it.
			if (Math.abs(ratio(c.value) - Math.abs(ratio)) < Math.abs(ratio(best) - Math.abs(ratio))) {
				best = c.value;
			}
		}
		if (secondaryParam.get() != best) {
			secondaryParam.set(best, this);
		}
	}
}
