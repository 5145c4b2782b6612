/*
 * Draws a slider plus a vertical line and a numbered label for each marker of an SdRecorder,
 * placed along the width by marker position over the recording length. The marker count feeds
 * dataChanged, which posts a ChannelListUpdater to grow or shrink the label list. draw then shows
 * as many markers as both that list and the current count allow. layout must run before draw,
 * since draw uses the top, label width, item height and bottom values it stores.
 */
package lorviDex.settings;

import lorviDex.core.UiContext;
import lorviDex.observable.ChangeListener;
import lorviDex.fonts.TextMetrics;
import lorviDex.label.Label;
import lorviDex.recorder.SdRecorder;
import lorviDex.render.Batch;
import lorviDex.ui.Dimensions;
import lorviDex.widgets.WidgetGroup;

import java.util.ArrayList;
import java.util.List;

public final class ChannelListView extends WidgetGroup
    implements ChangeListener
{
    public ChannelListView(UiContext context)
    {
        super(context);
        addChild(slider);
        // Preferred height is 1.5 rows, and layout gives the slider two thirds of the height,
        // which is one row at that size.
        preferredSize.height = Dimensions.rowHeight * 1.5f;
    }

    public SdRecorder binding;

    public final ParameterSlider slider = new ParameterSlider(context);

    final List<Label> items = new ArrayList<>();

    @Override
    public final void dispose()
    {
        slider.dispose();
        binding.markerCount.removeListener(this);
    }

    private float top, labelWidth, itemHeight, bottomY;

    @Override
    public final void layout()
    {
        // For example, height 60 gives a slider 40 high at the top.
        final float sliderHeight = (height / 1.5f);

        slider.setBounds(posX, posY, width, sliderHeight);

        top = posY;
        labelWidth = TextMetrics.lineHeight * 0.3f;
        itemHeight = TextMetrics.lineHeight;
        // Labels sit 1.5 line heights above the bottom edge, floored to whole pixels.
        bottomY = (float) Math.floor((posY + height) - (itemHeight * 1.5F));
    }

    @Override
    public final void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);

        // The label list is resized by a posted task, so it can lag the marker count; taking the
        // minimum keeps items.get in range.
        final int markers = Math.min(items.size(), binding.markerCount.get());
        // State 3 measures positions against playbackDuration, and any other state against
        // duration.
        final int length = (binding.state.get() == 3
                                   ? binding.playbackDuration.get()
                                   : binding.duration.get()
                                );

        // Marker lines run from the top down to two line heights above the bottom.
        final float markerHeight = height - (itemHeight * 2);

        for (int index = 0; index < markers; index++)
        {
            final int position = binding.markerPositions[index].get();
            final Label label = items.get(index);

            // For example, position 250 with length 1000 and width 400 gives posX + 100. A
            // count of 0 yields an infinite or NaN x from the float division rather than an
            // exception.
            final float handleX = posX + (float)position / length * width;
            // The label starts labelWidth to the left of its line, floored to whole pixels.
            final float labelX = (float) Math.floor(handleX - labelWidth);

            // Bounds are reset only when the label moved, so unchanged labels skip setBounds on
            // each frame.
            if (label.posX != labelX || label.posY != bottomY)
            {
                label.setBounds(labelX, bottomY, width, itemHeight);
            }

            batch.setColor(theme.lineColor);

            batch.draw(fillTexture, handleX, top, Dimensions.lineWidth, markerHeight);

            label.draw(batch, parentAlpha);
        }
    }

    public final void refreshItems(Integer count)
    {
        // Resizing is handed to a ChannelListUpdater task rather than changing items here.
        new ChannelListUpdater(this, count).post();
    }

    @Override
    public final void dataChanged(Object value, Object sender)
    {
        // The notified value must be an Integer count.
        refreshItems((Integer) value);
    }
}
