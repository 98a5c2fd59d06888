/*
 * Screen where the user enters an email to get a sign-in link, with a second button to connect
 * with a password instead. onViewCreated looks up the views and builds a MagicLinkBinding. The
 * binding holds the views, activity, tracker, the view model shared with the parent fragment and
 * the "Email" connector. onViewCreated then attaches text watchers and click listeners, and
 * collects the view model's flow for the view's lifetime so each state is reflected in the UI.
 * onResume reports a screen view once a binding exists. onDestroyView detaches the binding's
 * watchers and drops its views.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.launch
import android.widget.ImageView
import android.util.Patterns

/**
 * Magic link
 */
internal class MagicLinkFragment : BaseScrollFragment(layoutId = R.layout.pmc_magic_link_fragment) {
  /**
   * Owned by the parent fragment, so the instance outlives this view and is shared with other
   * children of that parent.
   */
  private val viewModel: MagicLinkViewModel by viewModels(ownerProducer = {
        requireParentFragment()
      }
      )

  /**
   * Resolved on first access; this needs an attached activity that implements ConnectorHost,
   * otherwise the cast throws.
   */
  private val stateHolder: EmailAuthConnector by lazy {
    // The host flow's connector registered as "Email", as EmailSignInFragment reads it.
    (requireActivity() as ConnectorHost).controller().connectorGroup.getConnector("Email") as EmailAuthConnector
  }

  /**
   * Stays set after onDestroyView, with only its views cleared, so onResume can still find it.
   */
  private var binding: MagicLinkBinding? = null

  override fun onDestroyView() {
    super.onDestroyView()
    // Removes the two watchers the binding holds, then clears its views so the binding no longer
    // points into the destroyed layout.
    binding?.let {
      it.layoutWatcher?.let { watcher ->
        it.views?.email?.removeTextChangedListener(watcher)
      }
      it.emailWatcher?.let { watcher ->
        it.views?.email?.removeTextChangedListener(watcher)
      }
      it.views = null
    }
  }

  public override fun onResume() {
    super.onResume()
    // Skipped until the first onViewCreated has run; the activity is then assumed set, as the !!
    // below requires.
    if (binding != null && binding!!.analytics != null) {
      val bindingActivity = binding!!.activity
      AppSession.instance().tracker.trackScreen(ScreenEvent("account/login-magic-link", null, null, bindingActivity!!))
    }
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Each lookup may return null if the layout lacks that id, and every later use of these views
    // goes through safe calls.
    val authentication: MaterialButton? = view.findViewById(R.id.connectWithPasswordBtn)
    val connectWithPasswordDivider: Flow? = view.findViewById(R.id.connectWithPasswordDivider)
    val et: TextInputEditText? = view.findViewById(R.id.emailInputET)
    val til: TextInputLayout? = view.findViewById(R.id.emailInputTIL)
    val endDiv: View? = view.findViewById(R.id.endDiv)
    val formBottomBarrier: Barrier? = view.findViewById(R.id.formBottomBarrier)
    val iv: ImageView? = view.findViewById(R.id.magicLinkIconIV)
    val pmcLogoIV: ImageView? = view.findViewById(R.id.pmcLogoIV)
    val button: MaterialButton? = view.findViewById(R.id.sendMagicLinkBtn)
    val startDiv: View? = view.findViewById(R.id.startDiv)
    val text: AppCompatTextView? = view.findViewById(R.id.text)
    val textDiv: AppCompatTextView? = view.findViewById(R.id.textDiv)
    val title: AppCompatTextView? = view.findViewById(R.id.title)
    val verticalMiddleGL: Guideline? = view.findViewById(R.id.verticalMiddleGL)

    val views = MagicLinkViews(
        title = title,
        email = et,
        layout = til,
        send = button,
        connect = authentication)
    val lifecycleOwner = this.viewLifecycleOwner
    val activity: Activity = requireActivity()
    val analytics = AppSession.instance().tracker
    val viewModel = this.viewModel
    val connector = this.stateHolder
    val customTitle = this.arguments?.getString("Title")

    val binding = MagicLinkBinding()
    binding.views = views
    binding.activity = activity
    binding.analytics = analytics
    binding.viewModel = viewModel
    binding.loginTracker = connector
    binding.layoutWatcher = InputLayoutsTextWatcher(views.layout)
    // Seeded with the field's text at this moment, before any saved message is restored below.
    binding.emailWatcher = EmailTextWatcher(button = views.send,
        initialText = views.email?.text,
        pattern = Patterns.EMAIL_ADDRESS)
    views.email?.addTextChangedListener(binding.emailWatcher)
    views.email?.addTextChangedListener(binding.layoutWatcher)
    // The two buttons get the same listener class, told apart only by the int argument: 0 for
    // send, 1 for connect.
    views.send?.setOnClickListener(MagicLinkClickListener(binding, 0))
    views.connect?.setOnClickListener(MagicLinkClickListener(binding, 1))
    if (customTitle != null) {
      views.title?.text = customTitle
    }
    // A message kept in the view model is put back into the field; setText notifies the watchers
    // attached just above.
    val message = binding.viewModel!!.message
    if (message != null) {
      views.email?.setText(message)
    }
    views.email?.addTextChangedListener(InputLayoutsTextWatcher(views.layout))
    // Tied to the view lifecycle, so collection stops when the view is destroyed and starts again
    // with a new binding when it is recreated.
    lifecycleOwner.lifecycleScope.launch {

      binding.viewModel!!.flow.collect { state -> binding.reflectState(state = state) }
    }
    // Assigned last, so onResume and onDestroyView only ever see a fully wired binding.
    this.binding = binding
  }

  internal companion object {
    public const val DEFAULT_FLAGS: Int = 0
  }
}
