/*
 * Provides a connector whose login and sign-up views are the same inflated MaterialButton. Each
 * button's click listener gets this view and a flag that marks the sign-up one. It has no state to
 * show, save or restore, and it handles no action tokens. connectionState and the ShopPresenter
 * are public for other code to read.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.button.MaterialButton
import com.torvito.android.v4.ui.connector.ConnectionState
import kotlinx.coroutines.flow.MutableStateFlow
import com.telsanex.kiosque.tvgrandeschaines.R

@SuppressLint("InflateParams")
class ShopConnectorView(
    private val connectorId: String,
    val activity: FragmentActivity,
    val listener: AppInfo?,
    val options: CacheEditor,
    val tracker: ClientConfig,
) : ConnectorButton {
    override val id: String
        get() = connectorId

    /**
     * Inflated only on first access, with no parent view.
     */
    private val lazyView: Lazy<MaterialButton> = lazy {
        inflateButton(
            LayoutInflater.from(
                activity
            ), null, false)
    }

    /**
     * Starts at IDLE; no code here changes it.
     */
    val connectionState: MutableStateFlow<ConnectionState> = MutableStateFlow(ConnectionState.IDLE)

    /** The shop's sign-in service that LoginCoroutine runs. */
    val view: ShopPresenter = ShopPresenter()

    override fun createLoginView(layoutInflater: LayoutInflater, parentView: LinearLayoutCompat): View =
        inflateButton(layoutInflater, parentView, false)

    override fun createSignUpView(layoutInflater: LayoutInflater, parentView: LinearLayoutCompat): View =
        inflateButton(layoutInflater, parentView, true)

    override fun show() {
        // Nothing to do
    }

    /**
     * Always false: this connector never consumes an action token.
     */
    override fun handleAction(actionToken: ParcelableActionToken): Boolean = false

    override fun saveState(bundle: Bundle) {
        // Nothing to save
    }

    override fun restoreState(bundle: Bundle) {
        // Nothing to restore
    }

    @SuppressLint("InflateParams")
    private fun inflateButton(layoutInflater: LayoutInflater, parentView: LinearLayoutCompat?, isUpsell: Boolean): MaterialButton {
        // attachToRoot is false, so the parent only supplies layout params, and the caller adds
        // the view itself.
        val view: View = layoutInflater.inflate(R.layout.pmc_view_prisma_shop_connector, parentView, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must be a MaterialButton, or this cast throws ClassCastException.
        val button: MaterialButton = view as MaterialButton
        // isUpsell is true only for the sign-up view.
        button.setOnClickListener(LoginClickListener(this, isUpsell, 2))
        return button
    }
}
