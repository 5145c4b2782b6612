package lorviDex.state;

/**
 * The state of the console a processor panel is shown with.
 */
public interface ConsoleState {
}
