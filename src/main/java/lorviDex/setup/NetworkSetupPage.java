/*
 * Builds the NETWORK tab: a form with three labeled columns of fields (LAN, AP and Wifi) plus an
 * Apply button, wrapped in the shared tabbed view. load binds every field to the processor's
 * NetworkSettings and listens to ap.security, so the key field in the Wifi column is enabled and
 * validated to match. load also routes Apply clicks to this page. A click opens a confirmation
 * dialog, and only its Yes button calls applySettings, which runs the settings' apply action. The
 * view is built once and reused, and its dispose removes the security listener.
 */
package lorviDex.setup;

import lorviDex.observable.ChangeListener;
import lorviDex.settings.NetworkSettings;
import lorviDex.validation.LengthRange;
import lorviDex.validation.MaxLength;
import lorviDex.validation.Validator;
import lorviDex.scale.ScaleStep;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Metrics;
import lorviDex.component.Component;
import lorviDex.layout.ColumnContainer;
import lorviDex.layout.Container;
import lorviDex.layout.LabeledRow;
import lorviDex.layout.RowContainer;
import lorviDex.host.Host;
import lorviDex.section.Section;
import lorviDex.buttons.ActionButton;
import lorviDex.text.TextField;
import lorviDex.fields.Field;
import lorviDex.label.Label;
import lorviDex.selector.Selector;
import lorviDex.view.TabbedView;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.form.FormPanel;
import lorviDex.page.Page;
import lorviDex.screen.Screen;

public final class NetworkSetupPage extends Page implements ClickListener {
	private NetworkSetupWrapper page;
	private NetworkSettings settings;

	public NetworkSetupPage(Host host) {
		// 202 is the NETWORK entry's number in GeneralSetupPage.tabs().
		super(host, 202);
	}

	static final class NetworkSetupView extends FormPanel implements ChangeListener, ClickListener {
		/**
		 * Set by load before the view is shown. dispose reads it to remove the listener, so
		 * dispose expects a load to have run first.
		 */
		NetworkSettings networkSettings;
		/**
		 * Receives the Apply clicks this view relays; load sets it to the page.
		 */
		ClickListener parent;
		private final Label lanLabel;
		final Field<Selector> modeField;
		final Field<TextField> ipField;
		final Field<TextField> subnetField;
		final Field<TextField> gatewayField;
		private final Label apLabel;
		final Field<Selector> channelSelect;
		final Field<Selector> securitySelect;
		final Field<TextField> ssidField;
		private final Label wifiLabel;
		final Field<Selector> wifiSecurity;
		final Field<TextField> wifiSsid;
		final Field<Selector> wifiMode;
		final Field<TextField> wifiKey;
		final Field<TextField> wifiIp;
		final Field<TextField> wifiSubnet;
		final Field<TextField> wifiGateway;
		final Field<TextField> keyField;
		private final ActionButton applyButton;
		private final Section lanSection;
		private final Section apSection;
		private final Section wifiSection;
		NetworkSetupView(Screen screen) {
			super(screen);
			lanSection = new Section(context);
			lanLabel = new Label(context, "LAN");
			modeField = new Field<>(context, "Mode", new Selector(context));
			ipField = new Field<>(context, "IP", new TextField(context, "IP"));
			subnetField = new Field<>(context, "Subnet", new TextField(context, "Subnet"));
			gatewayField = new Field<>(context, "Gateway", new TextField(context, "Gateway"));

			apLabel = new Label(context, "AP");
			channelSelect = new Field<>(context, "Channel", new Selector(context));
			securitySelect = new Field<>(context, "Security", new Selector(context));
			ssidField = new Field<>(context, "SSID", new TextField(context, "SSID"));
			keyField = new Field<>(context, "Key", new TextField(context, "Key (5 or 13 char)"));
			apSection = new Section(context);

			wifiSection = new Section(context);
			wifiLabel = new Label(context, "Wifi");
			wifiSecurity = new Field<>(context, "Security", new Selector(context));
			wifiSsid = new Field<>(context, "SSID", new TextField(context, "SSID"));
			wifiMode = new Field<>(context, "Mode", new Selector(context));
			wifiKey = new Field<>(context, "Key", new TextField(context, "Key"));
			wifiIp = new Field<>(context, "IP", new TextField(context, "IP"));
			wifiSubnet = new Field<>(context, "Subnet", new TextField(context, "Subnet"));
			wifiGateway = new Field<>(context, "Gateway", new TextField(context, "Gateway"));

			// The SSID field in the AP column is the only one given a fixed validator here, capped
			// at 32 characters. wifiKey's validators are replaced at run time by
			// onSecurityChanged.
			ssidField.input.addValidator(new MaxLength(32));

			applyButton = new ActionButton(context, "Apply", 0);
			// The view listens to its own button and relays each click to parent, so the page
			// never handles the button directly.
			applyButton.listener = this;

			// Views are registered here in a different order than buildContent places them;
			// on-screen placement follows buildContent.
			addView(lanSection);
			addView(lanLabel);
			addView(modeField);
			addView(ipField);
			addView(gatewayField);
			addView(subnetField);

			addView(apSection);
			addView(apLabel);
			addView(securitySelect);
			addView(channelSelect);
			addView(ssidField);
			addView(keyField);

			addView(wifiSection);
			addView(wifiLabel);
			addView(wifiSecurity);
			addView(wifiKey);
			addView(wifiSsid);
			addView(wifiMode);
			addView(wifiIp);
			addView(wifiSubnet);
			addView(wifiGateway);
			addView(applyButton);
		}

