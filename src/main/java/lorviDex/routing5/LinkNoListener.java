/*
 * Handles "No" in the link confirm dialog: it sets the owning LinkPanel's linkState to false,
 * passing itself as the change source.
 */
package lorviDex.routing5;

import lorviDex.ui.ClickListener;

final class LinkNoListener implements ClickListener
{
    final LinkPanel owner;
    
    LinkNoListener(LinkPanel parent)
    {
        owner = parent;
    }
    
    @Override
    public final void onClick(int switchNumber)
    {
        owner.linkState.set(Boolean.FALSE, this);
    }
}
