/*
 * Starts a SignInStandIn before each test and points an ApiClient at its loopback port. The login
 * screen is built and driven on the AWT event thread. The test waits off that thread until
 * loggingIn clears, then checks the status label, the replies handed on and the client's session
 * id. A wrong password leaves the screen up with no reply; the right one hands on one reply, whose
 * sid the client keeps, and closes the screen. An unconfirmed email is refused and no session
 * stays.
 */
package lorviDex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lorviDex.backend.ApiClient;
import lorviDex.dialog.Overlay;
import lorviDex.show.ConsoleFixture;
import lorviDex.standin.SignInStandIn;
import lorviDex.text.TextField;
import lorviDex.ui.Widget;

import org.devcore.protocols.web.backend.dto.LoginReplyDto;

/** Logging in to the account against the sign-in stand-in. */
public class LoginTest {

	private SignInStandIn server;
	private ApiClient client;

	@Before
	public void start() throws Exception {
		// The third argument decides whether the account's email counts as confirmed; the second
		// test sets it to false.
		server = new SignInStandIn("ann", "secret", true, 0);
		server.start();
		client = new ApiClient("http://127.0.0.1:" + server.getPort());
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void theDialogShowsTheStatusOfAWrongPasswordAndHandsOnASession() throws Exception {
		Overlay overlay = new Overlay(null);
		overlay.setBounds(0, 0, 1000, 700);
		List<LoginReplyDto> replies = new ArrayList<>();
		// A one-element array lets the event-thread lambdas hand the screen out.
		LoginScreen[] screen = new LoginScreen[1];
		EventQueue.invokeAndWait(() -> {
			screen[0] = new LoginScreen(null, client, replies::add);
			screen[0].show();
			type(screen[0], "ann", "wrong");
			screen[0].onClick(0);
		});
		// Polls for up to 5000 ms until the request finishes.
		assertTrue(ConsoleFixture.await(() -> !screen[0].loggingIn, 5000));
		EventQueue.invokeAndWait(() -> {
			assertEquals("Wrong user or password", screen[0].statusLabel.getText());
			assertTrue(replies.isEmpty());
			assertSame(screen[0], overlay.top());
			type(screen[0], "ann", "secret");
			screen[0].onClick(0);
		});
		assertTrue(ConsoleFixture.await(() -> !screen[0].loggingIn, 5000));
		EventQueue.invokeAndWait(() -> {
			assertEquals(1, replies.size());
			assertEquals(replies.get(0).sid, client.getSessionId());
			assertFalse(screen[0].isShowing());
		});
	}

	@Test
	public void anUnconfirmedEmailIsRefusedWithoutKeepingTheSession() throws Exception {
		// Replaces the server from start with one whose email is unconfirmed; the client must
		// follow it to the new port.
		server.stop();
		server = new SignInStandIn("ann", "secret", false, 0);
		server.start();
		client = new ApiClient("http://127.0.0.1:" + server.getPort());
		new Overlay(null).setBounds(0, 0, 1000, 700);
		LoginScreen[] screen = new LoginScreen[1];
		EventQueue.invokeAndWait(() -> {
			screen[0] = new LoginScreen(null, client, r -> fail("refused login handed on"));
			screen[0].show();
			type(screen[0], "ann", "secret");
			screen[0].onClick(0);
		});
		assertTrue(ConsoleFixture.await(() -> !screen[0].loggingIn, 5000));
		EventQueue.invokeAndWait(() -> {
			assertEquals("Email address not confirmed", screen[0].statusLabel.getText());
			assertNull(client.getSessionId());
		});
	}

	/** Types into the user and password fields, then leaves them as a click elsewhere would. */
	private static void type(LoginScreen screen, String user, String password) {
		// The first TextField among the children takes the user name and the second the password.
		List<TextField> fields = new ArrayList<>();
		for (Widget w : screen.getChildren()) {
			if (w instanceof TextField) {
				fields.add((TextField) w);
			}
		}
		String[] texts = { user, password };
		for (int i = 0; i < 2; i++) {
			TextField f = fields.get(i);
			f.requestFocus();
			// Backspace until the field is empty, so the typed text replaces whatever it held.
			while (f.getText().length() > 0) {
				f.keyDown(KeyEvent.VK_BACK_SPACE);
			}
			for (char c : texts[i].toCharArray()) {
				f.keyTyped(c);
			}
		}
		screen.requestFocus();
	}
}
