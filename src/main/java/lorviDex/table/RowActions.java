package lorviDex.table;

import lorviDex.lists.ItemListener;

/**
 * Item actions of a table: a click or a long press on a row reaches them as a
 * listitems.ListEntry whose payload is the row's object.
 */
public interface RowActions<T> extends ItemListener {
}
