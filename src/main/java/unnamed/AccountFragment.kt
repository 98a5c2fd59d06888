/*
 * Drives the account profile screen by wiring its buttons to navigation, logout and the edit-names
 * dialog. Results arrive by observing view-model streams through ProfileResultHandler, each stream
 * with its own numeric code. Open dialogs are kept in fields so that onSaveInstanceState can
 * record which ones were showing and onViewStateRestored can reopen them after recreation. Every
 * observer is bound to viewLifecycleOwner, so logout and updateUserInfo need a live view.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import com.telsanex.kiosque.tvgrandeschaines.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class AccountFragment : BaseScrollFragment(com.telsanex.kiosque.tvgrandeschaines.R.layout.pmc_screen_user_profile), ReloginListener, NavigationHandler {

    private var deleteAccountDialog: AlertDialog? = null

    private var disconnectDialog: AlertDialog? = null

    private var updateUserInfoDialog: UpdateUserInfoDialog? = null

    private var reloginDialog: AlertDialog? = null

    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this view
     * model; its factory is whatever ConnectorProvider.INSTANCE() returns, cast to
     * ViewModelProvider.Factory.
     */
    private val viewModel by viewModels<ProfileAccountViewModel>({ requireParentFragment() }, factoryProducer = { ConnectorProvider.INSTANCE() as ViewModelProvider.Factory })

    var binding: PmcScreenUserProfileBinding? = null

    override fun navigateBack() {
        (parentFragment as? ProfileNavigator)?.let { navigator ->
            (navigator as ProfileHost).controller.get<AuthFlowController>()
        }?.showSignIn(true)
    }

    override fun setReloginDialog(dialog: AlertDialog?) {
        reloginDialog = dialog
    }

    fun showDeleteAccountDialog() {
        // Kept in a field so onSaveInstanceState can tell whether it is still showing; confirming
        // runs logout.
        deleteAccountDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(com.telsanex.kiosque.tvgrandeschaines.R.string.pmc_delete_account_dialog_title)
            .setMessage(com.telsanex.kiosque.tvgrandeschaines.R.string.pmc_delete_account_dialog_message)
            .setPositiveButton(com.telsanex.kiosque.tvgrandeschaines.R.string.pmc_yes) { _, _ ->
                logout()
            }
            .setNegativeButton(com.telsanex.kiosque.tvgrandeschaines.R.string.pmc_no, null).show()
    }

    fun getReloginDialog(): AlertDialog? {
        return reloginDialog
    }

    fun logout() {
        // Shares the repository's state flow eagerly in the view model's scope, so collection
        // starts at once instead of waiting for the LiveData observer, and each call registers a
        // new observer with code 1.
        AnalyticsHelper.trackEvent("account", "logout", "", "1")
        viewModel.repository.stateFlow().shareIn(viewModel.viewModelScope, SharingStarted.Eagerly).asLiveData().observe(viewLifecycleOwner, Observer(ProfileResultHandler(this, 1)))
    }

    fun navigateToLogin(context: Context) {
        launchLogin(this, context)
    }

    fun confirmDisconnect() {
        // When no confirmation is required, logout happens straight away with no dialog, and this
        // also applies when onViewStateRestored replays a saved disconnect flag.
        if (viewModel.confirmBeforeDisconnect) {
            disconnectDialog = MaterialAlertDialogBuilder(requireContext()).setTitle(com.telsanex.kiosque.tvgrandeschaines.R.string.pmc_disconnect_account_dialog_title).setMessage(com.telsanex.kiosque.tvgrandeschaines.R.string.pmc_disconnect_account_dialog_message).setPositiveButton(com.telsanex.kiosque.tvgrandeschaines.R.string.pmc_disconnect) { _, _ ->
                logout()
            }.setNegativeButton(com.telsanex.kiosque.tvgrandeschaines.R.string.pmc_cancel, null).show()
        } else {
            logout()
        }
    }

    fun navigateToResetPassword() {
        (parentFragment as? ProfileNavigator)?.let { navigator ->
            (navigator as ProfileHost).stepController
        }?.navigateTo(ProfileStep.ResetPassword)
    }

    override fun onResume() {
        super.onResume()

        // Reported on every resume, not only on first display, so returning to the screen logs it
        // again.
        AppSession.instance().tracker.trackScreen(
            ScreenEvent(
                "account/personnal-infos",
                null,
                null,
                requireActivity(),
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Each flag is true only when its dialog has been created and is showing at save time; a
        // dismissed dialog still held in its field saves false.
        outState.putBoolean(
            SAVE_STATE_SHOW_DELETE_ACCOUNT,
            deleteAccountDialog != null && deleteAccountDialog!!.isShowing
        )

        outState.putBoolean(
            SAVE_STATE_SHOW_DISCONNECT_ACCOUNT,
            disconnectDialog != null && disconnectDialog!!.isShowing
        )

        // The names dialog wraps an inner dialog, so both the wrapper and its dialog must be
        // non-null before isShowing is read.
        outState.putBoolean(
            SAVE_STATE_SHOW_MODIFY_USER_NAMES,
            updateUserInfoDialog != null && updateUserInfoDialog!!.dialog != null && updateUserInfoDialog!!.dialog!!.isShowing
        )

        outState.putBoolean(
            SAVE_STATE_REQUEST_RELOGIN,
            reloginDialog != null && reloginDialog!!.isShowing
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewBinding = PmcScreenUserProfileBinding.bind(view).apply {
            modifyPasswordBtn.setOnClickListener { v: View? ->
                navigateToResetPassword()
            }

            // ServiceHolder.instance must be set before this view is created; when newsletters are
            // off, the button gets no listener and is hidden along with its divider.
            if (ServiceHolder.instance!!.clientConfig.newslettersEnabled) {
                showNewslettersBtn.setOnClickListener { v: View? ->
                    (parentFragment as? ProfileNavigator)?.let { navigator ->
                        (navigator as ProfileHost).stepController
                    }?.navigateTo(ProfileStep.Newsletter)
                }
            } else {
                showNewslettersBtn.hide()
                divider.hide()
            }
            disconnectBtn.setOnClickListener { v: View? ->
                confirmDisconnect()
            }
            deleteAccountBtn.setOnClickListener { v: View? ->
                showDeleteAccountDialog()
            }
            userFirstNameLastNameET.setOnClickListener { v: View? ->
                showModifyUserNames()
            }
            userNicknameET.setOnClickListener { v: View? ->
                showModifyUserNames()
            }
            cguInfoTV.linkify()
        }

        binding = viewBinding

        // Connection state and user data are observed with codes 3 and 4 for the view's lifetime.
        viewModel.isConnected.observe(viewLifecycleOwner, Observer(ProfileResultHandler(this, 3)))

        viewModel.user.observe(viewLifecycleOwner, Observer(ProfileResultHandler(this, 4)))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Flags are replayed in a fixed order: delete, password reset, disconnect, names, relogin.
        // Several can fire in one restore; for example, a saved delete flag and a saved names flag
        // reopen both dialogs.
        if (savedInstanceState != null && savedInstanceState.getBoolean(
                SAVE_STATE_SHOW_DELETE_ACCOUNT
            )
        ) {
            showDeleteAccountDialog()
        }

        if (savedInstanceState != null && savedInstanceState.getBoolean(
                SAVE_STATE_SHOW_UPDATE_PASSWORD
            )
        ) {
            navigateToResetPassword()
        }

        if (savedInstanceState != null && savedInstanceState.getBoolean(
                SAVE_STATE_SHOW_DISCONNECT_ACCOUNT
            )
        ) {
            confirmDisconnect()
        }

        if (savedInstanceState != null && savedInstanceState.getBoolean(
                SAVE_STATE_SHOW_MODIFY_USER_NAMES
            )
        ) {
            showModifyUserNames()
        }

        // The relogin flag starts the login flow rather than rebuilding reloginDialog, whose
        // instance is only supplied through setReloginDialog.
        if (savedInstanceState != null && savedInstanceState.getBoolean(
                SAVE_STATE_REQUEST_RELOGIN
            )
        ) {
            navigateToLogin(requireContext())
        }
    }

    fun showModifyUserNames() {
        // Only a value of true counts as connected; false or a not-yet-set null sends the user to
        // login instead.
        if (viewModel.isConnected.value == true) {
            val user = viewModel.user.value?.data as ProfileUser?
            updateUserInfoDialog = user?.let {
                return@let UpdateUserInfoDialog(requireContext(),
                    R.layout.pmc_dialog_update_userinfo).run {
                    this@run.setListener(this@AccountFragment)
                    this@run.onCreate()
                    this@run.binding?.firstNameInput?.setText(it.firstName)
                    this@run.binding?.lastNameInput?.setText(it.lastName)
                    this@run.binding?.nicknameInput?.setText(it.nickname)
                    return@run this@run
                }
            }
            updateUserInfoDialog?.show()
        } else {
            launchLogin(this, requireContext())
        }
    }

    /** Saves the names typed in the names' dialog; the screen tells the result and shows the kept names. */
    fun updateUserInfo(firstName: String, lastName: String, nickname: String) {
        // Each call adds a new observer with code 2 on the view lifecycle, and that observer stops
        // when the view is destroyed.
        viewModel.updateProfile(firstName, lastName, nickname).asLiveData().observe(viewLifecycleOwner, Observer(ProfileResultHandler(this, 2)))
    }

    companion object {

        const val DEFAULT_FLAGS = 0

        private const val SAVE_STATE_SHOW_DELETE_ACCOUNT = "SAVE_STATE_SHOW_DELETE_ACCOUNT"

        private const val SAVE_STATE_SHOW_DISCONNECT_ACCOUNT = "SAVE_STATE_SHOW_DISCONNECT_ACCOUNT"

        private const val SAVE_STATE_SHOW_MODIFY_USER_NAMES = "SAVE_STATE_SHOW_MODIFY_USER_NAMES"

        private const val SAVE_STATE_REQUEST_RELOGIN = "SAVE_STATE_REQUEST_RELOGIN"

        private const val SAVE_STATE_SHOW_UPDATE_PASSWORD = "SAVE_STATE_SHOW_UPDATE_PASSWORD"
    }
}
