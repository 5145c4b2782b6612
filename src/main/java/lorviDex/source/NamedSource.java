package lorviDex.source;

import lorviDex.item.NamedItem;

/**
 * A named place data is read from; its name is its folder in the storage root.
 */
public interface NamedSource extends NamedItem {
}
