/*
 * Sends JSON POST requests to a base address through one shared HttpClient and Gson, adding the
 * session header once a session id is set. The outcome becomes a typed reply, an ApiException for
 * a non-2xx status, or an IOException for address, transport, interruption or parsing failures.
 * The 10-second timeout covers both connecting and each request.
 */
package lorviDex.backend;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * The client of the account service at a base address: posts objects as JSON and reads the
 * answer into a class. Once a session id is set, every request carries it (header
 * {@value #SESSION_HEADER}).
 */
public class ApiClient {

	public static final String SESSION_HEADER = "X-Session-Id";
	private static final Duration TIMEOUT = Duration.ofSeconds(10);

	public final String baseUrl;
	private final HttpClient http = HttpClient.newBuilder().connectTimeout(TIMEOUT).build();
	private final Gson gson = new Gson();
	/**
	 * Volatile so a session id set on one thread is seen by requests running on another.
	 */
	private volatile String sessionId;

	public ApiClient(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSessionId() {
		return sessionId;
	}

	/**
	 * Posts the body to the path and returns the answer as the reply type. An answer other than
	 * 2xx is an ApiException with the service's error text; no answer or an unreadable one is an
	 * IOException.
	 */
	public <T> T post(String path, Object body, Class<T> replyType) throws ApiException, IOException {
		HttpRequest.Builder request;
		try {
			// Trailing slashes are cut from the base before the path is appended, so a base ending
			// in "/" plus "/login" gives one slash. A malformed address becomes an IOException
			// rather than an unchecked exception.
			request = HttpRequest.newBuilder(URI.create(baseUrl.replaceAll("/+$", "") + path));
		} catch (IllegalArgumentException e) {
			throw new IOException("Invalid service address " + baseUrl);
		}
		request.timeout(TIMEOUT)
				.header("Content-Type", "application/json; charset=utf-8")
				.POST(HttpRequest.BodyPublishers.ofString(gson.toJson(body), StandardCharsets.UTF_8));
		// Read once into a local, so the check and the header use the same value even if another
		// thread changes it.
		String sid = sessionId;
		if (sid != null) {
			request.header(SESSION_HEADER, sid);
		}
		HttpResponse<String> response;
		try {
			response = http.send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
		} catch (InterruptedException e) {
			// Restores the interrupt flag cleared by the caught exception before reporting the
			// failure.
			Thread.currentThread().interrupt();
			throw new IOException("Request interrupted");
		} catch (IOException e) {
			throw new IOException("Could not reach the service at " + baseUrl, e);
		}
		int status = response.statusCode();
		if (status < 200 || status >= 300) {
			// Only an error body is read for its text here; a 2xx body goes to Gson.
			throw new ApiException(status, errorText(response.body(), status));
		}
		try {
			T reply = gson.fromJson(response.body(), replyType);
			// Gson gives null for a body with no JSON value, which is reported as an empty answer.
			if (reply == null) {
				throw new IOException("Empty answer from the service");
			}
			return reply;
		} catch (JsonParseException e) {
			throw new IOException("Invalid answer from the service");
		}
	}

	/** The "error" text of an error answer, or the status when it has none. */
	private static String errorText(String body, int status) {
		try {
			JsonElement e = JsonParser.parseString(body);
			if (e.isJsonObject()) {
				JsonObject o = e.getAsJsonObject();
				// Only a primitive value is used: {"error": "Wrong password"} gives that text. An
				// object under "error", or a body that is not JSON, falls back to the status.
				if (o.has("error") && o.get("error").isJsonPrimitive()) {
					return o.get("error").getAsString();
				}
			}
		} catch (JsonParseException | IllegalStateException e) {
			// not JSON: the status tells
		}
		return "Service error " + status;
	}
}
