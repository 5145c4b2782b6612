/*
 * Shows the value on a wheel dial as a small dark dot that circles at 70% of the radius.
 * applyAngle moves the dot on each position change, and draw paints it over everything WheelBase
 * draws, using the wheel shape shrunk to a tenth.
 */
package lorviDex.gauge;

import lorviDex.app.AppContext;
import lorviDex.render.RenderBatch;

public final class WheelNeedle extends WheelBase {
	private float needleX;
	private float needleY;

	public WheelNeedle(AppContext context) {
		super(context);
	}

	@Override
	public final void draw(RenderBatch batch, float parentAlpha) {
		// drawFrame must come first: it stops drawing when the dial is hidden and paints the
		// highlight behind the wheel.
		if (!drawFrame(batch)) {
			return;
		}

		super.draw(batch, parentAlpha);

		batch.setColor(0.2F, 0.2F, 0.2F, 1.0F);
		batch.drawShapeTransformed(wheelShape, needleX, needleY, 0.0F, 0.0F, 1.0F, 1.0F, 0.1F, 0.1F, 0.0F);
	}

	@Override
	public final void applyAngle(float normalized) {
		super.applyAngle(normalized);

		double rad = Math.toRadians(angle);
		// E.g. radius 32 at 136° places the dot about (-16.1, +15.6) from the centre.
		needleX = centerX + (float) Math.cos(rad) * radius * 0.7F;
		needleY = centerY + (float) Math.sin(rad) * radius * 0.7F;
	}
}
