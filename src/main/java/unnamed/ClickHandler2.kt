/*
 * Handles clicks on a LoginFragment, with action choosing the behavior: 0 submits a login, 1 opens
 * the forgot-password link, and any other value opens an email chooser with the help address and
 * subject.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import com.telsanex.kiosque.tvgrandeschaines.R

class ClickHandler2(private val fragment: LoginFragment, private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // With a null binding, login is not attempted and the keyboard is not hidden, but
                // the page below is still tracked. A null viewModel skips only the login call.
                fragment.binding?.let {
                    val viewModel = fragment.viewModel
                    if (viewModel != null) {
                        viewModel.login(it.emailInputET.text.toString(), it.passwordInputET.text.toString())
                    }
                    fragment.activity?.hideKeyboard()
                }

                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity at click time.
                AppSession.instance().tracker.trackPage(fragment.requireActivity(), "storefront")
            }
            1 -> {
                val url = fragment.getString(R.string.pmc_pms_forgot_password_link)
                // Nothing opens when the fragment has no context.
                fragment.context?.let {
                    it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
            else -> {
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse("mailto:")

                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(fragment.getString(R.string.pmc_pms_need_help_email)))
                intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.pmc_pms_need_help_subject))
                // The mailto ACTION_SENDTO selector limits the chooser to email apps, while the
                // ACTION_SEND intent still carries the recipient and subject.
                intent.selector = emailIntent
                fragment.startActivity(Intent.createChooser(intent, null))
            }
        }
    }
}
