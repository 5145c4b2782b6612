/*
 * Wraps two synced console parameters, the view number the console screen shows and whether it
 * follows the remote, and writes both with itself as sender. acquire sets the mode before the
 * active flag; release and exitMode act only while the mode still equals the view they are given,
 * so a view chosen since then is left alone.
 */
package lorviDex.surface;

import lorviDex.param.Parameter;
import lorviDex.setup.ConsoleSetup;
import lorviDex.sync.SyncRegistry;

/**
 * The console's own screen. A remote page can have it show one of its views while the page is
 * open: {@code /display/mode} int, the view shown (0 the console's home view; 7 the automix
 * meters ...), power-on 0, and {@code /display/active} boolean, the screen follows the remote
 * (false).
 */
public class Display {

	public final Parameter<Integer> mode;
	public final Parameter<Boolean> active;

	public Display(SyncRegistry r) {
		mode = ConsoleSetup.param(r, "/display/mode", 0);
		active = ConsoleSetup.param(r, "/display/active", false);
	}

	/** Back to the console's home view. */
	public void reset() {
		// Writes only when the mode is not already 0.
		if (!Integer.valueOf(0).equals(mode.get())) {
			mode.set(0, this);
		}
	}

	public void clear() {
		reset();
	}

	/** The screen follows the remote and shows its home view. */
	public void acquire() {
		acquire(0);
	}

	/** The screen follows the remote and shows the given view. */
	public void acquire(int view) {
		enterMode(view);
		setActive(true);
	}

	/** Gives the screen back, if it still shows the view the remote asked for. */
	public void release(int view) {
		// Drops the active flag only while this view is still shown; exitMode then applies the
		// same check to the mode.
		if (Integer.valueOf(view).equals(mode.get())) {
			setActive(false);
		}
		exitMode(view);
	}

	/** Shows a view. */
	public void enterMode(int view) {
		mode.set(view, this);
	}

	/** Leaves a view for the home view, unless another view has been chosen since. */
	public void exitMode(int view) {
		// Passing view 0 writes nothing, as 0 already is the home view.
		if (Integer.valueOf(view).equals(mode.get()) && view != 0) {
			mode.set(0, this);
		}
	}

	public void setActive(boolean on) {
		active.set(on, this);
	}

	/** The channel the screen highlights for the remote; set by the console model. */
	public lorviDex.highlight.ChannelHighlighter highlighter;

	public lorviDex.highlight.ChannelHighlighter getHighlighter() {
		return highlighter;
	}
}
