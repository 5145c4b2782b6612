/*
 * Lays out and draws a round wheel dial: a black wheel, a ring of grey tick marks that turns with
 * the value, and a lighter inner face. layout takes the radius ArcDialBase computes and scales it
 * by getRimRatio, so subclasses can shrink the wheel. It builds the wheel and tick shapes around
 * the origin and then re-applies the current value, so anything a subclass positions in applyAngle
 * follows the new geometry. draw paints these shapes at the centre and finishes with ArcDialBase's
 * labels and accessory.
 */
package lorviDex.gauge;

import lorviDex.app.AppContext;
import lorviDex.render.RenderBatch;
import lorviDex.shape.Arcs;
import lorviDex.shape.Shapes;
import lorviDex.shape.TickBuilder;
import lorviDex.widget.ArcDialBase;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

public class WheelBase extends ArcDialBase {
	/**
	 * Built around the origin; subclasses reuse it, scaled, for the bezel and the needle dot.
	 */
	protected PolygonRegion wheelShape;
	private PolygonRegion rimShape;

	public WheelBase(AppContext context) {
		super(context);
		wheelShape = Shapes.empty(pixel);
		rimShape = Shapes.empty(pixel);
	}

	@Override
	public void layout() {
		super.layout();

		// Must happen before any shape is built, since every later size derives from the scaled
		// radius.
		radius *= getRimRatio();
		wheelShape = Arcs.create(0.0F, 0.0F, radius, radius, 0.0F, 360.0F, pixel, 4);

		TickBuilder builder = new TickBuilder();

		// Ticks sit in a band ending at 94% of the radius. builder.count ticks and as many gaps
		// split the circle into equal slots, and each tick is as long radially as 80% of a slot's
		// width. Example with 30 ticks and radius 25.6: outerRadius 24.064, circumference about
		// 151.2, 60 slots of 6° and about 2.52 each, tickWidth about 2.02, innerRadius about
		// 22.05.
		float outerRadius = radius * 0.94F;
		double circumference = outerRadius * Math.PI * 2.0;
		float segments = builder.count << 1;
		float spacing = (float) circumference / segments;
		float tickWidth = spacing * 0.8F;
		float innerRadius = outerRadius - tickWidth;

		float begin = (float) Math.toRadians(0.0);
		float step = 360.0F / segments;
		float delta = (float) Math.toRadians(step);
		float gap = (float) Math.toRadians(step);

		// one quad per tick, each followed by an equally wide gap around the rim
		for (int i = 0; i < builder.count; i++) {
			float cosBegin = (float) Math.cos(begin);
			float sinBegin = (float) Math.sin(begin);
			// Equals outerRadius again.
			float outerEdge = innerRadius + tickWidth;
			begin += delta;
			float cosMid = (float) Math.cos(begin);
			float sinMid = (float) Math.sin(begin);
			begin += gap;
			// Corners go inner and outer at the start angle, then outer and inner at the end
			// angle, so the quad is traced around its edge.
			float innerCos = innerRadius * cosBegin;
			float innerSin = innerRadius * sinBegin;
			float outerCos = outerEdge * cosBegin;
			float outerSin = outerEdge * sinBegin;
			float outerMidCos = outerEdge * cosMid;
			float outerMidSin = outerEdge * sinMid;
			float innerMidCos = innerRadius * cosMid;
			float innerMidSin = innerRadius * sinMid;
			builder.quads.addQuad(innerCos, innerSin, outerCos, outerSin, outerMidCos, outerMidSin, innerMidCos, innerMidSin);
		}

		rimShape = builder.quads.build(pixel);

		// Re-applies the value after the geometry changes, since subclass applyAngle overrides
		// derive positions from centerX, centerY and radius. Passing source null keeps
		// onValueChanged from discarding the update as the dial's own echo.
		if (valueSource == null) {
			applyAngle(0.0F);
		} else {
			onValueChanged(valueSource.getValue(), null);
		}
	}

	@Override
	public void draw(RenderBatch batchContext, float alpha) {
		// Black wheel first, then the grey ticks, rotated by angle about the centre so they turn
		// with the value.
		batchContext.setColor(0.0F, 0.0F, 0.0F, 1.0F);
		batchContext.drawShape(wheelShape, centerX, centerY);

		batchContext.setColor(0.7F, 0.7F, 0.7F, 1.0F);
		batchContext.drawShapeTransformed(rimShape, centerX, centerY, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, angle);

		// The face is the wheel at 0.9 scale, drawn after the ticks so it paints over any tick
		// part lying inside 90% of the radius.
		batchContext.setColor(0.87F, 0.87F, 0.87F, 1.0F);
		batchContext.drawShapeTransformed(wheelShape, centerX, centerY, 0.0F, 0.0F, 1.0F, 1.0F, 0.9F, 0.9F, 0.0F);

		super.draw(batchContext, alpha);
	}

	/**
	 * Factor applied to the radius in layout; 1.0 keeps the full ArcDialBase radius.
	 */
	protected float getRimRatio() {
		return 1.0F;
	}
}
