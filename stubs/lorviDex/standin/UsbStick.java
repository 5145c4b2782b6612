package lorviDex.standin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * The USB player of the console stand-in: plays the files of the --usb folder (the stick; without
 * it no stick is present). Times are milliseconds; a file's length comes from its audio header
 * (WAV, AIFF), otherwise from its size at 128 kbit/s.
 * <p>
 * Addresses: {@code /usb/path} (folder shown, "/" is the stick), {@code /usb/entries} (count),
 * {@code /usb/entry/<i>/name} and {@code /usb/entry/<i>/dir} (1 folder, 0 file; i from 0; folders
 * first, then audio files, by name; below the top entry 0 is ".."), {@code /usb/select} (the
 * selected entry, -1 none; selecting a file makes it the current one, playing on if playing),
 * {@code /usb/file}, {@code /usb/duration}, {@code /usb/state} (0 stop, 1 pause, 2 play; write to
 * change), {@code /usb/position} (runs while playing, sent 20 times a second; write to seek).
 * {@code /usb/dir <i>} (echoed) enters folder entry i. {@code /usb/mode} is a plain value read at
 * the end of a file: 1 plays the next file of the folder, anything else stops. {@code /usb/trim/1}
 * and {@code /usb/trim/2} (float dB) are plain values too; all three are 0 at power-on.
 */
final class UsbStick {

	private static final String[] AUDIO = { ".wav", ".mp3", ".aif", ".aiff", ".flac" };

	private final ConsoleStandIn console;
	private final File root;
	private File dir;
	private final List<File> entries = new ArrayList<>();
	private int shownEntries;
	private File file;
	private long duration;
	private int state;
	private long position;
	private long startedAt;

	UsbStick(ConsoleStandIn console, File root) {
		this.console = console;
		this.root = root;
		this.dir = root;
		console.put("/usb/state", 0);
		console.put("/usb/position", 0);
		console.put("/usb/select", -1);
		console.put("/usb/file", "");
		console.put("/usb/duration", 0);
		console.put("/usb/mode", 0);
		console.put("/usb/trim/1", 0f);
		console.put("/usb/trim/2", 0f);
		list();
	}

	boolean handle(String address, Object[] args) {
		if (!address.startsWith("/usb/")) {
			return false;
		}
		int v = ConsoleStandIn.toInt(args[0]);
		switch (address.substring(5)) {
			case "dir":
				if (v >= 0 && v < entries.size() && isDir(v)) {
					dir = entries.get(v) == null ? dir.getParentFile() : entries.get(v);
					console.put(address, args);
					console.put("/usb/select", -1);
					list();
					return true;
				}
				return echo(address);
			case "select":
				select(v);
				return true;
			case "state":
				transport(v);
				return true;
			case "position":
				if (file != null && state != 0) {
					position = Math.max(0, Math.min(v, duration));
					startedAt = System.currentTimeMillis();
				}
				console.put(address, (int) position);
				return true;
			case "path":
			case "entries":
			case "file":
			case "duration":
				return echo(address);
			default:
				return address.startsWith("/usb/entry/") ? echo(address) : false;
		}
	}

	private boolean echo(String address) {
		Object[] v = console.get(address);
		if (v != null) {
			console.put(address, v);
		}
		return true;
	}

	private boolean isDir(int i) {
		return entries.get(i) == null || entries.get(i).isDirectory();
	}

	private void select(int i) {
		if (i >= 0 && i < entries.size() && !isDir(i)) {
			file = entries.get(i);
			duration = lengthOf(file);
			position = 0;
			startedAt = System.currentTimeMillis();
			console.put("/usb/file", file.getName());
			console.put("/usb/duration", (int) duration);
			console.put("/usb/position", 0);
		} else {
			i = -1;
		}
		console.put("/usb/select", i);
	}

	private void transport(int to) {
		long now = System.currentTimeMillis();
		position = positionNow(now);
		if (to == 0) {
			position = 0;
			state = 0;
		} else if ((to == 1 || to == 2) && file != null) {
			state = to;
		}
		startedAt = now;
		console.put("/usb/state", state);
		console.put("/usb/position", (int) position);
	}

	private long positionNow(long now) {
		return state == 2 ? position + now - startedAt : position;
	}

	void tick(long now) {
		if (state != 2) {
			return;
		}
		long at = positionNow(now);
		if (at < duration) {
			console.put("/usb/position", (int) at);
			return;
		}
		int current = entries.indexOf(file);
		int next = current + 1;
		if (console.intValue("/usb/mode", 0) == 1 && current >= 0 && next < entries.size()) {
			select(next);
			position = 0;
			startedAt = now;
			console.put("/usb/position", 0);
		} else {
			transport(0);
		}
	}

	private void list() {
		entries.clear();
		if (root != null) {
			if (!dir.equals(root)) {
				entries.add(null);
			}
			File[] files = dir.listFiles(f -> !f.isHidden() && (f.isDirectory() || isAudio(f)));
			if (files != null) {
				Arrays.sort(files, Comparator.comparing((File f) -> !f.isDirectory())
						.thenComparing(f -> f.getName().toLowerCase()));
				entries.addAll(Arrays.asList(files));
			}
		}
		String path = root == null ? "" : "/" + root.toPath().relativize(dir.toPath()).toString().replace('\\', '/');
		console.put("/usb/path", path);
		console.put("/usb/entries", entries.size());
		for (int i = 0; i < Math.max(entries.size(), shownEntries); i++) {
			boolean has = i < entries.size();
			console.put("/usb/entry/" + i + "/name", has ? entries.get(i) == null ? ".." : entries.get(i).getName() : "");
			console.put("/usb/entry/" + i + "/dir", has && isDir(i) ? 1 : 0);
		}
		shownEntries = entries.size();
	}

	private static boolean isAudio(File f) {
		String n = f.getName().toLowerCase();
		for (String a : AUDIO) {
			if (n.endsWith(a)) {
				return true;
			}
		}
		return false;
	}

	static long lengthOf(File f) {
		try {
			AudioFileFormat format = AudioSystem.getAudioFileFormat(f);
			if (format.getFrameLength() > 0 && format.getFormat().getFrameRate() > 0) {
				return (long) (format.getFrameLength() * 1000.0 / format.getFormat().getFrameRate());
			}
		} catch (UnsupportedAudioFileException | IOException e) {
			// not a header the JDK reads: fall back to the size
		}
		return f.length() * 8 / 128;
	}
}
