/*
 * Draws a level as a bar or an arc, reading it from one entry of an array bank or from a single
 * observable. bind registers the meter as a listener and unbindSources removes it, so only one
 * source is attached at a time. dataChanged and draw both recompute level through updateLevel.
 * draw then maps it to 0..1 with fraction, updates the peak hold and paints the track, the bar,
 * the peak marker and the ticks.
 */
package lorviDex.meters;

import java.awt.BasicStroke;
import java.awt.geom.Arc2D;

import lorviDex.app.AppContext;
import lorviDex.geom.Size;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.processor.MeterSource;
import lorviDex.processor.ProcessorContext;
import lorviDex.render.RenderBatch;
import lorviDex.scale.ScaleTable;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * A level meter: a bar (vertical, or horizontal when wider than high) showing level within its
 * scale, with the scale's ticks. The raw value is values[index] (or the bound single value);
 * updateLevel turns it into level: without a scale raw linear amplitude is shown on 60 dB, with a
 * scale the raw value is turned into dB and placed between the scale's lowest and highest tick.
 * A level of the opposite sign to an all-negative scale counts as a reduction of that size.
 * Optional peak hold; ring meters draw an arc (from the middle when bipolar).
 */
public class LevelMeter extends View implements ChangeListener<Object> {

	/**
	 * How long a lower fraction leaves the held peak in place before the peak drops to the current
	 * value.
	 */
	private static final long PEAK_HOLD_MS = 1500;

	public Observable<float[]> values;
	public int index;
	public float level;
	public boolean showPeak;
	protected ScaleTable scale;
	/** The console a meter of the processor was made for, or null. */
	protected final ProcessorContext<?> processor;
	/** Fill from the top (a gain reduction meter). */
	protected boolean fromTop;
	/** Draw as an arc around the centre instead of a bar. */
	protected boolean ring;
	/**
	 * Read only by drawRing: true starts the filled arc at the top (90 degrees), false at the
	 * track's lower-left start (225 degrees).
	 */
	protected boolean bipolar = true;
	/** The bar colour (a packed colour); null for the theme's. */
	protected Float barColor;
	/** 0 follows the shape (horizontal when wider than high), 1 horizontal, 2 vertical. */
	protected int orientation;
	private Observable<?> single;
	private float peak;
	private long peakTime;

	public LevelMeter(AppContext context) {
		// The cast picks the scale constructor over the processor one, since a bare null would be
		// ambiguous.
		this(context, (ScaleTable) null);
	}

	public LevelMeter(AppContext context, ScaleTable scale) {
		super(context);
		this.scale = scale;
		this.processor = null;
	}

	public LevelMeter(AppContext context, ProcessorContext<?> processor) {
		super(context);
		this.processor = processor;
	}

	public void setScale(ScaleTable scale) {
		this.scale = scale;
	}

	/** Shows values[index]. */
	public void bind(Observable<float[]> values, int index) {
		// Drops any previous bank or single source first, so the meter never listens to two.
		unbindSources();
		this.values = values;
		this.index = index;
		if (values != null) {
			values.addListener(this);
			setVisible(true);
		}
		// Skips the update while the bank has no entry at index, so the last level stays; a null
		// bank counts as having a value, so binding null recomputes level from a raw 0.
		if (hasValue()) {
			updateLevel();
		}
	}

	/** False while a bound bank has no level at index yet (before the console's first blob). */
	private boolean hasValue() {
		float[] a = values == null ? null : values.get();
		// With a bank bound, this is true only for a non-null array that holds index; index 5 on a
		// 4-entry array gives false.
		return values == null || a != null && index >= 0 && index < a.length;
	}

	public void assign(Observable<float[]> values, int index) {
		bind(values, index);
	}

	/** Shows one value: a number, or the first entry of an array. */
	public void bind(Observable<?> value) {
		unbindSources();
		single = value;
		if (value != null) {
			value.addListener(this);
			setVisible(true);
		}
		updateLevel();
	}

	/** Shows a console meter (its bank is subscribed now). */
	public void bind(MeterSource source) {
		bind(source == null ? null : source.getLevel());
	}

	private void unbindSources() {
		if (values != null) {
			values.removeListener(this);
			values = null;
		}
		if (single != null) {
			single.removeListener(this);
			single = null;
		}
	}

	@Override
	public void detach() {
		unbindSources();
		// Listeners are removed before the view detaches, so bound observables stop calling back
		// into it.
		super.detach();
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		if (hasValue()) {
			updateLevel();
		}
	}

	/** The raw value: values[index], or the single value, or 0. */
	protected float raw() {
		Observable<float[]> v = values;
		if (v != null) {
			float[] a = v.get();
			return a != null && index >= 0 && index < a.length ? a[index] : 0f;
		}
		Observable<?> s = single;
		Object o = s == null ? null : s.get();
		if (o instanceof Number) {
			return ((Number) o).floatValue();
		}
		if (o instanceof float[] && ((float[]) o).length > 0) {
			return ((float[]) o)[0];
		}
		return 0f;
	}

	/** Sets level from the raw value; subclasses convert it their own way. */
	public void updateLevel() {
		float r = raw();
		// Without a scale, level stays linear and fraction converts it later; with a scale, level
		// is stored in dB.
		level = scale == null ? r : toDb(r);
	}

