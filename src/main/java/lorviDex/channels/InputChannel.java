/*
 * Views a channel context as a name and an input source for routing pages. The nested State
 * mirrors a Boolean switch into a plain field by listening to it.
 */
package lorviDex.channels;

import lorviDex.binding.StringBinding;
import lorviDex.context.AppContext;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;

/**
 * A channel as the input routing of a family-B console sees it: its shown name and its input,
 * whose value is the code of the source feeding the channel (patch.RoutingConfig).
 */
public class InputChannel {

	public final Observable<String> name;
	public final Input input;

	public InputChannel(AppContext context) {
		// The binding listens to the configured name, but its text always comes from the context's
		// toString.
		name = new StringBinding(context.config.name) {
			@Override
			public String get() {
				return context.toString();
			}
		};
		// Wraps the context's config source observable directly, so writes go straight to the
		// channel's source.
		input = new Input(context.config.source);
	}

	/** The source a channel takes. */
	public static final class Input {

		private final Observable<Integer> source;

		Input(Observable<Integer> source) {
			this.source = source;
		}

		public Observable<Integer> value() {
			return source;
		}
	}

	/** Whether a channel is on (its mix switch), kept in step with the switch. */
	public static final class State implements ChangeListener<Boolean> {

		/**
		 * volatile makes a change written by the listener visible to readers on other threads.
		 */
		public volatile boolean active;

		public State(Observable<Boolean> on) {
			// Boolean.TRUE.equals treats a null value as off, both here and on each change.
			active = Boolean.TRUE.equals(on.get());
			on.addListener(this);
		}

		@Override
		public void dataChanged(Object value, Object sender) {
			active = Boolean.TRUE.equals(value);
		}
	}
}
