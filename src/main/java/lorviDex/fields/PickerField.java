/*
 * A picker built as a send fader; its only change is a wider, button-high default size.
 */
package lorviDex.fields;

import lorviDex.app.AppContext;
import lorviDex.geom.Size;
import lorviDex.send.SendFader;
import lorviDex.ui.Dimens;

/**
 * A horizontal value picker (e.g. a balance): drag sideways, the wheel or the arrow keys.
 */
public class PickerField extends SendFader {

	public PickerField(AppContext context) {
		super(context);
	}

	@Override
	public Size preferredSize() {
		// Twice a button's width and one button's height, unless a positive preferred size was
		// set.
		return new Size(preferredSize.width > 0 ? preferredSize.width : Dimens.buttonWidth * 2f,
				preferredSize.height > 0 ? preferredSize.height : Dimens.buttonHeight);
	}
}
