/*
 * bind points the dialog at one value and its scale, and fills in the title, the formatted value
 * as the message and a plain number to edit. An entry is parsed, turned into a normalized
 * position, clamped, snapped and turned back into real units before it is written.
 */
package lorviDex.editor;

import lorviDex.app.AppContext;
import lorviDex.dialogs.InputDialog;
import lorviDex.observable.Observable;
import lorviDex.scale.ParameterScale;
import lorviDex.settings.DialSettings;
import lorviDex.text.TextFilter;
import lorviDex.textinput.TextEntryListener;

/**
 * A dialog to type a control's value: it shows the current value and writes a typed number
 * (in the scale's real units, brought onto the scale's range and steps) to the bound value.
 * Text that is no number keeps the dialog open.
 */
public class ValueEditor extends InputDialog implements TextEntryListener {

	private Observable<Float> source;
	private ParameterScale range;
	private boolean opening;

	public ValueEditor(AppContext context, DialSettings style) {
		super(context, null);
		setFilter(new TextFilter() {
			@Override
			public boolean accept(CharSequence current, char c) {
				// Only characters that can form a signed decimal number, with a point or a comma,
				// get through.
				return Character.isDigit(c) || c == '.' || c == ',' || c == '-' || c == '+';
			}
		});
	}

	public void bind(Observable<Float> source, ParameterScale range) {
		this.source = source;
		this.range = range;
		String name = range.getName();
		setTitle(name == null || name.isEmpty() ? "Value" : name);
		Float value = source.getValue();
		// A null value starts from the scale's position 0.
		float real = value == null ? range.fromNormalized(0f) : value;
		message = range.format(ParameterScale.clamp(range.toNormalized(real)));
		text = plain(real);
	}

	private static String plain(float v) {
		float r = ParameterScale.round(v);
		// A whole result prints without a fraction: 3.0 gives "3", while 2.5 stays "2.5".
		return r == Math.rint(r) ? String.valueOf((int) r) : String.valueOf(r);
	}

	@Override
	public void show() {
		// A call that arrives while show(this) runs goes to the dialog's own show instead of
		// recursing; finally clears the flag even if opening throws.
		if (opening) {
			super.show();
			return;
		}
		opening = true;
		try {
			show(this);
		} finally {
			opening = false;
		}
	}

	@Override
	public boolean onTextEntered(String entered) {
		if (source == null || range == null) {
			return true;
		}
		float value;
		try {
			// A comma counts as the decimal point, so "2,5" reads as 2.5.
			value = Float.parseFloat(entered.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return false;
		}
		// Input outside the range is clamped to the normalized ends before it is snapped, and the
		// value is written with this dialog as sender.
		float position = range.snap(ParameterScale.clamp(range.toNormalized(value)));
		source.setValue(range.fromNormalized(position), this);
		return true;
	}
}
