package lorviDex.notices;

/**
 * The notice under the name the scene editors use.
 */
public class Notice extends lorviDex.notify.Toast {
}
