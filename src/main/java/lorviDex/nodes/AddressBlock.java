/*
 * One method, offset, giving the shift applied to the block's parameter numbers.
 */
package lorviDex.nodes;

/**
 * A block of nodes whose parameter numbers are shifted by the block's offset.
 */
public interface AddressBlock {

	int offset();
}
