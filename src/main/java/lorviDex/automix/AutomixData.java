/*
 * Adds nothing to Automix; it only gives the automixer a second type name.
 */
package lorviDex.automix;

import lorviDex.processor.ProcessorContext;

/**
 * The automixer under the name the automix page looks it up by (see Automix).
 */
public class AutomixData extends Automix {

	public AutomixData(ProcessorContext<?> context) {
		super(context);
	}
}
