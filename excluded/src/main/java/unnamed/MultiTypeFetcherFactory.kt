package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer

/**
 * A [FetcherFactory] for a single data type, chosen by [kind]:
 * - 0: [Uri] accepted by [isHandledUri]
 * - 1: [Bitmap]
 * - 2: [ByteBuffer]
 * - 3: [Uri] with the `content` scheme
 * - 4: [Drawable]
 * - 5: [File]
 * - otherwise: [Uri] with the `android.resource` scheme
 */
internal class MultiTypeFetcherFactory(private val kind: Int) : FetcherFactory {


    /**
     * A Uri that fails the check for this kind yields null, so another factory can handle it.
     */
    fun Uri.createUriFetcher(options: ImageOptions): Fetcher? = when (kind) {
        0 -> if (isHandledUri(this)) UriSourceFetcher(this, options, 0) else null
        3 -> if (scheme == "content") UriSourceFetcher(this, options, 1) else null
        else -> if (scheme == "android.resource") ResourceUriFetcher(this, options) else null
    }

    /**
     * The cast must match the kind, for example kind 1 with a non-Bitmap throws
     * ClassCastException.
     */
    override fun create(data: Any, options: ImageOptions, imageLoader: ImageLoader): Fetcher? = when (kind) {
        0 -> (data as Uri).createUriFetcher(options)
        1 -> ImageSourceFetcher(data as Bitmap, options, 0)
        2 -> ImageSourceFetcher(data as ByteBuffer, options, 1)
        3 -> (data as Uri).createUriFetcher(options)
        4 -> ImageSourceFetcher(data as Drawable, options, 2)
        5 -> FileFetcher(data as File)
        else -> (data as Uri).createUriFetcher(options)
    }
}
