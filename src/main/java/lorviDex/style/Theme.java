/*
 * Gathers the fixed colours widgets draw with: plain packed floats, ThemeColor values (Table reads
 * their dark and color variants), a dial pair, toggle state colours, and nested row and meter
 * groups. Every field is built once per Theme instance from constant RGB values.
 */
package lorviDex.style;

import lorviDex.colors.ColorUtil;
import lorviDex.font.TextStyle;
import lorviDex.theme.ThemeColor;
import lorviDex.util.Pair;

/**
 * The colours every widget draws with (packed colour floats); the one instance is View.theme,
 * a theme.Theme.
 */
public class Theme {

	/** Emphasised text, e.g. a running time. */
	public static final TextStyle EMPHASIS = new TextStyle(12f, true);

	/** The colours of one row state. */
	public static class RowState {
		public final Float frame;
		public final Float foreground;

		public RowState(Float frame, Float foreground) {
			this.frame = frame;
			this.foreground = foreground;
		}
	}

	/** A row when normal and when active (expanded or selected). */
	public static class RowColors {
		/**
		 * Table fills highlighted rows with active.frame and writes their text in
		 * active.foreground; all other rows use normal.
		 */
		public final RowState normal = new RowState(ColorUtil.rgb(0x26, 0x2a, 0x30), ColorUtil.rgb(0xd0, 0xd4, 0xda));
		public final RowState active = new RowState(ColorUtil.rgb(0x33, 0x4a, 0x6e), ColorUtil.rgb(0xff, 0xc8, 0x3c));
	}

	/** Meter colours: the empty track and the level bar. */
	public static class MeterColors {
		public final Float track = ColorUtil.rgb(0x1a, 0x1c, 0x20);
		public final Float bar = ColorUtil.rgb(0x4c, 0xd0, 0x5a);
	}

	public final Float background = ColorUtil.rgb(0x16, 0x18, 0x1b);
	public final Float text = ColorUtil.rgb(0xe6, 0xe6, 0xe6);
	/**
	 * Table draws its scroll bar in this colour.
	 */
	public final float lineColor = ColorUtil.rgb(0x5a, 0x60, 0x6a);
	public final ThemeColor accent = new ThemeColor(0x2f, 0x8c, 0xe8);
	public final ThemeColor surface = new ThemeColor(0x3c, 0x42, 0x4c);
	public final ThemeColor selection = new ThemeColor(0x2a, 0x4a, 0x78);
	/** Dial ring (first) and value arc and knob (second). */
	public final Pair<Float> dialColors = new Pair<>(ColorUtil.rgb(0x4a, 0x50, 0x5a), ColorUtil.rgb(0x3c, 0xb4, 0xff));
	/**
	 * Built with the three-colour constructor, so the normal set is accent on fill and the active
	 * set is fill on accent.
	 */
	public final StateColors<Float> toggle = new StateColors<>(ColorUtil.rgb(0x2b, 0x2f, 0x36), ColorUtil.rgb(0x0c, 0x0d, 0x0f),
			ColorUtil.rgb(0xff, 0xb4, 0x28));
	public final RowColors row = new RowColors();
	public final MeterColors meter = new MeterColors();
}
