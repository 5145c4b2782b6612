/*
 * Handles "Yes" in the link confirm dialog: it sets the owning LinkPanel's linkState to true,
 * passing itself as the change source.
 */
package lorviDex.routing5;

import lorviDex.ui.ClickListener;

final class LinkYesListener implements ClickListener
{
    final LinkPanel owner;
    
    LinkYesListener(LinkPanel parent)
    {
        owner = parent;
    }
    
    @Override
    public final void onClick(int switchNumber)
    {
        owner.linkState.set(Boolean.TRUE, this);
    }
}
