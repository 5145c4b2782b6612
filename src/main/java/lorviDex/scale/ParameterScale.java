package lorviDex.scale;

/**
 * Maps a parameter's real value to a normalized position 0..1 and back, and formats it.
 * resolution is the smallest normalized step.
 */
public abstract class ParameterScale {

    public final float resolution;

    protected ParameterScale(float resolution) {
        this.resolution = resolution;
    }

    public abstract float toNormalized(float value);

    public abstract float fromNormalized(float normalized);

    public String formatValue(float normalized) {
        return String.valueOf(fromNormalized(normalized));
    }

    public String format(float normalized) {
        return formatValue(normalized);
    }

    public String name() {
        return "";
    }

    public static float round(float value) {
        return Math.round(value * 10000f) / 10000f;
    }
}
