package lorviDex.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The sign-in stand-in accepts its one account and refuses any other. */
public class SignInStandInTest {

	private SignInStandIn server;

	@Before
	public void start() throws IOException {
		server = new SignInStandIn("ann", "secret", true, 0);
		server.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	private HttpURLConnection post(String body) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/login")
				.openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		return c;
	}

	@Test
	public void theAccountGetsASession() throws IOException {
		HttpURLConnection c = post("{\"user\": \"ann\", \"password\": \"secret\"}");
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(reply.matches("\\{\"sid\": \"[-0-9a-f]{36}\", \"emailConfirmed\": true\\}"));
		}
	}

	@Test
	public void anUnknownAccountIsRefused() throws IOException {
		assertEquals(401, post("{\"user\": \"bob\", \"password\": \"secret\"}").getResponseCode());
		assertEquals(401, post("{\"user\": \"ann\", \"password\": \"guess\"}").getResponseCode());
	}
}
