/*
 * Ties a TextButton to an integer state observable. dataChanged sets the button's text and
 * highlight from the state, and onClick toggles the state between 1 and 2. The constructor
 * installs this object as the button's click listener, and source must be assigned before the
 * first click.
 */
package lorviDex.settings;

import lorviDex.buttons.TextButton;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.ui.ClickListener;

public final class PlayPauseButton implements ChangeListener, ClickListener
{
    public Observable<Integer> source;

    private final TextButton player;

    public PlayPauseButton(TextButton player)
    {
        this.player = player;
        player.clickListener = this;
    }

    @Override
    public final void dataChanged(Object value, Object sender)
    {
        final int state = (Integer) value;

        // State 2 shows Play highlighted, state 1 shows Pause highlighted, and any other state
        // shows Play without highlight.
        if (state == 2)
        {
            player.setHighlighted(true);
            player.setText("Play");
        }
        else if (state == 1)
        {
            player.setHighlighted(true);
            player.setText("Pause");
        }
        else
        {
            player.setText("Play");
            player.setHighlighted(false);
        }
    }

    @Override
    public final void onClick(int pointerIndex)
    {
        final int state = source.get();

        if (state == 2)
        {
            // State 2 becomes 1, states 1 and 0 become 2, and any other state is left unchanged.
            // This object is passed as the sender.
            source.set(1, this);
        }
        else if (state == 1 || state == 0)
        {
            source.set(2, this);
        }
    }
}
