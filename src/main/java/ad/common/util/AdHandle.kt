/*
 * HandleFactory turns a destroy Runnable into a handle; running the handle runs that Runnable.
 */
package ad.common.util

/**
 * Running the handle destroys its ad.
 */
interface AdHandle : Runnable

interface FullScreenHandle : AdHandle

object HandleFactory {
    @JvmStatic
    fun create(destroy: Runnable): FullScreenHandle = object : FullScreenHandle, Runnable by destroy {}
}
