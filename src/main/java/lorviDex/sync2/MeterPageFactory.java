package lorviDex.sync2;

import lorviDex.channel2.ChannelFactory;
import lorviDex.codec.Codec;
import lorviDex.host.Screen;
import lorviDex.mapping.MappingFactory;
import lorviDex.meters.ComponentFactory;
import lorviDex.mixer.MixerBusPage;
import lorviDex.mixer.MixerPage;
import lorviDex.pageviews.DefaultPageView;
import lorviDex.pageviews.PageView;
import lorviDex.procviews.ProcessorTableView;
import lorviDex.screenspec.ProviderSpec;
import lorviDex.screenspec.WriterSpec;
import lorviDex.ui.MainView;

/**
 * Creates the pages, the value writer and the processor views of this mixer type
 */
public final class MeterPageFactory extends MappingFactory {

  public MeterPageFactory(Screen screen, Codec codec) {
    // Pages come from a ComponentFactory bound to this screen. The codec is passed on as given.
    super(new ComponentFactory(screen), codec);
  }

  @Override
  public final PageView createPrimaryView(MainView parent) {
    return new DefaultPageView(parent);
  }

  @Override
  public final PageView createSettings(MainView parent) {
    return new MixerPage(parent);
  }

  @Override
  public final PageView createStatus(MainView parent) {
    return new MixerBusPage(parent);
  }

  @Override
  public final ProcessorTableView createTable(MainView parent) {
    return new ChannelFactory(parent);
  }

  /**
   * ValueUpdater shows written values on page 100. ProcessorFactory picks the view for each
   * processor type.
   */
  @Override
  public final WriterSpec createWriter() {
    return new ValueUpdater();
  }

  @Override
  public final ProviderSpec createProvider() {
    return new ProcessorFactory();
  }

}
