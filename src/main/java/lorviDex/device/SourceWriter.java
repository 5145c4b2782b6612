/*
 * Single callback a device profile supplies to open its preset page for a given source and slot.
 */
package lorviDex.device;

import lorviDex.sources.Source;
import lorviDex.ui.UiContext;

/**
 * Opens the preset page of a console type for a source (the screen asking, by its kind) and the
 * slot it shows.
 */
public interface SourceWriter {

	void write(UiContext context, Source source, int slot);
}
