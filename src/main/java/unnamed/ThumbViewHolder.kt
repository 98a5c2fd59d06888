/*
 * A list row for one page thumbnail. Tapping the row tells the listener to reset zoom to 1 and to
 * move to this row's page. A static ImageView extension sets the image's aspect ratio and loads
 * the picture with Coil, using the local file when it exists and the remote URL otherwise.
 */
package unnamed

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toFile
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.telsanex.kiosque.tvgrandeschaines.R
import java.io.File

class ThumbViewHolder(view: View, val listener: ReadingModeChipListener?) : RecyclerView.ViewHolder(view) {

    /**
     * The left image and the selector must be in the layout, because the non-null assertion throws
     * if either is absent. The right image may be missing.
     */
    val thumbLeft: ImageView = view.findViewById<ImageView>(R.id.thumbImageViewLeft)!!
    val thumbRight: ImageView? = view.findViewById(R.id.thumbImageViewRight)
    val selector: View = view.findViewById<View>(R.id.thumbSelector)!!

    init {
        view.setOnClickListener {
            listener?.onReadingModeZoom(1F, false)
            // The top bar receives the zero-based position and the current page the one-based
            // number, so the first row sends 0 and then 1.
            listener?.onTopNavigationBarPageNumber(adapterPosition)
            listener?.onCurrentPageChanged(adapterPosition + 1)
        }
    }

    companion object {
        @JvmStatic
        fun ImageView.bindThumb(ratio: Float, page: PageInfo) {
            // A null localUri gives a null file, and the request then goes to the remote URL.
            val imageFile = page.localUri?.toFile()

            (layoutParams as ConstraintLayout.LayoutParams).also {
                // The float becomes the ratio string, so 0.75 becomes "0.75". Assigning
                // layoutParams back makes the view take up the new ratio.
                it.dimensionRatio = ratio.toString()
                layoutParams = it
            }

            // The remote URL is used both when no local URI is set and when the local file is gone
            // from disk.
            if (imageFile != null && imageFile.exists()) {
                val imageLoader = this.context.imageLoader
                val request = ImageRequest.Builder(this.context).data(imageFile).target(this).build()
                imageLoader.enqueue(request)
            } else {
                val imageLoader = this.context.imageLoader
                val request =
                    ImageRequest.Builder(this.context).data(page.remoteUrl).target(this).build()
                imageLoader.enqueue(request)
            }
        }
        const val DEFAULT_VALUE = 0
    }
}
