/*
 * Reads and writes a single character of a '+'/'-' string observable as a Boolean. Positions past
 * the end, or a null string, read as off.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * One position of a selection text made of '+' (selected) and '-' characters, seen as a switch.
 */
public class MaskBinding extends ValueView<Boolean> {

	private final Observable<String> mask;
	private final int position;

	public MaskBinding(Observable<String> mask, int position) {
		super(mask);
		this.mask = mask;
		this.position = position;
	}

	@Override
	public Boolean get() {
		String s = mask.get();
		return s != null && position < s.length() && s.charAt(position) == '+';
	}

	@Override
	public void set(Boolean on, Object sender) {
		StringBuilder s = new StringBuilder(mask.get() == null ? "" : mask.get());
		// Pads with '-' so the position exists: position 4 in "+-" becomes "+----" before the
		// character is set.
		while (s.length() <= position) {
			s.append('-');
		}
		s.setCharAt(position, on != null && on ? '+' : '-');
		mask.set(s.toString(), sender);
	}
}
