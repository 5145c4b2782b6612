/*
 * Maps numeric page ids to page instances for one screen. createPage checks its own table of ids
 * first and hands every unlisted id to the PageFactory base, so an id listed here overrides
 * whatever the base would build for it.
 */
package lorviDex.meters;

import lorviDex.host.Screen;
import lorviDex.names.PresetNamePage;
import lorviDex.pagecore.Page;
import lorviDex.pages.PageFactory;
import lorviDex.presets.PresetBasePage;
import lorviDex.presets.PresetBrowserPage;
import lorviDex.presets.SceneSettingsPage;
import lorviDex.routing.AuxOutsPage;
import lorviDex.routing.OutputsPage;
import lorviDex.routing.UltranetPage;
import lorviDex.routing.UsbSendsPage;
import lorviDex.routing2.InputRoutingPage;
import lorviDex.routing2.UsbReturnRoutingPage;
import lorviDex.setup.GeneralSetupPage;
import lorviDex.setup.MonitorSetupPage;
import lorviDex.setup.NetworkSetupPage;
import lorviDex.usb.ConfigPage;
import lorviDex.usb.UsbPlayerPage;

/**
 * Creates pages by id
 */
public final class ComponentFactory extends PageFactory {

  public ComponentFactory(Screen screen) {
    super(screen);
  }

  /**
   * The unchecked cast lets each caller choose the page type, so asking for id 51 as anything
   * other than a MetersPage or one of its supertypes fails with a ClassCastException where the
   * caller assigns the result.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final <T extends Page> T createPage(int id) {
    // Each call builds a new page. Ids 13 and 14 also get the preset source from getPresetSource,
    // while the other pages get only the screen.
    switch (id) {
      case 6:
        return (T) new MetersMenuController(screen);
      case 13:
        return (T) new SceneSettingsPage(screen, getPresetSource());
      case 14:
        return (T) new PresetBasePage(screen, getPresetSource());
      case 26:
        return (T) new PresetNamePage(screen);
      case 29:
        return (T) new InputRoutingPage(screen);
      case 51:
        return (T) new MetersPage(screen);
      case 52:
        return (T) new DynamicsPage(screen);
      case 100:
        return (T) new PresetBrowserPage(screen);
      case 104:
        return (T) new ChannelMeterControl(screen);
      case 105:
        return (T) new OutputsPage(screen);
      case 106:
        return (T) new AuxOutsPage(screen);
      case 110:
        return (T) new UltranetPage(screen);
      case 112:
        return (T) new SnapshotPage(screen);
      case 118:
        return (T) new UsbPlayerPage(screen);
      case 119:
        return (T) new ConfigPage(screen);
      case 120:
        return (T) new MonitorSetupPage(screen);
      case 125:
        return (T) new GeneralSetupPage(screen);
      case 200:
        return (T) new UsbReturnRoutingPage(screen);
      case 201:
        return (T) new UsbSendsPage(screen);
      case 202:
        return (T) new NetworkSetupPage(screen);
    }
    // Unlisted ids, such as 103 or 25 requested by the menu, fall through to the base factory.
    return super.createPage(id);
  }

}
