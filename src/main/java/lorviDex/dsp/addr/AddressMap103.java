/*
 * Absolute eight-slot range from 4096 + index, with no use of the parent. Both bounds are final,
 * so subclasses can change only the node type.
 */
package lorviDex.dsp.addr;

import lorviDex.nodes.AddressBlock;

public class AddressMap103 extends AddressMapBase
{
    public AddressMap103(AddressBlock parent, int index)
    {
        super(parent, index);
    }

    @Override
    public final int baseAddress()
    {
        return index + 4096;
    }

    @Override
    public int nodeType()
    {
        return 103;
    }

    @Override
    public final int limitAddress()
    {
        return index + 4104;
    }
}
