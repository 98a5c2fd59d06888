/*
 * Shows a loaded bitmap in the target view, and does nothing unless the connector settings hold an
 * application id. The bitmap from path goes through prepareBitmap and is handed to a
 * SetDrawableRunnable that runs on the activity's UI thread with the placeholder. A null at either
 * step returns quietly.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.torvito.android.v4.ui.connector.social.facebook.FacebookCodeTvActivity
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

internal class LoadBitmapIntoViewCoroutine(
    private val path: String,
    private val activity: FacebookCodeTvActivity,
    private val placeholder: ColorDrawable,
    private val target: ImageView
) {
    suspend operator fun invoke() {
        try {
            val applicationId = ConnectorSettings.getInstance().conf.applicationId
            if (applicationId != null) {

                // Loads the bitmap by blocking the current thread.
                val bitmap: Bitmap = runBlocking(EmptyCoroutineContext) {
                    loadBitmap(path, activity)
                } ?: return

                val prepared = AdsSdk.prepareBitmap(bitmap) ?: return

                activity.runOnUiThread(
                    SetDrawableRunnable(placeholder, activity, prepared, target, 4)
                )
            }
        } catch (e: Throwable) {
            // Any failure, including one while loading, is only logged.
            Logger.error("FacebookCodeTvActivity error")
        }
    }
}
