package lorviDex.talkback;

/**
 * The talkback part of a console, found by class (setup.TalkbackSettings).
 */
public interface TalkbackModule {
}
