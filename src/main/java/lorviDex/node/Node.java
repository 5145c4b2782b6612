package lorviDex.node;

/**
 * A placeable node (another name of LayoutNode).
 */
public interface Node extends LayoutNode {
}
