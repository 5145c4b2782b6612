/*
 * Lets an admin edit the console password and lock single busses; any other user gets a toast and
 * the page closes. The form is built once inside a scroll pane, then refilled on every show from
 * the processor's security settings. The password goes into a bound text value, and each bus
 * switch is bound to a boolean seeded from isLocked. Nothing is saved while editing: disposing the
 * form collects the switched-on busses and writes the password and locked ids through
 * settings.save.
 */
package lorviDex.pages;

import lorviDex.buses.BusIndexList;
import lorviDex.buses.BusSelection;
import lorviDex.context.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.display.Display;
import lorviDex.filters.InputFilter;
import lorviDex.filters.PasswordFilter;
import lorviDex.text.TextField;
import lorviDex.layout.Metrics;
import lorviDex.navigation.PageHost;
import lorviDex.notify.Toast;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.panels.ScrollPane;
import lorviDex.processor.ProcessorContext;
import lorviDex.screens.Screen;
import lorviDex.security.SecuritySettings;
import lorviDex.label.Label;
import lorviDex.views.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class SecurityPage extends Screen {
	/**
	 * Created on the first admin show and kept for later shows.
	 */
	private ScrollPane<SecurityState> stateHolder;

	public SecurityPage(PageHost host) {
		super(host, 103);
	}

	@Override
	public final void onShow() {
		if (app.processor.users.current.isAdmin()) {
			display.setSection("Security");
			display.setTitle("Console security");
			SecuritySettings settings = app.processor.security;
			if (stateHolder == null)
				stateHolder = new ScrollPane<>(display, new SecurityState(display,
						app.processor, settings));
			SecurityState state = stateHolder.content;
			// Reassigned each show so that dispose saves into the current settings object.
			state.settings = settings;
			state.passwordValue.set(settings.getPassword(), null);
			state.passwordField.bind(state.passwordValue);
			for (int i = 0; i < state.busSwitches.length; i++) {
				// the last switch stands for the main bus, addressed as -1
				BusIndexList indices = new BusIndexList();
				// For example, with 10 switches i=9 maps to -1 and i=0..8 keep their own index;
				// busLocks and busSwitches have the same length.
				if (i == state.busLocks.length - 1) indices.add(-1);
				else indices.add(i);
				BusSelection filter = new BusSelection(indices);
				state.busLocks[i].set(settings.isLocked(filter), state);
				state.busSwitches[i].bind(state.busLocks[i]);
			}
			display.show(stateHolder);
		} else {
			Toast.show("No permissions", 0);
			display.close();
		}
	}

	@Override
	public final void onHide() {
		// A non-admin never builds the form, so there may be nothing to dispose.
		if (stateHolder != null)
			stateHolder.dispose();
	}

	static final class SecurityState extends ViewGroup {
		/**
		 * Not final: it is replaced on each show and read by dispose for the save.
		 */
		SecuritySettings settings;
		private final Label passwordLabel;
		final TextField passwordField;
		final Observable<String> passwordValue;
		private final Label busLabel;
		final ChannelStrip[] busSwitches;
		/**
		 * One lock value per switch at the same index, seeded false here and overwritten on show.
		 */
		final Observables<Boolean>[] busLocks;

		@SuppressWarnings("unchecked")
		public SecurityState(Display display, ProcessorContext<?> processor,
				SecuritySettings settings) {
			super(display);
			this.passwordLabel = new Label(this.theme, "Password", 1, 0);
			this.passwordField = new TextField(this.theme, "Password");
			this.passwordValue = Observables.of("");
			this.busLabel = new Label(this.theme, "Locked busses", 1, 0);
			this.addView(this.passwordLabel);
			this.addView(this.passwordField);
			this.addView(this.busLabel);
			passwordField.addFilter(new InputFilter());
			passwordField.addFilter(new PasswordFilter(settings.
					getPasswordPolicy()));
			// The order of these lists fixes each switch's index, so the position checked by
			// isLocked and saved by dispose is the position in this combined aux, matrix, main
			// list.
			List<AppContext> domains = new ArrayList<>();
			domains.addAll(processor.buses.auxBuses.list(processor.contexts));
			domains.addAll(processor.buses.matrixBuses.list(processor.contexts));
			domains.addAll(processor.buses.mainBuses.list(processor.contexts));
			busSwitches = new ChannelStrip[domains
					.size()];
			busLocks = new Observables[busSwitches
					.length];
			for (int i = 0; i < this.busLocks.length; i++) {
				busLocks[i] = Observables.of(Boolean.FALSE);
				busSwitches[i] = new ChannelStrip(display,
						domains.get(i).source.descriptor.getName());
				addView(this.busSwitches[i]);
			}
		}

		@Override
		public final void dispose() {
			// Gathers the ids after super.dispose; locks [true, false, true] give ids {0, -1}.
			super.dispose();
			List<Integer> blockedBusses = new ArrayList<>();
			for (int i = 0; i < busLocks.length; i++) {
				if (busLocks[i].get()) {
					if (i == busLocks.length - 1)
						blockedBusses.add(-1);
					else blockedBusses.add(i);
				}
			}
			// Unboxes into a plain int array for save; an empty array means no bus is locked.
			int[] blockedIds = new int[blockedBusses.size()];
			for (int i = 0; i < blockedBusses.size(); i++)
				blockedIds[i] = blockedBusses.get(i);
			settings.save(passwordValue.get(),
					blockedIds);
		}

		@Override
		public final void layout() {
			float spacing = Metrics.spacing;
			float unit = Metrics.unit;
			float rowHeight = Metrics.rowHeight;
			float labelHeight = Metrics.labelHeight;
			float left = this.left + spacing;
			float top = this.top + spacing;
			this.passwordLabel.setBounds(left, top, unit, rowHeight);
			this.passwordField.setBounds(left + unit, top, unit * 4.0f, rowHeight);
			top += rowHeight + spacing;
			this.busLabel.setBounds(left, top, unit * 4.0f, labelHeight);
			top += labelHeight;
			// eight bus switches per row
			float w = (this.width - 9 * spacing) / 8.0f;
			float x = left;
			for (int i = 0; i < this.busSwitches.length; i++) {
				this.busSwitches[i].setBounds(x, top, w, rowHeight);
				// Wraps after every eighth switch (i = 7, 15, ...), moving down one row and back
				// to the left edge.
				if (i > 0 && (i + 1) % 8 == 0) {
					top += rowHeight + spacing;
					x = left;
				} else {
					x += w + spacing;
				}
			}
		}
	}
}
