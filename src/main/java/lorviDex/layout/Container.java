package lorviDex.layout;

/**
 * A line or grid of nodes (a name the container builders go by).
 */
public abstract class Container extends GridBag {
}
