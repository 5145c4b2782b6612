/*
 * Titled panel with a three-choice button group for the SD recorder's channel mode, labelled 32Ch,
 * 16Ch and 8Ch. Enabling and click handling come from SdCardSettingBase.
 */
package lorviDex.settings;

import lorviDex.core.UiContext;
import lorviDex.label.Label;
import lorviDex.layout.TitledLayout;
import lorviDex.layoutnode.LayoutNode;
import lorviDex.backgrounds.PanelBackground;
import lorviDex.recorder.SdRecorder;

public final class SdRecordingSettings extends SdCardSettingBase
{
    public SdRecordingSettings(UiContext context, int textColor)
    {
        super(context);
        addChild(background);

        addChild(recordingLabel);
        addChild(valueDisplay);

        // The given colour applies only to the button group's text.
        valueDisplay.textColor = textColor;
    }

    private final Label recordingLabel = new Label(context, "SD-Recording");

    private final PanelBackground background = new PanelBackground(context);

    @Override
    public final void bind(SdRecorder binding)
    {
        // The group is bound before super.bind, so the base class's loop over the buttons runs
        // after this call.
        valueDisplay.bind(binding.channelMode, new String[]{"32Ch", "16Ch", "8Ch"});

        super.bind(binding);
    }

    @Override
    public final LayoutNode createLayout()
    {
        final TitledLayout layout = new TitledLayout(recordingLabel, background, valueDisplay);
        layout.mode = 1;
        return layout.build();
    }
}
