/*
 * Stacks two identical send strips, each under a channel label. process feeds the left and right
 * halves of a dual parameter set to them, passing false to the left strip and true to the right.
 */
package lorviDex.channel3;

import lorviDex.effects.Effect;
import lorviDex.label.Label;
import lorviDex.layout.ColumnBuilder;
import lorviDex.layout.LayoutBuilder;
import lorviDex.metering.MeterSources;
import lorviDex.panels.EffectPanel;
import lorviDex.params.DualFxParams;
import lorviDex.params.DualTrimParams;
import lorviDex.route.FxStripWithSend;
import lorviDex.scale.ScaleTable;
import lorviDex.ui.UiContext;

/**
 * Делит экран на 2 одинаковых отсека
 */
public class DualPanel extends EffectPanel {

    private final FxStripWithSend leftPanel;
    private final FxStripWithSend rightPanel;
    private final Label leftLabel;
    private final Label rightLabel;

    public DualPanel(UiContext context, ScaleTable scaleTable) {
        super(context);

        leftPanel = new FxStripWithSend(context, scaleTable);
        rightPanel = new FxStripWithSend(context, scaleTable);

        // Names are read once, here; an override must return at least two entries, and it runs
        // before any subclass field is set.
        String[] names = channelNames();
        leftLabel = new Label(context, names[0], 1);
        rightLabel = new Label(context, names[1], 1);

        addChild(leftPanel);
        addChild(rightPanel);
        addChild(leftLabel);
        addChild(rightLabel);
    }

    /**
     * The first entry labels the top strip and the second the bottom strip.
     */
    protected String[] channelNames() {
        return new String[]{"L", "R"};
    }

    @Override
    public final void process(Effect effect, MeterSources ctx, int offset) {
        // Trim parameter sets get their own branch; any other effect is cast to the dual effect
        // type and throws ClassCastException if it is not one.
        if (effect instanceof DualTrimParams) {
            final DualTrimParams dualTrims = (DualTrimParams) effect;
            leftPanel.applyState(dualTrims.left, ctx, false);
            rightPanel.applyState(dualTrims.right, ctx, true);
        } else {
            final DualFxParams fxParams = (DualFxParams) effect;
            leftPanel.applyState(fxParams.left, ctx, false);
            rightPanel.applyState(fxParams.right, ctx, true);
        }
    }

    @Override
    public final void layout() {
        // Each strip sits under its label in an aligned column, and the two columns are stacked
        // vertically.
        final LayoutBuilder panelColumn = new ColumnBuilder(4, 0);

        final LayoutBuilder leftColumn = new ColumnBuilder(0, 0);
        leftColumn.alignment = 1;
        leftColumn.add(leftLabel);
        leftColumn.add(leftPanel);
        panelColumn.add(leftColumn.build());

        final LayoutBuilder rightColumn = new ColumnBuilder(0, 0);
        rightColumn.alignment = 1;
        rightColumn.add(rightLabel);
        rightColumn.add(rightPanel);
        panelColumn.add(rightColumn.build());
        panelColumn.build().setBounds(boundsX, boundsY, boundsWidth, boundsHeight);
    }
}
