/*
 * Supplies this mixer type's page and view builders. Pages come from a ComponentFactory on the
 * given screen together with the codec, the primary view is a DefaultPageView, and every other
 * create method returns a new panel, writer or provider on each call.
 */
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
import lorviDex.editor.EditorPageFactory;
import lorviDex.device.EffectPanelProvider;
import lorviDex.device.SourceWriter;
import lorviDex.ui.MainView;
import lorviDex.ui.UiContext;

/**
 * Creates the pages, the value writer and the processor views of this mixer type
 */
public final class MeterPageFactory extends MappingFactory {

  public MeterPageFactory(Screen screen, Codec codec) {
    super(new ComponentFactory(screen), codec);
  }

  @Override
  public final PageView createPrimaryView(MainView parent) {
    return new DefaultPageView(parent);
  }

  /**
   * The settings and status views need the parent to be a lorviDex.screen.Screen; any other
   * UiContext fails the cast with a ClassCastException.
   */
  @Override
  public final PageView createSettings(UiContext parent) {
    return new MixerPage((lorviDex.screen.Screen) parent);
  }

  @Override
  public final PageView createStatus(UiContext parent) {
    return new MixerBusPage((lorviDex.screen.Screen) parent);
  }

  @Override
  public final EditorPageFactory createTable(UiContext parent) {
    return new ChannelFactory(parent);
  }

  @Override
  public final SourceWriter createWriter() {
    return new ValueUpdater();
  }

  @Override
  public final EffectPanelProvider createProvider() {
    return new ProcessorFactory();
  }

}
