package lorviDex.standin;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * The SD recorder card of the console stand-in. Present (card type 10) only when the stand-in is
 * given an --sd folder: its two cards are the folders SD1 and SD2 in it, each session a
 * {@code <n>.session} file there (name, duration, track count, markers), so sessions outlive the
 * stand-in. Times are milliseconds; sessions and markers count from 1 (0: none).
 * <p>
 * Addresses: {@code /card/type} (10, or 0 without a card), {@code /card/state} (transport: 0 stop,
 * 1 pause, 2 play, 3 record; write to change), {@code /card/position} (runs while playing or
 * recording, sent 20 times a second; write to seek), {@code /card/duration} (of the current
 * session), {@code /card/remaining} (recording time left on the card), {@code /card/limit/mode}
 * and {@code /card/limit/position} (how far the program may move the position: while recording
 * mode 2, not before the position, which is the recording's end; else mode 0, free),
 * {@code /card/select} (active card 0 or 1), {@code /card/channels} (0: 32, 1: 16, 2: 8 tracks) and
 * {@code /card/tracks}, {@code /card/1|2/state} (1 ready, 2 in use), {@code /card/1|2/info},
 * {@code /card/sessions} (count), {@code /card/session} (current), {@code /card/session/text},
 * {@code /card/session/<n>/name}, {@code /card/markers} (count), {@code /card/marker} (current),
 * {@code /card/marker/<n>/time}; plain setup values {@code /card/playback} (0 SD card, 1 USB),
 * {@code /card/routing} (0 recording, 1 playback, 2 automatic), {@code /card/usb} (USB interface
 * channels 0-5), all 0 at power-on. Commands (echoed as sent): {@code /card/session/select <n>},
 * {@code /card/session/delete <n>}, {@code /card/marker/select <n>} (seeks to it),
 * {@code /card/marker/add <any>} (at the position), {@code /card/marker/update <n>} (moves it to
 * the position), {@code /card/marker/delete <n>}, {@code /card/format true} (erases the active
 * card). Select, channels, session changes and format need the transport stopped; otherwise the
 * current value is echoed back. Recording makes a new session named by the date and time.
 */
final class RecorderCard {

	static final int STOP = 0;
	static final int PAUSE = 1;
	static final int PLAY = 2;
	static final int RECORD = 3;
	private static final long CARD_BYTES = 32L << 30;
	private static final int[] TRACKS = { 32, 16, 8 };

	/** One recorded session. */
	static final class Session {
		File file;
		String name;
		long duration;
		int tracks;
		final List<Long> markers = new ArrayList<>();
	}

	private final ConsoleStandIn console;
	private final File root;
	private final List<List<Session>> cards = new ArrayList<>();
	private int state;
	private int select;
	private int channelMode;
	private int session;
	private int marker;
	private long position;
	private long startedAt;
	private long startPosition;
	private int shownSessions;
	private int shownMarkers;
	private int ticks;

	RecorderCard(ConsoleStandIn console, File root) {
		this.console = console;
		this.root = root;
		if (root == null) {
			console.put("/card/type", 0);
			return;
		}
		for (int k = 1; k <= 2; k++) {
			File dir = new File(root, "SD" + k);
			dir.mkdirs();
			List<Session> list = new ArrayList<>();
			File[] files = dir.listFiles((d, n) -> n.endsWith(".session"));
			if (files != null) {
				Arrays.sort(files);
				for (File f : files) {
					list.add(read(f));
				}
			}
			cards.add(list);
		}
		console.put("/card/type", 10);
		console.put("/card/state", STOP);
		console.put("/card/select", 0);
		console.put("/card/channels", 0);
		console.put("/card/position", 0);
		console.put("/card/limit/mode", 0);
		console.put("/card/limit/position", 0);
		console.put("/card/playback", 0);
		console.put("/card/routing", 0);
		console.put("/card/usb", 0);
		publishAll();
	}

	boolean handle(String address, Object[] args) {
		if (!address.startsWith("/card/")) {
			return false;
		}
		String what = address.substring(6);
		int v = ConsoleStandIn.toInt(args[0]);
		if (root == null) {
			return echo(address);
		}
		boolean stopped = state == STOP;
		switch (what) {
			case "state":
				transport(v);
				return true;
			case "position":
				seek(v);
				return true;
			case "select":
				if (stopped && (v == 0 || v == 1)) {
					select = v;
					session = 0;
					marker = 0;
					console.put(address, v);
					publishAll();
					return true;
				}
				return echo(address);
			case "channels":
				if (stopped && v >= 0 && v < TRACKS.length) {
					channelMode = v;
					console.put(address, v);
					publishAll();
					return true;
				}
				return echo(address);
			case "session/select":
				if (stopped && v >= 0 && v <= sessions().size()) {
					session = v;
					marker = 0;
					position = 0;
				}
				break;
			case "session/delete":
				if (stopped && v >= 1 && v <= sessions().size()) {
					Session s = sessions().remove(v - 1);
					s.file.delete();
					session = session == v ? 0 : session > v ? session - 1 : session;
					marker = session == 0 ? 0 : marker;
				}
				break;
			case "marker/select":
				if (current() != null && v >= 1 && v <= current().markers.size()) {
					marker = v;
					seek(current().markers.get(v - 1));
				}
				break;
			case "marker/add":
				if (current() != null && current().markers.size() < 100) {
					Session s = current();
					long at = positionNow(System.currentTimeMillis());
					s.markers.add(at);
					Collections.sort(s.markers);
					marker = s.markers.indexOf(at) + 1;
					write(s);
				}
				break;
			case "marker/update":
				if (current() != null && v >= 1 && v <= current().markers.size()) {
					Session s = current();
					long at = positionNow(System.currentTimeMillis());
					s.markers.set(v - 1, at);
					Collections.sort(s.markers);
					marker = s.markers.indexOf(at) + 1;
					write(s);
				}
				break;
			case "marker/delete":
				if (current() != null && v >= 1 && v <= current().markers.size()) {
					current().markers.remove(v - 1);
					marker = marker == v ? 0 : marker > v ? marker - 1 : marker;
					write(current());
				}
				break;
			case "format":
				if (stopped && v != 0) {
					for (Session s : sessions()) {
						s.file.delete();
					}
					sessions().clear();
					session = 0;
					marker = 0;
				}
				break;
			default:
				if (isComputed(what)) {
					return echo(address);
				}
				return false;
		}
		console.put(address, args);
		publishAll();
		return true;
	}

	private static boolean isComputed(String what) {
		return what.matches("type|duration|remaining|limit/mode|limit/position|tracks|[12]/state|[12]/info|sessions|session"
				+ "|session/text|session/\\d+/name|markers|marker|marker/\\d+/time");
	}

	private boolean echo(String address) {
		Object[] v = console.get(address);
		if (v != null) {
			console.put(address, v);
		}
		return true;
	}

	private void transport(int to) {
		long now = System.currentTimeMillis();
		position = positionNow(now);
		switch (to) {
			case STOP:
				if (state == RECORD) {
					write(current());
				}
				state = STOP;
				position = 0;
				break;
			case PAUSE:
				if (state != RECORD && current() != null) {
					state = PAUSE;
				}
				break;
			case PLAY:
				if (state != RECORD && current() != null && current().duration > 0) {
					state = PLAY;
				}
				break;
			case RECORD:
				if (state == STOP && remaining() > 0) {
					Session s = new Session();
					s.name = new SimpleDateFormat("yyMMdd-HH:mm:ss").format(new Date(now));
					s.tracks = TRACKS[channelMode];
					s.file = new File(new File(root, "SD" + (select + 1)), next() + ".session");
					sessions().add(s);
					session = sessions().size();
					marker = 0;
					position = 0;
					state = RECORD;
					write(s);
				}
				break;
			default:
		}
		startedAt = now;
		startPosition = position;
		console.put("/card/state", state);
		console.put("/card/position", (int) position);
		console.change("/card/limit/mode", state == RECORD ? 2 : 0);
		console.change("/card/limit/position", state == RECORD ? (int) position : 0);
		publishAll();
	}

	private void seek(long to) {
		if (state != RECORD && current() != null) {
			position = Math.max(0, Math.min(to, current().duration));
			startedAt = System.currentTimeMillis();
			startPosition = position;
		}
		console.put("/card/position", (int) position);
	}

	private long positionNow(long now) {
		return state == PLAY || state == RECORD ? startPosition + now - startedAt : position;
	}

	void tick(long now) {
		if (state != PLAY && state != RECORD) {
			return;
		}
		position = positionNow(now);
		Session s = current();
		if (state == RECORD) {
			s.duration = position;
			console.change("/card/duration", (int) s.duration);
			console.change("/card/limit/position", (int) position);
			if (++ticks % 20 == 0) {
				console.change("/card/remaining", (int) remaining());
			}
			if (remaining() <= 0) {
				transport(STOP);
				return;
			}
		} else if (position >= s.duration) {
			transport(STOP);
			return;
		}
		console.put("/card/position", (int) position);
	}

	private List<Session> sessions() {
		return cards.get(select);
	}

	private Session current() {
		return session >= 1 && session <= sessions().size() ? sessions().get(session - 1) : null;
	}

	private long used(List<Session> list) {
		long bytes = 0;
		for (Session s : list) {
			bytes += s.duration * 144 * s.tracks;
		}
		return bytes;
	}

	/** Recording time left on the active card: 48 kHz, 3 bytes a sample, one stream a track. */
	private long remaining() {
		return Math.max(0, (CARD_BYTES - used(sessions())) / (144L * TRACKS[channelMode]));
	}

	private int next() {
		int n = 0;
		for (Session s : sessions()) {
			n = Math.max(n, Integer.parseInt(s.file.getName().replace(".session", "")));
		}
		return n + 1;
	}

	private void publishAll() {
		List<Session> list = sessions();
		Session s = current();
		if (s == null) {
			position = 0;
		}
		console.change("/card/position", (int) positionNow(System.currentTimeMillis()));
		console.change("/card/duration", s == null ? 0 : (int) s.duration);
		console.change("/card/remaining", (int) remaining());
		console.change("/card/tracks", s == null ? TRACKS[channelMode] : s.tracks);
		for (int k = 0; k < 2; k++) {
			List<Session> c = cards.get(k);
			console.change("/card/" + (k + 1) + "/state", k == select && state != STOP ? 2 : 1);
			console.change("/card/" + (k + 1) + "/info", c.size() + " sessions, "
					+ String.format("%.1f GB free", (CARD_BYTES - used(c)) / (double) (1L << 30)));
		}
		console.change("/card/sessions", list.size());
		console.change("/card/session", session);
		console.change("/card/session/text", session == 0 ? "No session" : "Session: " + session);
		for (int n = 1; n <= Math.max(list.size(), shownSessions); n++) {
			console.change("/card/session/" + n + "/name", n <= list.size() ? list.get(n - 1).name : "");
		}
		shownSessions = list.size();
		List<Long> markers = s == null ? Collections.emptyList() : s.markers;
		console.change("/card/markers", markers.size());
		console.change("/card/marker", marker);
		for (int n = 1; n <= Math.max(markers.size(), shownMarkers); n++) {
			console.change("/card/marker/" + n + "/time", n <= markers.size() ? (int) (long) markers.get(n - 1) : 0);
		}
		shownMarkers = markers.size();
	}

	private static Session read(File f) {
		Properties p = new Properties();
		try (Reader r = new FileReader(f)) {
			p.load(r);
		} catch (IOException e) {
			throw new IllegalStateException("Can't read " + f, e);
		}
		Session s = new Session();
		s.file = f;
		s.name = p.getProperty("name", f.getName());
		s.duration = Long.parseLong(p.getProperty("duration", "0"));
		s.tracks = Integer.parseInt(p.getProperty("tracks", "32"));
		for (String m : p.getProperty("markers", "").split(",")) {
			if (!m.isEmpty()) {
				s.markers.add(Long.parseLong(m));
			}
		}
		return s;
	}

	private static void write(Session s) {
		Properties p = new Properties();
		p.setProperty("name", s.name);
		p.setProperty("duration", String.valueOf(s.duration));
		p.setProperty("tracks", String.valueOf(s.tracks));
		StringBuilder m = new StringBuilder();
		for (Long t : s.markers) {
			m.append(m.length() == 0 ? "" : ",").append(t);
		}
		p.setProperty("markers", m.toString());
		try (Writer w = new FileWriter(s.file)) {
			p.store(w, "SD card session");
		} catch (IOException e) {
			throw new IllegalStateException("Can't write " + s.file, e);
		}
	}
}
