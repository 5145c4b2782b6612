/*
 * In a Widget, touchDragged and touchUp are already implemented by Widget's own methods; touchDown
 * calls onTouchDown.
 */
package lorviDex.ui;

/**
 * Takes a press, its drags and its release, in coordinates relative to the widget.
 */
public interface TouchHandler {

	boolean onTouchDown(float x, float y, int pointer);

	void touchDragged(float x, float y);

	void touchUp(float x, float y, int pointer);
}
