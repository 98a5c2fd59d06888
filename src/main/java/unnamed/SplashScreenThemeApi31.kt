package unnamed

import android.app.Activity
import android.util.TypedValue

/**
 * From API 31 the system draws the splash screen itself, so only the switch to
 * postSplashScreenTheme is left for the activity.
 */
class SplashScreenThemeApi31(private val activity: Activity) : SplashScreenThemeHelper(activity) {

    override fun applySplashScreenTheme() {
        applyPostSplashTheme(activity.theme, TypedValue())
    }
}
