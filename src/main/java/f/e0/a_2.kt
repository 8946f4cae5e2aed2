package f.e0

/**
 * A closed range of comparable values, from [start] to [endInclusive].
 */
interface a_2<T : Comparable<T>> {
    val start: T
    val endInclusive: T
}
