package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat

/** A sign-in provider shown on the auth screens; a null view leaves the provider out. */
interface ConnectorButton {
    val id: String

    fun show()

    fun createLoginView(layoutInflater: LayoutInflater, parentView: LinearLayoutCompat): View?

    fun createSignUpView(layoutInflater: LayoutInflater, parentView: LinearLayoutCompat): View?

    /** True when this connector took the deep-link action. */
    fun handleAction(actionToken: ParcelableActionToken): Boolean

    fun saveState(bundle: Bundle)

    fun restoreState(bundle: Bundle)
}
