/*
 * Meter cell with two overlays driven by observables: a dim fill across the bar while the enabled
 * source reports false, and a thin marker line whose position follows a normalized alpha source.
 * Each setter registers a listener and applies the current value at once, and unbind detaches both
 * sources and clears the overlay flags.
 */
package lorviDex.panel2;

import lorviDex.context.UiContext;
import lorviDex.controls.Dimens;
import lorviDex.gfx.Renderer;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.widget.ChannelCell;

public final class ItemCell extends ChannelCell implements ChangeListener {
	
	/**
	 * Static: every cell shares this color, and each new cell overwrites it from its own theme.
	 */
	private static float activeColor;
	private final AlphaListener alphaListener = new AlphaListener();
	private float alpha;
	private boolean enabled, highlighted;
	
	private Observable<Boolean> enabledSource;
	private Observable<Float> alphaSource;
	
	public ItemCell(UiContext gx, ProcessorContext<?> processor) {
		super(gx, processor);
		activeColor = theme.row.active.foreground;
	}
	
	@Override
	public final void dataChanged(Object value, Object sender) {
		updateEnabled((Boolean) value);
	}
	
	public final void setEnabledSource(Observable<Boolean> source) {
		enabledSource = source;
		source.addListener(this);
		updateEnabled(source.get());
	}
	
	public final void setAlphaSource(Observable<Float> source) {
		alphaSource = source;
		source.addListener(alphaListener);
		alphaListener.updateAlpha(source.get());
	}
	
	@Override
	public final void unbind() {
		super.unbind();
		enabled = false;
		
		if (alphaSource != null) {
			alphaSource.removeListener(alphaListener);
			alphaSource = null;
			highlighted = false;
		}
		
		if (enabledSource != null) {
			enabledSource.removeListener(this);
			enabledSource = null;
		}
	}
	
	@Override
	public final void draw(Renderer ctx, float a) {
		// Overlays are drawn even while hidden; only the base cell drawing is skipped.
		if (!visible) {
			drawOverlays(ctx);
			return;
		}
		
		super.draw(ctx, a);
		
		drawOverlays(ctx);
	}
	
	private void drawOverlays(Renderer ctx) {
		if (enabled) {
			ctx.setColor(palette.dim.floatValue());
			ctx.fillRect(shape, x, y, barWidth, height);
		}
		
		if (highlighted) {
			ctx.setColor(activeColor);
			ctx.fillRect(shape, x, y + (height * alpha), barWidth, Dimens.border * 2);
		}
	}
	
	private void updateEnabled(Boolean value) {
		enabled = !value;
	}
	
	/**
	 * A separate listener object lets the cell follow a Float source alongside the Boolean one,
	 * since both report through dataChanged.
	 */
	final class AlphaListener implements ChangeListener {
		@Override
		public final void dataChanged(Object value, Object sender) {
			updateAlpha((Float) value);
		}
		
		public final void updateAlpha(Float newValue) {
			float a = alphaSource.getScale().normalize(newValue);
			// A normalized 0.25 gives alpha 0.75, so the marker is drawn at y + 0.75 * height; a
			// value of 0 or less hides it.
			alpha = 1 - a; highlighted = a > 0;
		}
	}
}
