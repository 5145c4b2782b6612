/*
 * Draws a square plot: a transfer curve sampled at 33 points, a diagonal reference line and a
 * vertical threshold line. A drag on the plot sets the primary value. A subclass implements bind,
 * normally through bindValues, which attaches the two observables and the level scale. It also
 * implements refresh, which recomputes the curve with setCurve. Any change of either value calls
 * refresh, and layout computes the square that both draw and touchDragged use.
 */
package lorviDex.processing;

import lorviDex.app.AppContext;
import lorviDex.items.ChannelItem;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.render.RenderBatch;
import lorviDex.scale.ParameterScale;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * The transfer curve of a channel processor (output over input level, on the curve's level
 * scales) with its threshold marked; it redraws when its two values change. A drag on an editable
 * graph moves the threshold.
 */
public abstract class ProcessingSection extends View implements ChangeListener<Object> {

	/** The level scales of the axes; a change of a value it listens to redraws the graph. */
	public final class Curve implements ChangeListener<Object> {
		public ParameterScale inputScale;
		public ParameterScale outputScale;

		@Override
		public void dataChanged(Object value, Object sender) {
			// Forwards to the outer refresh, so adding curve as a listener to any other value also
			// redraws the graph.
			refresh();
		}
	}

	public final Curve curve = new Curve();
	protected final boolean editable;
	/**
	 * Null until bindValues runs; draw and touchDown test it so an unbound graph skips the
	 * threshold line and refuses touches.
	 */
	protected Observable<Float> primaryParam;
	protected Observable<Float> secondaryParam;
	protected float plotLeft;
	protected float plotTop;
	protected float plotRight;
	protected float plotBottom;
	/**
	 * Starts empty, so draw paints no curve before the first setCurve.
	 */
	private float[] points = new float[0];

	protected ProcessingSection(AppContext context, boolean editable) {
		super(context);
		this.editable = editable;
	}

	public abstract void bind(ChannelItem item, ProcessorContext<?> processor);

	public abstract void refresh();

	protected final void bindValues(ChannelItem item, ParameterScale levels) {
		// Unbinding first drops the listeners of a previous item, so one view never follows two
		// items.
		unbind();
		curve.inputScale = levels;
		// Both axes use the same scale, so the diagonal drawn from bottom left to top right is the
		// line where output equals input.
		curve.outputScale = levels;
		primaryParam = item.getPrimary();
		secondaryParam = item.getSecondary();
		// Neither value may be null, since both get a listener without a check.
		primaryParam.addListener(this);
		secondaryParam.addListener(this);
	}

	@Override
	public void unbind() {
		// Only primaryParam is tested; bindValues sets both together, so secondaryParam is
		// non-null whenever primaryParam is.
		if (primaryParam != null) {
			primaryParam.removeListener(this);
			secondaryParam.removeListener(this);
		}
		super.unbind();
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		refresh();
	}

	protected final void setCurve(java.util.function.DoubleUnaryOperator out) {
		float[] p = new float[33];
		for (int i = 0; i < p.length; i++) {
			// Samples at i/32 from 0 to 1 in 33 steps and clamps results to 0..1; for example, a
			// function giving 1.2 at 1 plots on the top edge.
			p[i] = (float) Math.max(0, Math.min(1, out.applyAsDouble(i / 32.0)));
		}
		points = p;
	}

	protected final float thresholdPosition(float threshold) {
		// Clamped, so a threshold outside the axis scale still draws at the plot edge.
		return ParameterScale.clamp(curve.inputScale.toNormalized(threshold));
	}

	@Override
	public void layout() {
		// The largest centred square that leaves padding on each side; a view smaller than twice
		// the padding gets side 0. Example: 200 by 120 with padding 8 gives side 104, left 48 and
		// top 8.
		float side = Math.max(0f, Math.min(width, height) - 2 * Dimens.padding);
		plotLeft = (width - side) / 2f;
		plotTop = (height - side) / 2f;
		plotRight = plotLeft + side;
		plotBottom = plotTop + side;
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		// Returning true claims the touch only when editable and bound. touchDragged reads
		// primaryParam without a check, so it relies on drags following an accepted touchDown.
		return editable && primaryParam != null;
	}

	@Override
	public void touchDragged(float px, float py) {
		// The horizontal position in the plot as 0..1. The width is floored at 1 so a collapsed
		// plot does not divide by zero.
		float pos = ParameterScale.clamp((px - plotLeft) / Math.max(1f, plotRight - plotLeft));
		ParameterScale s = primaryParam.getScale();
		// The position becomes a level on the input axis and then a normalized value on the
		// primary value's own scale. quantize snaps it to a step before it is converted back, so
		// the two scales may differ.
		primaryParam.set(s.fromNormalized(s.quantize(s.toNormalized(curve.inputScale.fromNormalized(pos)))), this);
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		float l = x + plotLeft;
		float b = y + plotBottom;
		float w = plotRight - plotLeft;
		batch.setColor(theme.meter.track);
		// Plot bounds are relative to the view, so x and y are added. y grows downward, so the
		// square runs from b up to b - w.
		batch.fillRect(l, b - w, w, w);
		batch.setColor(theme.lineColor);
		batch.drawLine(l, b, l + w, b - w, Dimens.lineWidth);
		if (primaryParam != null) {
			// A vertical line at the threshold's input level, running the full height of the
			// square.
			float t = l + thresholdPosition(primaryParam.get()) * w;
			batch.drawLine(t, b - w, t, b, Dimens.lineWidth);
		}
		batch.setColor(theme.accent.color);
		for (int i = 1; i < points.length; i++) {
			// The step between samples; 33 points split the width into 32 segments.
			float d = w / (points.length - 1);
			// Values are fractions of the height, measured up from the bottom and drawn at twice
			// the line width.
			batch.drawLine(l + (i - 1) * d, b - points[i - 1] * w, l + i * d, b - points[i] * w, Dimens.lineWidth * 2);
		}
	}
}
