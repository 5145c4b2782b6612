/*
 * Shows a stereo strip effect as two strips, labelled L and R, stacked vertically. process casts
 * the effect and passes each channel's parameters to its strip.
 */
package lorviDex.channel3;

import lorviDex.effects.Effect;
import lorviDex.label.Label;
import lorviDex.layout.ColumnBuilder;
import lorviDex.layout.LayoutBuilder;
import lorviDex.metering.MeterSources;
import lorviDex.panels.EffectPanel;
import lorviDex.params.StereoStripParams;
import lorviDex.route.FxBankBase.StripImpl;
import lorviDex.scale.ScaleTable;
import lorviDex.ui.UiContext;

public final class LeftRightPanel extends EffectPanel {

    private final Label leftLabel = new Label(uiContext, "L", 1);
    private final Label rightLabel = new Label(uiContext, "R", 1);
    private final StripImpl leftPanel;
    private final StripImpl rightPanel;

    public LeftRightPanel(UiContext context, ScaleTable scaleTable) {
        super(context);

        leftPanel = new StripImpl(context, scaleTable);
        rightPanel = new StripImpl(context, scaleTable);

        addChild(leftPanel);
        addChild(rightPanel);
        addChild(leftLabel);
        addChild(rightLabel);
    }

    @Override
    public final void process(Effect effect, MeterSources ctx, int offset) {
        // Non-stereo effects throw ClassCastException; the third argument is true only for the
        // right strip, and the fourth is false for both.
        final StereoStripParams params = (StereoStripParams) effect;
        leftPanel.applyParams(params.left, ctx, false, false);
        rightPanel.applyParams(params.right, ctx, true, false);
    }

    @Override
    public final void layout() {
        final LayoutBuilder panelColumn = new ColumnBuilder(4, 0);
        final LayoutBuilder leftColumn = new ColumnBuilder(0, 0);
        leftColumn.add(leftLabel);
        leftColumn.add(leftPanel);
        panelColumn.add(leftColumn.build());
        final LayoutBuilder rightColumn = new ColumnBuilder(0, 0);
        rightColumn.add(rightLabel);
        rightColumn.add(rightPanel);
        panelColumn.add(rightColumn.build());
        panelColumn.build().setBounds(boundsX, boundsY, boundsWidth, boundsHeight);
    }
}
