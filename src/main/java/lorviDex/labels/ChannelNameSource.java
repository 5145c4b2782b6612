/*
 * Names the channel feeding a rack part by handing the console, rack and part straight to
 * RackFxName.
 */
package lorviDex.labels;

import lorviDex.processor.ProcessorContext;

/**
 * The name of the channel that feeds a rack part (names.RackFxName).
 */
public class ChannelNameSource extends lorviDex.names.RackFxName {

	public ChannelNameSource(ProcessorContext<?> console, int rack, int part) {
		super(console, rack, part);
	}
}
