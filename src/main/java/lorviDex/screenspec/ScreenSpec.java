/*
 * Hands the window one SourceModel, the pages of a console type, which cannot be replaced after
 * construction.
 */
package lorviDex.screenspec;

import lorviDex.sources.SourceModel;

/**
 * What a console type's app factory gives the window: the pages of that type.
 */
public class ScreenSpec {

	public final SourceModel pages;

	public ScreenSpec(SourceModel pages) {
		this.pages = pages;
	}
}
