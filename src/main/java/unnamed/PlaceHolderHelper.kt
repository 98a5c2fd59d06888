package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Gives the brand placeholder an ad banner shows until its ad has loaded. */
class PlaceHolderHelper @Inject constructor(@ApplicationContext val context: Context) {
    fun placeHolder(): Drawable? = CommonHelpers.createBrandDrawable(this)
}
