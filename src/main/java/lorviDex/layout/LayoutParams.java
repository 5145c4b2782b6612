package lorviDex.layout;

/**
 * The style a list row is made with; a list view passes itself as the style of its rows.
 */
public interface LayoutParams {
}
