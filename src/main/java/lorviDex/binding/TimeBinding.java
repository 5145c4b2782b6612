/*
 * Formats a millisecond integer observable on every read. Null and negative values count as 0, and
 * hours are not wrapped, so they can exceed two digits.
 */
package lorviDex.binding;

import lorviDex.gfx.Color;
import lorviDex.observable.Observable;

/**
 * A time in milliseconds as text: "01h 02m 03s 45" (hours, minutes, seconds, hundredths), or
 * "01:02:03" when compact. It cannot be written.
 */
public class TimeBinding extends ValueView<String> {

	/** The colour of recording controls next to a running time. */
	public static final float ACCENT = Color.pack(0xe0, 0x30, 0x30, 0xff);

	/**
	 * Read on each get; changing it fires nothing, so listeners see the new form at the next
	 * change.
	 */
	public boolean compact;
	private final Observable<Integer> millis;

	public TimeBinding(Observable<Integer> millis) {
		super(millis);
		this.millis = millis;
	}

	@Override
	public String get() {
		Integer v = millis.get();
		long ms = v == null ? 0 : Math.max(0, v);
		long s = ms / 1000;
		if (compact) {
			// 3723450 ms is 3723 s, giving 01:02:03 compact and 01h 02m 03s 45 otherwise.
			return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
		}
		return String.format("%02dh %02dm %02ds %02d", s / 3600, s / 60 % 60, s % 60, ms % 1000 / 10);
	}

	@Override
	public void set(String value, Object sender) {
	}
}
