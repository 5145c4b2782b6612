package lorviDex.format;

import lorviDex.binding.FormatBinding;

/**
 * A list item text built from a format and observables.
 */
public class FormattedText extends FormatBinding {
}
