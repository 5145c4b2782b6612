/*
 * Creates the view for each bank slot: indices below four, including negative ones, get a
 * StereoFxSend, and every other index gets a StereoInsertStrip.
 */
package lorviDex.channel3;

import lorviDex.fxpanel.EffectPanelBank;
import lorviDex.route.StereoFxSend;
import lorviDex.route.StereoInsertStrip;
import lorviDex.slot.SlotView;
import lorviDex.ui.UiContext;

public final class PanelFactory extends EffectPanelBank {

    public PanelFactory(UiContext engine) {
        super(engine);
    }

    @Override
    public final SlotView createSlot(int station) {
        // Station 3 gives a send; station 4 gives an insert strip.
        if (station < 4) {
            return new StereoFxSend(context);
        } else {
            return new StereoInsertStrip(context);
        }
    }

}
