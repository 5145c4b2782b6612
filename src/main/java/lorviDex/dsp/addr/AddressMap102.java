/*
 * Node type 102, spanning 48 addresses.
 */
package lorviDex.dsp.addr;

import lorviDex.nodes.AddressBlock;

/**
 * Address range placed relative to the parent block's offset.
 */
public class AddressMap102 extends AddressMapBase
{
    public AddressMap102(AddressBlock parent, int index)
    {
        super(parent, index);
    }

    @Override
    public int baseAddress()
    {
        // The parent must be non-null here. For example, parent offset 200 with index 5 gives base
        // 4301 and limit 4349.
        return parent.offset() + 4096 + index;
    }

    @Override
    public int limitAddress()
    {
        return baseAddress() + 48;
    }

    @Override
    public final int nodeType()
    {
        return 102;
    }
}
