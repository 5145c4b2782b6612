package lorviDex.layouts;

/**
 * The placeable content a device profile builds (another name of node.LayoutNode).
 */
public interface Layout extends lorviDex.node.LayoutNode {
}
