package lorviDex.layoutnode;

/**
 * A placeable node (another name of node.LayoutNode).
 */
public interface LayoutNode extends lorviDex.node.LayoutNode {
}
