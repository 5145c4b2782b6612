/*
 * Global layout sizes kept in static fields and recomputed together from one unit. The static
 * block sets a default unit, setScreen derives the unit from the screen's pixel size, and setUnit
 * writes every metric as a fixed multiple of it. The fields are plain statics with no locking, so
 * code reads whatever the last setUnit wrote. Code that copied a metric earlier keeps the old
 * number.
 */
package lorviDex.ui;

/**
 * The layout metrics, all derived from one unit (pixels per layout unit). The other metrics
 * names (Metrics, Dimensions, Dimens in other packages) are empty subclasses of this holder.
 */
public class Dimens {

	/**
	 * Pixels per layout unit; every float metric below is a fixed multiple of it.
	 */
	public static float unit;
	public static float unitSize;
	public static float unitWidth;
	public static float unitHeight;
	public static float gap;
	public static float GAP;
	public static float spacing;
	public static float SPACING;
	public static float padding;
	public static float border;
	public static float lineWidth;
	public static float lineHeight;
	public static float labelHeight;
	public static float maxLabelHeight;
	public static float rowHeight;
	public static float buttonWidth;
	public static float buttonHeight;
	public static float iconSize;
	public static float dialWidth;
	public static float dialHeight;
	public static float knobHeight;
	public static float faderWidth;
	public static float faderHeight;
	public static float meterWidth;
	public static float stripWidth;
	public static float columnWidth;
	public static float cellSize;
	public static float cellWidth;
	public static float cellHeight;
	public static float wideCellWidth;
	/**
	 * Only setScreen changes the screen fields; the static block leaves them at these defaults.
	 */
	public static int screenWidth = 1280;
	public static int screenHeight = 800;
	public static float screenInches = 15.6f;

	static {
		// Gives every metric a value before setScreen is ever called.
		setUnit(1.25f);
	}

	/** Takes the screen size (pixels and diagonal inches) and scales the unit to it. */
	public static void setScreen(int width, int height, float inches) {
		screenWidth = width;
		screenHeight = height;
		screenInches = inches;
		// The unit follows the screen's smaller ratio to 1024x640, never going under 1, times
		// 1.25. For example, 1920x1080 gives min(1.875, 1.6875) × 1.25 ≈ 2.11, and the default
		// 1280x800 gives 1.5625. The diagonal in inches is stored but not used here.
		setUnit(Math.max(1f, Math.min(width / 1024f, height / 640f)) * 1.25f);
		// Runs after setUnit, so the text metrics update once the new unit is in place.
		lorviDex.fonts.TextMetrics.update();
	}

	/** Recomputes every metric from the unit. */
	public static void setUnit(float u) {
		unit = u;
		unitSize = 32f * u;
		unitWidth = 32f * u;
		unitHeight = 32f * u;
		gap = 4f * u;
		// GAP, spacing and SPACING are copies of gap, set to the same value on every setUnit.
		GAP = gap;
		spacing = gap;
		SPACING = gap;
		padding = 4f * u;
		border = 1.5f * u;
		lineWidth = u;
		lineHeight = 64f * u;
		labelHeight = 14f * u;
		maxLabelHeight = 16f * u;
		rowHeight = 28f * u;
		buttonWidth = 64f * u;
		buttonHeight = 28f * u;
		iconSize = 24f * u;
		dialWidth = 64f * u;
		dialHeight = 80f * u;
		knobHeight = 64f * u;
		faderWidth = 40f * u;
		faderHeight = 200f * u;
		meterWidth = 10f * u;
		stripWidth = 72f * u;
		columnWidth = 72f * u;
		cellSize = 32f * u;
		cellWidth = 48f * u;
		cellHeight = 28f * u;
		wideCellWidth = 96f * u;
	}
}
