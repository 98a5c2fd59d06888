/*
 * Receives the url of an icon whose click could not be handled.
 */
package unnamed

interface IconClickListener {
    fun onIconClickFailed(url: String)
}
