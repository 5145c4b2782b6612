/*
 * Level bar whose range runs from the scale table's first to its last value; each draw converts
 * the meter value to dB when a converter exists, clamps its fraction to 0..1 and splits the height
 * between bar and track.
 */
package lorviDex.widget4;

import lorviDex.context.UiContext;
import lorviDex.geometry.Rect;
import lorviDex.gfx.Renderer;
import lorviDex.meter.MeterValue;
import lorviDex.scale.ScaleTable;
import lorviDex.view.View;

public final class Gauge extends View {
	
	private final Rect trackRect = new Rect(), barRect = new Rect();
	
	private final float minValue, range;
	
	protected MeterValue value;
	
	public Gauge(UiContext gx, ScaleTable scale) {
		super(gx);
		float[] dbVals = scale.getValues();
		minValue = dbVals[0];
		// Only the first and last scale values are used; getValues must return at least one.
		range = dbVals[dbVals.length - 1] - minValue;
	}
	
	public final void setValue(MeterValue v) {
		if (v != null) {
			setVisible(true);
			value = v;
		} else setVisible(false);
	}
	
	@Override
	public final void unbind() { value = null; }
	
	@Override
	public final void layout() {
		trackRect.x = x;
		trackRect.y = y;
		trackRect.width = width;
		trackRect.height = height;
		
		barRect.x = trackRect.x;
		barRect.width = trackRect.width;
		
		barRect.y = y;
		barRect.height = 0f;
	}
	
	@Override
	public final void draw(Renderer ctx, float a) {
		if (!visible) return;
		
		MeterValue value = this.value;
		if (value != null) {
			float v = value.value;
			// Without a converter the raw value is taken as already on the scale's units.
			if (value.converter != null) {
				v = value.converter.toDb(v);
			}
			
			// With a scale of -60 to 0 and v of -15, f is 45 / 60 = 0.75, so the bar gets 75% of
			// the height and the track starts at y + h.
			float f = Math.min(1f, Math.max(0f, (v - minValue) / range));
			float h = f * height;
			barRect.height = h;
			
			trackRect.y = y + h;
			trackRect.height = height - h;
		}
		
		ctx.setColor(theme.meter.track.floatValue());
		ctx.fillRect(shape, trackRect.x, trackRect.y, trackRect.width, trackRect.height);
		ctx.setColor(theme.meter.bar.floatValue());
		ctx.fillRect(shape, barRect.x, barRect.y, barRect.width, barRect.height);
	}
	
	@Override
	public final boolean touchDown(float x, float y, int pid) { return false; }
	
	@Override
	public final void touchUp(float x, float y, int pid) { }
	
	@Override
	public final void touchDragged(float x, float y) { }
}
