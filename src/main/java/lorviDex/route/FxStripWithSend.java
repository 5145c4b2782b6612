/*
 * An effect strip with an input meter on the left, and the send chain plus an output meter on the
 * right. applyState binds the base controls first. It then binds the meters to the channel's right
 * side when secondInput is set, or to the left side otherwise.
 */
package lorviDex.route;

import lorviDex.app.AppContext;
import lorviDex.fxmodel.FxStripParams;
import lorviDex.layout.LayoutBuilder;
import lorviDex.meter.SignalMeter;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.scale.ScaleTable;
import lorviDex.units.DbScale;

public final class FxStripWithSend extends FxStripBase {

    public FxStripWithSend(AppContext context, ScaleTable scaleTable) {
        super(context, scaleTable);
        inputMeter = new SignalMeter(context, null);
        outputMeter = new SignalMeter(context, null);
        addChild(inputMeter);
        addChild(outputMeter);
        // Both meters share this one scale object.
        DbScale dbScale = new DbScale();
        inputMeter.setScale(dbScale);
        outputMeter.setScale(dbScale);
    }

    @Override
    public final void applyState(FxStripParams params, FxChannelInfo info, boolean secondInput) {
        super.applyState(params, info, secondInput);
        // The second input uses the next gain slot, so gainIndex 4 becomes 5.
        int i = info.gainIndex;
        if (secondInput) {
            inputMeter.bind(info.inMeterRight);
            outputMeter.bind(info.outMeterRight);
            i++;
        } else {
            inputMeter.bind(info.inMeterLeft);
            outputMeter.bind(info.outMeterLeft);
        }
        sendChain.bind(info.gainLevels, i);
    }

    @Override
    protected final void addPrimary(LayoutBuilder column) {
        column.add(inputMeter);
    }

    @Override
    protected final void addSecondary(LayoutBuilder column) {
        column.add(sendChain);
        column.add(outputMeter);
    }

    private final SignalMeter inputMeter;
    private final SignalMeter outputMeter;
}
