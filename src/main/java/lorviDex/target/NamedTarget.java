package lorviDex.target;

import lorviDex.item.NamedItem;

/**
 * A named console whose settings live in the storage folder of that name.
 */
public interface NamedTarget extends NamedItem {
}
