/*
 * Fixed range starting at 4096 + index and ending 20 addresses later, with no use of the parent;
 * index 2 spans 4098 to 4118. Node type 110.
 */
package lorviDex.dsp.addr;

import lorviDex.nodes.AddressBlock;

public final class AddressMap110 extends AddressMapBase
{
    public AddressMap110(AddressBlock parent, int index)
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
        return index + 4116;
    }

    @Override
    public final int nodeType()
    {
        return 110;
    }
}
