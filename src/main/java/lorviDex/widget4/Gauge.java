package lorviDex.widget4;

import lorviDex.context.UiContext;
import lorviDex.geometry.Rect;
import lorviDex.gfx.Renderer;
import lorviDex.meter.MeterValue;
import lorviDex.scale.ScaleTable;
import lorviDex.view.View;

public final class Gauge extends View {
	
	private final Rect fillRect = new Rect(), emptyRect = new Rect();
	
	private final float minValue, range;
	
	protected MeterValue value;
	
	public Gauge(UiContext gx, ScaleTable scale) {
		super(gx);
		float[] dbVals = scale.getValues();
		minValue = dbVals[0];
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
		fillRect.x = x;
		fillRect.y = y;
		fillRect.width = width;
		fillRect.height = height;
		
		emptyRect.x = fillRect.x;
		emptyRect.width = fillRect.width;
		
		emptyRect.y = y;
		emptyRect.height = 0f;
	}
	
	@Override
	public final void draw(Renderer ctx, float a) {
		if (!visible) return;
		
		MeterValue value = this.value;
		if (value != null) {
			float v = value.value;
			if (value.converter != null) {
				v = value.converter.toDb(v);
			}
			
			float f = Math.min(1f, Math.max(0f, (v - minValue) / range));
			float h = f * height;
			emptyRect.height = h;
			
			fillRect.y = y + h;
			fillRect.height = height - h;
		}
		
		ctx.setColor(theme.meter.track.floatValue());
		ctx.fillRect(shape, fillRect.x, fillRect.y, fillRect.width, fillRect.height);
		ctx.setColor(theme.meter.bar.floatValue());
		ctx.fillRect(shape, emptyRect.x, emptyRect.y, emptyRect.width, emptyRect.height);
	}
	
	@Override
	public final boolean touchDown(float x, float y, int pid) { return false; }
	
	@Override
	public final void touchUp(float x, float y, int pid) { }
	
	@Override
	public final void touchDragged(float x, float y) { }
}
