/*
 * Shared by TreeBuilder and NodeLoader, so saved and loaded keys match when both use the same
 * labeler.
 */
package lorviDex.tree;

/**
 * Gives the key a value node is stored under in a preset.
 */
public interface NodeLabeler {

	String label(DataNode node);
}
