/*
 * Fixed range starting at 4096 + index and ending 15 addresses later, with no use of the parent;
 * index 2 spans 4098 to 4113. Node type 107.
 */
package lorviDex.dsp.addr;

import lorviDex.nodes.AddressBlock;

public final class AddressMap107 extends AddressMapBase
{
    public AddressMap107(AddressBlock parent, int index)
    {
        super(parent, index);
    }

    @Override
    public final int baseAddress()
    {
        return index + 4096;
    }

    @Override
    public final int limitAddress()
    {
        return index + 4111;
    }

    @Override
    public final int nodeType()
    {
        return 107;
    }
}
