/*
 * Implementations return the ValueEditor for a given application context.
 */
package lorviDex.editor;

import lorviDex.app.AppContext;

/**
 * Builds the editor that lets the user type a control's value.
 */
public interface EditorProvider {

	ValueEditor createHandler(AppContext context);
}
