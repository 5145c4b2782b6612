/*
 * Builds a scrolling list of delay controls for either the output channels or the input channels
 * of the processor. onShow keeps the channels that shows() accepts, and for each one Rows.add
 * binds an on switch and a time fader to values that param finds or creates in the registry. The
 * list is built once, on the first show that has a processor, and is reused on later shows.
 * onDestroy disposes it, so the next show builds it again.
 */
package lorviDex.delay;

import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.context.AppContext.Kind;
import lorviDex.controls.ChannelStrip;
import lorviDex.label.Label;
import lorviDex.navigation.Navigator;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.panels.ScrollPane;
import lorviDex.scale.LinearScale;
import lorviDex.scale.ParameterScale;
import lorviDex.send.SendFader;
import lorviDex.sync.SyncRegistry;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * The delay of a group of channels, one row each: on switch and time. Screen 45 shows the
 * outputs (buses, matrices, mains), screen 46 the input channels. Each channel's delay is
 * {@code <prefix>/delay/on} (boolean, off at power-on) and {@code <prefix>/delay/time} (0..1 on
 * 0 to 500 ms, 0 at power-on).
 */
public class DelayScreen extends lorviDex.screen.Screen {

	/** The delay time scale: 0 to 500 ms in steps of 0.5 ms. */
	public static final ParameterScale TIME = new LinearScale("Delay", 0f, 500f, 1000, "ms", 1, 0f);

	/**
	 * True selects buses, matrices and mains; false selects input and aux channels.
	 */
	private final boolean outputs;
	private ScrollPane<Rows> content;

	public DelayScreen(Navigator navigator, int code, boolean outputs) {
		super(navigator, code);
		this.outputs = outputs;
	}

	/** Whether a channel belongs on this screen. */
	public boolean shows(lorviDex.context.AppContext c) {
		// A kind that is neither an output nor input/aux appears on neither screen.
		boolean out = c.kind == Kind.BUS || c.kind == Kind.MATRIX || c.kind == Kind.MAIN;
		return outputs ? out : c.kind == Kind.INPUT || c.kind == Kind.AUX;
	}

	@Override
	public void onShow() {
		host.setSection("Routing");
		host.setTitle(outputs ? "Output Delay" : "Channel Delay");
		// The list is built only once. If processor is still null, content stays null and
		// setContent gets null until a later show finds a processor.
		if (content == null && processor != null) {
			Rows rows = new Rows(host);
			for (lorviDex.context.AppContext c : processor.channels) {
				if (shows(c)) {
					rows.add(c, processor.parameters);
				}
			}
			content = new ScrollPane<>(host, rows);
		}
		host.setContent(content);
	}

	@Override
	public void onDestroy() {
		if (content != null) {
			content.dispose();
			content = null;
		}
	}

	/** The value at an address: the one already kept, or a new one that follows the console. */
	@SuppressWarnings("unchecked")
	static <T> Observable<T> param(SyncRegistry registry, String address, ParameterScale scale, T initial) {
		// Reusing a registered value keeps one Observable per address, so every view of that
		// address stays in step. The cast relies on T matching what was first registered there.
		Observables<?> known = registry.lookup(address);
		if (known != null) {
			return (Observable<T>) known;
		}
		// Only the first request for an address creates it, so scale and initial take effect only
		// then.
		return registry.register(registry.create(address, scale, initial));
	}

	/** The rows, one per channel. */
	static final class Rows extends View {

		private final List<Label> names = new ArrayList<>();
		private final List<ChannelStrip> switches = new ArrayList<>();
		private final List<SendFader> times = new ArrayList<>();

		Rows(AppContext context) {
			super(context);
		}

		void add(lorviDex.context.AppContext channel, SyncRegistry registry) {
			// Both controls live under the channel's root address, as <root>/delay/on and
			// <root>/delay/time.
			String prefix = channel.rootNode.address + "/delay/";
			Label name = new Label(app, channel.toString());
			ChannelStrip on = new ChannelStrip(app, "On");
			// The switch needs no scale; FALSE applies only if the address is new.
			on.bind(param(registry, prefix + "on", null, Boolean.FALSE));
			SendFader time = new SendFader(app);
			time.setDisplayMode(true);
			time.bind(param(registry, prefix + "time", TIME, 0f));
			names.add(name);
			switches.add(on);
			times.add(time);
			addChild(name);
			addChild(on);
			addChild(time);
			// The height grows with each row. For example, 3 rows with rowHeight 40 and gap 4 give
			// 3 * 44 = 132.
			preferredSize.height = names.size() * (Dimens.rowHeight + Dimens.gap);
		}

		@Override
		public void layout() {
			float row = Dimens.rowHeight;
			// Names take a quarter of the width, but never more than 120 units.
			float nameWidth = Math.min(Dimens.unit * 120f, width / 4f);
			float onWidth = Dimens.buttonWidth;
			for (int i = 0; i < names.size(); i++) {
				float ry = y + i * (row + Dimens.gap);
				names.get(i).setBounds(x + Dimens.padding, ry, nameWidth, row);
				switches.get(i).setBounds(x + nameWidth + Dimens.gap, ry, onWidth, row);
				// The fader fills what is left up to the right padding. The max(0) clamp gives an
				// empty fader on a narrow view instead of a negative width.
				float left = x + nameWidth + onWidth + 2f * Dimens.gap;
				times.get(i).setBounds(left, ry, Math.max(0f, x + width - Dimens.padding - left), row);
			}
		}
	}
}
