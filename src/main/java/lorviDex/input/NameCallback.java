/*
 * Callback that receives the name a user has entered in a prompt.
 */
package lorviDex.input;

public interface NameCallback {
    void onNameEntered(String name);
}
