/*
 * Lays out a stereo effect section with a type selector as its header and two rows, left and
 * right. Each row holds a label, a source selector and a channel control. The protected
 * constructor takes the two controls from the first two array entries and wraps each in an
 * EnableListener that shows or hides it. Subclasses may replace the routers and controls before
 * createContent places them.
 */
package lorviDex.route;

import lorviDex.app.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.button.ChannelToggle;
import lorviDex.label.Label;
import lorviDex.layout.Column;
import lorviDex.layout.LayoutBuilder;
import lorviDex.layout.Row;
import lorviDex.layout.SectionLayout;
import lorviDex.routing.FxTypeSelector;
import lorviDex.routing.SourceSelector;
import lorviDex.section.SectionView;
import lorviDex.theme.Dimens;
import lorviDex.view.ViewNode;

public abstract class FxStereoBase extends SectionView {
    protected FxStereoBase(AppContext context, ChannelStrip controls[]) {
        super(context);
        typeSelector = new FxTypeSelector(context);
        sourceLeft = new Label(context, "Source L");
        sourceRight = new Label(context, "Source R");
        // Only entries 0 and 1 are read; a shorter array throws ArrayIndexOutOfBoundsException.
        leftControl = controls[0];
        rightControl = controls[1];
        leftRouter = new EnableListener(context, leftControl);
        rightRouter = new EnableListener(context, rightControl);
        addChild(typeSelector);
        addChild(leftControl);
        addChild(rightControl);
        addChild(leftRouter);
        addChild(rightRouter);
        addChild(sourceLeft);
        addChild(sourceRight);
    }

    public FxStereoBase(AppContext context) {
        // The default controls are two ChannelToggles.
        this(context, new ChannelStrip[] {
            new ChannelToggle(context), new ChannelToggle(context)
        });
    }

    @Override
    public final ViewNode createContent() {
        float rowHeight = Dimens.rowHeight;
        SectionLayout section = new SectionLayout(rowHeight);
        LayoutBuilder rows = new Column(0, rowHeight);
        LayoutBuilder leftRow = new Row(0, rowHeight);
        leftRow.add(sourceLeft);
        leftRow.add(leftRouter);
        leftRow.add(leftControl);
        rows.add(leftRow.build());
        LayoutBuilder rightRow = new Row(0, rowHeight);
        rightRow.add(sourceRight);
        rightRow.add(rightRouter);
        rightRow.add(rightControl);
        rows.add(rightRow.build());
        section.setContent(rows.build());
        // The header comes from getHeader, so a subclass override changes what sits above the
        // rows.
        section.header = getHeader();
        return section.build();
    }

    public ViewNode getHeader() {
        return typeSelector;
    }

    protected final FxTypeSelector typeSelector;
    protected final Label sourceLeft;
    protected final Label sourceRight;
    protected SourceSelector leftRouter;
    protected SourceSelector rightRouter;
    protected ChannelStrip leftControl;
    protected ChannelStrip rightControl;
}
