package unnamed

/**
 * Makes a fetcher for one kind of image data, or null when it cannot handle that data.
 */
interface FetcherFactory {
    fun create(data: Any, options: ImageOptions, imageLoader: ImageLoader): Fetcher?
}
