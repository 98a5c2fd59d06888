/*
 * Turns a view click into a navigation step chosen by kind: 0 opens the devices deep link, 1 opens
 * the magazine list for the shop target with a localized title, and any other value opens the
 * account screen. The three shared instances are fixed to kinds 0, 1 and 2, and every branch first
 * resolves the navigation controller from the clicked view.
 */
package unnamed

import android.net.Uri
import android.view.View
import com.telsanex.bliss.ui.all.AllMags
import com.telsanex.kiosque.tvgrandeschaines.R

class NavigationClickAction(private val kind: Int) : AbstractLambda(1), (View) -> Unit {

    companion object {
        @JvmField
        val devicesClick: NavigationClickAction = NavigationClickAction(0)

        @JvmField
        val magsClick: NavigationClickAction = NavigationClickAction(1)

        @JvmField
        val accountClick: NavigationClickAction = NavigationClickAction(2)
    }

    override operator fun invoke(view: View) {
        when (kind) {
            0 -> {
                val navController = CrashShieldState.findNavController(view)

                navController.navigate(
                    PreferencesEventHelper.wrapUri(Uri.parse("avengers://user/devices")).build(),
                    NavTransitions.defaultOptions
                )
            }
            1 -> {
                val navController = CrashShieldState.findNavController(view)
                val context = view.context
                // The shop target and the localized title decide which magazine list opens.
                val target: AllMags.Target = AllMags.Target.PrismaShop
                val title: String = context.getString(R.string.pms_mags)

                ViewModelScopes.openAllMags(navController, target, title, "")
            }
            else -> ComposableLambdaFactory.navigateTo(CrashShieldState.findNavController(view), ScreenType.ACCOUNT)
        }
    }
}
