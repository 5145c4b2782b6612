package lorviDex.toast;

/**
 * The notice under the name some pages use.
 */
public class Toast extends lorviDex.notify.Toast {
}
