/*
 * Shows a USB player's folder, loaded file and transport, bound to one UsbPlayerConfig. bind
 * attaches listeners so a new path or entry count rebuilds the list and a new selection moves the
 * highlight; detach removes them. Taps do not change the player directly but go out through
 * picked.
 */
package lorviDex.usbbrowser;

import lorviDex.binding.EqualsBinding;
import lorviDex.binding.FormatBinding;
import lorviDex.binding.TimeBinding;
import lorviDex.binding.ValueView;
import lorviDex.buttons.TextButton;
import lorviDex.controls.ChannelStrip;
import lorviDex.decor.HeaderLine;
import lorviDex.host.ScreenHost;
import lorviDex.label.Label;
import lorviDex.layout.HorizontalLayout;
import lorviDex.layout.LinearLayout;
import lorviDex.layout.NoSizeContainers;
import lorviDex.layout.TitledSection;
import lorviDex.layout.VerticalLayout;
import lorviDex.list.ListView;
import lorviDex.listitem.ListItem;
import lorviDex.node.LayoutNode;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.panel.Panel;
import lorviDex.settings.PlayPauseButton;
import lorviDex.ui.Dimens;
import lorviDex.usb.UsbPlayerConfig;

/**
 * The USB stick browser and transport of a USB player (usb.UsbPlayerConfig): the folder shown as a
 * list (a folder's name ends in "/", ".." goes up), the loaded file with its position and length,
 * and Stop and Play/Pause. The list follows the console's entries and selection; a tapped row is
 * written to picked with the panel as sender, and the page decides what it means.
 */
public class UsbBrowserPanel extends Panel {

	/** The row the user tapped last. */
	public final Observables<Integer> picked = new Observables<Integer>(-1);
	/**
	 * Null until bind; detach checks it so an unbound panel can still be detached.
	 */
	protected UsbPlayerConfig config;
	private final Label listTitle = new Label(host, "USB Stick");
	private final HeaderLine listLine = new HeaderLine(host);
	private final Label path = new Label(host, "", 0);
	private final ListView list = new ListView(host);
	private final Label fileTitle = new Label(host, "File");
	private final HeaderLine fileLine = new HeaderLine(host);
	private final Label file = new Label(host, "", 1);
	private final Label time = new Label(host, "", 1);
	private final ChannelStrip stopButton = new ChannelStrip(host, "Stop");
	private final TextButton playButton = new TextButton(host, "Play", 0);
	private final PlayPauseButton play = new PlayPauseButton(playButton);
	/**
	 * Kept in a field so detach can remove the same listener instance it added.
	 */
	private final ChangeListener<Object> refill = (value, sender) -> fill();
	/**
	 * The selection value is cast to Integer, which holds because it is registered with an Integer
	 * initial value.
	 */
	private final ChangeListener<Object> select = (value, sender) -> list.setSelected((Integer) value);

	public UsbBrowserPanel(ScreenHost host) {
		super(host);
		addChild(listTitle);
		addChild(listLine);
		addChild(path);
		addChild(list);
		addChild(fileTitle);
		addChild(fileLine);
		addChild(file);
		addChild(time);
		addChild(stopButton);
		addChild(playButton);
	}

	/**
	 * Call once per panel: a second call would add the listeners again while detach removes only
	 * one set.
	 */
	public void bind(UsbPlayerConfig config) {
		this.config = config;
		config.path.addListener(refill);
		config.count.addListener(refill);
		config.selection.addListener(select);
		path.bind(config.path);
		file.bind(config.file);
		TimeBinding position = new TimeBinding(config.position);
		TimeBinding length = new TimeBinding(config.duration);
		position.compact = true;
		length.compact = true;
		// Both times use the compact form and are joined as "position / length", refreshed as
		// either changes.
		time.bind(new FormatBinding().format("%s / %s", new Observable[] { position, length }));
		// Stop shows as active while state equals 0.
		stopButton.bind(new EqualsBinding(config.state, 0));
		play.source = config.state;
		config.state.addListener(play);
		// Seeds the button with the current state, since the listener only fires on later changes.
		play.dataChanged(config.state.get(), null);
		// The panel is the sender, so a listener can tell its taps from other writes.
		list.selectionHandler = (i) -> picked.set(i, this);
		fill();
	}

	/** Shows the entries of the folder from the top. */
	private void fill() {
		list.clear();
		// Clamped to the 100 slots, so a reported count of 150 shows 100 rows and a count of 0
		// shows an empty list.
		int n = Math.min(config.count.get(), config.entries.length);
		for (int i = 0; i < n; i++) {
			ListItem item = new ListItem(host, "", list, list);
			// Each row's text follows its entry's name and dir observables instead of a copy taken
			// now.
			item.setText(new EntryText(config.entries[i]));
			list.addItem(item);
		}
		// Set again after the rebuild because clear() dropped the rows the old selection pointed
		// at.
		list.setSelected(config.selection.get());
	}

	@Override
	public void detach() {
		// Guards against detaching a panel that was never bound.
		if (config != null) {
			config.path.removeListener(refill);
			config.count.removeListener(refill);
			config.selection.removeListener(select);
			config.state.removeListener(play);
		}
		super.detach();
	}

	@Override
	public LayoutNode createLayout() {
		// The stick browser takes 0.55 of the space and the transport the other 0.45; the list
		// takes all spare height in its column.
		final NoSizeContainers main = new NoSizeContainers(1);
		final LinearLayout browser = new VerticalLayout(0, Dimens.SPACING);
		browser.add(path);
		browser.add(list, 1f);
		final TitledSection stick = new TitledSection(listTitle, listLine, browser.build());
		stick.style = 1;
		main.add(stick.build(), 0.55f);
		final LinearLayout buttons = new HorizontalLayout(0x04, Dimens.SPACING);
		buttons.add(stopButton);
		buttons.add(playButton);
		final LinearLayout player = new VerticalLayout(0, Dimens.SPACING * 2f);
		player.add(file);
		player.add(time);
		player.add(buttons.build());
		final TitledSection transport = new TitledSection(fileTitle, fileLine, player.build());
		transport.style = 1;
		main.add(transport.build(), 0.45f);
		main.padding = Dimens.SPACING;
		return main.build();
	}

	/** An entry's name as a row shows it: a folder's with "/" after it. */
	static final class EntryText extends ValueView<String> {

		private final UsbPlayerConfig.Entry entry;

		EntryText(UsbPlayerConfig.Entry entry) {
			super(entry.name, entry.dir);
			this.entry = entry;
		}

		@Override
		public String get() {
			// A folder named "Music" shows as "Music/"; a file shows its name unchanged.
			return entry.name.get() + (entry.isDirectory() ? "/" : "");
		}

		@Override
		public void set(String value, Object sender) {
		}
	}
}
