/*
 * Sends the profile screen to its newsletter step when the account is subscribed to the newsletter
 * topics, and otherwise opens the subscription page.
 */
package unnamed

import android.content.Context

class NewsletterSubscriptionCheck(private val fragment: ProfileFragment) {
    suspend fun run() {
        val interactor = fragment.viewModel.newsletterSubscriptionInteractor
        if (interactor.repository.isSubscribed(interactor.account, ProfileViewModel.newsletterTopics)) {

            Logger.debug(
                "goToNewsletterSubscriptions: ",
                (fragment.parentFragment is ProfileNavigator).toString()
            )

            // Without a ProfileNavigator parent nothing happens.
            if (fragment.parentFragment is ProfileNavigator) {
                (fragment.parentFragment as ProfileNavigator).navigateTo(ProfileStep.Newsletter)
            }
        } else {
            // requireContext throws if the fragment is not attached to a context.
            val context: Context = fragment.requireContext()
            NewsletterSubscriptionInteractor.openSubscriptionPage(
                fragment,
                context
            )
        }
    }
}
