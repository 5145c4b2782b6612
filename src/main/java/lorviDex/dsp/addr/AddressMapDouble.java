package lorviDex.dsp.addr;

import lorviDex.nodes.AddressBlock;

/**
 * Like {@link AddressMap102}, but each index occupies two address slots.
 */
public final class AddressMapDouble extends AddressMap102
{
    public AddressMapDouble(AddressBlock parent, int index)
    {
        super(parent, index);
    }

    /**
     * The index is doubled: index 3 with parent offset 0 yields 4102, and the limit stays 48 above
     * base.
     */
    @Override
    public final int baseAddress()
    {
        return parent.offset() + 4096 + (index << 1);
    }

    @Override
    public final int limitAddress()
    {
        return baseAddress() + 48;
    }
}
