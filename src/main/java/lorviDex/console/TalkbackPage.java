package lorviDex.console;

import lorviDex.common.Metrics;
import lorviDex.controls.ChannelStrip;
import lorviDex.frame.AppWindow;
import lorviDex.monitor.ChannelGrid;
import lorviDex.groups.GroupBox;
import lorviDex.layout.Layout;
import lorviDex.layout.SidebarLayout;
import lorviDex.layout.SplitLayout;
import lorviDex.layout.StackLayout;
import lorviDex.navigation.PageHost;
import lorviDex.pages.Page;
import lorviDex.setup.ConsoleSetup;
import lorviDex.setup.TalkbackSettings;
import lorviDex.tabbed.TabbedView;

/** A page for controlling the talkback of the console. */
public final class TalkbackPage extends Page
{
	/**
	 * Built on first show and reused until hide() disposes it and clears this field.
	 */
	private TalkbackView view;
	public TalkbackPage(PageHost parent)
	{
		super(parent, 121);
	}
	
	@Override
	public final void show()
	{
		window.setTitle("Console Setup");
		window.setSubtitle("Talkback");
		
		// Create view for Talkback if it hasn't been constructed
		if ( view == null )
		{
			view = new TalkbackView(window);
		}
		
		// Update data for the Talkback
		{
			// Read in the talkback-settings frm the console.
			ConsoleSetup dataSource = app.context.services.get(ConsoleSetup.class);
			TalkbackSettings talkback = dataSource.talkback;

			// Update the channel patches.
			view.talkbackA.setState(app.context, talkback.routeA);
			view.talkbackB.setState(app.context, talkback.routeB);

			// Set the states.
			view.enable.bind(talkback.enabled);
			view.extMic.bind(talkback.externalMic);

			// Bind the talk states.
			view.talkA.bind(talkback.routeA.talk);
			view.talkB.bind(talkback.routeB.talk);
		}
		
		window.setContent(view);
	}
	
	@Override
	public final void hide()
	{
		if ( view != null )
		{
			view.dispose();
			// Cleared so the next show builds a fresh view instead of reusing a disposed one.
			this.view = null;
		}
	}

	/** The actual view used to set Talkback Parameters. */
	static final class TalkbackView extends TabbedView
	{
		final ChannelGrid talkbackA = new ChannelGrid(ui, "Talkback A");
		final ChannelGrid talkbackB = new ChannelGrid(ui, "Talkback B");

		private final GroupBox global = new GroupBox(ui, "Global");
		final ChannelStrip extMic = new ChannelStrip(ui, "Ext Mic");
		final ChannelStrip enable = new ChannelStrip(ui, "Enable");

		private final GroupBox talk = new GroupBox(ui, "Talk");
		final ChannelStrip talkA = new ChannelStrip(ui, "Talk A");
		final ChannelStrip talkB = new ChannelStrip(ui, "Talk B");

		TalkbackView(AppWindow window)
		{
			super(window, ConsoleGeneralPage.getConsoleTabs());

			global.add(extMic);
			global.add(enable);

			talk.add(talkA);
			talk.add(talkB);

			add(global);
			add(talk);
			add(talkbackA);
			add(talkbackB);
			add(enable);
			add(extMic);
		}

		@Override
		public final void layout(float x, float y, float w, float h)
		{
			// Sidebar holding the global and talk groups.
			Layout row = new StackLayout(0, Metrics.GAP);
			row.add(global);
			row.add(talk);

			// Arrange the grids and the sidebar to fit the page.
			SidebarLayout sidebar = new SidebarLayout(Metrics.GAP);
			sidebar.setSide(row.build());
			{
				// Two equal slots with no gap, one for each talkback grid.
				Layout grids = new SplitLayout(2, 0f);
				grids.mode = 1;
				grids.add(talkbackA);
				grids.add(talkbackB);

				sidebar.center = grids.build();
			}

			// The grids fill whatever the sidebar leaves free.
			sidebar.apply(x, y, w, h);
		}
	}

}
