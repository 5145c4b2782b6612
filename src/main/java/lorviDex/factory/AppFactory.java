package lorviDex.factory;

import lorviDex.consoles.PlayerConsole;
import lorviDex.context.ViewContext;
import lorviDex.host.Screen;
import lorviDex.mixerapp.BaseAppFactory;
import lorviDex.model.MixerModel;
import lorviDex.processor.ProcessorContext;
import lorviDex.screenspec.ScreenSpec;
import lorviDex.sync2.MeterPageFactory;
import lorviDex.viewfactory.BaseViewFactory;
import lorviDex.views.ViewFactory;

/**
 * Creates the view factory and the screen spec of this mixer type
 */
public final class AppFactory extends BaseAppFactory {

  public AppFactory() {
    // Each AppFactory builds its own new MixerModel.
    super(new MixerModel());
  }

  @Override
  public final BaseViewFactory createViewFactory(ViewContext context) {
    return new ViewFactory(context);
  }

  @Override
  public final ScreenSpec createScreenSpec(Screen screen) {
    // The screen spec gets the model's codec, so its pages share that codec with the model.
    return new MeterPageFactory(screen, model.getCodec());
  }

  /** A console of this type has a USB player. */
  @Override
  public final ProcessorContext<?> createContext() {
    return new PlayerConsole<>(model);
  }

}
