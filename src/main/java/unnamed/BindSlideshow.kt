package unnamed

import android.widget.ImageView
import coil.load

/** Shows a slideshow on a picture view: its cover image, or its first slide's picture without one. */
fun ImageView.bindSlideshow(slideshow: SlideshowDetail) {
    load(slideshow.image ?: slideshow.items.firstOrNull()?.getPicUrl())
}
