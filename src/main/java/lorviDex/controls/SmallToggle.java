/*
 * An LED ChannelStrip without text, defaulting to one button wide and one button high. A set
 * preferred size overrides each side.
 */
package lorviDex.controls;

import lorviDex.app.AppContext;
import lorviDex.geom.Size;
import lorviDex.ui.Dimens;

/**
 * A toggle half a button high with an indicator and no text, for rows of many switches.
 */
public class SmallToggle extends ChannelStrip {

	public SmallToggle(AppContext context) {
		super(context, "");
		led = true;
	}

	@Override
	public Size preferredSize() {
		return new Size(preferredSize.width > 0 ? preferredSize.width : Dimens.buttonWidth,
				preferredSize.height > 0 ? preferredSize.height : Dimens.buttonHeight);
	}
}
