package lorviDex.component;

/**
 * A placeable part of a channel section (another name of node.LayoutNode).
 */
public interface Section extends lorviDex.node.LayoutNode {
}
