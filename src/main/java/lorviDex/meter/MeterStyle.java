/*
 * Supplies value editors whose title is prefixed with the bound channel's text. bind stores the
 * channel, and each editor captures it when created, so an editor made before a later bind keeps
 * the earlier channel.
 */
package lorviDex.meter;

import lorviDex.app.AppContext;
import lorviDex.editor.EditorProvider;
import lorviDex.editor.ValueEditor;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ParameterScale;

/**
 * The editor provider of the dials of a channel's input strip: the value editor a tapped dial
 * opens is titled with the channel's name.
 */
public class MeterStyle implements EditorProvider {

	private lorviDex.context.AppContext channel;

	public void bind(lorviDex.context.AppContext channel, ProcessorContext<?> processor) {
		this.channel = channel;
	}

	@Override
	public ValueEditor createHandler(AppContext context) {
		final lorviDex.context.AppContext c = channel;
		return new ValueEditor(context, context.session.preferences.dial.getSettings()) {
			@Override
			public void bind(Observable<Float> source, ParameterScale range) {
				super.bind(source, range);
				// Without a channel the title stays as the editor set it; e.g. a channel that
				// prints as "Vox" and title "Gain" give "Vox: Gain".
				if (c != null) {
					setTitle(c + ": " + title);
				}
			}
		};
	}
}
