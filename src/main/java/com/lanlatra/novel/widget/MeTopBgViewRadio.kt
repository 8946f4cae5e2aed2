/*
 * Paints a view background with a rounded top-left to bottom-right gradient whose colors follow
 * the current skin. The default skin gets two fixed colors. Any other skin uses its colors 1 and 2
 * with alpha 120 and 200. In the layout editor, resource colors are used instead and the view does
 * not register with ThemeManager.
 */
package com.lanlatra.novel.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.skin.theme.ThemeManager
import app.skin.theme.ThemeSnapshot
import app.skin.theme.Themeable
import core.lib.common.util.colorWithAlpha
import core.lib.common.util.color
import com.lanlatra.novel.modules_index.R
import kit.android.dimen.dip

class MeTopBgViewRadio(
    context: Context?, set: AttributeSet?
) :
    View(context, set), Themeable {


    private val gradient = GradientDrawable()

    init {
        gradient.orientation = GradientDrawable.Orientation.TL_BR
        gradient.cornerRadius = this.context.dip(15f).toFloat()
        background = gradient
        // The editor preview path skips ThemeManager and fills the gradient from color resources.
        if (isInEditMode) {
            setColors(this.color(R.color.colorMainForeground), this.color(R.color.colorMainForegroundDark))
        } else {
            ThemeManager.register(this, applyNow = true, observeChanges = true)
        }
    }

    private fun setMainBgColor(color: Int) {
        gradient.colors = intArrayOf(
            color.colorWithAlpha(60),
            color.colorWithAlpha(60)
        )
        // Forces a redraw, since the gradient is this view's background.
        gradient.invalidateSelf()
    }

    override fun applySkin(skin: ThemeSnapshot) {
        if (skin.isDefaultSkin()) {
            setColors(Color.parseColor("#FF4B94E3"), Color.parseColor("#FF2776CD"))
        } else {
            setColors(skin.getColor(1).colorWithAlpha(120), skin.getColor(2).colorWithAlpha(200))
        }
    }

    /**
     * 设置背景
     */
    fun setColors(startColor: Int, endColor: Int) {
        // Replaces both gradient stops at once; the same path serves skin changes and the editor
        // preview.
        gradient.colors = intArrayOf(startColor, endColor)
        gradient.invalidateSelf()
    }
}
