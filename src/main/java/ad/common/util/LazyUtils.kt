/*
 * Wraps Kotlin's lazy, whose default mode is synchronized, behind a named function.
 */
package ad.common.util

object LazyUtils {
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
}
