/*
 * Views that implement this get onSkinChanged for free: each new skin name becomes a ThemeSnapshot
 * that is passed to applySkin.
 */
package app.skin.theme

import app.skin.SkinListener

/**
 * A view that follows the skin. It is itself the skin listener, since NightMode keeps the
 * listeners of an activity weakly.
 */
interface Themeable : SkinListener {
    fun applySkin(skin: ThemeSnapshot)

    override fun onSkinChanged(skinName: String) {
        applySkin(ThemeSnapshot(skinName))
    }
}
