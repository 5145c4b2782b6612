package lorviDex.sync2;

import lorviDex.mapping.MappingWriter;
import lorviDex.pagecore.Page;
import lorviDex.presets.PresetBrowserPage;
import lorviDex.ui.MainView;

/**
 * Writes a value to the preset browser page and shows it
 */
public final class ValueUpdater extends MappingWriter {

  @Override
  public final void write(MainView view, Page builder, int value) {
    // Page id 100 must resolve to a PresetBrowserPage, or this cast fails.
    PresetBrowserPage browser = (PresetBrowserPage) view.findPage(100);
    browser.setValue(value);
    // The selection is set after the value and keyed by the builder's code.
    int current = toCode(builder.key);
    browser.selectedIndex.set(current, browser);
    view.showPage(browser);
  }

}
