/*
 * Base of the dials. It routes the generic bind and setTicks calls of Dial to four abstract hooks
 * that each subclass implements. bindLevel chooses the scale: a source with its own scale binds
 * plainly, while a source without one goes through a private dB scale that maps linear level onto
 * a 60 dB range.
 */
package lorviDex.scene;

import java.util.Locale;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import lorviDex.accessory.DialAccessory;
import lorviDex.app.AppContext;
import lorviDex.dial.Dial;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.scale.ParameterScale;
import lorviDex.ticks.TickMarks;
import lorviDex.view.View;

/**
 * The base of the dials: the bind overloads callers use, on top of the binding the dial
 * implements, and tick marks as the dial's accessory.
 */
public abstract class Widget extends View implements Dial {

	/** Linear meter levels on a dB scale from -60 to 0. */
	private static final ParameterScale METER_SCALE = new ParameterScale(1f / 120f) {
		@Override
		public float toNormalized(float linear) {
			if (linear <= 0f) {
				return 0f;
			}
			// Converts to dB and shifts -60..0 onto 0..1. Linear 1 gives 0 dB and maps to 1.
			// Linear 0.1 gives -20 dB and maps to (-20+60)/60 ≈ 0.667. Zero and negative levels,
			// which have no logarithm, map to 0 above.
			return clamp(((float) (20.0 * Math.log10(linear)) + 60f) / 60f);
		}

		@Override
		public float fromNormalized(float normalized) {
			// Inverse of toNormalized: 0.5 gives 10^(-30/20) ≈ 0.0316. The bottom gives exactly 0
			// rather than 10^-3, so silence round-trips.
			return normalized <= 0f ? 0f : (float) Math.pow(10.0, (normalized * 60f - 60f) / 20.0);
		}

		@Override
		public String formatValue(float normalized) {
			// Locale.ROOT keeps the decimal point the same in every locale.
			return normalized <= 0f ? "-oo dB" : String.format(Locale.ROOT, "%.1f dB", normalized * 60f - 60f);
		}
	};

	/** The solid fill region the dial shapes are built with. */
	protected final TextureRegion pixel = RenderBatch.SOLID;

	public Widget(AppContext context) {
		super(context);
	}

	public abstract void bindValue(Observable<Float> source);

	public abstract void bindWithLabel(Observable<Float> source, String label);

	public abstract void bindWithRangeAndLabel(Observable<Float> source, ParameterScale range, String label);

	public abstract void setAttachment(DialAccessory accessory);

	@Override
	public void bind(Observable<Float> source) {
		bindValue(source);
	}

	public void bind(Observable<Float> source, String label) {
		bindWithLabel(source, label);
	}

	public void bind(Observable<Float> source, ParameterScale range, String label) {
		bindWithRangeAndLabel(source, range, label);
	}

	/**
	 * Binds a level: a parameter with its own scale, or a meter level without one (linear, 1 =
	 * full scale), shown on a 60 dB scale.
	 */
	public void bindLevel(Observable<Float> source) {
		// A null source goes to bindValue, as does any source that carries its own scale.
		if (source != null && source.getScale() == null) {
			bindWithRangeAndLabel(source, METER_SCALE, "Level");
		} else {
			bindValue(source);
		}
	}

	@Override
	public void setTicks(TickMarks ticks) {
		setAttachment(ticks);
	}
}
