/*
 * A dial that keeps its position in normalizedValue and draws it as the filled share of a
 * horizontal track. A drag becomes a share of the width. That share is mapped through
 * valueScale.toNormalDelta and applied with setNormalized, and the result is written to
 * valueSource through toReal. layout and track both split the height into a label band and the
 * space below it. An attachment, if set, is laid out and drawn centred on the slider.
 */
package lorviDex.slider;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import lorviDex.app.AppContext;
import lorviDex.render.RenderBatch;
import lorviDex.scale.ParameterScale;
import lorviDex.ui.Dimens;

/**
 * A horizontal slider: the name above a track filled up to the position, the value text at the
 * right end unless showValue is off. A drag sideways moves the position by the share of the width
 * dragged (through the scale's toNormalDelta) and writes the value on every step.
 */
public class Slider extends SliderBase {

	/** The colour of a marker a subclass draws over the track. */
	public static final class Marker {
		public Float value;

		Marker(Float value) {
			this.value = value;
		}
	}

	public boolean showValue = true;
	public float normalizedValue;
	public ParameterScale valueScale;
	public final Marker markerColor = new Marker(theme.accent.light);
	protected final TextureRegion fillTexture = pixel;

	public Slider(AppContext context) {
		super(context);
	}

	@Override
	public void setRange(ParameterScale range) {
		// Stored before the base handles the range. onDrag refuses drags while valueScale is null.
		valueScale = range;
		super.setRange(range);
	}

	/** Moves the position (clamped) without writing the value. */
	public void setNormalized(float normalized) {
		setPosition(normalized);
	}

	@Override
	protected void applyAngle(float normalized) {
		// Within this class normalizedValue is written only here, so draw and onDrag read whatever
		// position the base passes in.
		normalizedValue = normalized;
	}

	/** Horizontal drags move the slider; the vertical part is ignored. */
	@Override
	public boolean onDrag(float dx, float dy) {
		// A drag that is not in progress, a missing scale or a zero width leaves the slider
		// unchanged and reports the drag as unhandled.
		if (valueScale == null || !dragging || width <= 0f) {
			return false;
		}
		// Dividing by the width makes a drag across the whole slider a share of 1.
		onDrag(dx / width);
		return true;
	}

	/** Moves by a share of the full travel and writes the value. */
	public void onDrag(float percentChange) {
		// The value sent is toReal of normalizedValue after the move, with the slider itself
		// passed as sender. Nothing is written when there is no valueSource.
		setNormalized(normalizedValue + valueScale.toNormalDelta(percentChange));
		if (valueSource != null) {
			valueSource.set(valueScale.toReal(normalizedValue), this);
		}
	}

	@Override
	public void layout() {
		// The label band is at most half the height, and the value text fills the space below it.
		float lh = Math.min(Dimens.labelHeight, height / 2f);
		label.setBounds(posX, posY, width, lh);
		valueLabel.setBounds(posX, posY + lh, width, height - lh);
		if (attachment != null) {
			// The attachment is centred with a radius of half the shorter side.
			attachment.layout(pixel, posX + width / 2f, posY + height / 2f, Math.min(width, height) / 2f);
		}
	}

	/** The track's rectangle: x, y, width, height. */
	protected float[] track() {
		float lh = Math.min(Dimens.labelHeight, height / 2f);
		// The track is 35% of the space under the label, at least four units, and centred in that
		// space. For example, a height of 100 with a label band of 20 gives th 28, placed 26 below
		// the band.
		float th = Math.max(Dimens.unit * 4f, (height - lh) * 0.35f);
		return new float[] {posX, posY + lh + (height - lh - th) / 2f, width, th};
	}

	@Override
	public void draw(RenderBatch batch, float parentAlpha) {
		if (!visible) {
			return;
		}
		float[] t = track();
		// The background shows the selection colour while pressed or dragging.
		batch.setPackedColor(pressed || dragging ? theme.selection.color : theme.meter.track);
		batch.drawRegion(fillTexture, t[0], t[1], t[2], t[3]);
		batch.setPackedColor(theme.accent.color);
		batch.drawRegion(fillTexture, t[0], t[1], t[2] * normalizedValue, t[3]);
		batch.setPackedColor(theme.text);
		// A handle two line widths wide sits on the fill edge and overhangs the track by one unit
		// above and below.
		batch.drawRegion(fillTexture, t[0] + t[2] * normalizedValue - Dimens.lineWidth, t[1] - Dimens.unit,
				Dimens.lineWidth * 2f, t[3] + 2f * Dimens.unit);
		label.draw(batch, parentAlpha);
		if (showValue) {
			valueLabel.draw(batch, parentAlpha);
		}
		if (attachment != null) {
			attachment.draw(batch);
		}
	}

	/** The text style a layout control gives the slider's name and value. */
	public void setTextSettings(lorviDex.font.TextStyle style) {
		label.setStyle(style);
		valueLabel.setStyle(style);
	}
}
