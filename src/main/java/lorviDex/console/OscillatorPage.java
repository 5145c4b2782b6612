/*
 * On each show, this page sets the window titles, resets and then starts the session tracker, and
 * builds its tabbed view the first time it is needed. It then binds the console setup's oscillator
 * settings into the view's panel: one destination cell per destination, the type, active, level
 * and signal controls, and one strip per status channel. hide disposes the view and clears the
 * field, so the next show builds a fresh view and binds it again. The nested view holds a single
 * oscillator panel and gives it the whole layout area.
 */
package lorviDex.console;

import lorviDex.controls.ChannelStrip;
import lorviDex.frame.AppWindow;
import lorviDex.generator.OscillatorPanel;
import lorviDex.generator.StatusListBuilder;
import lorviDex.layout.FillLayout;
import lorviDex.navigation.PageHost;
import lorviDex.observable.Observable;
import lorviDex.oscillator.OscillatorSettings;
import lorviDex.pages.Page;
import lorviDex.processor.ProcessorContext;
import lorviDex.setup.ConsoleSetup;
import lorviDex.tabs.Tab;
import lorviDex.tabbed.TabbedView;
import lorviDex.tracking.Tracker;
import lorviDex.widgets.Widget;

/** A page for controlling an oscillator. */
public final class OscillatorPage extends Page
{
	/**
	 * Null before the first show and again after hide; show creates it only when it is null.
	 */
	private OscillatorView view;
	public OscillatorPage(PageHost parent)
	{
		super(parent, 122);
	}
	
	@Override
	public final void show()
	{
		window.setTitle("Console Setup");
		window.setSubtitle("Oscillator");
		
		ProcessorContext ctx = app.context;
		Tracker watch = ctx.getSession().getTracker();
		watch.reset();
		watch.start();
		
		// Create view for Oscillator if it hasn't been constructed
		if ( view == null )
		{
			view = new OscillatorView(window, ConsoleGeneralPage.getConsoleTabs());
		}

		// Prepare the data for the Oscillator
		ConsoleSetup dataSource = ctx.services.get(ConsoleSetup.class);
		OscillatorSettings source = dataSource.oscillator;
		{
			OscillatorPanel osc = view.oscillator;
			{
				// Channels
				OscillatorSettings.Destination[] destinations = source.getDestinations();
				// The array has one slot per destination and is stored on the panel as well as in
				// a local; the counter i fills it in the same order as the destinations, so cell k
				// belongs to destination k.
				OscillatorPanel.DestinationCell[] channelCells = osc.destinationCells = new OscillatorPanel.DestinationCell[destinations.length];
				
				int i = 0;
				for ( OscillatorSettings.Destination channel :
					destinations )
				{
					// Create channel button
					OscillatorPanel.DestinationCell channelCell = new OscillatorPanel.DestinationCell(osc.ui);
					channelCell.nameLabel.bind(channel.getName());
					channelCell.toggle.bind(channel.getEnabled());
					
					osc.add(channelCell);
					
					channelCells[i++] = channelCell;
				}
			}
			
			osc.typeSelect.bind(source.getType());
			osc.activeToggle.bind(source.getActive());
			
			osc.levelFader.bind(source.getLevel(), "Level");
			osc.signalSelect.bind(source.getSignal(), source.getSignalOptions());
			
			// Load Status Channels
			OscillatorPanel.StatusSection osStatus = osc.status;
			OscillatorPanel.StatusList statusChannels = osStatus.list;
			{
				String[] names = source.getStatusNames(ctx);
				Observable<Boolean>[] flags = source.getStatusFlags();
				
				// With no status names, no strips are built and the list is hidden. Otherwise
				// flags is read by the same index as names, so it needs at least as many entries.
				if ( names.length == 0 )
				{
					statusChannels.setVisible(false);
				}
				else
				{
					Widget[] channelStrips = new Widget[names.length];
					
					for ( int i = 0; i < names.length; ++i )
					{
						ChannelStrip channelStrip = new ChannelStrip(statusChannels.ui, names[i]);
						channelStrip.bind(flags[i]);
						channelStrips[i] = channelStrip;
					}
					
					// The builder is created only when there is at least one strip, and build is
					// called on it right away.
					StatusListBuilder channelList = new StatusListBuilder(statusChannels,
						channelStrips);
					channelList.build();
				}
				
				// The section's visibility follows the list's, so an empty status list hides the
				// whole status section too.
				osStatus.setVisible(osStatus.list.visible);
			}
		}
		
		window.setContent(view);
	}
	
	@Override
	public final void hide()
	{
		// The guard covers a hide that comes before any show or a second hide in a row. Clearing
		// the field makes the next show build and bind a new view.
		if ( view != null )
		{
			view.dispose();
			this.view = null;
		}
	}

	/** The actual view used to set Oscillator Parameters. */
	public static final class OscillatorView extends TabbedView
	{
		final OscillatorPanel oscillator = new OscillatorPanel(ui, "Osc 1");

		public OscillatorView(AppWindow window, Tab[] tabs)
		{
			super(window, tabs);

			add(oscillator);
		}

		@Override
		public final void layout(float x, float y, float w, float h)
		{
			// The fill layout gives the whole rectangle to the single oscillator panel.
			FillLayout builder = new FillLayout(oscillator);
			builder.apply(x, y, w, h);
		}
	}
}
