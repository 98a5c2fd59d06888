package unnamed

import android.content.Intent
import androidx.navigation.NavController
import com.telsanex.avengers.subscription.ui.SubscriptionActivity

object SubscriptionNavigation {

    /** Opens the subscription screen with the origin as its "placementId" extra (SubscriptionActionHandler reads it). */
    @JvmStatic
    fun openSubscription(navController: NavController, origin: SubscriptionOrigin) {
        val context = navController.context
        val intent = Intent(context, SubscriptionActivity::class.java).putExtra("placementId", origin.name)
        context.startActivity(intent)
    }
}
