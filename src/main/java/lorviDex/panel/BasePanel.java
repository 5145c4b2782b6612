package lorviDex.panel;

import lorviDex.items.ListItem;
import lorviDex.screens.SourceScreen;
import lorviDex.ui.UiContext;
import lorviDex.usb.UsbDevice;

public abstract class BasePanel extends SourceScreen {

  public BasePanel(UiContext c) {
    super(c);

    // USB returns are only offered when the device reports USB channels
    if (app.mixer.modules.get(UsbDevice.class).channels.length > 0) {
      // Without USB channels neither item is added here, including "Inputs".
      sourceList.addItems(new ListItem[]{new ListItem(29, "Inputs"), new ListItem(200, "USB Returns")});
    }
  }
}
