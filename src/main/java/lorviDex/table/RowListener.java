package lorviDex.table;

/**
 * A table listener under the name the row tables use.
 */
public interface RowListener<T> extends TableListener<T> {
}
