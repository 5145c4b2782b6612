/*
 * Callbacks for the session's channel selection: a changed channel, a narrow flag, a refresh.
 */
package lorviDex.events;

/**
 * Hears the session's channel selection: a new channel, a narrower or wider view, a refresh.
 */
public interface SelectionListener {

	void onSelectionChanged();

	void onNarrowChanged(boolean narrow);

	void onRefresh();
}