		@Override
		public void dispose() {
			// Removes the listener load added to ap.security, so a disposed view stops reacting to
			// security changes.
			super.dispose();
			networkSettings.ap.security.removeListener(this);
		}

		@Override
		public Component buildContent() {
			Container root = new ColumnContainer(0, Metrics.unit);
			Container row = new RowContainer(4, Metrics.unit);
			Container col = new ColumnContainer(0, Metrics.unit);
			col.add(modeField);
			col.add(ipField);
			col.add(subnetField);
			col.add(gatewayField);
			row.add(new LabeledRow(lanLabel, lanSection, col.build()).build());
			Container apCol = new ColumnContainer(0, Metrics.unit);
			apCol.add(securitySelect);
			apCol.add(ssidField);
			apCol.add(keyField);
			apCol.add(channelSelect);
			row.add(new LabeledRow(apLabel, apSection, apCol.build()).build());
			Container wifiCol = new ColumnContainer(0, Metrics.unit);
			wifiCol.add(wifiSecurity);
			wifiCol.add(wifiSsid);
			wifiCol.add(wifiKey);
			wifiCol.add(wifiMode);
			wifiCol.add(wifiIp);
			wifiCol.add(wifiSubnet);
			wifiCol.add(wifiGateway);
			row.add(new LabeledRow(wifiLabel, wifiSection, wifiCol.build()).build());
			root.add(row.build());
			// Apply sits in the root column below the row of three field columns.
			root.add(applyButton);
			return root.build();
		}

		@Override
		public void onClick(int id) {
			// The id is passed on unchanged, and the page's onClick opens the dialog whatever the
			// id is.
			parent.onClick(id);
		}

		@Override
		public void dataChanged(Object value, Object sender) {
			// The only listener registration is on ap.security, so value is that setting's Integer
			// option index; any other type would fail this cast.
			onSecurityChanged((Integer) value);
		}

		// Open needs no key, WEP takes a key of 5 to 13 characters, other modes any key
		public void onSecurityChanged(Integer value) {
			// Comparing with 0 unboxes value, so it must not be null. Disabling leaves the
			// previous validators in place; they are replaced only when a non-zero value arrives.
			if (value == 0) wifiKey.setEnabled(false);
			else {
				if (value == 1) {
					wifiKey.input.setValidators(new Validator[]{new LengthRange(5, 13)});
				} else wifiKey.input.setValidators(new Validator[0]);
				wifiKey.setEnabled(true);
			}
		}
	}

