/*
 * Handles each UiResult after a newsletter subscription toggle. It shows or hides the progress
 * indicator according to isLoading. It then shows the error message, or a success message chosen
 * by how many newsletters were changed and in which direction.
 */
package unnamed

import com.telsanex.kiosque.tvgrandeschaines.R

class NewsletterSwitchCollector(
    private val fragment: ProfileNewslettersFragment,
    private val newsletterName: String,
    private val newsletters: List<*>,
    private val subscribing: Boolean
) {
    fun collect(state: UiResult) {
        val isLoading = state.isLoading
        // If the binding is null, the progress indicator is left untouched.
        fragment.binding?.progress?.apply {
            if (isLoading) {
                show()
            } else {
                hide()
            }
        }

        when (state) {
            is ErrorResult -> state.message?.let { ComposableLambdaFactory.showMessage(fragment, fragment.requireView(), it) }
            is SuccessResult -> {
                val onlyNewsletter = newsletters.size == 1
                // For example, two newsletters with subscribing false fall to the else branch and
                // show switch_off_all, while one newsletter with subscribing true shows switch_on.
                val messageRes = when {
                    !onlyNewsletter && subscribing -> R.string.pmc_newsletters_message_switch_on_all
                    onlyNewsletter && subscribing -> R.string.pmc_newsletters_message_switch_on
                    onlyNewsletter && !subscribing -> R.string.pmc_newsletters_message_switch_off
                    else -> R.string.pmc_newsletters_message_switch_off_all
                }
                // requireView throws if the fragment currently has no view.
                ComposableLambdaFactory.showMessage(fragment, fragment.requireView(), fragment.getString(messageRes, newsletterName))
            }
            else -> {}
        }
    }
}
