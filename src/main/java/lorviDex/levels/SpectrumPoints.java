package lorviDex.levels;

/**
 * The gain reduction ticks of the ratio compressor editors (LevelPointsBase).
 */
public class SpectrumPoints extends LevelPointsBase {
}
