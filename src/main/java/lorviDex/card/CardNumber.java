/*
 * Presents a zero-based card index from an observable as one-based text, so index 0 shows as "1".
 * The view follows the index observable, and writes through set are dropped.
 */
package lorviDex.card;

import lorviDex.binding.ValueView;
import lorviDex.observable.Observable;

/**
 * A card index (0 for SD-1) as the number shown, counting from 1. It cannot be written.
 */
public class CardNumber extends ValueView<String> {

	private final Observable<Integer> card;

	public CardNumber(Observable<Integer> card) {
		super(card);
		this.card = card;
	}

	@Override
	public String get() {
		return String.valueOf(card.get() + 1);
	}

	@Override
	public void set(String value, Object sender) {
	}
}
