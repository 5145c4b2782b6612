/*
 * Titled panel showing two SD card rows, each a small toggle for the card's state beside a label
 * for that card's info text. bind connects all four widgets to the SdRecorder, and createLayout
 * stacks the two rows in a column under the title.
 */
package lorviDex.settings;

import lorviDex.core.UiContext;
import lorviDex.format.OffsetValue;
import lorviDex.label.Label;
import lorviDex.layout.HorizontalLayout;
import lorviDex.layout.LayoutBuilder;
import lorviDex.layout.TitledLayout;
import lorviDex.layout.VerticalLayout;
import lorviDex.layoutnode.LayoutNode;
import lorviDex.backgrounds.PanelBackground;
import lorviDex.ranges.ValueRange;
import lorviDex.recorder.SdRecorder;
import lorviDex.widget4.ToggleWidget;
import lorviDex.ui.Dimensions;
import lorviDex.widgets.WidgetGroup;

public final class SdCardsPanel extends WidgetGroup
{
    public SdCardsPanel(UiContext context)
    {
        super(context);
        addChild(background);

        addChild(title);
        addChild(card1Value);
        addChild(card2Value);
        addChild(card1Info);
        addChild(card2Info);

        // A single colour range is shared by both toggles.
        final ValueRange valueRange = new ValueRange<>(theme.accent.light, theme.surface.dark);

        card1Value.colors = valueRange;
        card2Value.colors = valueRange;
    }

    private final Label title = new Label(context, "SD-Cards");

    private final ToggleWidget card1Value = new ToggleWidget(context, "1");
    private final ToggleWidget card2Value = new ToggleWidget(context, "2");

    private final Label card1Info = new Label(context, "-", 1);
    private final Label card2Info = new Label(context, "-", 1);

    private final PanelBackground background = new PanelBackground(context);

    public final void bind(SdRecorder binding)
    {
        card1Info.bind(binding.card1Info);
        card2Info.bind(binding.card2Info);

        // Each card state is wrapped in an OffsetValue with 1 before it reaches its toggle.
        card1Value.setSource(
            new OffsetValue(binding.card1State, 1));

        card2Value.setSource(
            new OffsetValue(binding.card2State, 1));
    }

    @Override
    public final LayoutNode createLayout()
    {
        final LayoutBuilder valueColumn = new VerticalLayout(0, 0.0F);
        valueColumn.align = 2;
            // card2Info copies the width card1Info was just given, so both rows line up. This
            // must come after the line above. For example, a preferred width of 20 becomes 30 for
            // both.
            card1Info.setPreferredWidth(card1Info.getPreferredSize().width * 1.5f);
            card2Info.setPreferredWidth(card1Info.getPreferredSize().width);

        // Toggles are square at 0.4 of a row height, so a row height of 50 gives 20 by 20.
        final float valueSize = Dimensions.rowHeight * 0.4f;

            card1Value.setSize(valueSize, valueSize);
            card2Value.setSize(valueSize, valueSize);

        final LayoutBuilder row1 = new HorizontalLayout(0, Dimensions.gap);
                row1.add(card1Value);
                row1.add(card1Info);
        // Each row is built before it is added to the column.
        valueColumn.add(row1.build());

        final LayoutBuilder row2 = new HorizontalLayout(0, Dimensions.gap);
                row2.add(card2Value);
                row2.add(card2Info);
        valueColumn.add(row2.build());

        return new TitledLayout(
            title,
            background,
            valueColumn.build()
        ).build();
    }
}
