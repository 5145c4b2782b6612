/*
 * A stereo section for an effect used as an insert, with labels reading Insert L and Insert R.
 * Each side's selector is an FxSourceListener that picks which channel inserts that side and shows
 * that channel's insert switch. bind hides the section for an empty slot. Otherwise it sets up the
 * type selector and gives each side its insert slot number.
 */
package lorviDex.route;

import lorviDex.app.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.processor.ProcessorContext;
import lorviDex.fxmodel.FxSlotModel;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.theme.ThemeColor;

public final class StereoInsertStrip extends FxStereoBase {

    public StereoInsertStrip(AppContext context) {
        super(context, new ChannelStrip[] {
            new ChannelStrip(context, "Insert"), new ChannelStrip(context, "Insert")
        });
        sourceLeft.setText("Insert L");
        sourceRight.setText("Insert R");
        // The base constructor wrapped these same two strips in EnableListeners; these selectors
        // take over those fields.
        leftRouter = new FxSourceListener(context, leftControl);
        rightRouter = new FxSourceListener(context, rightControl);
        addChild(leftControl);
        addChild(rightControl);
        addChild(leftRouter);
        addChild(rightRouter);
    }

    @Override
    public final void bind(FxChannelInfo info, ProcessorContext<?> console, ThemeColor color) {
        int i = info.index;
        FxSlotModel slot = (FxSlotModel) console.effects.slots[i].get();
        if (slot == null) {
            setVisible(false);
            return;
        }
        setVisible(true);
        setIndex(i);
        typeSelector.slotIndex = i;
        typeSelector.bind(console.effects.typeSelectors[i].type, info, console.effects);
        typeSelector.color = color;
        typeSelector.setTitle("Type FX " + (i + 1));
        // After bindFx, each side gets an insert slot number: slot i uses 2i+1 for left and 2i+2
        // for right. So slot 0 gives 1 and 2, and slot 3 gives 7 and 8.
        bindFx(info);
        ((FxSourceListener) leftRouter).bindSource(console, info.sourceNames, (i << 1) + 1);
        ((FxSourceListener) rightRouter).bindSource(console, info.sourceNames, (i << 1) + 2);
        leftRouter.setTitle("Insert FX " + (i + 1) + " L");
        rightRouter.setTitle("Insert FX " + (i + 1) + " R");
    }
}
