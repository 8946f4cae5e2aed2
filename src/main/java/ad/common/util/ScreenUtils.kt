/*
 * Reads the screen size in pixels and converts pixels to dp from the context's display metrics; at
 * density 2, 100 px is 50 dp.
 */
package ad.common.util

import android.content.Context

object ScreenUtils {
    /** In pixels. */
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** In pixels. */
    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}

object DimenUtils {
    fun pxToDp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density
}
