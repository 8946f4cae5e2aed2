package f.e0

/**
 * A progression of values of type `Int`: a() is its first element, b() its last and c() its step.
 */
open class b_2(start: Int, endInclusive: Int, step: Int) {
    private val first: Int = start
    private val last: Int = lastElement(start, endInclusive, step)
    private val step: Int = step

    fun a(): Int = first

    /**
     * The last element the step reaches without passing endInclusive.
     */
    fun b(): Int = last

    fun c(): Int = step

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    companion object {
        fun a(start: Int, end: Int, step: Int): b_2 = b_2(start, end, step)

        private fun mod(a: Int, b: Int): Int {
            val m = a % b
            return if (m >= 0) m else m + b
        }

        private fun lastElement(start: Int, end: Int, step: Int): Int = when {
            step > 0 -> if (start >= end) end else end - mod(mod(end, step) - mod(start, step), step)
            step < 0 -> if (start <= end) end else end + mod(mod(start, -step) - mod(end, -step), -step)
            else -> throw IllegalArgumentException("Step is zero.")
        }
    }
}
