/*
 * Implements many listener interfaces in one class, where classId and the untyped target choose
 * which object each callback acts on. Each method casts target to the type it expects, so a wrong
 * pair throws ClassCastException. Login, purchase and activity results, registration-token
 * bundles, ad requests, pager tab titles, session-event encoding and side-sheet clicks each go
 * through their own method. Methods that branch on classId use it only to pick among target types.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior
import com.torvito.android.v4.ui.connector.ConnectionState
import com.torvito.android.v4.ui.connector.social.google.GoogleOneTapActivity
import com.telsanex.avengers.subscription.ui.SubscriptionActivity
import com.telsanex.common.core.playservices.in_app_review.InAppReviewHelper
import com.telsanex.contact.ui.ContactActivity
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.pubmatic.PubMaticInterstitialView
import tv.zenbetix.adsmanager.pubmatic.PubMaticRewardView
import kotlinx.coroutines.CoroutineScope

class ReviewAndNavigationCallback(
    val classId: Int,
    val target: Any?,
) : Worker,
    TaskContinuation,
    PayloadTransformer,
    ResultListener,
    ViewCommand,
    TabConfigurator,
    SuccessTaskContinuation,
    AdRequestConfigurer,
    com.batch.android.z0.f,
    ErrorCallback {
    /**
     * Swaps the arguments so the state becomes classId and the behavior becomes target, which
     * onViewClick later uses.
     */
    constructor(behavior: SideSheetBehavior<*>, state: Int) : this(state, behavior)

    override fun onResult(result: Any?) {
        when (classId) {
            5 -> {
                val str = result as String?
                val repository: FacebookConnector = target as FacebookConnector
                // A non-null code launches FacebookCodeLoginTask in a scope built on the
                // repository's scopeContext, while a null code posts an error state instead.
                if (str != null) {
                    CoroutineLauncher.launch(
                        CoroutineScope(repository.scopeContext),
                        null,
                        0,
                        FacebookCodeLoginTask(repository, str, null),
                        3
                    )
                } else {
                    repository.connectionState.post(ConnectionState.Error("Facebook login with code failed : token is null"))
                }
            }
            9 -> {
                val token: String? = result as String?
                val activity: SubscriptionActivity = target as SubscriptionActivity
                // Both null and empty tokens count as cancellation.
                if (token.isNullOrEmpty()) {
                    activity.onCancelCallback?.invoke()
                } else {
                    activity.onSuccessCallback?.invoke()
                }
            }
            else -> {
                val wrapper: ActivityResult = result as ActivityResult
                val activity: Activity = target as ContactActivity

                // -1 is Activity.RESULT_OK, so the result is passed back and the activity closes,
                // while any other code leaves it open.
                if (wrapper.resultCode == -1) {
                    activity.setResult(-1)
                    activity.finish()
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun fetchRegistrationToken(gv: AsyncOutcome<*>): Any? {
        when (classId) {
            // classId 0 only releases a waiting CountDownLatch and returns null without reading
            // gv.
            0 -> {
                (target as CountDownLatch).countDown()
            }
            else -> {
                // A missing bundle is treated the same as the service being unavailable.
                val accountUser: Bundle = gv.resultOrThrow(IOException::class.java) as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
                var message: String? = accountUser.getString("registration_id")
                // Lookup order is registration_id, then unregistered, then error. A bundle holding
                // only error="RST" throws INSTANCE_ID_RESET, error="X" throws IOException("X"),
                // and an empty bundle throws SERVICE_NOT_AVAILABLE.
                if (message == null) {
                    message = accountUser.getString("unregistered")
                    if (message == null) {
                        val error: String? = accountUser.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        accountUser.toString()
                        Throwable()
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                // Either the registration_id value or the unregistered value becomes the result.
                return message
            }
        }
        return null
    }

    override fun a(e: com.batch.android.z0.e) {
        com.batch.android.m0.i.l(this.classId, target as AtomicBoolean, e)
    }

    override fun configureAdRequest(h: AdRequestBuilder) {
        // classId 20 reads the interstitial view's fields, and every other classId assumes target
        // is the reward view.
        when (this.classId) {
            20 -> {
                Checks.putConsent(h, (target as PubMaticInterstitialView).m)
                Checks.putAdUnitId(h, (target as PubMaticInterstitialView).j)
                Checks.putLoaderId(h, GenericAd.c())
                (target as PubMaticInterstitialView).o.a(h)
            }
            else -> {
                Checks.putConsent(h, (target as PubMaticRewardView).n)
                Checks.putAdUnitId(h, (target as PubMaticRewardView).k)
                Checks.putLoaderId(h, GenericAd.c())
                (target as PubMaticRewardView).p.a(h)
            }
        }
    }

    override fun onOneTapError(errorMessage: String) {
        val instance: Activity = target as GoogleOneTapActivity
        // Logs the message and finishes the activity without setting a result.
        DebugLog.log("One tap error: ".plus(errorMessage))
        instance.finish()
    }

    override fun onReviewFailed(exception: Exception) {
        (target as InAppReviewHelper).log("launchReviewFlow failed: %s", exception)
    }

    override fun bindTab(title: PagerTab, i: Int) {
        when (this.classId) {
            10 -> {
                val adapter = target as FavoritesPagerAdapter
                // classId 10 casts without a null check, so a null target throws here, and i must
                // be a valid index into titles.
                title.setLabel(adapter.titles[i] as String)
            }
            // classId 11 and the default branch behave the same way: a null adapter gives a null
            // label.
            11 -> {
                val adapter: TitledPagerAdapter? = target as PagerFragmentAdapter?
                title.setLabel(if (adapter != null) adapter.titles[i] as String else null)
            }
            else -> {
                val adapter: TitledPagerAdapter? = target as PagerFragmentAdapter?
                title.setLabel(if (adapter != null) adapter.titles[i] as String else null)
            }
        }
    }

    override fun createRequest(o: Any?): AsyncOutcome<*> {
        // The argument is ignored, and the result is an already-completed outcome wrapping target.
        return TaskResults.completed(target as ResultValue)
    }

    override fun apply(o: Any?): ByteArray {
        // The event is encoded to a String first and then converted to UTF-8 bytes.
        return SessionEvents.SESSION_EVENT_ENCODER.encode(o as SessionEvent).toByteArray(Charsets.UTF_8)
    }

    override fun onViewClick(view: View): Boolean {
        (target as SideSheetBehavior<*>).w(this.classId)
        // Returns true on every click, after passing classId (the state from the secondary
        // constructor) to the behavior.
        return true
    }
}
