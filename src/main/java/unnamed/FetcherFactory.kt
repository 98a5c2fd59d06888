package unnamed

import coil.ImageLoader
import coil.fetch.Fetcher

/**
 * Makes a fetcher for one kind of image data, or null when it cannot handle that data.
 */
interface FetcherFactory {
    fun create(data: Any, options: ImageOptions, imageLoader: ImageLoader): Fetcher?
}
