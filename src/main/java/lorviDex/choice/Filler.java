/*
 * A Spacer subclass with nothing added, used as flexible empty space.
 */
package lorviDex.choice;

import lorviDex.app.AppContext;
import lorviDex.spacer.Spacer;

/**
 * Empty space that takes a share of the free space in a row or column.
 */
public class Filler extends Spacer {

	public Filler(AppContext context) {
		super(context);
	}
}
