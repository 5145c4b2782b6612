/*
 * Shows one effect through two banks, labelled L and R, placed side by side. process hands both
 * banks the same effect and meter sources, and only the flag differs.
 */
package lorviDex.channel3;

import lorviDex.effects.Effect;
import lorviDex.label.Label;
import lorviDex.layout.ColumnBuilder;
import lorviDex.layout.LayoutBuilder;
import lorviDex.layout.RowBuilder;
import lorviDex.metering.MeterSources;
import lorviDex.panels.EffectPanel;
import lorviDex.route.FxBankRatio.BankImpl;
import lorviDex.scale.ScaleTable;
import lorviDex.ui.UiContext;

public final class SplitPanel extends EffectPanel {

    private final Label leftLabel = new Label(uiContext, "L", 1);
    private final Label rightLabel = new Label(uiContext, "R", 1);
    private final BankImpl leftPanel;
    private final BankImpl rightPanel;

    public SplitPanel(UiContext context, ScaleTable scaleTable) {
        super(context);

        leftPanel = new BankImpl(context, scaleTable);
        rightPanel = new BankImpl(context, scaleTable);

        addChild(leftPanel);
        addChild(rightPanel);
        addChild(leftLabel);
        addChild(rightLabel);
    }

    @Override
    public final void process(Effect effect, MeterSources ctx, int offset) {
        // Both banks get the whole effect with no cast; only the third argument tells them apart,
        // false for the left bank and true for the right.
        leftPanel.applyRouting(effect, ctx, false);
        rightPanel.applyRouting(effect, ctx, true);
    }

    @Override
    public final void layout() {
        final LayoutBuilder panelColumn = new RowBuilder(4, 0);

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
