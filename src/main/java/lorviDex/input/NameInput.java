/*
 * Prompts for a name and hands the entered text to a NameCallback. When the text matches an entry
 * in existingNames, it first asks before overwriting. The inner TextSubmitListener receives the
 * submitted text. A new name goes straight to the callback. A matching name opens a yes/no dialog,
 * and its Yes path runs commitName, which calls the callback and then dismisses parentScreen.
 */
package lorviDex.input;

import lorviDex.app.AppContext;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.dialog.Dialog;
import lorviDex.textinput.TextEntryListener;

public final class NameInput {

    public String text;
    public String hint;
    public int maxLength = 25;

    public final AppContext context;
    public Dialog parentScreen;

    final NameCallback listener;
    public String[] existingNames;

    private final boolean singleLine = true;
    private final boolean cancelable = true;
    private final int inputType;

    public NameInput(final AppContext context, final NameCallback listener) {
        this.context = context;
        this.inputType = 1;
        this.listener = listener;
    }

    /**
     * The callback runs before the dismissal. parentScreen must be assigned by the time Yes is
     * pressed, because this is where it is dismissed.
     */
    private void commitName(final String name, final int btn) {
        this.listener.onNameEntered(name);
        this.parentScreen.dismiss();
    }

    public final class TextSubmitListener implements TextEntryListener {

        @Override
        public boolean onTextEntered(final String text) {
            // A null list turns the overwrite check off. Matching is exact and case-sensitive, and
            // only the first equal entry opens the dialog.
            if (NameInput.this.existingNames != null) {
                for (String name : NameInput.this.existingNames) {
                    if (name.equals(text)) {
                        // Ask before overwriting an existing name
                        ConfirmDialog dialog = new ConfirmDialog(NameInput.this.context);
                        dialog.setTitle("Overwrite");
                        dialog.setMessage("This will overwrite " + name + "\nContinue?");
                        dialog.setPositiveButton("Yes", btn -> NameInput.this.commitName(name, btn));
                        dialog.setNegativeButton("No", null);
                        dialog.show();
                        // Keeps the name prompt open while the question is pending; the listener is
                        // told only if "Yes" is pressed.
                        return false;
                    }
                }
            }
            // Unlike the false above, returning true lets the prompt close once the callback has
            // run.
            NameInput.this.listener.onNameEntered(text);
            return true;
        }
    }
}
