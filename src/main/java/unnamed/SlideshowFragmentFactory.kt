package unnamed

import androidx.core.os.bundleOf
import com.telsanex.avengers.slideshow.SlideshowFragment

/** Builds the slideshow screen with the arguments its view model factory reads back. */
object SlideshowFragmentFactory {

    @JvmStatic
    fun newInstance(id: String?, publicId: Int?, url: String?, atIndex: Int): SlideshowFragment =
        SlideshowFragment().apply {
            arguments = bundleOf("id" to id, "public_id" to publicId, "url" to url, "at_index" to atIndex)
        }
}
