/*
 * Takes a curve's frequency and resonance and a mode from bind, computes a second-order response
 * from them and draws it across the audio band. Nothing is drawn until bind supplies a curve, and
 * gainAt needs bind to have supplied a mode.
 */
package lorviDex.graph;

import lorviDex.app.AppContext;
import lorviDex.geom.Size;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.settings.ModulationSettings;
import lorviDex.ui.Dimens;

/**
 * The response of a resonant filter over 20 Hz - 20 kHz: low pass, high pass, band pass or notch
 * (mode 0-3) at the curve's frequency, its resonance (0-100 %) raising the peak.
 */
public class FilterGraph extends lorviDex.view.View {

	private ModulationSettings.Curve curve;
	private Observable<Integer> mode;

	public FilterGraph(AppContext context) {
		super(context);
	}

	public void bind(ModulationSettings.Curve curve, Observable<Integer> mode) {
		this.curve = curve;
		this.mode = mode;
	}

	/** The gain in dB at frequency f of the bound filter. */
	public float gainAt(float f) {
		float fc = value(curve.frequency, 1000f);
		// Resonance 0 gives q 0.5, and 100 gives q 10.5.
		float q = 0.5f + value(curve.resonance, 0f) / 10f;
		double w = f / fc;
		double re = 1 - w * w;
		double im = w / q;
		double num;
		switch (mode.get() == null ? 0 : mode.get()) {
			case 1:
				num = w * w;
				break;
			case 2:
				num = w / q;
				break;
			case 3:
				num = Math.abs(re);
				break;
			default:
				num = 1;
				break;
		}
		// At the cutoff w is 1, so re is 0 and a low pass gives 20 log10 of q, about -6 dB at q
		// 0.5. The floor of 1e-6 keeps the notch's zero at -120 dB instead of minus infinity.
		return (float) (20 * Math.log10(Math.max(1e-6, num / Math.hypot(re, im))));
	}

	private static float value(Observable<Float> p, float otherwise) {
		Float v = p == null ? null : p.get();
		return v == null ? otherwise : v;
	}

	@Override
	public Size preferredSize() {
		// A size set on the view wins for each dimension separately; otherwise the size is three
		// column widths by 0.6 of a fader height.
		return new Size(preferredSize.width > 0 ? preferredSize.width : Dimens.columnWidth * 3f,
				preferredSize.height > 0 ? preferredSize.height : Dimens.faderHeight * 0.6f);
	}

	@Override
	public boolean isTouchable() {
		return false;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		batch.setPackedColor(theme.meter.track);
		batch.fillRect(x, y, width, height);
		batch.setPackedColor(theme.lineColor);
		// The 0 dB line sits a third of the way down and 36 dB spans the full height, so +12 dB
		// reaches the top and -24 dB the bottom; points beyond either are clamped to the bounds.
		float zero = y + height / 3f;
		batch.drawLine(x, zero, x + width, zero, Dimens.lineWidth);
		if (curve == null) {
			return;
		}
		batch.setPackedColor(theme.accent.light);
		float px = 0f;
		float py = 0f;
		for (int i = 0; i <= 60; i++) {
			// Sixty-one points evenly spaced in log frequency: i 0 is 20 Hz, i 30 is about 632 Hz
			// and i 60 is 20 kHz.
			float f = (float) (20 * Math.pow(1000, i / 60.0));
			float cx = x + width * i / 60f;
			float cy = Math.min(y + height, Math.max(y, zero - gainAt(f) / 36f * height));
			if (i > 0) {
				batch.drawLine(px, py, cx, cy, Dimens.lineWidth * 2f);
			}
			px = cx;
			py = cy;
		}
	}
}
