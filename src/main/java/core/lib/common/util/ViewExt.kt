/*
 * View helpers for dp conversion, colour resources and alpha. colorWithAlpha keeps the low 24 RGB
 * bits, so alpha 128 over 0xFF336699 gives 0x80336699.
 */
package core.lib.common.util

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** dp to px. */
fun View.dp(value: Float): Float = value * resources.displayMetrics.density

fun View.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/** The colour with its alpha replaced by [alpha] (0 to 255). */
fun Int.colorWithAlpha(alpha: Int): Int = (this and 0x00FFFFFF) or (alpha shl 24)
