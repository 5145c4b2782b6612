/*
 * Shows two side-by-side label pairs, "Current:" and "Next:", whose values are the names of the
 * playlist entries at the playlist's current and next indices. attachSource stores the playlist,
 * registers this panel on both index observables and fills the labels at once. After that, a
 * change to either index calls dataChanged, which re-reads both indices. layout splits the width
 * into two equal rows, draw paints the four labels, and dispose removes the two registrations.
 */
package lorviDex.playlist;

import lorviDex.core.UiContext;
import lorviDex.observable.ChangeListener;
import lorviDex.label.Label;
import lorviDex.layout.HorizontalLayout;
import lorviDex.layout.LayoutBuilder;
import lorviDex.media.Playlist;
import lorviDex.render.Batch;
import lorviDex.ui.Dimensions;
import lorviDex.widgets.Widget;

public final class CurrentNextPanel extends Widget
    implements ChangeListener
{
    public CurrentNextPanel(UiContext context)
    {
        super(context);
        // Field initializers run right after super, so nextValueLabel already exists here; the
        // panel's preferred size is taken from that one label.
        preferredSize.set(nextValueLabel.getPreferredSize().width, nextValueLabel.getPreferredSize().height);
    }

    private final Label currentValueLabel = new Label(context, "N/A:", 1);
    private final Label nextValueLabel = new Label(context, "N/A", 1);

    private final Label currentTitle = new Label(context, "Current:", 1);
    private final Label nextTitle = new Label(context, "Next:", 1);

    private Playlist source;

    @Override
    public final void dispose() // unregister source
    {
        // There is nothing to remove when attachSource was never called.
        if (source == null) { return; }

        source.currentIndex().removeListener(this);
        source.nextIndex().removeListener(this);
    }

    public final void attachSource(Playlist source)
    {
        this.source = source;

        // Both observables notify the same listener, and dataChanged does not check which one
        // fired.
        source.currentIndex().addListener(this);
        source.nextIndex().addListener(this);

        // Fills the labels immediately instead of waiting for the first change notification.
        refreshLabels();
    }

    @Override
    public final void layout()
    {
        LayoutBuilder row = new HorizontalLayout(0, Dimensions.gap);
        row.add(currentTitle);
        currentValueLabel.setPreferredWidth(-1f);
        row.add(currentValueLabel);
        row.build();
        // Each row gets half the panel width: the current pair starts at posX and the next pair at
        // posX + width/2. For example, width 400 places the second row at posX + 200 with width
        // 200.
        row.setWidth(width * 0.5f);
        row.place(posX, posY, width * 0.5f, height);

        row = new HorizontalLayout(0, Dimensions.gap);
        row.add(nextTitle);
        nextValueLabel.setPreferredWidth(-1f);
        row.add(nextValueLabel);
        row.build();
        row.setWidth(width * 0.5f);
        row.place(posX + width * 0.5f, posY, width * 0.5f, height);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha)
    {
        currentTitle.draw(batch, parentAlpha);
        nextTitle.draw(batch, parentAlpha);
        nextValueLabel.draw(batch, parentAlpha);
        currentValueLabel.draw(batch, parentAlpha);
    }

    private void refreshLabels()
    {
        // The index is read as an Object and cast, so a null value throws NullPointerException on
        // unboxing.
        int temp = (Integer) source.currentIndex().get();

        // Indices outside 0..size-1 show N/A; with 3 entries, both -1 and 3 fall back.
        if (temp >= 0 && temp < source.size())
        {
            currentValueLabel.setText(source.get(temp).getName());
        }
        else
        {
            currentValueLabel.setText("N/A");
        }

        temp = (Integer) source.nextIndex().get();

        if (temp >= 0 && temp < source.size())
        {
            nextValueLabel.setText(source.get(temp).getName());
        }
        else
        {
            nextValueLabel.setText("N/A");
        }
    }

    /**
     * Returning false leaves touch-down events for other widgets, and the touch handlers below do
     * nothing.
     */
    @Override
    public final boolean touchDown(float screenX, float screenY, int pointer) { return false; }

    @Override
    public final void touchUp(float screenX, float screenY, int pointer) { }

    @Override
    public final void touchDragged(float x, float y) { }

    @Override
    public final void dataChanged(Object value, Object sender)
    {
        // The value and sender are ignored, and both labels are rebuilt from the playlist.
        refreshLabels();
    }
}
