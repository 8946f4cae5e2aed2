/*
 * Draws a white circle inside the largest square centered in the drawable's bounds, and keeps that
 * square until the bounds change.
 */
package com.lanlatra.novel.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import core.lib.common.drawable.PaintDrawable
import kotlin.math.min

class CircleDrawable : PaintDrawable() {


    private var arcRect: RectF? = null

    private var boundsDirty: Boolean = true

    init {
        paint.color = Color.WHITE
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()
        val min = min(width, height)
        // The square is rebuilt only on first draw or after a bounds change; for example, 100x60
        // bounds give min 60, left 20 and top 0, so the rect is (20, 0, 80, 60).
        if (arcRect == null || boundsDirty) {
            var left: Float = 0f
            if (width != min) {
                left = ((width - min) / 2f)
            }

            var top: Float = 0f
            if (height != min) {
                top = ((height - min) / 2f)
            }
            arcRect = RectF(left, top, left + min, top + min)
            boundsDirty = false
        }
        canvas.drawArc(arcRect!!, 0f, 360f, false, paint)
    }

    override fun onBoundsChange(rect: Rect?) {
        // Only marks the cached square stale; the new size is read on the next draw.
        boundsDirty = true
    }
}
