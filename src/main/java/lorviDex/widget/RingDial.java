/*
 * Draws a dial as a track ring with a value arc laid over it and a knob line pointing at the
 * current position. layout builds the track and knob shapes from the geometry ArcDialBase computes
 * and then re-applies the value. applyAngle rebuilds the value arc on every position change. Both
 * arcs are built at the widget's absolute centre and drawn at offset 0, 0, so layout has to run
 * again whenever the widget moves or resizes.
 */
package lorviDex.widget;

import lorviDex.app.AppContext;
import lorviDex.render.RenderBatch;
import lorviDex.shape.Arcs;
import lorviDex.shape.LineBuilder;
import lorviDex.shape.Shapes;
import lorviDex.ui.Dimens;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

public final class RingDial extends ArcDialBase {
	private PolygonRegion ringArc = Shapes.empty(pixel);
	private PolygonRegion knobArc = Shapes.empty(pixel);
	private PolygonRegion knobShape = Shapes.empty(pixel);

	/**
	 * Set in layout; an applyAngle call before layout uses 0 for it.
	 */
	private float ringThickness;

	public RingDial(AppContext context) {
		super(context);
	}

	@Override
	public final void layout() {
		super.layout();

		ringThickness = Dimens.unit * 7.0F;
		// The track spans 135° to 405°, starting one degree before the dial's 136° sweep.
		ringArc = Arcs.create(centerX, centerY, radius, ringThickness, 135.0F, 270.0F, pixel, 4);

		LineBuilder builder = new LineBuilder(1);
		// The knob runs from the centre to the inner edge of the track.
		builder.addLine(0.0F, 0.0F, radius - ringThickness, 0.0F, Math.max(radius * 0.031F, Dimens.unit * 1.5F));
		knobShape = builder.build(pixel);

		// The value arc is rebuilt from the current value so it matches the new geometry; a dial
		// without a value (unbound, or released to the empty source) stands at 0.
		if (valueSource == null || valueSource.getValue() == null) {
			applyAngle(0.0F);
		} else {
			onValueChanged(valueSource.getValue(), null);
		}
	}

	@Override
	public final void draw(RenderBatch batch, float parentAlpha) {
		if (!visible) {
			return;
		}
		if (pressed || dragging) {
			batch.setPackedColor(theme.selection.color.floatValue());
			batch.drawRegion(pixel, posX, posY, width, height);
		}

		// The track takes the first theme colour; the value arc and knob both take the second.
		batch.setPackedColor(dialColors.first.floatValue());
		batch.drawShape(ringArc, 0.0F, 0.0F);
		batch.setPackedColor(dialColors.second.floatValue());
		batch.drawShape(knobArc, 0.0F, 0.0F);
		batch.drawShapeTransformed(knobShape, centerX, centerY, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, angle);

		super.draw(batch, parentAlpha);
	}

	@Override
	public final void applyAngle(float normalized) {
		super.applyAngle(normalized);
		float arcThickness = ringThickness * 0.9F;
		// The value arc starts at 136° and stops 2° short of the knob angle; e.g. position 0.5
		// gives a 133° sweep ending at 269°, against a knob at 271°. It sits at 98% of the radius
		// with 90% of the track's thickness, and each call builds a new shape.
		knobArc = Arcs.create(centerX, centerY, radius * 0.98F, arcThickness, 136.0F, normalized * 270.0F - 2.0F, pixel, 4);
	}
}
