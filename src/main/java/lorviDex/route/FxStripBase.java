/*
 * Base for a scrollable effect strip. Its center column holds an active switch, a two-by-two grid
 * of ring dials, then the insert and comp dials, and two meter columns that subclasses fill sit on
 * either side. applyState binds the seven controls to one FxStripParams; overrides bind their
 * meters and call it first. createLayout calls addPrimary for the left column and addSecondary for
 * the right, so subclasses decide which meters appear and where the shared sendChain meter goes.
 */
package lorviDex.route;

import lorviDex.app.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.widget.RingDial;
import lorviDex.fxmodel.FxStripParams;
import lorviDex.header.HeaderBar;
import lorviDex.layout.CardLayout;
import lorviDex.layout.Column;
import lorviDex.layout.HeaderLayout;
import lorviDex.layout.LayoutBuilder;
import lorviDex.layout.Row;
import lorviDex.layout.ScrollLayout;
import lorviDex.meter.LevelMeter;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.scale.ScaleTable;
import lorviDex.spacer.Spacer;
import lorviDex.strip.StripView;
import lorviDex.theme.Dimens;
import lorviDex.view.ViewNode;

public abstract class FxStripBase extends StripView {

    public FxStripBase(AppContext context, ScaleTable scaleTable) {
        super(context);
        activeControl = new ChannelStrip.Switch(context);
        levelControl = new RingDial(context);
        panControl = new RingDial(context);
        insertControl = new RingDial(context);
        limitControl = new RingDial(context);
        compControl = new RingDial(context);
        balanceControl = new RingDial(context);
        headerControl = new HeaderBar(context);
        // This meter is created and added as a child here, but it is placed in the layout only if
        // a subclass adds it in addPrimary or addSecondary.
        sendChain = new LevelMeter(context, scaleTable, (byte) 0);
        addChild(headerControl);
        addChild(activeControl);
        addChild(levelControl);
        addChild(compControl);
        addChild(panControl);
        addChild(insertControl);
        addChild(limitControl);
        addChild(balanceControl);
        addChild(sendChain);
    }

    /**
     * Binds only the dials and the switch; meter wiring from info and secondInput is left to
     * overrides.
     */
    public void applyState(FxStripParams params, FxChannelInfo info, boolean secondInput) {
        activeControl.bind(params.active);
        levelControl.bind(params.level);
        panControl.bind(params.pan);
        insertControl.bind(params.insert);
        limitControl.bind(params.limit);
        compControl.bind(params.comp);
        balanceControl.bind(params.balance);
    }

    protected abstract void addPrimary(LayoutBuilder column);

    protected abstract void addSecondary(LayoutBuilder column);

    @Override
    public final ViewNode createLayout() {
        LayoutBuilder root = new Row(0, 3F * Dimens.rowHeight);
        root.weight = 2;
        LayoutBuilder leftColumn = new Column(0, Dimens.rowHeight);
        leftColumn.weight = 1;
        addPrimary(leftColumn);
        root.add(leftColumn.build());
        // Level over pan and limit over balance form the two columns of the dial grid.
        LayoutBuilder levelPanColumn = new Column(4, 0.0F);
        levelPanColumn.add(levelControl);
        levelPanColumn.add(panControl);
        LayoutBuilder limitBalanceColumn = new Column(4, 0.0F);
        limitBalanceColumn.add(limitControl);
        limitBalanceColumn.add(balanceControl);
        LayoutBuilder dialRow = new Row(4, 0.0F);
        dialRow.add(levelPanColumn.build());
        dialRow.add(limitBalanceColumn.build());
        LayoutBuilder center = new Column(4, 0.0F);
        center.add(activeControl);
        center.add(dialRow.build());
        center.add(new Spacer(context));
        center.add(insertControl);
        center.add(compControl);
        root.add(center.build());
        LayoutBuilder rightColumn = new Column(0, Dimens.rowHeight);
        rightColumn.weight = 1;
        addSecondary(rightColumn);
        root.add(rightColumn.build());
        // The row is built before its height is set to the center column's measured height, so the
        // meter columns match the controls.
        root.build();
        root.setHeight(center.measure().height);
        return new CardLayout(new HeaderLayout(new ScrollLayout(root).build(), headerControl)).build();
    }

    private final ChannelStrip activeControl;
    private final RingDial balanceControl;
    private final RingDial compControl;
    private final HeaderBar headerControl;
    private final RingDial insertControl;
    private final RingDial levelControl;
    private final RingDial limitControl;
    private final RingDial panControl;
    protected final LevelMeter sendChain;
}
