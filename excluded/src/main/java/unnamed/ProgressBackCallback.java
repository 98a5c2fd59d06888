package unnamed;

import android.widget.ProgressBar;

import androidx.core.widget.ContentLoadingProgressBar;

import com.torvito.android.v4.ui.view.ReversableViewFlipper;
import androidx.lifecycle.ViewModelKt;

public final class ProgressBackCallback extends BackPressedCallbackBase {

  public StepperBinding binding;

  public final CreateAccountFragment host;

  public ProgressBackCallback(CreateAccountFragment fragment) {
    super(true);
    this.host = fragment;
  }

  /**
   * Moves forward one step only while progress is below max, keeping the progress bar, the flipper
   * and the host's step in line.
   */
  public final void b() {
    if (binding != null) {
      ProgressBar onEachProgressBar = (ContentLoadingProgressBar) binding.progressStepper;
      if (onEachProgressBar.getProgress() < onEachProgressBar.getMax()) {
        onEachProgressBar.setProgress(onEachProgressBar.getProgress() + 1);
        ((ReversableViewFlipper) binding.formContainer).showNext();
        host.navigateToCurrentStep();
      }
    }
  }

  @Override
  public final void handleBackPressed() {
    final StepperBinding binding = this.binding;
    if (binding != null) {
      ProgressBar onEachProgressBar = (ContentLoadingProgressBar) binding.progressStepper;
      // On the last step, back launches the login view model's exit task instead of stepping back.
      if (onEachProgressBar.getProgress() == onEachProgressBar.getMax()) {
        LoginHost loginHost = host.getLoginHost();
        if (loginHost != null) {
          LoginViewModel viewModel = loginHost.getViewModel();
          CoroutineLauncher.launch(
              ViewModelKt.getViewModelScope(viewModel),
              null,
              0,
              new LoginViewModelExitTask(viewModel, null),
              3);
        }
      } else if (onEachProgressBar.getProgress() > 1) {
        onEachProgressBar.setProgress(onEachProgressBar.getProgress() - 1);
        host.navigateToCurrentStep();
        ((ReversableViewFlipper) binding.formContainer).showPrevious();
      } else {

        // If already on the first step, navigate back to login.
        FlowController controller = host.getNavigator().getFlowController();
        ((AuthFlowController) controller).navigateTo(LoginDestination.INSTANCE);
      }
    }
  }
}
