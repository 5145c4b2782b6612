/*
 * A recorder built on the given sync registry under its own type, adding no behaviour to
 * SdRecorder.
 */
package lorviDex.card;

import lorviDex.recorder.SdRecorder;
import lorviDex.sync.SyncRegistry;

/**
 * The XLive expansion card of a family-A console: its SD-card recorder (see SdRecorder), under the
 * name the XLive pages look it up by.
 */
public class XLiveCard extends SdRecorder {

	public XLiveCard(SyncRegistry registry) {
		super(registry);
	}
}
