package lorviDex.fxparams;

/**
 * The parameters of an effect as the editor strips take them; every effects.Effect is one.
 */
public interface FxParams {
}
