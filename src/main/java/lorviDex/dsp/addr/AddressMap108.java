/*
 * Fixed range starting at 4096 + index and ending 30 addresses later, with no use of the parent;
 * index 2 spans 4098 to 4128. Node type 108.
 */
package lorviDex.dsp.addr;

import lorviDex.nodes.AddressBlock;

public final class AddressMap108 extends AddressMapBase
{
    public AddressMap108(AddressBlock parent, int index)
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
        return index + 4126;
    }

    @Override
    public final int nodeType()
    {
        return 108;
    }
}
