/*
 * Reuses Slider's value handling with upright geometry. Drags use the vertical movement over the
 * height, the name and value labels sit at the two ends, and the fill grows from the end at posY +
 * height.
 */
package lorviDex.slider;

import lorviDex.app.AppContext;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;

/**
 * A vertical slider: the track stands upright and fills from the bottom; a drag upward raises the
 * value.
 */
public class AlternateSlider extends Slider {

	public AlternateSlider(AppContext context) {
		super(context);
	}

	@Override
	public boolean onDrag(float dx, float dy) {
		if (valueScale == null || !dragging || height <= 0f) {
			return false;
		}
		// The sign is flipped so a drag toward smaller y raises the value. Dividing by the height
		// makes a full-height drag a share of 1.
		onDrag(-dy / height);
		return true;
	}

	@Override
	public void layout() {
		// Each label takes at most a quarter of the height, so the track always keeps at least
		// half.
		float lh = Math.min(Dimens.labelHeight, height / 4f);
		label.setBounds(posX, posY, width, lh);
		valueLabel.setBounds(posX, posY + height - lh, width, lh);
	}

	@Override
	public void draw(RenderBatch batch, float parentAlpha) {
		if (!visible) {
			return;
		}
		float lh = Math.min(Dimens.labelHeight, height / 4f);
		// The track is 30% of the width, never less than four units, and centred horizontally.
		float tw = Math.max(Dimens.unit * 4f, width * 0.3f);
		float tx = posX + (width - tw) / 2f;
		float ty = posY + lh;
		float th = height - 2f * lh;
		batch.setPackedColor(pressed || dragging ? theme.selection.color : theme.meter.track);
		batch.drawRegion(fillTexture, tx, ty, tw, th);
		// For example, th 200 and normalizedValue 0.25 give an accent bar 50 high, running from ty
		// + 150 to the track's end.
		float fill = th * normalizedValue;
		batch.setPackedColor(theme.accent.color);
		batch.drawRegion(fillTexture, tx, ty + th - fill, tw, fill);
		batch.setPackedColor(theme.text);
		// The handle line is centred on the fill edge and juts one unit past each side of the
		// track.
		batch.drawRegion(fillTexture, tx - Dimens.unit, ty + th - fill - Dimens.lineWidth, tw + 2f * Dimens.unit,
				Dimens.lineWidth * 2f);
		label.draw(batch, parentAlpha);
		if (showValue) {
			valueLabel.draw(batch, parentAlpha);
		}
	}
}
