/*
 * Keeps an optional DialAccessory in step with the dial's range. Whichever of setRange and
 * setAttachment is called second hands the range over, so their order does not matter.
 */
package lorviDex.slider;

import lorviDex.accessory.DialAccessory;
import lorviDex.app.AppContext;
import lorviDex.scale.ParameterScale;
import lorviDex.widget.AbstractDial;

/**
 * The base of the sliders: a dial whose position is drawn along a straight track. An accessory
 * (tick marks) is told the range and laid out over the slider's middle.
 */
public abstract class SliderBase extends AbstractDial {

	protected DialAccessory attachment;

	public SliderBase(AppContext context) {
		super(context);
	}

	@Override
	public void setAttachment(DialAccessory attachment) {
		this.attachment = attachment;
		// With no range yet, the accessory receives it later through setRange.
		if (attachment != null && range != null) {
			attachment.setRange(range);
		}
	}

	@Override
	public void setRange(ParameterScale range) {
		super.setRange(range);
		if (attachment != null) {
			attachment.setRange(range);
		}
	}

	/** A drag moves a slider one to one with the pointer, so the span is 1. */
	@Override
	protected float getAngleSpan() {
		return 1f;
	}
}
