package lorviDex.layout;

/**
 * A line or grid of nodes (a name the column builders go by).
 */
public abstract class GridBag extends LayoutGroup {
}
