package lorviDex.geometry;

/**
 * The rectangle a widget is given to fill (another name of Rect).
 */
public class Bounds extends Rect {
}
