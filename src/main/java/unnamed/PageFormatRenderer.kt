/*
 * Inflates a page layout into the container and keeps its root as a SubsamplingScaleImageView
 * inside the binding. bindPictures then uses Coil to load the list's first item at original size
 * into that same view, with a click listener attached.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.telsanex.kiosque.tvgrandeschaines.R
import coil.Coil
import coil.request.ImageRequest
import coil.size.Size
import coil.ImageLoader

/**
 * Shows a page picture in a [SubsamplingScaleImageView].
 */
class PageFormatRenderer(
  fragmentManager: FragmentManager,
  @JvmField val userActionListener: UserActionListener,
  container: FrameLayout
) {
  @JvmField val container: ViewGroup
  @JvmField val binding: ViewPicturePageBinding

  init {
    this.container = container

    // Inflated with attachToRoot false so the root view itself is returned; it is then added to
    // the container explicitly.
    val view: View? = LayoutInflater.from(container.context)
      .inflate(R.layout.view_page_picture, container, false)
    container.addView(view)
    if (view == null) {
      throw NullPointerException("rootView")
    }
    // The layout's root must be a SubsamplingScaleImageView, or this cast throws.
    val image = view as SubsamplingScaleImageView
    binding = ViewPicturePageBinding(image, image, 4)
  }

  fun bindPictures(data: List<*>) {
    val context = container.context
    val image = binding.image as SubsamplingScaleImageView
    image.setOnClickListener(ViewClickListener(19, this))
    val builder = ImageRequest.Builder(context!!)
    builder.target(SubsampleImageTarget(image))
    // Size.ORIGINAL asks for the full-resolution image, which leaves scaling to the subsampling
    // view.
    builder.size(Size.ORIGINAL)
    // Only the first element is loaded; an empty list passes null as the data.
    builder.data(CollectionUtils.firstOrNull(data))
    val imageLoader = Coil.imageLoader(context)
    val request = builder.build()
    (imageLoader as ImageLoader).enqueue(request)
  }
}
