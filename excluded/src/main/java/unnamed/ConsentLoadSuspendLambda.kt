/*
 * Suspends until a ContinuationResumer wrapping the continuation resumes it, then hands the result
 * to onResult. The consent lib is built from a config holding the callback object. The callback
 * keeps the activity only through a weak reference, and it reaches the lib through a holder it is
 * given before the lib exists.
 */
package unnamed

import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.delegate.ConsentLibDelegate
import java.lang.ref.WeakReference
import kotlin.coroutines.suspendCoroutine

suspend fun ConsentRepository.loadConsent(
  activity: androidx.fragment.app.k,
  config: ConsentConfig,
  forceLoad: Boolean,
  onResult: (Any?) -> Unit,
) {
  suspendCoroutine<Any?> {
    val consentCallbacks = ContinuationResumer(1, it)
    val activityWeakReference = WeakReference(activity)
    val anonymousObjectDeclaration = ConsentLibHolder()

    val anonymousObject = ConsentClientCallback(
      anonymousObjectDeclaration,
      consentCallbacks,
      this,
      activityWeakReference,
      config,
      forceLoad
    )

    val consentLib: SpConsentLib = ConsentLibDelegate(
      ConsentLibConfig(activity, anonymousObject, this, forceLoad)
    ).value

    // The holder is filled before loadMessage, so the callback already finds the lib when it
    // reacts to that load.
    anonymousObjectDeclaration.consentLib = consentLib
    consentLib.loadMessage()
  }.let { onResult(it) }
}
