package lorviDex.scaling;

/**
 * The dB scale of a gain reduction tap (units.DbScale).
 */
public class TapScale extends lorviDex.units.DbScale {
}
