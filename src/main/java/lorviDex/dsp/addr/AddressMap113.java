/*
 * Node type 113, built with a null parent and spanning 16 addresses from 4096 + index; index 2
 * spans 4098 to 4114.
 */
package lorviDex.dsp.addr;

public final class AddressMap113 extends AddressMapBase
{
    public AddressMap113(int index)
    {
        super(null, index);
    }

    @Override
    public final int baseAddress()
    {
        return index + 4096;
    }

    @Override
    public final int limitAddress()
    {
        return index + 4112;
    }

    @Override
    public final int nodeType()
    {
        return 113;
    }
}
