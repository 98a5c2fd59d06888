package unnamed

/** A loaded value of an account page, or nothing (signed out, no data). */
abstract class PageState<out T> {
    data class Success<out T>(val value: T) : PageState<T>()

    object Empty : PageState<Nothing>()
}
