/*
 * Ties a Themeable to the skin system: it can apply the current skin at once and subscribe to
 * later changes through NightMode.
 */
package app.skin.theme

import android.view.View
import app.common.util.ContextHelper
import app.skin.NightMode

object ThemeManager {

    /**
     * [applyNow] applies the current skin at once; [observeChanges] registers [themeable] with
     * NightMode under its view's activity, so each NightMode.setSkin applies the new skin.
     */
    @JvmStatic
    fun register(themeable: Themeable, applyNow: Boolean, observeChanges: Boolean) {
        if (applyNow) {
            themeable.applySkin(ThemeSnapshot(NightMode.getSkinName()))
        }
        if (observeChanges) {
            // A Themeable that is not a View, or whose context wraps no activity, is registered
            // with a null activity.
            val activity = (themeable as? View)?.let { ContextHelper.getActivity(it.context) }
            NightMode.registerListener(activity, themeable)
        }
    }
}
