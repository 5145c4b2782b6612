package lorviDex.standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the account sign-in service: a small HTTP server on 127.0.0.1 that knows one
 * account, given on its command line. Start:
 * {@code java -cp <jar> lorviDex.standin.SignInStandIn --user <user> --password <password>
 * [--port 8080] [--unconfirmed]}; the program's base address in its settings then is
 * {@code http://127.0.0.1:<port>}.
 * <p>
 * {@code POST /login} with the JSON body {@code {"user": "<user>", "password": "<password>"}}
 * answers 200 with {@code {"sid": "<new session id>", "emailConfirmed": true}} for that account
 * ({@code false} when started with --unconfirmed), and 401 with
 * {@code {"error": "Wrong user or password"}} for any other. A body that is not such an object
 * gets 400, any other path 404, any other method 405, each with an {@code error}.
 */
public final class SignInStandIn {

	private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

	private final String user;
	private final String password;
	private final boolean confirmed;
	private final HttpServer server;

	public SignInStandIn(String user, String password, boolean confirmed, int port) throws IOException {
		this.user = user;
		this.password = password;
		this.confirmed = confirmed;
		this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange x) throws IOException {
		try (x) {
			if (!x.getRequestURI().getPath().equals("/login")) {
				reply(x, 404, error("Not found"));
			} else if (!x.getRequestMethod().equals("POST")) {
				reply(x, 405, error("Method not allowed"));
			} else {
				Map<String, String> body;
				try (InputStream in = x.getRequestBody()) {
					body = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				}
				if (body == null) {
					reply(x, 400, error("Bad request"));
				} else if (user.equals(body.get("user")) && password.equals(body.get("password"))) {
					reply(x, 200, "{\"sid\": \"" + UUID.randomUUID() + "\", \"emailConfirmed\": " + confirmed + "}");
				} else {
					reply(x, 401, error("Wrong user or password"));
				}
			}
		}
	}

	private static String error(String text) {
		return "{\"error\": \"" + text + "\"}";
	}

	private static void reply(HttpExchange x, int status, String json) throws IOException {
		byte[] b = json.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		x.sendResponseHeaders(status, b.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(b);
		}
	}

	/** The string fields of a flat JSON object, or null when the text is not an object. */
	static Map<String, String> parse(String json) {
		String t = json.trim();
		if (!t.startsWith("{") || !t.endsWith("}")) {
			return null;
		}
		Map<String, String> fields = new HashMap<>();
		Matcher m = FIELD.matcher(t);
		while (m.find()) {
			fields.put(m.group(1), unescape(m.group(2)));
		}
		return fields;
	}

	private static String unescape(String s) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c != '\\' || i + 1 == s.length()) {
				b.append(c);
				continue;
			}
			char e = s.charAt(++i);
			switch (e) {
				case 'n': b.append('\n'); break;
				case 't': b.append('\t'); break;
				case 'r': b.append('\r'); break;
				case 'b': b.append('\b'); break;
				case 'f': b.append('\f'); break;
				case 'u': b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
				default: b.append(e);
			}
		}
		return b.toString();
	}

	public static void main(String[] args) throws IOException {
		String user = null;
		String password = null;
		int port = 8080;
		boolean confirmed = true;
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
				case "--user": user = args[++i]; break;
				case "--password": password = args[++i]; break;
				case "--port": port = Integer.parseInt(args[++i]); break;
				case "--unconfirmed": confirmed = false; break;
				default: throw new IllegalArgumentException("Unknown option " + args[i]);
			}
		}
		if (user == null || password == null) {
			throw new IllegalArgumentException("--user and --password are needed");
		}
		SignInStandIn s = new SignInStandIn(user, password, confirmed, port);
		s.start();
		System.out.println("Sign-in stand-in on http://127.0.0.1:" + s.getPort() + " for " + user);
	}
}
