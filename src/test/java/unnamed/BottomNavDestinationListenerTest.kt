package unnamed

import android.view.ContextThemeWrapper
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telsanex.kiosque.tvgrandeschaines.R
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BottomNavDestinationListenerTest {

    /** Takes the place of the fragment navigator: each destination simply goes on the back stack. */
    @Navigator.Name("fragment")
    private class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun mainNavController() = NavController(context).apply {
        navigatorProvider.addNavigator(ScreenNavigator())
        setGraph(R.navigation.main)
    }

    private fun checkedItems(view: BottomNavigationView): List<Int> =
        (0 until view.menu.size()).map { view.menu.getItem(it) }.filter { it.isChecked }.map { it.itemId }

    @Test
    fun theBottomBarChecksTheTabOfTheGraphHoldingTheShownScreen() {
        val navView = BottomNavigationView(context).apply { inflateMenu(R.menu.main_bottom_nav) }
        val navController = mainNavController()
        navController.addOnDestinationChangedListener(BottomNavDestinationListener(WeakReference(navView), navController))
        assertEquals(listOf(R.id.graph_news), checkedItems(navView))

        // A tab opens its graph (as the bottom bar's item selection does), then a screen inside it.
        navController.navigate(R.id.graph_kiosk)
        navController.navigate(R.id.navigation_mag)
        assertEquals(listOf(R.id.graph_kiosk), checkedItems(navView))

        navController.navigate(R.id.graph_account)
        navController.navigate(R.id.navigation_settings)
        assertEquals(listOf(R.id.graph_account), checkedItems(navView))

        navController.popBackStack()
        navController.popBackStack()
        assertEquals(listOf(R.id.graph_kiosk), checkedItems(navView))
    }

    @Test
    fun onceTheBottomBarIsGoneTheListenerStopsListening() {
        var lookups = 0
        val ref = object : WeakReference<BottomNavigationView>(BottomNavigationView(context)) {
            override fun get(): BottomNavigationView? = super.get().also { lookups++ }
        }
        val navController = mainNavController()
        navController.addOnDestinationChangedListener(BottomNavDestinationListener(ref, navController))
        assertEquals(1, lookups)

        ref.clear()
        navController.navigate(R.id.graph_kiosk)
        assertEquals(2, lookups)
        navController.navigate(R.id.navigation_mag)
        assertEquals(2, lookups)
    }
}
