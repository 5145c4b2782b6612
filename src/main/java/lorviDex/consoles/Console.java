/*
 * An immutable record of a console found on the network. getType returns the name of its type
 * constant, and toString shows the name followed by host:port in parentheses.
 */
package lorviDex.consoles;

import lorviDex.target.NamedTarget;

/**
 * A console found on the network: where it answers, its type and its name. Its settings are
 * stored under its name.
 */
public class Console implements NamedTarget {

	public final String host;
	public final int port;
	public final ConsoleType model;
	private final String name;

	public Console(String host, int port, ConsoleType model, String name) {
		this.host = host;
		this.port = port;
		this.model = model;
		this.name = name;
	}

	/** The type letter as the console reports it. */
	public String getType() {
		return model.name();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name + " (" + host + ":" + port + ")";
	}
}
