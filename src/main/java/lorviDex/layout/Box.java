package lorviDex.layout;

/**
 * A builder that lines its nodes up (the rows and columns).
 */
public abstract class Box extends LayoutBuilder {
}
