/*
 * Draws a dial as a single bar turning about a pivot, with only the value label shown. It replaces
 * ArcDialBase's layout entirely. barAlignMode picks where the pivot sits and where the value label
 * goes: mode 0 puts the pivot one radius from posY, mode 1 one radius from the far edge, mode -1
 * in the middle. computeRadius fits the bar into the space left by that label. The bar shape is
 * built along +x from the origin, then drawn at the pivot, rotated by the angle applyAngle sets.
 */
package lorviDex.widget;

import lorviDex.app.AppContext;
import lorviDex.color.Colors;
import lorviDex.geom.Anchor;
import lorviDex.render.RenderBatch;
import lorviDex.shape.LineBuilder;
import lorviDex.ui.Dimens;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

public class BarSlider extends ArcDialBase {
	private PolygonRegion barShape;
	private float barOffset;
	private Anchor barAlign;
	public float barScale = 1.0F;
	public float barColor = Colors.rgba(0, 0, 0, 255);
	public int barAlignMode = 0;

	public BarSlider(AppContext context) {
		super(context);
		label.setVisible(false);
	}

	@lorviDex.meta.Exposed
	public final void resetBounds() {
		// Widens the sweep: position 0 now maps to 120° and 1 to 418°.
		startAngle = 120.0F;
		sweepAngle = 298.0F;
	}

	@Override
	@lorviDex.meta.Exposed
	public final void updateLabels(float pos) {
		// Unlike the base version, this scales neither the hidden name label nor an accessory.
		valueLabel.setScale(pos);
	}

	@Override
	protected final float computeRadius(float scale) {
		// Mode -1 fits the full box; other modes reserve margin for the label. Example: width 100,
		// height 120, margin 20, barScale 1 gives min(100, 100) = 100 for modes 0 and 1 and
		// min(100, 120) = 100 for mode -1; layout's scale 0.5 then gives radius 50.
		float baseSize = barAlignMode == -1 ?
				Math.min(width, height) :
				Math.min(width, height - margin);

		return baseSize * barScale * scale;
	}

	@Override
	public final void layout() {
		// Margin must be set before computeRadius reads it.
		margin = Dimens.labelHeight;
		radius = computeRadius(0.5F);

		if (barAlign != null) {
			centerX = posX + width * barAlign.x;
			centerY = posY + height * barAlign.y;
		} else {
			centerX = posX + width * 0.5F;
			if (barAlignMode == -1) {
				// Mode -1 keeps no room for the label, so the pivot sits in the middle.
				centerY = posY + height * 0.5F;
			}
			if (barAlignMode == 0) {
				// With the example above, the bar's circle fills posY to posY + 100, and the label
				// band from posY + 100 to posY + 120 stays clear.
				centerY = posY + radius;
			}
			if (barAlignMode == 1) {
				centerY = posY + height - radius;
			}
		}

		float localRadius = barOffset * radius;

		LineBuilder builder = new LineBuilder(1);
		// The bar runs from barOffset × radius to radius, with a thickness of 3.1% of the radius
		// but at least 1.5 units.
		builder.addLine(localRadius, 0.0F, radius, 0.0F, Math.max(radius * 0.031F, Dimens.unit * 1.5F));
		barShape = builder.build(pixel);

		if (barAlignMode == 0) {
			valueLabel.setBounds(posX, posY + height - margin, width, margin);
		} else {
			if (barAlignMode == 1) {
				valueLabel.setBounds(posX, posY, width, margin);
			}
			if (barAlignMode == -1) {
				valueLabel.setBounds(posX, centerY - margin * 0.5F, width, margin);
			}
		}
	}

	@Override
	public final void draw(RenderBatch batch, float parentAlpha) {
		if (!visible) {
			return;
		}
		// Same visibility check and highlight as drawFrame, done inline.
		if (pressed || dragging) {
			batch.setPackedColor(theme.selection.color.floatValue());
			batch.drawRegion(pixel, posX, posY, width, height);
		}
		batch.setPackedColor(barColor);
		batch.drawShapeTransformed(barShape, centerX, centerY, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, angle);
		// Labels and any accessory go over the bar.
		super.draw(batch, parentAlpha);
	}
}
