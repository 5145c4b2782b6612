/*
 * Binds a stereo effect section to one effect slot. It hides itself when the slot is empty.
 * Otherwise it sets up the type selector and binds the two toggles to the active switches of the
 * slot's pair of return channels. It also points the two source selectors at the slot's left and
 * right inputs.
 */
package lorviDex.route;

import lorviDex.app.AppContext;
import lorviDex.button.ChannelToggle;
import lorviDex.processor.ProcessorContext;
import lorviDex.fxmodel.FxSlotModel;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.theme.ThemeColor;
import lorviDex.x32fx.FxInputs;

public final class StereoFxSend extends FxStereoBase {

    public StereoFxSend(AppContext context) {
        super(context);
        // These replace the controls and routers made by the base constructor. The fields now
        // refer to the new ones, and bind works on those.
        leftControl = new ChannelToggle(context);
        rightControl = new ChannelToggle(context);
        leftRouter = new EnableListener(context, leftControl);
        rightRouter = new EnableListener(context, rightControl);
        addChild(leftControl);
        addChild(rightControl);
        addChild(leftRouter);
        addChild(rightRouter);
    }

    @Override
    public final void bind(FxChannelInfo info, ProcessorContext<?> console, ThemeColor color) {
        int i = info.index;
        FxSlotModel slot = (FxSlotModel) console.effects.slots[i].get();
        // An empty slot hides the whole section, as on the insert strip; a filled one shows it again.
        if (slot == null) {
            setVisible(false);
            return;
        }
        setVisible(true);
        setIndex(i);
        typeSelector.slotIndex = i;
        typeSelector.bind(console.effects.typeSelectors[i].type, info, console.effects);
        typeSelector.color = color;
        // Titles count slots from 1, so slot 0 shows "Type FX 1".
        typeSelector.setTitle("Type FX " + (i + 1));
        bindFx(info);
        // Each slot owns two consecutive return channels. With fxReturns.start 8 and slot 2, left
        // is channel 12 and right is 13.
        leftControl.bind(console.channels[console.channelLayout.fxReturns.start + (i << 1)].inputConfig.active);
        rightControl.bind(console.channels[(console.channelLayout.fxReturns.start + (i << 1)) + 1].inputConfig.active);
        // The slot's routing must be an FxInputs, or the cast throws.
        FxInputs inputs = (FxInputs) slot.routing;
        leftRouter.bind(inputs.left, info.sourceNames);
        rightRouter.bind(inputs.right, info.sourceNames);
        leftRouter.setTitle("Source FX " + (i + 1) + " L");
        rightRouter.setTitle("Source FX " + (i + 1) + " R");
    }

}
