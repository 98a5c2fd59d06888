package unnamed

import android.view.View

internal class ActionClickListener(
    private val fragment: SelectConnectionFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // Kind 0 clears the view models scoped to the host controller; other kinds cast it to
            // AuthFlowController and fail if it is another type.
            0 -> ViewModelScopes.clear(fragment.host.getController())
            else -> (fragment.host.getController() as AuthFlowController).showSignUp()
        }
    }
}
