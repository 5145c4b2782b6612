/*
 * Exposes the sample rate as a read-only text view of the clock-rate index. Each get converts the
 * index to a normalised position on the index's own scale, then formats that position as text.
 */
package lorviDex.device;

import lorviDex.binding.ValueView;
import lorviDex.observable.Observable;
import lorviDex.scale.ParameterScale;

/**
 * What the pages show about the console itself: its sample rate as text ("48 kHz"), following the
 * clock rate setting (an index named by its scale).
 */
public class DeviceInfo {

	public final Observable<String> sampleRate;

	public DeviceInfo(Observable<Integer> clockRate) {
		sampleRate = new ValueView<String>(clockRate) {
			@Override
			public String get() {
				ParameterScale scale = clockRate.getScale();
				return scale.formatValue(scale.toNormalized(clockRate.get()));
			}

			// The empty body drops every write, so the text only ever follows clockRate.
			@Override
			public void set(String value, Object sender) {
			}
		};
	}
}
