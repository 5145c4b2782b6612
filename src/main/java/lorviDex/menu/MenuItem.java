package lorviDex.menu;

import lorviDex.context.AppContext;
import lorviDex.source.SourceItem;

/**
 * An entry of a route menu: the id the console knows the source by, its label and, for a source
 * that is a channel (a bus, a direct out), that channel as target; the shown text is the label
 * followed by the target's name.
 */
public class MenuItem extends SourceItem {

    public final int id;
    public AppContext target;

    public MenuItem(int id, String label) {
        super(id, label);
        this.id = id;
    }

    /** The text shown for the entry: the label, then the target channel's name if there is one. */
    public String getText() {
        return target == null ? label : label + target;
    }

    @Override
    public String toString() {
        return getText();
    }
}
