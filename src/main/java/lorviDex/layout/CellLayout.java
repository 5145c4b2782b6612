package lorviDex.layout;

/**
 * A line or grid of nodes (a name the grid builders go by).
 */
public abstract class CellLayout extends Container {
}
