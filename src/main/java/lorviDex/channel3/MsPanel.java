/*
 * Dual panel whose two channels are named M and S; the scale table passes straight to DualPanel.
 */
package lorviDex.channel3;

public final class MsPanel extends lorviDex.channel3.DualPanel {

    public MsPanel(lorviDex.ui.UiContext uiContext, lorviDex.scale.ScaleTable scaleTable) {
        super(uiContext, scaleTable);
    }

    @Override
    protected final String[] channelNames() {
        return new String[]{"M", "S"};
    }
}
