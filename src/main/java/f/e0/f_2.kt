@file:JvmName("f_2")

package f.e0

infix fun b_2.a(step: Int): b_2 {
    a(step > 0, step)
    // The new step takes its sign from the receiver's current step c().
    return b_2.a(a(), b(), if (c() > 0) step else -step)
}

infix fun Int.c(to: Int): b_2 {
    // A step of -1 makes a descending progression.
    return b_2.a(this, to, -1)
}

infix fun Int.d(to: Int): d_2 {
    // The upper bound is exclusive, so 0 d 5 gives 0..4; Int.MIN_VALUE returns the empty range
    // because to - 1 would overflow.
    return if (to <= Int.MIN_VALUE) d_2.a() else d_2(this, to - 1)
}

fun Int.a(minimumValue: Int, maximumValue: Int): Int {
    // Coercing to an empty range throws instead of returning either bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun Int.a(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

fun Long.a(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

fun Int.b(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

fun Long.b(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}
