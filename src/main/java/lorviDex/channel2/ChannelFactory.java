/*
 * Page factory whose every node, whatever index is asked for, is a new InsertPage on the shared
 * context.
 */
package lorviDex.channel2;

import lorviDex.editor.EditorPageFactory;
import lorviDex.insert.InsertPage;
import lorviDex.slot.SlotView;
import lorviDex.ui.UiContext;

public final class ChannelFactory extends EditorPageFactory {
  public ChannelFactory(UiContext c) {
    super(c);
  }

  @Override
  public final SlotView createNode(int i) {
    return new InsertPage(context);
  }
}
