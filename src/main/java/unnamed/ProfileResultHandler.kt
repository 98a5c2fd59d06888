/*
 * Reacts to account-screen events for AccountFragment, chosen by mode. Mode 3 takes a Boolean and
 * toggles the focused outline of the name and email fields; every other mode takes a UiResult and
 * goes through handleResult. There, mode 1 only mirrors the loading flag on the activity's
 * progress view, mode 2 also shows a failure or success status, and any other mode fills the
 * profile form from a loaded ProfileUser. View work is skipped when fragment.binding is null.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import coil.transform.CircleCropTransformation
import android.text.TextUtils
import com.telsanex.kiosque.tvgrandeschaines.R
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.Transformation

class ProfileResultHandler(
    @JvmField val fragment: AccountFragment,
    @JvmField val mode: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * The progress indicator is updated for every result first, so a loading result only toggles
     * it and changes nothing else.
     */
    fun handleResult(result: UiResult) {
            when (mode) {
                1 -> run {
                    (fragment.requireActivity() as ProgressView).setProgressVisible(result.isLoading)
                }
                2 -> run {
                    (fragment.requireActivity() as ProgressView).setProgressVisible(result.isLoading)
                    if (result is ErrorResult) {
                        // The status is anchored to the scroll view; with no binding, no message
                        // appears.
                        fragment.binding?.scrollView?.let { view ->
                            ComposableLambdaFactory.showStatus(fragment, view, R.string.pmc_error_unable_to_update_user_info)
                        }
                    } else if (result is SuccessResult) {
                        fragment.binding?.scrollView?.let { view ->
                            ComposableLambdaFactory.showStatus(fragment, view, R.string.pmc_profile_update_success)
                        }
                    }
                }
                else -> run {
                    (fragment.requireActivity() as ProgressView).setProgressVisible(result.isLoading)
                    if (result is SuccessResult) {
                        // A success whose data is null leaves the form untouched apart from the
                        // progress indicator.
                        val user = result.data as ProfileUser?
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
                                // The full name is written to the first-and-last-name field, not a separate
                                // last-name field.
                                binding.userFirstNameLastNameET.setText(userFullName)
                                // firstName is shown whenever it is non-null; lastName is used
                                // only when firstName is null.
                                if (stringBuilder.isNotEmpty()) {
                                    binding.userNameView.text = firstName ?: lastName
                                } else {
                                    binding.userNameView.hide()
                                }
                                val email = user.email
                                // An empty or null email leaves the field's existing text in
                                // place.
                                if (!TextUtils.isEmpty(email)) {
                                    binding.emailField.setText(email)
                                }
                                // Password controls are shown only when the active account's
                                // provider name is exactly "Email"; a null account or provider
                                // hides them.
                                val authenticationSource =
                                    (ServiceHolder.instance!!.findActiveAccount() as AuthenticationSource?)
                                        ?.providerName
                                val isEmailAuthenticationSource = "Email" == authenticationSource
                                fragment.binding?.let { binding ->
                                    if (isEmailAuthenticationSource) {
                                        binding.passwordLayout.show()
                                        binding.modifyPasswordBtn.show()
                                    } else {
                                        binding.passwordLayout.hide()
                                        binding.modifyPasswordBtn.hide()
                                    }
                                }
                                val avatarUrl = user.avatarUrl
                                // With a URL but null imageSettings, the picture view keeps its
                                // current image, and the placeholder is not set either.
                                if (!TextUtils.isEmpty(avatarUrl)) {
                                    val config = ServiceHolder.instance!!.config
                                    if (config.imageSettings != null) {
                                        val context = binding.userPictureView.context
                                        // Coil loads the URL asynchronously into the picture view,
                                        // cropped to a circle.
                                        val imageLoader = Coil.imageLoader(context)
                                        val requestBuilder = ImageRequest.Builder(context)
                                        requestBuilder.data(avatarUrl)
                                        requestBuilder.target(binding.userPictureView)
                                        requestBuilder.transformations(
                                            arrayOf<Transformation>(CircleCropTransformation()).asList()
                                        )
                                        val request = requestBuilder.build()
                                        (imageLoader as ImageLoader).enqueue(request)
                                    }
                                } else {
                                    // Reached when the avatar URL is null or empty.
                                    binding.userPictureView.setImageResource(R.drawable.pmc_ic_avatar_placeholder)
                                }
                            }
                        }
                    }
                }
            }
        }

    /**
     * The argument must match the mode: a Boolean for mode 3 and a UiResult otherwise, or the cast
     * throws.
     */
    override fun invoke(o: Any?) {
        return when (mode) {
            3 -> {
                val canModifyProfile = o as Boolean
                val binding = fragment.binding
                if (binding != null) {
                    binding.userFirstNameLastNameET.setTextInputLayoutFocusedRectEnabled(canModifyProfile)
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
