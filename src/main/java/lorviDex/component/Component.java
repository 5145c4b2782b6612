package lorviDex.component;

/**
 * A placeable node (another name of node.LayoutNode).
 */
public interface Component extends lorviDex.node.LayoutNode {
}
