/*
 * Layout component holding a LayoutInflater, created with ComponentOptions(false).
 */
package unnamed

import android.view.LayoutInflater

class LayoutInflaterHolder(val layoutInflater: LayoutInflater) : LayoutComponent() {
    init {
        this.options = ComponentOptions(false)
    }
}
