/*
 * Int and Long range helpers. Java callers reach them as static methods of Ranges. step, downTo
 * and until all build through fromClosedRange, whose constructor snaps last to the final reachable
 * element. The coerce functions clamp a value into a bound or a pair of bounds.
 */
@file:JvmName("Ranges")

package f.e0

/**
 * Example: an IntRange from 1 to 10 with step 3 gives 1, 4, 7, 10. On 10 downTo 1, a step of 2
 * becomes -2 and gives 10 down to 2.
 */
infix fun IntProgression.step(step: Int): IntProgression {
    checkStepIsPositive(step > 0, step)
    // The new step takes its sign from the receiver's current step.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

infix fun Int.downTo(to: Int): IntProgression {
    // A step of -1 makes a descending progression.
    return IntProgression.fromClosedRange(this, to, -1)
}

infix fun Int.until(to: Int): IntRange {
    // The upper bound is exclusive, so 0 until 5 gives 0..4; Int.MIN_VALUE returns the empty range
    // because to - 1 would overflow.
    return if (to <= Int.MIN_VALUE) IntRange.empty() else IntRange(this, to - 1)
}

fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Coercing to an empty range throws instead of returning either bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    // Example: 15.coerceIn(0, 10) is 10, and -3 gives 0.
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

fun Long.coerceAtLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}
