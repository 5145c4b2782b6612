/*
 * Draws an envelope editor made of three Handle children in equal thirds of the width. Each handle
 * keeps its parameter's value as a 0..1 position through a change listener, and writes back while
 * dragged. draw fills the track, draws the marker line when visible, then a polyline from the
 * bottom-left corner through the three handle points. Children are drawn last so the dots sit on
 * top of the line.
 */
package lorviDex.display;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.scale.ParameterScale;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * An envelope of three handles, attack, sustain and gain, each a parameter dragged up and down
 * on its scale; the line joins them. marker is the 0 dB line.
 */
public class EnvelopeDisplay extends View {

	public final Handle attackHandle;
	public final Handle sustainHandle;
	public final Handle gainHandle;
	public final View marker;

	public EnvelopeDisplay(AppContext context) {
		super(context);
		marker = new View(context);
		attackHandle = new Handle(context);
		sustainHandle = new Handle(context);
		gainHandle = new Handle(context);
		addChild(marker);
		addChild(attackHandle);
		addChild(sustainHandle);
		addChild(gainHandle);
	}

	@Override
	public void layout() {
		// Each handle gets a third of the width and the full height, so its point moves only
		// vertically.
		float w = width / 3f;
		attackHandle.setBounds(x, y, w, height);
		sustainHandle.setBounds(x + w, y, w, height);
		gainHandle.setBounds(x + 2 * w, y, w, height);
		// The marker is a one-line-thick strip at half height.
		marker.setBounds(x, y + height / 2f, width, Dimens.lineWidth);
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		batch.setPackedColor(theme.meter.track);
		batch.fillRect(x, y, width, height);
		if (marker.visible) {
			batch.setPackedColor(theme.lineColor);
			batch.fillRect(marker.x, marker.y, marker.width, marker.height);
		}
		batch.setPackedColor(theme.accent.light);
		float bottom = y + height;
		// The first segment starts at the bottom-left corner, so the envelope always rises from
		// zero.
		batch.drawLine(x, bottom, attackHandle.pointX(), attackHandle.pointY(), Dimens.lineWidth * 2f);
		batch.drawLine(attackHandle.pointX(), attackHandle.pointY(), sustainHandle.pointX(), sustainHandle.pointY(),
				Dimens.lineWidth * 2f);
		batch.drawLine(sustainHandle.pointX(), sustainHandle.pointY(), gainHandle.pointX(), gainHandle.pointY(),
				Dimens.lineWidth * 2f);
		drawChildren(batch, alpha);
	}

	/** One point of the envelope: a parameter moved by dragging up and down. */
	public static final class Handle extends View implements ChangeListener<Object> {

		private Observable<Float> parameter;
		private String label = "";
		/**
		 * Normalized 0..1; pressAt and pressPosition hold the touch y and position at the start of
		 * a drag.
		 */
		private float position;
		private float pressAt;
		private float pressPosition;

		Handle(AppContext context) {
			super(context);
		}

		public void bind(Observable<Float> parameter, String label) {
			if (this.parameter != null) {
				// Removes the listener from the old parameter so a rebound handle isn't updated by
				// two parameters.
				this.parameter.removeListener(this);
			}
			this.parameter = parameter;
			this.label = label;
			parameter.addListener(this);
			// Seeds position from the current value at once instead of waiting for a change.
			dataChanged(parameter.get(), null);
		}

		@Override
		public void detach() {
			if (parameter != null) {
				parameter.removeListener(this);
			}
			super.detach();
		}

		@Override
		public void dataChanged(Object value, Object sender) {
			ParameterScale s = parameter.getScale();
			// A null value reads as 0. Without a scale the value is taken as already normalized
			// and only clamped.
			float v = value == null ? 0f : ((Number) value).floatValue();
			position = ParameterScale.clamp(s == null ? v : s.toNormalized(v));
		}

		float pointX() {
			return x + width / 2f;
		}

		float pointY() {
			// Position 1 is the top and 0 the bottom: height 200 and position 0.25 put the point
			// 150 below y.
			return y + (1f - position) * height;
		}

		@Override
		public boolean touchDown(float px, float py, int pointer) {
			pressAt = py;
			pressPosition = position;
			// Accepts the touch only when a parameter is bound, since dragging writes to it.
			return parameter != null;
		}

		@Override
		public void touchDragged(float px, float py) {
			ParameterScale s = parameter.getScale();
			// Dragging up raises the position. From 0.5, moving 50 px up on a 200 px handle gives
			// 0.75. Math.max keeps a zero height from dividing by zero.
			float p = ParameterScale.clamp(pressPosition - (py - pressAt) / Math.max(1f, height));
			position = s == null ? p : s.quantize(p);
			// Passes this as sender so the change is known to come from the handle.
			parameter.set(s == null ? position : s.fromNormalized(position), this);
		}

		@Override
		public void draw(RenderBatch batch, float alpha) {
			float r = Dimens.unit * 5f;
			batch.setPackedColor(theme.accent.color);
			batch.fillRoundRect(pointX() - r, pointY() - r, 2 * r, 2 * r, r);
			ParameterScale s = parameter == null ? null : parameter.getScale();
			batch.setPackedColor(theme.text);
			batch.drawText(label, x, y, width, Dimens.labelHeight, 1, 0, TextStyle.SMALL);
			// The bottom label formats the normalized position through the scale, and stays empty
			// without one.
			batch.drawText(s == null ? "" : s.format(position), x, y + height - Dimens.labelHeight, width,
					Dimens.labelHeight, 1, 2, TextStyle.SMALL);
		}
	}
}
