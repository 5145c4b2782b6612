package lorviDex.binding;

/**
 * A label text built from a format and observables.
 */
public class TextFormat extends FormatBinding {
}
