/*
 * Subclass that only hands the session to DeviceModel's constructor.
 */
package lorviDex.mixer;

import lorviDex.session.MixerSession;

/**
 * The session's device model as the mixer's channel views read it.
 */
public class MixerState extends lorviDex.device.DeviceModel {

	public MixerState(MixerSession session) {
		super(session);
	}
}
