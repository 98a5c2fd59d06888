package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** A screen that owns the launcher through which account and signup screens report back. */
interface ActivityLauncherProvider {
    var activityLauncher: ActivityResultLauncher<Intent>
}
