/*
 * A ChannelStrip that draws an arrow icon in place of a label, and on a tap reports its fixed step
 * instead of an id.
 */
package lorviDex.button;

import lorviDex.app.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.graphics.ArrowIcon;
import lorviDex.render.RenderBatch;
import lorviDex.style.StateColors;

/**
 * A button showing an arrow that steps something by a fixed amount: a tap tells the click
 * listener the step (e.g. -1 for previous, +1 for next).
 */
public class StepButton extends ChannelStrip {

	public final int step;
	private final ArrowIcon icon;

	public StepButton(AppContext context, int step, ArrowIcon icon) {
		// Empty text, since the icon shows what the button does.
		super(context, "");
		this.step = step;
		this.icon = icon;
	}

	@Override
	protected void onTap() {
		fireClick(step);
	}

	@Override
	public void layout() {
		super.layout();
		// The icon fills the button's whole bounds, so its size follows every layout.
		icon.setBounds(x, y, width, height);
	}

	@Override
	protected void drawContent(RenderBatch batch, float alpha, StateColors<Float> c) {
		// Drawn in the accent of the state colours passed in, so it changes with the pressed look.
		icon.setColor(c.accent);
		icon.draw(batch, alpha);
	}
}
