package f.e0

/**
 * A range of values of type `Int`.
 */
class d_2(start: Int, endInclusive: Int) : b_2(start, endInclusive, 1), a_2<Int> {
    override val start: Int get() = a()
    override val endInclusive: Int get() = b()

    override fun equals(other: Any?): Boolean =
            other is d_2 && (isEmpty() && other.isEmpty() ||
                    a() == other.a() && b() == other.b())

    /**
     * All empty ranges hash to -1 because equals treats every empty range as equal.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else 31 * a() + b()

    override fun isEmpty(): Boolean = a() > b()

    override fun toString(): String = "${a()}..${b()}"

    companion object {
        /** An empty range of values of type Int. */
        private val e: d_2 = d_2(1, 0)

        fun a(): d_2 = e
    }
}
