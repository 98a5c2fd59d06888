/*
 * Hosts the account profile's steps in one container and keeps the current step in a view model,
 * so the step survives recreation. navigateTo sets that step, and the observer calls show, which
 * swaps in the step's screen tagged with the step name. Back presses pop the child back stack and
 * resync the step from the shown screen's tag; otherwise they defer to the child screen or the
 * activity.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telsanex.kiosque.tvgrandeschaines.R

/** The account profile host: shows the screen of its current step and moves between steps. */
class ProfileFragment : Fragment(), ProfileNavigator, ProfileHost {

    class StepState : ViewModel() {
        val currentStep = MutableLiveData<ProfileStep>()
    }

    val viewModel by viewModels<StepState>()

    override val controller = ProfileHost.Controllers(this)

    override val stepController: ProfileNavigator get() = this

    override fun navigateTo(step: ProfileStep) {
        viewModel.currentStep.value = step
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first creation reads the argument; after a configuration change the view model
        // still holds the step. The argument must be a ProfileStep name: a missing one throws at
        // !! and an unknown one at valueOf.
        if (viewModel.currentStep.value == null) {
            viewModel.currentStep.value = ProfileStep.valueOf(requireArguments().getString(ARG_STEP)!!)
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val child = childFragmentManager.findFragmentById(R.id.profile_step_container)
                when {
                    childFragmentManager.backStackEntryCount > 0 -> {
                        childFragmentManager.popBackStackImmediate()
                        // The step is read back from the tag of the screen now shown. For example,
                        // popping Newsletter back to Profile sets Profile, and show then returns
                        // early because that screen is already there.
                        childFragmentManager.findFragmentById(R.id.profile_step_container)?.tag
                            ?.let { viewModel.currentStep.value = ProfileStep.valueOf(it) }
                    }
                    child is NavigationHandler -> child.navigateBack()
                    else -> {
                        // Disabling first keeps the re-dispatched press from landing in this same
                        // callback again.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.profile_step_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData hands the current step to each new observer, so a recreated view runs show at
        // once; the tag check there skips the screen already restored.
        viewModel.currentStep.observe(viewLifecycleOwner) { step -> show(step) }
    }

    private fun show(step: ProfileStep) {
        val current = childFragmentManager.findFragmentById(R.id.profile_step_container)
        // Reselecting the shown step does nothing, so repeated navigateTo calls with the same step
        // add no back stack entries.
        if (current != null && current.tag == step.name) return
        val transaction = childFragmentManager.beginTransaction()
            .replace(R.id.profile_step_container, screenOf(step), step.name)
        // The first step is the host's root; later steps go back to the one before.
        if (current != null) transaction.addToBackStack(step.name)
        transaction.commit()
    }

    private fun screenOf(step: ProfileStep): Fragment = when (step) {
        ProfileStep.Profile -> AccountFragment()
        ProfileStep.Newsletter -> ProfileNewslettersFragment()
        ProfileStep.ResetPassword -> ResetPasswordFragment()
    }

    companion object {
        private const val ARG_STEP = "step"

        fun newInstance(step: ProfileStep) = ProfileFragment().apply {
            arguments = Bundle().apply { putString(ARG_STEP, step.name) }
        }
    }
}
