package lorviDex.graphics;

/**
 * What a routing control draws its state from (the routing state of an effect is one).
 */
public interface Atlas {
}
