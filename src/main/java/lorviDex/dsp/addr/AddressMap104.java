/*
 * The same eight-slot range as AddressMap103 (index 0 gives 4096 to 4104), reporting node type
 * 104.
 */
package lorviDex.dsp.addr;

import lorviDex.nodes.AddressBlock;

public final class AddressMap104 extends AddressMap103
{
    public AddressMap104(AddressBlock parent, int index)
    {
        super(parent, index);
    }

    @Override
    public final int nodeType()
    {
        return 104;
    }
}
