/*
 * Shared geometry for circular dials. layout fits a centre and radius into the widget's bounds,
 * leaving a margin band for the name label and room for an optional accessory, and places both
 * labels. applyAngle maps the normalized position onto a 270° sweep starting at 136°; subclasses
 * build their shapes from centerX, centerY, radius and angle after calling layout. drawFrame gives
 * subclasses a visibility check plus a highlight while the dial is pressed or dragged, and draw
 * paints the labels and the accessory last.
 */
package lorviDex.widget;

import lorviDex.accessory.DialAccessory;
import lorviDex.app.AppContext;
import lorviDex.scale.ParameterScale;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.util.Pair;

public abstract class ArcDialBase extends AbstractDial {

	private float borderWidth;
	protected float radius;
	protected float centerX;
	protected float centerY;
	/**
	 * Degrees, set by applyAngle.
	 */
	protected float angle;
	protected float margin;

	protected DialAccessory attachment;
	protected float startAngle = 136.0F;
	protected float sweepAngle = 270.0F;
	protected Pair<Float> dialColors;

	public ArcDialBase(AppContext context) {
		super(context);
		preferredSize.width = Dimens.dialWidth;
		preferredSize.height = Dimens.dialHeight;
		dialColors = theme.dialColors;
	}

	@Override
	public void updateLabels(float position) {
		super.updateLabels(position);
		// The accessory scales together with the labels.
		if (attachment != null)
			attachment.setScale(position);
	}

	public final void setAttachment(DialAccessory attachment) {
		this.attachment = attachment;
	}

	@Override
	public final void setRange(ParameterScale range) {
		super.setRange(range);
		if (attachment != null) {
			attachment.setRange(range);
			// The accessory copies the range and the current name label text.
			attachment.setText(label.getText());
		}
	}

	@Override
	public void layout() {
		// Example for a 100 by 100 widget at (0, 0) without an accessory: centre (50, 50), margin
		// 10, radius computeRadius(0.4) = min(100, 80) × 0.4 = 32.
		centerX = posX + width * 0.5F;
		centerY = posY + height * 0.5F;
		margin = height * 0.1F;
		borderWidth = 0.0F;

		float accessoryRadius = 0.0F;

		if (attachment != null) {
			// With an accessory, the centre moves by a 5% border, the accessory is laid out at
			// half the fitted size, and the dial radius uses the accessory's own size ratio.
			borderWidth = height * 0.05F;
			centerY += borderWidth;
			accessoryRadius = computeRadius(0.5F);
			attachment.layout(pixel, centerX, centerY, accessoryRadius);
			radius = computeRadius(attachment.getSizeRatio());
		} else {
			radius = computeRadius(0.4F);
		}

		// Half the space left between the dial's edge and the margin band; in the example above
		// (100 - 50 - 32 - 10) × 0.5 = 4, so the value label starts at y 86.
		float offset = (height - (centerY - posY) - Math.max(accessoryRadius, radius) - margin) * 0.5F;

		label.setBounds(posX, posY, width, margin);
		valueLabel.setBounds(posX, posY + height - offset - margin, width, margin);
	}

	protected float computeRadius(float scale) {
		// Sizes from the smaller of the width and the height left after both margins and the
		// border; it reads margin and borderWidth, so layout sets those first.
		return Math.min(width, height - margin * 2.0F - borderWidth) * scale;
	}

	protected final boolean drawFrame(RenderBatch batch) {
		// Callers stop drawing when this returns false.
		if (!visible) {
			return false;
		}
		if (pressed || dragging) {
			batch.setPackedColor(theme.selection.color.floatValue());
			batch.drawRegion(pixel, posX, posY, width, height);
		}
		return true;
	}

	@Override
	public void draw(RenderBatch batch, float parentAlpha) {
		label.draw(batch, parentAlpha);
		valueLabel.draw(batch, parentAlpha);
		if (attachment != null) {
			attachment.draw(batch);
		}
	}

	@Override
	public void applyAngle(float normalized) {
		// Position 0 gives 136°, 0.5 gives 271° and 1 gives 406°.
		angle = startAngle + normalized * sweepAngle;
	}

	@Override
	protected final float getAngleSpan() {
		// Base factor that AbstractDial.setRange scales into the touch sensitivity.
		return 0.09F;
	}
}
