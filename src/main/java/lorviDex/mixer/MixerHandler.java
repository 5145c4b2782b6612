/*
 * Controller subclass that publishes the inherited processor as channelData, set once in the
 * constructor after super has run.
 */
package lorviDex.mixer;

import lorviDex.layers.LayerPager;
import lorviDex.processor.ProcessorContext;

/**
 * The controller of a layout that shows the mixer (the home screen): the console's channels as the
 * data of its mixer views.
 */
public class MixerHandler extends lorviDex.control.Controller {

	public final ProcessorContext<?> channelData;

	public MixerHandler(lorviDex.app.AppContext page, LayerPager pager) {
		super(page, pager);
		channelData = processor;
	}
}
