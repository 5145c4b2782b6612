/*
 * Draws a ring knob from two polygon shapes: the full track, built on layout, and a value arc,
 * rebuilt whenever the angle changes. Both use the centre, radius and angles that ArcDialBase
 * computes.
 */
package lorviDex.knob;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

import lorviDex.app.AppContext;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.shape.Arcs;
import lorviDex.ui.Dimens;
import lorviDex.widget.ArcDialBase;

/**
 * A knob for one effect parameter: a ring with the value arc, its name above and value below.
 * setParameter binds it (a null parameter hides it).
 */
public class Knob extends ArcDialBase {

	private PolygonRegion ring;
	private PolygonRegion valueArc;
	private float thickness;

	public Knob(AppContext context) {
		super(context);
	}

	public void setParameter(Observable<Float> parameter) {
		bindValue(parameter);
	}

	@Override
	public void layout() {
		super.layout();
		// At least 3 units thick, otherwise 18% of the radius: radius 40 gives 7.2 when 3 units is
		// less.
		thickness = Math.max(Dimens.unit * 3f, radius * 0.18f);
		ring = Arcs.create(centerX, centerY, radius, thickness, startAngle, sweepAngle, pixel, 4);
		// Reapplied so the value arc matches the new centre and radius.
		applyAngle(position);
	}

	@Override
	public void applyAngle(float normalized) {
		super.applyAngle(normalized);
		// The sweep scales with the value: 0.5 of a 270-degree sweep draws 135 degrees from
		// startAngle.
		valueArc = Arcs.create(centerX, centerY, radius, thickness, startAngle, normalized * sweepAngle, pixel, 4);
	}

	@Override
	public void draw(RenderBatch batch, float parentAlpha) {
		// When drawFrame returns false, neither the arcs nor the rest of the dial are drawn.
		if (!drawFrame(batch)) {
			return;
		}
		batch.setPackedColor(dialColors.first.floatValue());
		batch.drawShape(ring, 0f, 0f);
		batch.setPackedColor(dialColors.second.floatValue());
		batch.drawShape(valueArc, 0f, 0f);
		// The superclass draws after the arcs, on top of them.
		super.draw(batch, parentAlpha);
	}
}
