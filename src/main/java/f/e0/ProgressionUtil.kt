/*
 * Shared guard for step. The caller evaluates the condition, so one helper serves any Number type.
 */
package f.e0

/**
 * Throws when a progression's step is not positive.
 */
fun checkStepIsPositive(isPositive: Boolean, step: Number) {
    if (!isPositive) throw IllegalArgumentException("Step must be positive, was: $step.")
}
