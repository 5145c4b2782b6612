/*
 * Lookup model over a processor's channels: item names come from each channel's configured name,
 * selections cover the same model, and the mode is fixed at 1.
 */
package lorviDex.search;

import lorviDex.context.AppContext;
import lorviDex.observable.Observable;
import lorviDex.channels.ChannelSelection;
import lorviDex.lookup.LookupModel;
import lorviDex.processor.ProcessorContext;
import lorviDex.selection.Selection;
import lorviDex.selection.SelectionItem;
import lorviDex.ui.UiContext;

public final class SearchModel extends LookupModel {

  public SearchModel(UiContext context, AppContext channel, ProcessorContext<?> model) {
    super(context, channel, model);
  }

  @Override
  public final Observable<String> lookupNames(SelectionItem item) {
    // item.index must be a valid index into model.channels.
    return model.channels[item.index].config.name.observable();
  }

  @Override
  public final Selection createSelection() {
    return new ChannelSelection(model);
  }

  @Override
  public final int getMode() {
    return 1;
  }
}
