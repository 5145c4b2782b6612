/*
 * Fixed range starting at 4096 + index and ending 3 addresses later, with no use of the parent;
 * index 2 spans 4098 to 4101. Node type 112.
 */
package lorviDex.dsp.addr;

import lorviDex.nodes.AddressBlock;

public final class AddressMap112 extends AddressMapBase
{
    public AddressMap112(AddressBlock parent, int index)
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
        return index + 4099;
    }

    @Override
    public final int nodeType()
    {
        return 112;
    }
}
