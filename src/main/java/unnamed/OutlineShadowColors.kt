/*
 * Sets the ambient and spot outline shadow colors of an Android View from ARGB color ints.
 */
package unnamed

import android.view.View

object OutlineShadowColors {
    fun setAmbientShadowColor(view: View, color: Int) {
        view.outlineAmbientShadowColor = color
    }

    fun setSpotShadowColor(view: View, color: Int) {
        view.outlineSpotShadowColor = color
    }
}
