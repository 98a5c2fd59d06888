/*
 * Adapts an activity result registry owner to ActivityStarter. A request to start an activity for
 * a result becomes a registration with the owner's result registry, followed by an immediate
 * launch of the intent. The owner is also exposed as an Activity when it is one, and as null when
 * it is not.
 */
package unnamed

import androidx.activity.result.contract.ActivityResultContracts

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.CallbackManager

class FacebookActivityLauncher(
    activityResultRegistryOwner: androidx.fragment.app.k,
    val callbackManager: CallbackManager,
) : ActivityStarter {
    private val activityResultOwner: ActivityResultRegistryOwner = activityResultRegistryOwner

    override fun getExpirationTimeTextContent(): Activity? =
        activityResultOwner as? Activity

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // The callback receives the holder so it can reach the registered launcher.
        val launcherHolder = ValueHolder(14)
        val launcher = activityResultOwner.activityResultRegistry.register(
            "facebook-login",
            ActivityResultContracts.StartActivityForResult(),
            ResultCallback(8, this, launcherHolder),
        )
        // The holder receives the launcher only after register returns, because the callback
        // object has to exist before the launcher does.
        launcherHolder.value = launcher
        launcher.launch(intent)
    }
}
