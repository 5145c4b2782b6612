/*
 * Groups the network parameters by interface: the IpConfig, Wifi and AccessPoint constructors
 * register every address in the context's parameter registry with its power-on value, and this
 * object keeps each group as a final field. applyAction is a lambda over the context, so after
 * editing the groups a caller invokes applyAction.apply(what, settings) to send the single apply
 * message.
 */
package lorviDex.settings;

import lorviDex.osc.OscMessage;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.setup.ConsoleSetup;
import lorviDex.sync.SyncRegistry;

/**
 * The network setup of a family-B console, below {@code /setup/net}: the wired LAN
 * ({@code /lan/mode} int 0 static, 1 DHCP, 2 DHCP server (0); {@code /lan/ip}, {@code /lan/gateway},
 * {@code /lan/subnet} strings), the console's own Wi-Fi network, in access point mode
 * ({@code /wifi/channel} int 1..11 (6), {@code /wifi/security} int 0 open, 1 WEP (0),
 * {@code /wifi/ssid}, {@code /wifi/key} strings), and the access point the console joins as a
 * client ({@code /ap/security} int 0 open, 1 WEP, 2 WPA, 3 WPA2 (3), {@code /ap/ssid},
 * {@code /ap/key} strings, {@code /ap/mode} int 0 static, 1 DHCP (1), {@code /ap/ip},
 * {@code /ap/subnet}, {@code /ap/gateway} strings). The console keeps using its network until
 * told to apply the stored settings: {@code /setup/net/apply <what>} (1: all of them).
 */
public class NetworkSettings {

	public final IpConfig ipConfig;
	public final Wifi wifi;
	public final AccessPoint ap;
	public final ApplyAction applyAction;

	public NetworkSettings(ProcessorContext<?> context) {
		SyncRegistry r = context.parameters;
		ipConfig = new IpConfig(r);
		wifi = new Wifi(r);
		ap = new AccessPoint(r);
		// The lambda captures the context and sends /setup/net/apply with what as its only
		// argument; for example apply(1, settings) sends /setup/net/apply 1, and nothing is sent
		// until apply is called.
		applyAction = (what, settings) -> context.send(OscMessage.encode("/setup/net/apply", what));
	}

	/** Makes the console take its stored network settings. */
	public interface ApplyAction {
		void apply(int what, NetworkSettings settings);
	}

	/**
	 * Wired LAN group; its constructor is package-private, so only NetworkSettings builds it,
	 * registering mode at 0 (static) and the three address strings.
	 */
	public static final class IpConfig {
		public final Parameter<Integer> mode;
		public final Parameter<String> ip;
		public final Parameter<String> gateway;
		public final Parameter<String> subnet;

		IpConfig(SyncRegistry r) {
			mode = ConsoleSetup.param(r, "/setup/net/lan/mode", 0);
			ip = ConsoleSetup.param(r, "/setup/net/lan/ip", "");
			gateway = ConsoleSetup.param(r, "/setup/net/lan/gateway", "");
			subnet = ConsoleSetup.param(r, "/setup/net/lan/subnet", "");
		}
	}

	/**
	 * The console's own access point; channel starts at 6, inside the 1..11 range, and security at
	 * 0, open.
	 */
	public static final class Wifi {
		public final Parameter<Integer> channel;
		public final Parameter<Integer> security;
		public final Parameter<String> ssid;
		public final Parameter<String> key;

		Wifi(SyncRegistry r) {
			channel = ConsoleSetup.param(r, "/setup/net/wifi/channel", 6);
			security = ConsoleSetup.param(r, "/setup/net/wifi/security", 0);
			ssid = ConsoleSetup.param(r, "/setup/net/wifi/ssid", "");
			key = ConsoleSetup.param(r, "/setup/net/wifi/key", "");
		}
	}

	/**
	 * The client connection to another access point; security starts at 3 (WPA2) and mode at 1
	 * (DHCP), unlike the LAN group, whose mode starts at 0 (static).
	 */
	public static final class AccessPoint {
		public final Parameter<Integer> security;
		public final Parameter<String> ssid;
		public final Parameter<String> key;
		public final Parameter<Integer> mode;
		public final Parameter<String> ip;
		public final Parameter<String> subnet;
		public final Parameter<String> gateway;

		AccessPoint(SyncRegistry r) {
			security = ConsoleSetup.param(r, "/setup/net/ap/security", 3);
			ssid = ConsoleSetup.param(r, "/setup/net/ap/ssid", "");
			key = ConsoleSetup.param(r, "/setup/net/ap/key", "");
			mode = ConsoleSetup.param(r, "/setup/net/ap/mode", 1);
			ip = ConsoleSetup.param(r, "/setup/net/ap/ip", "");
			subnet = ConsoleSetup.param(r, "/setup/net/ap/subnet", "");
			gateway = ConsoleSetup.param(r, "/setup/net/ap/gateway", "");
		}
	}
}
