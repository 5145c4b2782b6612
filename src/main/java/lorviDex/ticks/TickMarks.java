/*
 * Draws tick marks as a dial accessory: each position from 0 to 1 maps to an angle on a 270-degree
 * sweep starting at 136 degrees. layout supplies the centre, radius and texture region and builds
 * two shapes, lit and unlit, from short radial lines. setScale moves the lit boundary and
 * rebuilds, but only once layout has run. Until then draw does nothing. Range and text are only
 * stored for subclasses and callers.
 */
package lorviDex.ticks;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import lorviDex.accessory.DialAccessory;
import lorviDex.app.AppContext;
import lorviDex.render.RenderBatch;
import lorviDex.scale.ParameterScale;
import lorviDex.shape.LineBuilder;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * Tick marks on a ring around a dial, at normalized positions along the dial's sweep (136
 * degrees over 270, as the arc dials turn). Ticks up to the position set with setScale are lit.
 */
public abstract class TickMarks implements DialAccessory {

	private static final float START = 136f;
	private static final float SWEEP = 270f;

	protected final AppContext context;
	/**
	 * Normalised positions in 0..1, fixed at construction; the array passed in is kept as given.
	 */
	private final float[] positions;
	/**
	 * Both shapes stay null until layout runs; draw and setScale use that as the "not laid out"
	 * test.
	 */
	private PolygonRegion lit = null;
	private PolygonRegion unlit = null;
	private TextureRegion region = RenderBatch.SOLID;
	private float centerX;
	private float centerY;
	private float outer;
	private float position;
	protected ParameterScale range;
	protected String text = "";

	protected TickMarks(AppContext context, float[] positions) {
		this.context = context;
		this.positions = positions;
	}

	@Override
	public void layout(TextureRegion region, float centerX, float centerY, float outerRadius) {
		this.region = region;
		this.centerX = centerX;
		this.centerY = centerY;
		this.outer = outerRadius;
		build();
	}

	private void build() {
		// Ticks run from 86% of the outer radius out to the radius. Thickness is 3% of the radius
		// but never below one unit.
		float inner = outer * 0.86f;
		float thickness = Math.max(Dimens.unit, outer * 0.03f);
		LineBuilder on = new LineBuilder(positions.length);
		LineBuilder off = new LineBuilder(positions.length);
		for (float p : positions) {
			// Degrees along the sweep: p = 0.5 gives 136 + 135 = 271 degrees.
			double a = Math.toRadians(START + SWEEP * p);
			float cos = (float) Math.cos(a);
			float sin = (float) Math.sin(a);
			// A position of 0 lights nothing, not even a tick at 0. Otherwise every tick up to the
			// position is lit, with 1e-4 of slack for float rounding.
			LineBuilder b = position > 0f && p <= position + 1e-4f ? on : off;
			b.addLine(centerX + inner * cos, centerY + inner * sin, centerX + outer * cos, centerY + outer * sin, thickness);
		}
		// Both shapes are rebuilt together, so they always split the ticks between them.
		lit = on.build(region);
		unlit = off.build(region);
	}

	@Override
	public void draw(RenderBatch batch) {
		if (lit == null) {
			return;
		}
		batch.setPackedColor(View.theme.lineColor);
		// Unlit ticks go first and lit ones over them, in the second dial colour.
		batch.drawShape(unlit, 0f, 0f);
		batch.setPackedColor(View.theme.dialColors.second);
		batch.drawShape(lit, 0f, 0f);
	}

	@Override
	public float getSizeRatio() {
		return 0.38f;
	}

	@Override
	public void setRange(ParameterScale range) {
		this.range = range;
	}

	@Override
	public void setScale(float position) {
		this.position = position;
		// Before layout only the position is stored; the first layout then builds with it.
		if (lit != null) {
			build();
		}
	}

	@Override
	public void setText(String text) {
		// Null is stored as an empty string, so getText never returns null.
		this.text = text == null ? "" : text;
	}

	public String getText() {
		return text;
	}

	/** Evenly spaced ticks, the first at the start and the last at the end of the sweep. */
	public static class Uniform extends TickMarks {

		public Uniform(AppContext context, int count) {
			super(context, spread(count));
		}

		private static float[] spread(int count) {
			// A negative count gives no ticks.
			float[] p = new float[Math.max(0, count)];
			for (int i = 0; i < p.length; i++) {
				// A single tick sits at the start (0). Otherwise the ticks spread evenly, so count
				// 5 gives 0, 0.25, 0.5, 0.75 and 1.
				p[i] = p.length == 1 ? 0f : i / (float) (p.length - 1);
			}
			return p;
		}
	}
}
