/*
 * Draws a wheel dial that shows its value with a short needle standing on the rim. It reuses the
 * wheel, ticks and inner face that WheelBase lays out and draws, and shrinks the wheel to 0.8 of
 * the usual radius through getRimRatio. It paints an enlarged copy of the wheel behind everything
 * as a bezel. layout must run before draw, because it derives bezelScale and the needle shape from
 * the radius that WheelBase.layout leaves behind. applyAngle then places the needle's foot where
 * the value angle meets the rim.
 */
package lorviDex.gauge;

import lorviDex.app.AppContext;
import lorviDex.color.Colors;
import lorviDex.render.RenderBatch;
import lorviDex.shape.LineBuilder;
import lorviDex.shape.Shapes;
import lorviDex.ui.Dimens;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

public final class NeedleDial extends WheelBase {
	private PolygonRegion needleShape;
	private float bezelScale;
	private float tipX;
	private float tipY;
	private float bezelColor;
	private float needleColor;

	public NeedleDial(AppContext context) {
		super(context);

		needleShape = Shapes.empty(pixel);
		bezelColor = Colors.rgb(26, 34, 32);
		needleColor = Colors.rgb(255, 255, 255);

		// Half again as large as a plain arc dial's preferred size, which the ArcDialBase
		// constructor has just set.
		preferredSize.width = Dimens.dialWidth * 1.5F;
		preferredSize.height = Dimens.dialHeight * 1.5F;
	}

	@Override
	public final void layout() {
		super.layout();

		// radius already includes the 0.8 rim ratio. Example: innerRadius 32 against radius 25.6
		// gives bezelScale 1.25.
		float innerRadius = computeRadius(0.4F);
		bezelScale = innerRadius / radius;
		LineBuilder builder = new LineBuilder(1);
		// The needle runs along +x from its origin to innerRadius - radius, 6.4 in the example
		// above. Drawn at the tip and rotated by angle, it spans from the rim out to the bezel
		// edge. Its thickness is 3.1% of the radius, but never under 1.5 units.
		builder.addLine(0.0F, 0.0F, innerRadius - radius, 0.0F, Math.max(radius * 0.031F, Dimens.unit * 1.5F));
		needleShape = builder.build(pixel);
	}

	@Override
	public final void draw(RenderBatch batch, float parentAlpha) {
		if (!drawFrame(batch)) {
			return;
		}

		// The bezel goes first, so the wheel, ticks and face that WheelBase draws cover all but
		// its outer band; the needle goes last, so it lies on top.
		batch.setPackedColor(bezelColor);
		batch.drawShapeTransformed(wheelShape, centerX, centerY, 0.0F, 0.0F, 1.0F, 1.0F, bezelScale, bezelScale, 0.0F);

		super.draw(batch, parentAlpha);

		batch.setPackedColor(needleColor);
		batch.drawShapeTransformed(needleShape, tipX, tipY, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, angle);
	}

	@Override
	public final void applyAngle(float normalized) {
		super.applyAngle(normalized);

		// angle is in degrees, so it is converted before the point on the rim circle is taken;
		// e.g. position 0 gives 136°, putting the tip at centerX - 0.72 × radius, centerY + 0.69 ×
		// radius.
		double rad = Math.toRadians(angle);
		tipX = centerX + (float) Math.cos(rad) * radius;
		tipY = centerY + (float) Math.sin(rad) * radius;
	}

	@Override
	protected final float getRimRatio() {
		// Shrinks the radius that WheelBase.layout uses, leaving the outer fifth of the usual
		// radius to the bezel.
		return 0.8F;
	}
}
