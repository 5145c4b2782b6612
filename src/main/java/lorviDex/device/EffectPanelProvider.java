/*
 * One-method factory a device profile supplies. Given an effect, the UI context and the rack's
 * routing state, it returns the effect's editor panel, or null.
 */
package lorviDex.device;

import lorviDex.editor.EditorPanel;
import lorviDex.effects.Effect;
import lorviDex.routing.RoutingState;
import lorviDex.ui.UiContext;

/**
 * Picks the editor of an effect by the marker interfaces it implements; null when none fits.
 */
public interface EffectPanelProvider {

	EditorPanel createMapping(Effect effect, UiContext context, RoutingState rack);
}
