package unnamed

import kotlin.jvm.internal.Lambda as BaseLambda
import coil.transform.CircleCropTransformation as CircleTransform
import android.text.TextUtils
import com.telsanex.kiosque.tvgrandeschaines.R
import coil.Coil
import coil.request.ImageRequest
import coil.transform.Transformation

/**
 * One callback type serves several profile screens; mode picks the behaviour, and invoke takes a
 * Boolean for mode 3 and a UiResult otherwise.
 */
class ProfileResultHandler(
    @JvmField val fragment: ProfileFragment,
    @JvmField val mode: Int
) : BaseLambda(1), Function1<Any?, Any?> {

    fun handleResult(result: UiResult) {
            // Every result branch first syncs the progress indicator with result.isLoading, so
            // loading states clear it even when no message is shown.
            when (mode) {
                0 -> run {
                    (fragment.profileState().progress() as ProgressView).setProgressVisible(result.isLoading)
                    if (result is ErrorResult) {
                        // Messages are anchored on the scroll view; if the binding is gone (view
                        // destroyed) nothing is shown.
                        fragment.binding?.scrollView?.let { view ->
                            MessageUtils.showErrorMessage(fragment, view, null, R.string.pmc_error_default_message)
                        }
                    } else if (result is SuccessResult) {
                        fragment.binding?.scrollView?.let { view ->
                            MessageUtils.showSuccessMessage(fragment, view, R.string.pmc_account_deletion_successfull)
                        }
                    }
                }
                // Mode 1 only tracks loading and shows no message for error or success.
                1 -> run {
                    (fragment.profileState().progress() as ProgressView).setProgressVisible(result.isLoading)
                }
                2 -> run {
                    (fragment.profileState().progress() as ProgressView).setProgressVisible(result.isLoading)
                    if (result is ErrorResult) {
                        fragment.binding?.scrollView?.let { view ->
                            MessageUtils.showErrorMessage(fragment, view, null, R.string.pmc_error_unable_to_update_user_info)
                        }
                    } else if (result is SuccessResult) {
                        fragment.binding?.scrollView?.let { view ->
                            MessageUtils.showSuccessMessage(fragment, view, R.string.pmc_profile_update_success)
                        }
                    }
                }
                else -> run {
                    (fragment.profileState().progress() as ProgressView).setProgressVisible(result.isLoading)
                    if (result is SuccessResult) {
                        // A success carrying no user leaves the screen unchanged.
                        val user = result.data as User?
                        if (user != null) {
                            fragment.binding?.let { binding ->
                                val stringBuilder = StringBuilder()
                                val firstName = user.firstName
                                if (!TextUtils.isEmpty(firstName)) {
                                    stringBuilder.append(firstName)
                                }
                                val lastName = user.lastName
                                if (!TextUtils.isEmpty(lastName)) {
                                    if (stringBuilder.isNotEmpty()) {
                                        stringBuilder.append(' ')
                                    }
                                    stringBuilder.append(lastName)
                                }
                                val userFullName = stringBuilder.toString()
                                // The full name is written to firstNameField, not a separate
                                // last-name field.
                                binding.firstNameField.setText(userFullName)
                                // The header shows only one name: firstName when it is non-null,
                                // else lastName; with both empty it is hidden.
                                if (stringBuilder.isNotEmpty()) {
                                    binding.userNameView.text = firstName ?: lastName
                                } else {
                                    binding.userNameView.hide()
                                }
                                val email = user.email
                                // An empty email leaves whatever the field already holds.
                                if (!TextUtils.isEmpty(email)) {
                                    binding.emailField.setText(email)
                                }
                                fragment.accountViewModel()
                                val authenticationSource =
                                    (ServiceHolder.instance!!.findActiveAccount() as AuthenticationSource?)
                                        ?.providerName
                                // Password controls only make sense when the session signed in
                                // with the "Email" provider; a null source hides them.
                                val isEmailAuthenticationSource = "Email" == authenticationSource
                                fragment.binding?.let { binding ->
                                    if (isEmailAuthenticationSource) {
                                        binding.passwordLayout.show()
                                        binding.modifyPasswordButton.show()
                                    } else {
                                        binding.passwordLayout.hide()
                                        binding.modifyPasswordButton.hide()
                                    }
                                }
                                val avatarUrl = user.avatarUrl
                                if (!TextUtils.isEmpty(avatarUrl)) {
                                    val config = ServiceHolder.instance!!.config
                                    // Without image settings in the config no avatar is loaded,
                                    // and the placeholder is not set either.
                                    if (config.imageSettings != null) {
                                        val context = binding.userPictureView.context
                                        val imageLoader = Coil.imageLoader(context)
                                        val requestBuilder = ImageRequest.Builder(context)
                                        requestBuilder.data(avatarUrl)
                                        requestBuilder.target(binding.userPictureView)
                                        // The avatar is cropped to a circle.
                                        requestBuilder.transformations(SharedHelpers.copyToList(
                                            arrayOf<Transformation>(CircleTransform()).asList()
                                        ))
                                        val request = requestBuilder.build()
                                        (imageLoader as DefaultImageLoader).submit(request)
                                    }
                                } else {
                                    binding.userPictureView.setImageResource(R.drawable.pmc_ic_avatar_placeholder)
                                }
                            }
                        }
                    }
                }
            }
        }

    override fun invoke(o: Any?): Any? {
        return when (mode) {
            3 -> {
                // Mode 3 toggles the focused outline of the editable fields according to whether
                // the profile may be modified.
                val canModifyProfile = o as Boolean
                val binding = fragment.binding
                if (binding != null) {
                    binding.firstNameField.setTextInputLayoutFocusedRectEnabled(canModifyProfile)
                    binding.emailField.setTextInputLayoutFocusedRectEnabled(canModifyProfile)
                }
                Unit
            }
            else -> {
                handleResult(o as UiResult)
                Unit
            }
        }
    }
}
