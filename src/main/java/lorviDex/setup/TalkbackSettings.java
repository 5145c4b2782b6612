/*
 * Registers the talkback switches through ConsoleSetup.param, with enabled starting true unlike
 * the other setup switches, and builds routes A and B as Talkback.Settings under their base
 * addresses. ConsoleSetup keeps one instance as its talkback field.
 */
package lorviDex.setup;

import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;
import lorviDex.talkback.Talkback;
import lorviDex.talkback.TalkbackModule;

/**
 * The talkback of a family-A console: {@code /setup/talk/enable} boolean (true),
 * {@code /setup/talk/extmic} boolean, the external microphone instead of the internal one (false),
 * and the routes A and B below {@code /setup/talk/a} and {@code /setup/talk/b}
 * ({@link Talkback.Settings}).
 */
public class TalkbackSettings implements TalkbackModule {

	public final Parameter<Boolean> enabled;
	public final Parameter<Boolean> externalMic;
	public final Talkback.Settings routeA;
	public final Talkback.Settings routeB;

	public TalkbackSettings(ProcessorContext<?> context) {
		enabled = ConsoleSetup.param(context.parameters, "/setup/talk/enable", true);
		externalMic = ConsoleSetup.param(context.parameters, "/setup/talk/extmic", false);
		routeA = new Talkback.Settings(context, "/setup/talk/a");
		routeB = new Talkback.Settings(context, "/setup/talk/b");
	}
}
