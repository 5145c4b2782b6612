package lorviDex.layout;

/**
 * A line or grid of nodes (a name the stacks go by).
 */
public abstract class Stack extends CellLayout {
}
