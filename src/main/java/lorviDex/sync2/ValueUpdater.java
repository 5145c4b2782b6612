package lorviDex.sync2;

import lorviDex.mapping.MappingWriter;
import lorviDex.sources.Source;
import lorviDex.presets.PresetBrowserPage;
import lorviDex.ui.UiContext;

/**
 * Writes a value to the preset browser page and shows it
 */
public final class ValueUpdater extends MappingWriter {

  @Override
  public final void write(UiContext view, Source source, int value) {
    // Page id 100 must resolve to a PresetBrowserPage, or this cast fails.
    PresetBrowserPage browser = (PresetBrowserPage) view.findPage(100);
    browser.selectSlot(value);
    // The selection is set after the value and keyed by the source's code.
    browser.sectionMask.set(toCode(source.kind), browser);
    view.showPage(browser);
  }

}
