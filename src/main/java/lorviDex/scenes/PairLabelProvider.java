/*
 * A GroupingView that treats channels in groups of two. Each group's label joins the names of a
 * chain's first channel and the channel after it. Its model is a PairChainModel over the same
 * processor.
 */
package lorviDex.scenes;

import lorviDex.app.AppWindow;
import lorviDex.binding.TextFormat;
import lorviDex.chains.ChainModel;
import lorviDex.chains.ChannelChain;
import lorviDex.context.AppContext;
import lorviDex.grouping.GroupingView;
import lorviDex.observable.Observable;
import lorviDex.pairs.PairChainModel;
import lorviDex.processor.ProcessorContext;

public final class PairLabelProvider extends GroupingView {
  public PairLabelProvider(final AppWindow parent,
      final AppContext context,
      final ProcessorContext<?> mixer) {
    super(parent, context, mixer);
  }

  @Override public final int groupSize() { return 2; }

  @Override
  public final Observable<String> labelFor(final ChannelChain channelChain) {
    // For channels named "Kick" and "Snare" the label reads "Kick/Snare". The code reads
    // channels[first + 1], so first must be less than the last channel index.
    return new TextFormat().format("%s/%s", new Observable[] {
      processor.channels[channelChain.first].info.name.asText(),
      processor.channels[channelChain.first + 1].info.name.asText(),
    });
  }

  @Override public final ChainModel createModel() { return new PairChainModel(processor); }
}
