package kit.android.dimen

import android.content.Context

/** dp to px. */
fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()
