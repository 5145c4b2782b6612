/*
 * Adds no behaviour to BooleanLabel; the constructor passes every argument straight through.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * A table cell showing a mark while a flag is set.
 */
public class BooleanText extends BooleanLabel {

	public BooleanText(Observable<Boolean> source, String onText, String offText) {
		super(source, onText, offText);
	}
}
