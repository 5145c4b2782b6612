/*
 * Holds the parent block and index that subclasses combine into base and limit addresses. The
 * parent may be null, as AddressMap113 passes it, so only subclasses that call parent.offset()
 * need one.
 */
package lorviDex.dsp.addr;

import lorviDex.nodes.AddressBlock;
import lorviDex.nodes.AddressNode;

public abstract class AddressMapBase implements AddressNode
{
    protected final AddressBlock parent;
    protected final int index;

    public AddressMapBase(AddressBlock parent, int index)
    {
        this.parent = parent;
        this.index = index;
    }

    public abstract int baseAddress();

    public abstract int limitAddress();
}
