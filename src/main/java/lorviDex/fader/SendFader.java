/*
 * A level meter built with no source; bindSend attaches one later, and a given style picks the
 * send-level scale.
 */
package lorviDex.fader;

import lorviDex.app.AppContext;
import lorviDex.fxpanel.EffectPanelBank;
import lorviDex.processor.MeterSource;

/**
 * An input or output level meter at the side of an FX editor; a style gives its scale.
 */
public class SendFader extends lorviDex.meter.SignalMeter {

	public SendFader(AppContext context, EffectPanelBank.Style style) {
		super(context, null);
		// A null style keeps the meter's own default scale.
		if (style != null) {
			setScale(style.scales.sendLevel);
		}
	}

	public void bindSend(MeterSource meter) {
		bind(meter);
	}
}
