package lorviDex.routing;

/**
 * What an FX editor is made with besides its page: the rack's state (mixer.FxChannelInfo).
 */
public interface RoutingState extends lorviDex.graphics.Atlas {
}
