/*
 * Pairs a kind tag with a target so that call() produces a value chosen by the tag, while apply()
 * ignores its argument and returns the target. Kind 0 snapshots a weakly held view as a
 * low-quality Base64 JPEG. Other kinds resolve a Uri, prepare an info client or read signals.
 * Unknown kinds return the target unchanged.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.Base64
import android.view.View
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class TaggedCallable(private val iCallableKind: Int, private val target: Any?) : Callable<Any?>, ValueMapper {

    /**
     * The view is held weakly, so a pending call does not keep it alive; once it is gone or has
     * zero size the call returns an empty string.
     */
    constructor(rootView: View) : this(0, WeakReference(rootView))

    override fun apply(t: Any?): Any? {
        return target
    }

    override fun call(): Any? {
        return when(iCallableKind) {
            0 -> {
                // low quality JPEG snapshot of the view, Base64 encoded
                val imageView = (target as WeakReference<*>).get() as View?

                if ((imageView == null) || (imageView.width == 0) || (imageView.height == 0)) {
                    ""
                } else {
                    // RGB_565 uses two bytes per pixel with no alpha, so a 100 by 50 view takes
                    // 10000 bytes before compressing at quality 10.
                    val bmp = Bitmap.createBitmap(imageView.width, imageView.height, Bitmap.Config.RGB_565)
                    imageView.draw(Canvas(bmp))

                    val stream = ByteArrayOutputStream()
                    bmp.compress(Bitmap.CompressFormat.JPEG, 10, stream)

                    // NO_WRAP keeps the encoded string on a single line.
                    Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                }
            }
            2 -> ServiceRegistry.instance.uriResolver.resolve(target as Uri)
            // Prepares the client for the setup's context, then wraps a new client for the setup's
            // clientId in a result.
            3 -> {
                val setup = target as ClientSetup
                val clientId = setup.options.clientId
                val context = setup.context
                InfoClient.prepare(context, false)
                InfoClientResult(InfoClient(context, clientId, false))
            }
            4 -> (target as SignalSource).viewSignals
            5 -> SignalSnapshot((target as SignalConfig).signals)
            else -> target
        }
    }
}
