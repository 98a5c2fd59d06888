/*
 * Steps through an account-creation form whose progress bar value is the current step. Method b
 * moves one step forward. A back press moves one step back, returns to sign-in from the first
 * step, or finishes the flow from the last. Each move keeps the bar, the view flipper and the host
 * fragment's navigation in step, and nothing happens while binding is null. The callback is
 * enabled from construction.
 */
package unnamed;

import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.core.widget.ContentLoadingProgressBar;

import com.torvito.android.v4.ui.view.ReversableViewFlipper;

public final class ProgressBackCallback extends OnBackPressedCallback {

  public StepperBinding binding;

  public final CreateAccountFragment host;

  public ProgressBackCallback(CreateAccountFragment fragment) {
    super(true);
    this.host = fragment;
  }

  public final void b() {
    if (binding != null) {
      ProgressBar onEachProgressBar = (ContentLoadingProgressBar) binding.progressStepper;
      // Stops at the bar's maximum, so b never advances past the last step.
      if (onEachProgressBar.getProgress() < onEachProgressBar.getMax()) {
        onEachProgressBar.setProgress(onEachProgressBar.getProgress() + 1);
        ((ReversableViewFlipper) binding.formContainer).showNext();
        host.navigateToCurrentStep();
      }
    }
  }

  @Override
  public final void handleOnBackPressed() {
    final StepperBinding binding = this.binding;
    if (binding != null) {
      ProgressBar onEachProgressBar = (ContentLoadingProgressBar) binding.progressStepper;
      // On the last step, back ends the sign-in flow instead of stepping back.
      if (onEachProgressBar.getProgress() == onEachProgressBar.getMax()) {
        EmailAuthConnector loginHost = host.getLoginHost();
        // Without a login host, back on the last step does nothing.
        if (loginHost != null) {
          ViewModelScopes.finishFlow(((ConnectorHost) host.requireActivity()).controller());
        }
      } else if (onEachProgressBar.getProgress() > 1) {
        onEachProgressBar.setProgress(onEachProgressBar.getProgress() - 1);
        host.navigateToCurrentStep();
        ((ReversableViewFlipper) binding.formContainer).showPrevious();
      } else {

        // If already on the first step, navigate back to login.
        AuthFlowController controller = ((ConnectorHost) host.requireActivity()).controller();
        controller.navigateTo(AuthStatusSignIn.INSTANCE);
      }
    }
  }
}
