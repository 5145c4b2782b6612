/*
 * The same eight-slot range as AddressMap103 (index 0 gives 4096 to 4104), reporting node type
 * 105.
 */
package lorviDex.dsp.addr;

import lorviDex.nodes.AddressBlock;

public final class AddressMap105 extends AddressMap103
{
    public AddressMap105(AddressBlock parent, int index)
    {
        super(parent, index);
    }

    @Override
    public final int nodeType()
    {
        return 105;
    }
}
