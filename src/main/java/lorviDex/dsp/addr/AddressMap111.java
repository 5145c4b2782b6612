/*
 * Fixed range starting at 4096 + index and ending 10 addresses later, with no use of the parent;
 * index 2 spans 4098 to 4108. Node type 111.
 */
package lorviDex.dsp.addr;

import lorviDex.nodes.AddressBlock;

public final class AddressMap111 extends AddressMapBase
{
    public AddressMap111(AddressBlock parent, int index)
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
        return index + 4106;
    }

    @Override
    public final int nodeType()
    {
        return 111;
    }
}
