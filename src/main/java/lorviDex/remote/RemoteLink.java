/*
 * Holds the linked flag as an observable, and the fader-to-editor table. Both are created with the
 * link and final, so holders can keep the references.
 */
package lorviDex.remote;

import java.util.HashMap;
import java.util.Map;

import lorviDex.observable.Observables;

/**
 * The link to a remote controller whose faders can drive an editor: enabled while it is linked;
 * controls keeps which editor each remote fader id drives.
 */
public class RemoteLink {

	public final Switch enabled = new Switch();
	public final Controls controls = new Controls();

	/** The linked state. */
	public static final class Switch extends Observables<Boolean> {

		Switch() {
			// It starts false, so nothing counts as linked until a value is set.
			super(false);
		}

		public Boolean value() {
			return get();
		}
	}

	/** The editors by remote fader id. */
	public static final class Controls {

		/**
		 * This is a plain HashMap: registering an id again replaces its editor, and nothing is
		 * ever removed.
		 */
		private final Map<Integer, Object> byId = new HashMap<>();

		public void register(int id, Object editor) {
			byId.put(id, editor);
		}
	}
}
