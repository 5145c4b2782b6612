/*
 * Titled panel with a two-choice button group for the SD recorder's card selection, labelled SD-1
 * and SD-2. Enabling and click handling come from SdCardSettingBase.
 */
package lorviDex.settings;

import lorviDex.core.UiContext;
import lorviDex.label.Label;
import lorviDex.layout.TitledLayout;
import lorviDex.layoutnode.LayoutNode;
import lorviDex.backgrounds.PanelBackground;
import lorviDex.recorder.SdRecorder;

public final class SdCardSelectSettings extends SdCardSettingBase
{
    public SdCardSelectSettings(UiContext context, int textColor)
    {
        super(context);
        addChild(background);

        addChild(cardLabel);
        addChild(valueDisplay);

        // The given colour applies only to the button group's text.
        valueDisplay.textColor = textColor;
    }

    private final Label cardLabel = new Label(context, "Card select");

    private final PanelBackground background = new PanelBackground(context);

    @Override
    public final void bind(SdRecorder binding)
    {
        // The group is bound before super.bind, so the base class's loop over valueDisplay.buttons
        // sees the buttons as this call leaves them.
        valueDisplay.bind(binding.cardSelect, new String[]{"SD-1", "SD-2"});

        super.bind(binding);
    }

    @Override
    public final LayoutNode createLayout()
    {
        final TitledLayout layout = new TitledLayout(cardLabel, background, valueDisplay);
        layout.mode = 1;
        return layout.build();
    }
}
