/*
 * Makes OkHttp's media type usable here as MediaType2.
 */
package unnamed

typealias MediaType2 = okhttp3.MediaType
