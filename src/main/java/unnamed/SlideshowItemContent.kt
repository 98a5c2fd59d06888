package unnamed

import android.widget.ImageView
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import coil.imageLoader
import coil.request.ImageRequest

/**
 * One slide: its picture at [url] in the slide's ratio, loaded by the app's image loader; [onRequest]
 * is told each request.
 */
@Composable
fun SlideshowItemContent(url: String?, item: SlideShowItem?, onRequest: (ImageRequest) -> Unit) {
    AndroidView({ ImageView(it).apply { scaleType = ImageView.ScaleType.FIT_CENTER } }, Modifier.fillMaxWidth().aspectRatio(item?.getRatio()?.takeIf { it > 0f } ?: 1f)) { view ->
        val request = ImageRequest.Builder(view.context).data(url).target(view).build()
        onRequest(request)
        view.context.imageLoader.enqueue(request)
    }
}
