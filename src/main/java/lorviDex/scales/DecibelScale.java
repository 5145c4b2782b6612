package lorviDex.scales;

import lorviDex.units.DbScale;

/**
 * The dB scale of a level meter (see units.DbScale).
 */
public class DecibelScale extends DbScale {
}
