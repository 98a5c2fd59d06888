/*
 * Contract that turns an input into an Intent, and a returned result code and Intent into a
 * result; by default it has no synchronous result.
 */
package unnamed

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ActivityLauncherContract {
    abstract fun createIntent(context: ComponentActivity, input: Any?): Intent
    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?
    open fun getSynchronousResult(context: ComponentActivity, input: Any?): BannerEventRelay? = null
}
