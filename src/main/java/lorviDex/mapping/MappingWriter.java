/*
 * Opens the presets page with slot v selected and a channel mask derived from the source kind.
 */
package lorviDex.mapping;

import lorviDex.device.SourceWriter;
import lorviDex.channel4.PresetsPage;
import lorviDex.sources.Source;
import lorviDex.ui.UiContext;

public class MappingWriter implements SourceWriter {

  @Override
  public void write(UiContext ctx, Source source, int v) {
    // Page 100 must be a PresetsPage or the cast throws ClassCastException.
    PresetsPage p = (PresetsPage) ctx.getPage(100);
    p.selectSlot(v);

    final int mask = toCode(source.kind);
    p.channelIndex.set(mask, p);
    ctx.showPage(p);
  }

  // Maps a source kind to its channel bit mask.
  public static int toCode(int type) {
    switch (type) {
      case 8:
        // Kind 8 sets the six low bits, 0x3F; kind 9 sets 0x03; unlisted kinds give 0.
        return 0x01 | 0x02 | 0x04 | 0x08 | 0x10 | 0x20;
      case 9:
        return 0x01 | 0x02;
      case 10:
        return 0x04;
      case 11:
        return 0x10;
      case 12:
        return 0x08;
      case 13:
        return 0x20;
      case 14:
        return 0x02;
      default:
        return 0;
    }
  }
}
