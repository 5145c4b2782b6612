package lorviDex.card;

import lorviDex.binding.ValueView;
import lorviDex.observable.Observable;
import lorviDex.recorder.SdRecorder;

/**
 * The current session of a recorder as text, "Session 3: 161130-17:15:56" (empty without one). It
 * follows the session number and the session names. It cannot be written.
 */
public class SessionNameText extends ValueView<String> {

	private final SdRecorder card;

	public SessionNameText(SdRecorder card) {
		super(sources(card));
		this.card = card;
	}

	/**
	 * Puts the session number first and every session name after it, so the text is rebuilt when
	 * the number or any name changes.
	 */
	private static Observable<?>[] sources(SdRecorder card) {
		Observable<?>[] s = new Observable<?>[card.sessionNames.length + 1];
		s[0] = card.session;
		System.arraycopy(card.sessionNames, 0, s, 1, card.sessionNames.length);
		return s;
	}

	@Override
	public String get() {
		int n = card.session.get();
		// Session numbers count from 1. With 3 names, session 0, a negative number or session 4
		// all give the empty text, and session 2 gives "Session 2: " followed by the second name.
		if (n < 1 || n > card.sessionNames.length) {
			return "";
		}
		return "Session " + n + ": " + card.sessionNames[n - 1].get();
	}

	@Override
	public void set(String value, Object sender) {
	}
}
