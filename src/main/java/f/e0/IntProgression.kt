/*
 * Arithmetic progression of Ints whose last element is computed once, so that stepping from first
 * lands on it exactly, or the progression is empty.
 */
package f.e0

/**
 * A progression of values of type `Int`, from [first] to [last] by [step].
 */
open class IntProgression(start: Int, endInclusive: Int, step: Int) {
    val first: Int = start

    /**
     * The last element the step reaches without passing endInclusive.
     */
    val last: Int = lastElement(start, endInclusive, step)

    val step: Int = step

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    companion object {
        fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression =
                IntProgression(rangeStart, rangeEnd, step)

        private fun mod(a: Int, b: Int): Int {
            val m = a % b
            // Kotlin's % takes the sign of the dividend, so a negative remainder is shifted into 0
            // until b; for example, mod(-1, 3) is 2.
            return if (m >= 0) m else m + b
        }

        private fun lastElement(start: Int, end: Int, step: Int): Int = when {
            // Example: start 1, end 10, step 3 gives mod(10,3) - mod(1,3) = 0, so last is 10. With
            // end 9 the difference is mod(0 - 1, 3) = 2, so last is 9 - 2 = 7.
            step > 0 -> if (start >= end) end else end - mod(mod(end, step) - mod(start, step), step)
            step < 0 -> if (start <= end) end else end + mod(mod(start, -step) - mod(end, -step), -step)
            else -> throw IllegalArgumentException("Step is zero.")
        }
    }
}
