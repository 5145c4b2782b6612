package lorviDex.view;

/**
 * A placeable node (another name of node.LayoutNode).
 */
public interface ViewNode extends lorviDex.node.LayoutNode {
}
