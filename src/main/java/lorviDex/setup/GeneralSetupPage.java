/*
 * Builds the GENERAL tab of the console setup screen: five titled sections (mute system, general
 * actions, clock, USB interface and link settings) placed side by side in one row. load fetches
 * the general and system settings from the processor, binds each control to its observable, and
 * makes this page the click listener for the two action buttons. onClick maps button id 0 to
 * syncing the device and id 1 to initializing the mixer. The USB selector is bound only when the
 * general settings are the extended kind; otherwise its section is disabled. The view is built on
 * the first load and reused.
 */
package lorviDex.setup;

import lorviDex.console.ConsoleGeneralPage;
import lorviDex.settings.ExtendedGeneralSettings;
import lorviDex.settings.GeneralSettings;
import lorviDex.settings.SystemSettings;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Metrics;
import lorviDex.layout.ColumnContainer;
import lorviDex.layout.Container;
import lorviDex.layout.RowContainer;
import lorviDex.host.Host;
import lorviDex.buttons.ActionButton;
import lorviDex.controls.ChannelStrip;
import lorviDex.tabs.Tab;
import lorviDex.selector.Selector;
import lorviDex.view.TabbedView;
import lorviDex.page.Page;
import lorviDex.screen.Screen;
import lorviDex.header.SectionHeader;

public final class GeneralSetupPage extends Page implements ClickListener {
	private GeneralSetupView page;
	private GeneralSettings settings;

	public GeneralSetupPage(Host host) {
		// 125 is the same number the GENERAL entry uses in tabs(), just as the monitor and network
		// pages pass 120 and 202.
		super(host, 125);
	}

	/**
	 * Each call returns a new array of new Tab objects, so every setup view gets its own. The
	 * numbers are the ones each setup page passes to its super constructor.
	 */
	public final static Tab[] tabs() {
		return new Tab[]{
			new Tab(125, "GENERAL"),
			new Tab(120, "MONITOR"),
			new Tab(202, "NETWORK"),
		};
	}

	final static class GeneralSetupView extends TabbedView {
		final ChannelStrip hardMute;
		final ChannelStrip dca;
		final ChannelStrip muteOnPowerup;
		final ActionButton syncTime;
		final ActionButton initialize;
		final Selector clockRate;
		final Selector usbInterface;
		final ChannelStrip preamp;
		final ChannelStrip eq;
		final ChannelStrip dyn;
		final ChannelStrip fader;
		private final SectionHeader muteSystemHeader;
		private final SectionHeader generalSection;
		private final SectionHeader clockSection;
		final SectionHeader usbSection;
		private final SectionHeader linkSection;

		public GeneralSetupView(Screen screen) {
			super(screen, tabs());

			muteSystemHeader = new SectionHeader(context, "Mute System");
			hardMute = new ChannelStrip(context, "Hard Mute");
			dca = new ChannelStrip(context, "DCA");
			muteOnPowerup = new ChannelStrip(context, "Mute on powerup");
			muteOnPowerup.getControl().mode = 2;

			muteSystemHeader.addView(hardMute);
			muteSystemHeader.addView(dca);
			muteSystemHeader.addView(muteOnPowerup);

			generalSection = new SectionHeader(context, "General");
			// The last argument is the id that onClick compares against: 0 for Sync Time and 1 for
			// Initialize.
			syncTime = new ActionButton(context, "Sync Time", 0);
			initialize = new ActionButton(context, "Initialize", 1);
			generalSection.addView(syncTime);
			generalSection.addView(initialize);

			clockSection = new SectionHeader(context, "Clock");
			clockRate = new Selector(context);
			clockSection.addView(clockRate);

			usbSection = new SectionHeader(context, "USB Interface");
			usbInterface = new Selector(context);
			usbSection.addView(usbInterface);

			linkSection = new SectionHeader(context, "Link settings");
			preamp = new ChannelStrip(context, "Preamp");
			eq = new ChannelStrip(context, "Eq");
			dyn = new ChannelStrip(context, "Dyn");
			fader = new ChannelStrip(context, "Fader/Mute");
			linkSection.addView(preamp);
			linkSection.addView(eq);
			linkSection.addView(dyn);
			linkSection.addView(fader);

			addView(muteSystemHeader);
			addView(generalSection);
			addView(clockSection);
			addView(usbSection);
			addView(linkSection);
		}

		@Override
		public void draw(float left, float top, float right, float bottom) {
			var unit = Metrics.unit;
			// The containers are rebuilt on every draw rather than kept in fields; the headers
			// added as views in the constructor are only positioned here.
			Container root = new ColumnContainer(0, unit);
			root.alignment = 1;

			Container row = new RowContainer(0, unit * 4);
			row.alignment = 2;

			row.add(muteSystemHeader);
			row.add(generalSection);
			row.add(clockSection);
			row.add(usbSection);
			row.add(linkSection);

			root.add(row.build());
			root.build();
			root.layout(left, top, right, bottom);
		}
	}

	@Override
	public void load() {
		screen.setTitle("Console Setup");
		screen.setSubtitle("General");
		// Fetched again on every load, so the bindings below follow whichever settings instance
		// the processor holds at that moment.
		settings = app.processor.settings.get(GeneralSettings.class);
		if (page == null) {
			page = new GeneralSetupView(screen);
		}
		var sys = app.processor.settings.get(SystemSettings.class);
		page.hardMute.bindValue(settings.hardMute);
		page.dca.bindValue(settings.dca);
		page.muteOnPowerup.bindValue(settings.muteOnPowerup);
		page.preamp.bindValue(sys.preamp);
		page.eq.bindValue(sys.eq);
		page.dyn.bindValue(sys.dyn);
		page.fader.bindValue(sys.fader);
		page.clockRate.bindOptions(settings.sampleRate, new String[]{"48kHz", "44.1kHz"});
		// Both buttons report to this page, and onClick tells them apart only by id.
		page.syncTime.listener = this;
		page.initialize.listener = this;
		// Only the extended settings supply ioMode. Otherwise the USB selector stays unbound and
		// its whole section is disabled.
		if (settings instanceof ExtendedGeneralSettings) {
			var es = (ExtendedGeneralSettings) settings;
			page.usbInterface.bindOptions(es.ioMode, new String[]{"18x18", "2x2"});
		} else {
			page.usbSection.setEnabled(false);
		}
		screen.show(page);
	}

	@Override
	public void unload() {
		if (page != null) page.dispose();
	}

	@Override
	public void onClick(int id) {
		// A new ConsoleActions is built from the processor and screen on each click; ids other
		// than 0 and 1 run nothing.
		var actions = new ConsoleGeneralPage.ConsoleActions(app.processor, screen);
		if (id == 0) {
			actions.syncDevice();
		} else if (id == 1) {
			actions.initializeMixer();
		}
	}
}
