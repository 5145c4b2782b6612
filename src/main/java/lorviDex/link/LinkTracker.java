/*
 * Supplies a dial editor for one channel's level; bind must be called with the channel and console
 * before any text is entered, because the editor reads both on every entry. After a successful
 * entry on a linked channel, the level is copied to each channel of its pair.
 */
package lorviDex.link;

import lorviDex.app.AppContext;
import lorviDex.editor.EditorProvider;
import lorviDex.editor.ValueEditor;
import lorviDex.processing.SourceConfig;
import lorviDex.processor.ProcessorContext;
import lorviDex.settings.DialSettings;

/**
 * The editor of a channel's input level that keeps a linked pair together: a level typed in is
 * given to the other channel of the pair too while the two are linked.
 */
public final class LinkTracker implements EditorProvider {

	private lorviDex.context.AppContext route;
	private ProcessorContext<?> console;

	public void bind(lorviDex.context.AppContext route, ProcessorContext<?> console) {
		this.route = route;
		this.console = console;
	}

	@Override
	public ValueEditor createHandler(AppContext ui) {
		return new ValueEditor(ui, new DialSettings()) {
			@Override
			public boolean onTextEntered(String entered) {
				boolean done = super.onTextEntered(entered);
				if (done && route.linkInfo.available && console.linkState(route.linkInfo.id).get()) {
					// The pair includes this channel itself, which is set to its own level; the
					// editor is the sender.
					for (lorviDex.context.AppContext c : console.linkedPair(route)) {
						SourceConfig own = SourceConfig.of(console, route);
						SourceConfig other = SourceConfig.of(console, c);
						if (own != null && other != null) {
							other.level().set(own.level().get(), this);
						}
					}
				}
				return done;
			}
		};
	}
}
