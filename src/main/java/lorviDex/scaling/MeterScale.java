package lorviDex.scaling;

/**
 * The dB scale of an effect's input and output meters (units.DbScale).
 */
public class MeterScale extends lorviDex.units.DbScale {
}
