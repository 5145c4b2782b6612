/*
 * Draws one channel's level as a bar in a meter bridge. bind attaches a listener that turns each
 * new linear level into a fill fraction; draw paints the track and then the bar using that
 * fraction. unbind detaches the listener and empties the bar, and bind calls it first so only one
 * level is ever observed.
 */
package lorviDex.widget;

import lorviDex.context.UiContext;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.render.RenderBatch;
import lorviDex.view.View;

/**
 * One channel's cell of a meter bridge: a bar (barWidth wide) filled from the bottom by the bound
 * linear level on a 60 dB scale; unbound it shows the empty track.
 */
public class ChannelCell extends View {

	/** The dB span of the bar: its bottom is this far below full scale. */
	public static final float RANGE_DB = 60f;

	protected final ProcessorContext<?> processor;
	protected float barWidth;
	private Observable<Float> level;
	/**
	 * Volatile, so a write by the listener on any thread is seen by draw.
	 */
	private volatile float fill;
	/**
	 * Kept in a field so unbind can remove the same instance bind added.
	 */
	private final ChangeListener<Float> levelListener = (value, sender) -> fill = toFill((Float) value);

	public ChannelCell(UiContext context, ProcessorContext<?> processor) {
		super(context);
		this.processor = processor;
	}

	/** Shows a linear level (1 = full scale). */
	public void bind(Observable<Float> level) {
		unbind();
		this.level = level;
		level.addListener(levelListener);
		// Seeds the fill from the current level, since the listener fires only on later changes.
		fill = toFill(level.get());
	}

	static float toFill(Float linear) {
		// Null, zero and negative levels show empty and never reach log10.
		if (linear == null || linear <= 0f) {
			return 0f;
		}
		float db = (float) (20.0 * Math.log10(linear));
		// Maps -60..0 dB to 0..1: linear 0.1 is -20 dB, giving 40 / 60 ≈ 0.67; linear 2 is about
		// +6 dB and clamps to 1.
		return Math.max(0f, Math.min(1f, (db + RANGE_DB) / RANGE_DB));
	}

	@Override
	public void unbind() {
		if (level != null) {
			level.removeListener(levelListener);
			level = null;
		}
		// Resetting the fill makes an unbound cell show only the track.
		fill = 0f;
		super.unbind();
	}

	@Override
	public void layout() {
		// The bar spans the cell's full width as set at layout.
		barWidth = width;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		batch.setPackedColor(theme.meter.track);
		batch.fillRect(shape, x, y, barWidth, height);
		float h = height * fill;
		batch.setPackedColor(theme.meter.bar);
		// The bar is placed so its far edge lies on y + height, and it grows from there by the
		// fill fraction.
		batch.fillRect(shape, x, y + height - h, barWidth, h);
	}
}
