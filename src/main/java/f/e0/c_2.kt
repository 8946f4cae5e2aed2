@file:JvmName("c_2")

package f.e0

/**
 * Throws when a progression's step is not positive.
 */
fun a(isPositive: Boolean, step: Number) {
    if (!isPositive) throw IllegalArgumentException("Step must be positive, was: $step.")
}
