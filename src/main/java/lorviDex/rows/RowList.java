package lorviDex.rows;

import java.util.ArrayList;

/**
 * The rows handed to a table, in their unsorted order.
 */
public class RowList<T> extends ArrayList<T> {
}
