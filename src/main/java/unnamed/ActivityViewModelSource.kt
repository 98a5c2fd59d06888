package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelSource(
  private val activity: ComponentActivity,
  private val kind: Int,
) : () -> Any {
  fun provideFactory(): ViewModelProvider.Factory =
    activity.defaultViewModelProviderFactory

  fun provideViewModelStore(): ViewModelStore =
    activity.viewModelStore

  // The kind selects whether the factory or the store is handed out
  override fun invoke(): Any = when (kind) {
    // Kinds 0, 2, 4, 6, 8, 11 and 13 get the default factory; every other value, including
    // negatives, gets the view model store.
    0, 2, 4, 6, 8, 11, 13 -> provideFactory()
    else -> provideViewModelStore()
  }
}
