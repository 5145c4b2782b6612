package lorviDex.levels;

/**
 * The gain reduction ticks of the Comp/Limit compressor editors (LevelPointsBase).
 */
public class WavePoints extends LevelPointsBase {
}