	/** Linear amplitude to dB (down to -120). */
	public static float toDb(float linear) {
		// Anything at or below 1e-6, including 0 and negatives, maps to -120 so log10 never sees
		// it; 1.0 gives 0 and 0.5 about -6.02.
		return linear <= 1e-6f ? -120f : (float) (20.0 * Math.log10(linear));
	}

	/** Where a level lies on the meter, 0..1. */
	public float fraction(float value) {
		if (scale == null) {
			// Linear input on a 60 dB range: 1.0 gives 1, 0.1 (-20 dB) gives about 0.667, and
			// 0.001 (-60 dB) or less gives 0.
			return clamp((toDb(value) + 60f) / 60f);
		}
		float[] v = scale.getValues();
		if (v.length < 2) {
			return clamp(value);
		}
		float lo = v[0];
		float hi = v[0];
		for (float f : v) {
			lo = Math.min(lo, f);
			hi = Math.max(hi, f);
		}
		// On an all-negative scale a positive value is read as that much reduction: with ticks
		// -20..0, value 5 becomes -5 and maps to 0.75.
		if (hi <= 0f && value > 0f) {
			value = -value;
		}
		// Equal lowest and highest ticks would divide by zero, so the fraction is 0.
		return hi == lo ? 0f : clamp((value - lo) / (hi - lo));
	}

	private static float clamp(float f) {
		return f < 0f ? 0f : f > 1f ? 1f : f;
	}

	@Override
	public Size preferredSize() {
		float w = ring ? Dimens.dialWidth * 0.5f : Dimens.meterWidth;
		float h = ring ? Dimens.dialWidth * 0.5f : Dimens.faderHeight * 0.5f;
		return new Size(preferredSize.width > 0 ? preferredSize.width : w, preferredSize.height > 0 ? preferredSize.height : h);
	}

	@Override
	public boolean isTouchable() {
		return false;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		if (!visible) {
			return;
		}
		if ((values != null || single != null) && hasValue()) {
			updateLevel();
		}
		float f = fraction(level);
		long now = System.currentTimeMillis();
		// A fraction at or above the held peak replaces it at once; a lower one replaces it only
		// after the hold has run past 1.5 s.
		if (f >= peak || now - peakTime > PEAK_HOLD_MS) {
			peak = f;
			peakTime = now;
		}
		if (ring) {
			drawRing(batch, f);
			return;
		}
		boolean horizontal = orientation == 1 || (orientation == 0 && width > height);
		batch.setPackedColor(theme.meter.track);
		batch.fillRect(x, y, width, height);
		batch.setPackedColor(barColor != null ? barColor : theme.meter.bar);
		if (horizontal) {
			float w = f * width;
			batch.fillRect(fromTop ? x + width - w : x, y, w, height);
		} else {
			// Vertical fromTop bars fill 1 - f from the top: with f 0.75 and height 100 the bar is
			// 25 high; other vertical bars fill f of the height from the bottom.
			float h = (fromTop ? 1f - f : f) * height;
			if (fromTop) {
				batch.fillRect(x, y, width, h);
			} else {
				batch.fillRect(x, y + height - h, width, h);
			}
		}
		if (showPeak && peak > 0f) {
			batch.setPackedColor(theme.text);
			if (horizontal) {
				batch.fillRect(x + peak * width - Dimens.lineWidth, y, Dimens.lineWidth, height);
			} else {
				batch.fillRect(x, y + height - peak * height, width, Dimens.lineWidth);
			}
		}
		drawTicks(batch, horizontal);
	}

	private void drawTicks(RenderBatch batch, boolean horizontal) {
		if (scale == null) {
			return;
		}
		batch.setPackedColor(theme.lineColor);
		// Tick length is 30% of the bar's thickness, but at least 2; a 10-wide vertical bar gets
		// ticks 3 long.
		float t = Math.max(2f, (horizontal ? height : width) * 0.3f);
		for (float v : scale.getValues()) {
			float p = fraction(v);
			if (horizontal) {
				batch.fillRect(x + p * width, y + height - t, Dimens.lineWidth, t);
			} else {
				batch.fillRect(x + width - t, y + height - p * height, t, Dimens.lineWidth);
			}
		}
	}

	private void drawRing(RenderBatch batch, float f) {
		float d = Math.min(width, height) * 0.8f;
		float cx = x + width / 2f;
		float cy = y + height / 2f;
		java.awt.Graphics2D g = batch.getGraphics();
		g.setStroke(new BasicStroke(Math.max(1f, d * 0.12f), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		batch.setPackedColor(theme.dialColors.first);
		// The track is a 270 degree arc that starts at 225 degrees and runs clockwise to -45,
		// leaving the gap at the bottom.
		g.draw(new Arc2D.Float(cx - d / 2f, cy - d / 2f, d, d, 225f, -270f, Arc2D.OPEN));
		batch.setPackedColor(theme.dialColors.second);
		float start = bipolar ? 90f : 225f;
		// end lies at f of the way along the track: f 0 gives 225, f 0.5 gives 90 (the top), f 1
		// gives -45; a bipolar ring fills from the top toward end.
		float end = 225f - 270f * f;
		g.draw(new Arc2D.Float(cx - d / 2f, cy - d / 2f, d, d, start, end - start, Arc2D.OPEN));
	}
}
