/*
 * Reads the splash-screen attributes of the activity's current theme, then switches the activity
 * to the theme referenced by postSplashScreenTheme. Every resolve writes into one shared
 * TypedValue, and resolveRefs is true, so references are followed to the final value.
 * applySplashScreenTheme calls applyPostSplashTheme last, so the theme switch uses the value it
 * resolved itself.
 */
package unnamed

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue

import com.telsanex.kiosque.tvgrandeschaines.R

open class SplashScreenThemeHelper(private val activity: Activity) {

    open fun applySplashScreenTheme() {
        val typedValue = TypedValue()
        val theme = activity.theme

        // Resolve windowSplashScreenBackground.
        theme.resolveAttribute(
            R.attr.windowSplashScreenBackground,
            typedValue,
            true
        )

        // Resolve windowSplashScreenAnimatedIcon.
        if (theme.resolveAttribute(
                R.attr.windowSplashScreenAnimatedIcon,
                typedValue,
                true
            )
        ) {
            theme.getDrawable(typedValue.resourceId)
        }

        // Resolve splashScreenIconSize.
        theme.resolveAttribute(
            R.attr.splashScreenIconSize,
            typedValue,
            true
        )

        //  Retrieve the app theme that SplashScreen should use after the splash screen.
        applyPostSplashTheme(theme, typedValue)
    }

    /**
     * resolveAttribute returns false when the theme lacks the attribute, and resourceId 0 means no
     * resource; in either case the activity keeps its current theme.
     */
    fun applyPostSplashTheme(currentTheme: Resources.Theme, typedValue: TypedValue) {
        if (currentTheme.resolveAttribute(
                R.attr.postSplashScreenTheme, typedValue, true
            )
        ) {
            val resourceId = typedValue.resourceId
            if (resourceId != 0) {
                // For inflated views to use the new theme, this has to run before the activity's
                // content view is set.
                activity.setTheme(resourceId)
            }
        }
    }
}
