/*
 * Lets a session ask for a page by code and for the catalogue entries without knowing how pages
 * are built.
 */
package lorviDex.sources;

import lorviDex.catalog.ScreenEntry;
import lorviDex.pagecore.Page;

/**
 * Where a session's pages come from: builds the page for a code and lists the catalogue.
 */
public interface SourceModel {

	/** A new page for the code, or null when the code has no page. */
	<T extends Page> T createPage(int code);

	ScreenEntry[] getItems();
}
