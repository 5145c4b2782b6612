/*
 * A labelled input row whose two children are the label and the input. Enabling passes down to
 * both, the preferred size adds their widths, and layout caps the label at 40 percent of the row.
 */
package lorviDex.fields;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.geom.Size;
import lorviDex.label.Label;
import lorviDex.ui.Dimens;
import lorviDex.ui.Widget;
import lorviDex.view.View;

/**
 * A form row: a name on the left and its input on the right. Disabling the row disables the
 * input.
 */
public class Field<T extends Widget> extends View {

	public final T input;
	private final Label label;

	public Field(AppContext context, String name, T input) {
		super(context);
		this.input = input;
		this.label = new Label(context, name, 1, 0);
		label.setStyle(TextStyle.NORMAL);
		addChild(label);
		addChild(input);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		input.setEnabled(enabled);
		label.setEnabled(enabled);
	}

	@Override
	public Size preferredSize() {
		Size in = input.getPreferredSize();
		// Label width plus gap plus input width: a label 60 wide, a gap of 4 and an input 100 wide
		// give 164.
		float w = labelWidth() + Dimens.gap + in.width;
		// A positive width or height set on the field wins; otherwise the height is the input's,
		// but never below one row.
		return new Size(preferredSize.width > 0 ? preferredSize.width : w,
				preferredSize.height > 0 ? preferredSize.height : Math.max(in.height, Dimens.rowHeight));
	}

	private float labelWidth() {
		// The label column is never narrower than a button.
		return Math.max(Dimens.buttonWidth, label.getPreferredSize().width);
	}

	@Override
	public void layout() {
		// The label gets its preferred width, but at most 40 percent: a 200 wide row caps it at
		// 80, and the input takes the rest minus the gap.
		float lw = Math.min(labelWidth(), width * 0.4f);
		label.setBounds(x, y, lw, height);
		input.setBounds(x + lw + Dimens.gap, y, width - lw - Dimens.gap, height);
	}
}
