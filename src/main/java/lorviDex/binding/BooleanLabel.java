/*
 * Maps a Boolean observable to one of two texts and back. Only Boolean.TRUE reads as on, so null
 * and false both give the off text.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * The text for a switch value: one text while it is on, another while it is off.
 */
public class BooleanLabel extends ValueView<String> {

	private final Observable<Boolean> source;
	private final String onText;
	private final String offText;

	public BooleanLabel(Observable<Boolean> source, String onText, String offText) {
		super(source);
		this.source = source;
		this.onText = onText;
		this.offText = offText;
	}

	@Override
	public String get() {
		return Boolean.TRUE.equals(source.get()) ? onText : offText;
	}

	/** Writing the on text switches on, any other text switches off. */
	@Override
	public void set(String text, Object sender) {
		// The comparison is exact and case-sensitive, and a null text writes false.
		source.set(onText.equals(text), sender);
	}
}
