/*
 * Shows a screen whose two buttons each get an ActionClickListener with its own index, 0 and 1.
 * Its logo, title and subtitle come from an optional DisplayConfig. newInstance stores the config
 * in the arguments bundle under EXTRA_DISPLAY_CONFIG, and onViewCreated reads it back from there.
 * onResume reports a screen view each time the fragment resumes.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.telsanex.kiosque.tvgrandeschaines.R
import unnamed.ActionClickListener as SelectConnectionClickListener

class SelectConnectionFragment : BaseScrollFragment(R.layout.pmc_select_connection_fragment) {

    override fun onResume() {
        super.onResume()
        val services = AppSession.instance()
        val activity = requireActivity()
        // Runs on every resume, not only on first creation, so returning to this screen logs it
        // again.
        services.tracker.trackScreen(ScreenEvent("account/homepage", null, null, activity))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SelectConnectionBinding.bind(view)
        binding.goToLoginBtn.setOnClickListener(SelectConnectionClickListener(this, 0))
        binding.goToCreateAccountBtn.setOnClickListener(SelectConnectionClickListener(this, 1))
        // A missing argument leaves the layout untouched. A logoRes of 0 hides the logo, while a
        // null one keeps the layout's image; a null title or subtitle likewise keeps the layout
        // text.
        arguments?.getParcelableCompat<DisplayConfig>("EXTRA_DISPLAY_CONFIG")?.let { displayConfig ->
            displayConfig.logoRes?.let { logo ->
                if (logo != 0) {
                    binding.homeLogoIV.setImageResource(logo)
                } else {
                    binding.homeLogoIV.hide()
                }
            }
            displayConfig.title?.let {
                binding.title.setText(it)
            }
            displayConfig.subtitle?.let {
                binding.subtitle.setText(it)
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        /** The selector screen showing [displayConfig]'s logo, title and subtitle (null keeps the layout's). */
        fun newInstance(displayConfig: DisplayConfig?): SelectConnectionFragment =
            SelectConnectionFragment().apply { arguments = bundleOf("EXTRA_DISPLAY_CONFIG" to displayConfig) }
    }
}
