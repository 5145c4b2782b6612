/*
 * Builds the MONITOR tab of the console setup screen and binds it to the processor's monitor
 * settings. The view lays out three parts in one row: a labeled solo column (level dial, solo
 * toggle, channel AFL and bus AFL), a dim section extended with a PFL dim switch, and a framed
 * source column (source selector, trim dial and mono). That layout is rebuilt on every draw. load
 * creates the view once and then rebinds every control to the current MonitorSettings each time;
 * unload disposes the view.
 */
package lorviDex.setup;

import lorviDex.settings.MonitorSettings;
import lorviDex.ui.Metrics;
import lorviDex.layout.ColumnContainer;
import lorviDex.layout.Container;
import lorviDex.layout.Group;
import lorviDex.layout.Inset;
import lorviDex.layout.LabeledRow;
import lorviDex.layout.RowContainer;
import lorviDex.host.Host;
import lorviDex.section.Section;
import lorviDex.controls.ChannelStrip;
import lorviDex.buttons.ToggleButton;
import lorviDex.widget.RingDial;
import lorviDex.label.Label;
import lorviDex.selector.Selector;
import lorviDex.monitor.DimSection;
import lorviDex.view.TabbedView;
import lorviDex.page.Page;
import lorviDex.screen.Screen;
import lorviDex.component.Component;
import lorviDex.observable.Observable;

public final class MonitorSetupPage extends Page {
	private MonitorSetupView page;

	public MonitorSetupPage(Host host) {
		// 120 is the MONITOR entry's number in GeneralSetupPage.tabs().
		super(host, 120);
	}

	final static class MonitorSetupView extends TabbedView {
		private final Section topSection;
		final RingDial levelDial;
		final PflDimSection pflDim;
		final ToggleButton soloToggle;
		private final Label soloLabel;
		private final Label dimLabel;
		final ChannelStrip chAfl;
		final ChannelStrip busAfl;
		private final Label sourceLabel;
		final RingDial trimDial;
		final ChannelStrip monoSwitch;
		final Selector monitorSource;
		private final Section bottomSection;

		MonitorSetupView(Screen screen) {
			// Uses the same tab list as the general and network pages, so all three show the same
			// tab bar.
			super(screen, GeneralSetupPage.tabs());
			topSection = new Section(context);
			levelDial = new RingDial(context);
			soloToggle = new ToggleButton(context);
			// Starts inactive until load binds the toggle to settings.solo.
			soloToggle.active = false;
			pflDim = new PflDimSection(context);

			soloLabel = new Label(context, "Solo");
			dimLabel = new Label(context, "Dim");
			chAfl = new ChannelStrip(context, "Ch AFL");
			busAfl = new ChannelStrip(context, "Bus AFL");
			sourceLabel = new Label(context, "Source");
			bottomSection = new Section(context);

			trimDial = new RingDial(context);
			monoSwitch = new ChannelStrip(context, "Mono");
			monitorSource = new Selector(context);

			addView(topSection);
			addView(bottomSection);
			addView(levelDial);
			addView(soloToggle);
			addView(soloLabel);
			addView(dimLabel);
			addView(chAfl);
			addView(busAfl);
			addView(sourceLabel);
			addView(pflDim);
			addView(trimDial);
			addView(monoSwitch);
			addView(monitorSource);
		}

		@Override
		public void draw(float left, float top, float right, float bottom) {
			Container root = new ColumnContainer(0, Metrics.unit);
			root.alignment = 1;
			var contentRow = new RowContainer(0, Metrics.unit * 4);
			contentRow.alignment = 2;
			var col1content = new ColumnContainer(0, Metrics.unit);
			col1content.add(levelDial);
			col1content.add(soloToggle);
			col1content.add(chAfl);
			col1content.add(busAfl);
			// topSection frames the first column under the solo label; the inner column is built
			// before it is wrapped.
			var col1 = new LabeledRow(soloLabel, topSection, col1content.build());
			contentRow.add(col1.build());
			contentRow.add(pflDim);
			// Zero spacing keeps the source label directly above its framed group.
			var col2content = new ColumnContainer(0, 0F);
			col2content.add(sourceLabel);
			var col2rowContent = new ColumnContainer(0, Metrics.unit);
			col2rowContent.add(monitorSource);
			col2rowContent.add(trimDial);
			col2rowContent.add(monoSwitch);
			// bottomSection is the frame behind the inset column of source selector, trim dial and
			// mono switch.
			var col2row = new Group(new Inset(col2rowContent.build()).build(), bottomSection);
			col2content.add(col2row);
			contentRow.add(col2content.build());
			root.add(contentRow.build());
			root.build().layout(left, top, right, bottom);
		}
	}

	/**
	 * Adds a PFL dim switch below the dim toggle and level inherited from DimSection, and binds
	 * all three in a single call.
	 */
	static final class PflDimSection extends DimSection {
		private final ChannelStrip pflDim;

		PflDimSection(Screen screen) {
			super(screen);
			pflDim = new ChannelStrip(context, "PFL Dim");
			addView(pflDim);
		}

		/**
		 * Dim on/off and dim level go to the base class through setDim, and only the PFL switch is
		 * bound here. Callers therefore need this method to bind the switch; setDim alone leaves
		 * it unbound.
		 */
		public final void bind(Observable<Boolean> dimOn, Observable<Float> dimLevel, Observable<Boolean> pflDimOn) {
			super.setDim(dimOn, dimLevel);
			pflDim.bindValue(pflDimOn);
		}

		@Override
		public Component buildContent() {
			Container contentColumn = new ColumnContainer(0, Metrics.unit);
			contentColumn.add(dimToggle);
			contentColumn.add(level);
			contentColumn.add(pflDim);
			// The inset column is framed by the base class's background, the same Group
			// pattern draw uses with bottomSection.
			return new Group(new Inset(contentColumn.build()).build(), background).build();
		}
	}

	@Override
	public void load() {
		screen.setTitle("Console Setup");
		screen.setSubtitle("Monitor Setup");
		if (page == null) {
			page = new MonitorSetupView(screen);
		}
		var settings = app.processor.settings.get(MonitorSettings.class);
		page.soloToggle.bindValue(settings.solo);
		page.chAfl.bindValue(settings.chAfl);
		page.busAfl.bindValue(settings.busAfl);
		// Dials receive their caption when they are bound, not when they are constructed.
		page.levelDial.bindWithLabel(settings.level, "Level");
		page.pflDim.bind(settings.dimOn, settings.dimLevel, settings.pflDimOn);
		page.trimDial.bindWithLabel(settings.trim, "Trim");
		page.monoSwitch.bindValue(settings.mono);
		// The source choices come from the settings, unlike the fixed option arrays the other
		// selectors in these pages use.
		page.monitorSource.bindOptions(settings.source, settings.sourceNames());
		screen.show(page);
	}

	@Override
	public void unload() {
		if (page != null) page.dispose();
	}
}
