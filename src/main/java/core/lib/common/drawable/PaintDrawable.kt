/*
 * Base for drawables that draw through one anti-aliased paint. Alpha and colour filter go to the
 * paint and trigger a redraw, and opacity reports fully transparent only at alpha 0.
 */
package core.lib.common.drawable

import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A drawable that draws with one [paint], which takes its alpha and colour filter.
 */
abstract class PaintDrawable : Drawable() {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int =
        if (paint.alpha == 0) PixelFormat.TRANSPARENT else PixelFormat.TRANSLUCENT
}