	static final class NetworkSetupWrapper extends TabbedView {
		final NetworkSetupView view;

		NetworkSetupWrapper(Screen screen) {
			super(screen, GeneralSetupPage.tabs());
			// The form is a child of the tab view, and draw gives it the whole area.
			this.view = new NetworkSetupView(context);
			addView(view);
		}

		@Override
		public void draw(float left, float top, float right, float bottom) {
			view.layout(left, top, right, bottom);
		}

	}

	@Override
	public void load() {
		screen.setTitle("Console Setup");
		screen.setSubtitle("Network");
		// The wrapper is reused across loads, and all the bindings below are redone each time.
		if (page == null) page = new NetworkSetupWrapper(screen);
		var ns = app.processor.settings.get(NetworkSettings.class);
		this.settings = ns;
		var v = page.view;
		v.networkSettings = ns;
		// Option index 0 is Static, 1 is DHCP and 2 is DHCP-Server, so the bound mode value is
		// read as one of these indices.
		v.modeField.input.bindOptions(ns.ipConfig.mode, new String[]{"Static", "DHCP", "DHCP-Server"});
		v.ipField.input.bindValue(ns.ipConfig.ip);
		v.gatewayField.input.bindValue(ns.ipConfig.gateway);
		v.subnetField.input.bindValue(ns.ipConfig.subnet);

		// Eleven channel steps, each with label and value i+1: index 0 shows "1" and stores 1, and
		// index 10 shows "11" and stores 11.
		var channelSteps = new ScaleStep[11];
		for (int i = 0; i < 11; i++) channelSteps[i] = ScaleStep.of(String.valueOf(i + 1), i + 1);
		v.channelSelect.input.bindValue(ns.wifi.channel, channelSteps);
		v.securitySelect.input.bindOptions(ns.wifi.security, new String[]{"Open", "WEP"});
		v.ssidField.input.bindValue(ns.wifi.ssid);
		v.keyField.input.bindValue(ns.wifi.key);

		// The four options give indices 0 Open, 1 WEP, 2 WPA and 3 WPA2, which are the values
		// onSecurityChanged receives.
		v.wifiSecurity.input.bindOptions(ns.ap.security, new String[]{"Open", "WEP", "WPA", "WPA2"});
		v.wifiSsid.input.bindValue(ns.ap.ssid);
		v.wifiMode.input.bindOptions(ns.ap.mode, new String[]{"Static", "DHCP"});
		v.wifiIp.input.bindValue(ns.ap.ip);
		v.wifiSubnet.input.bindValue(ns.ap.subnet);
		v.wifiGateway.input.bindValue(ns.ap.gateway);
		v.wifiKey.input.bindValue(ns.ap.key);
		// From here on, each change of ap.security reaches dataChanged. The next call sets up the
		// key field for the value already held at load time.
		ns.ap.security.addListener(v);
		v.onSecurityChanged(ns.ap.security.get());
		// Apply clicks relayed by the view now reach this page's onClick.
		v.parent = this;
		screen.show(page);
	}

	@Override
	public void unload() {
		if (page != null) page.dispose();
	}

	@Override
	public void onClick(int id) {
		// A new dialog is made for each click: No has no action, and Yes calls applySettings.
		var dialog = new ConfirmDialog(screen);
		dialog.setTitle("Apply network settings");
		dialog.setMessage("Do you want to apply the network settings?\nThis may cause a short connection loss");
		dialog.setNegativeButton("No", null);
		dialog.setPositiveButton("Yes", this::applySettings);
		dialog.show();
	}

	private void applySettings(int choice) {
		// The dialog's int argument choice is not used.
		settings.applyAction.apply(1, settings);
	}
}
