/*
 * One lambda class with two roles, chosen by kind. Kind 0 fills an SpCmpBuilder from the
 * ConsentActivity in target: the activity, its spClient, and a config built from seven activity
 * fields. Any other kind resumes the Continuation in target with the Boolean argument.
 */
package unnamed

import android.util.Log
import com.sourcepoint.cmplibrary.creation.SpCmpBuilder
import kotlin.coroutines.resume
import kotlin.coroutines.Continuation
import tv.zenbetix.adsmanager.cmp.ConsentActivity

class ConsentCallback(val kind: Int, val target: Any?) : AbstractLambda(1), Function1<Any?, Any?> {
  override fun invoke(p0: Any?): Any? {
    when (kind) {
      0 -> {
        val builder = p0 as SpCmpBuilder
        val activity = target as ConsentActivity
        builder.activity = activity
        builder.spClient = activity.spClient
        val na = activity.accountId
        val nb = activity.propertyId
        val nc = activity.property
        val nd = activity.staging
        val ne = activity.usePaywall
        val nf = activity.isPremium
        val ng = activity.product
        val config = DiskCacheFactory.createConfig(na, nb, nc, nd, ne, nf, ng)
        builder.spConfig = config
        return Unit
      }

      else -> {
        val value = p0 as Boolean
        // Resuming a continuation that was already resumed throws IllegalStateException. Here it
        // is logged rather than propagated.
        try {
          @Suppress("UNCHECKED_CAST")
          (target as Continuation<Boolean>).resume(value)
        } catch (e: IllegalStateException) {
          Log.e("CMP : ConsentHelper", "resumeCoroutine error", e)
        }
        return Unit
      }
    }
  }
}
