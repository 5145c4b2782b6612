/*
 * One method, nodeType, returning the type code that selects the node's parameter range.
 */
package lorviDex.nodes;

/**
 * A node of a DSP-addressed console: its node type decides the range of parameter numbers it has.
 */
public interface AddressNode {

	int nodeType();
}
