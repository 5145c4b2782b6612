package lorviDex.theme;

/**
 * The program theme (see style.Theme, which holds the colours).
 */
public class Theme extends lorviDex.style.Theme {
}
