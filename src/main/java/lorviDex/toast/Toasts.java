package lorviDex.toast;

/**
 * The notice under the name the effect screens use.
 */
public class Toasts extends lorviDex.notify.Toast {
}
